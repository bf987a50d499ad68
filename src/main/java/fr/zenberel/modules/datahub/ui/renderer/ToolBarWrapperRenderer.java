/*
 * Wraps any item in a toolbar row: a header with its category icon, name and publish date, the
 * item itself rendered into the container, and like, favorite and share actions. Categories come
 * from setCategories and are matched by id. Likes go through a DataHubManager bound to one source
 * id, and both like and favorite changes are reported to an optional ItemUpdateListener. The share
 * action downloads the first image of an RSS entry to a file before handing it to the share
 * helpers.
 */
package fr.zenberel.modules.datahub.ui.renderer;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fr.zenberel.modules.common.favorite.FavoriteManager;
import fr.zenberel.modules.common.menu.BaseClickableViewHolder;
import fr.zenberel.modules.common.model.item.BaseItem;
import fr.zenberel.modules.common.utils.DateUtils;
import fr.zenberel.modules.common.utils.ResourceUtil;
import fr.zenberel.modules.common.utils.ShareUtils;
import fr.zenberel.modules.common.utils.StringUtils;
import fr.zenberel.modules.datahub.R;
import fr.zenberel.modules.datahub.core.DataHubManager;
import fr.zenberel.modules.datahub.core.model.Category;
import fr.zenberel.modules.datahub.core.model.Configuration;
import fr.zenberel.modules.datahub.core.model.Image;
import fr.zenberel.modules.datahub.core.model.Item;
import fr.zenberel.modules.datahub.core.model.Rss;
import fr.zenberel.modules.datahub.ui.ViewHolderFactory;
import fr.zenberel.modules.datahub.ui.holder.ToolBarWrapperViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

import org.joda.time.DateTime;

@SuppressWarnings("WeakerAccess")
public class ToolBarWrapperRenderer  extends BaseRenderer<Item, ToolBarWrapperViewHolder> {
    /**
     * Categories are keyed by id and replaced in full by setCategories; an id repeated in the
     * input keeps the last category given.
     */
    private final HashMap<String, Category> categories = new HashMap<>();
    private final DataHubManager manager = new DataHubManager();
    ItemUpdateListener listener;
    // Picasso holds targets weakly, so the pending share download is kept here.
    private Target shareTarget;

    /**
     * The source id is set once here, so every like lookup and toggle in this renderer uses that
     * source.
     */
    public ToolBarWrapperRenderer(long sourceId, ViewHolderFactory viewHolderFactory) {
        super(viewHolderFactory);
        manager.setSourceId(sourceId);
    }

    @SuppressWarnings("unused")
    public void setCategories(Collection<Category> categories) {
        this.categories.clear();
        for (Category category : categories) {
            this.categories.put(category.getId(), category);
        }
    }

    /**
     * Set a listener fired on these events :
     * onFavoriteUpdated
     *      - call on favorite update, after update, and after fav icon update (may be null in this case)
     */
    @SuppressWarnings("unused")
    public void setListener(ItemUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewType(Item item) {
        return R.layout.lp_datahub_toolbar;
    }

    @Override
    public void onBindViewHolder(final ToolBarWrapperViewHolder holder, final Item item, final Configuration configuration) {
        Category foundCategory = null;
        // The first of the item's category ids found in the map wins. Ids with no known category
        // are skipped, and if none is found the header image and name are cleared.
        if (item.getCategories() != null) {
            for (String groupId : item.getCategories()) {
                foundCategory = categories.get(groupId);
                if (foundCategory != null) {
                    break;
                }
            }
        }

        if (foundCategory != null) {
            if (StringUtils.hasLength(foundCategory.getMedia())) {
                Picasso.get()
                        .load(foundCategory.getMedia())
                        .resizeDimen(R.dimen.lp_datahub_category_icon_size, R.dimen.lp_datahub_category_icon_size)
                        .centerInside()
                        .onlyScaleDown()
                        .into(holder.image);
            } else {
                holder.image.setImageDrawable(null);
            }
            // Weather items show a fixed weather label instead of the category name.
            if(item instanceof Configuration.Weather) {
                holder.name.setText(R.string.lp_weather_weather);
            }
            else {
                holder.name.setText(foundCategory.getName());
            }
        } else {
            holder.image.setImageDrawable(null);
            holder.name.setText(null);
        }

        // item
        recycleAllViews(holder.container);
        renderSubItem(holder.container, item, configuration);

        //date
        DateTime date = item.getDate();
        if (date != null) {
            // Both dates are cut to the start of their day before comparing, so any time today
            // shows the today label and other days show a short formatted date.
            if (new DateTime().withMillisOfDay(0).equals(date.withMillisOfDay(0))) {
                holder.date.setText(R.string.lp_common_publish_today);
            } else {
                holder.date.setText(holder.date.getResources().getString(R.string.lp_common_publish_on, DateUtils.formatShortDate(item.getDate())));
            }
        } else {
            holder.date.setText("");
        }

        // like
        if (configuration != null && configuration.isLike()) {
            refreshLike(holder.likeIcon, holder.likeText, holder.likeCount, item);
            holder.like.setOnClickListener(v -> manager.toggleLike(item, success -> {
                if (success) {
                    refreshLike(holder.likeIcon, holder.likeText, holder.likeCount, item);
                    if (listener != null) {
                        listener.onLikesUpdated(null, item);
                    }
                }
            }));
            holder.like.setVisibility(View.VISIBLE);
        } else {
            holder.like.setVisibility(View.GONE);
        }

        // favorites
        String favTitle = item.getName();
        // Rss entries without a name fall back to their description as the favorite title.
        // Descriptions of 128 characters or more are cut to 128 and given "...", so a
        // 200-character description becomes 131 characters.
        if (StringUtils.isEmpty(favTitle) && item instanceof Rss) {
            Rss rssItem = (Rss) item;
            if (rssItem.getDescription() != null) {
                if (rssItem.getDescription().length() >= 128) {
                    favTitle = rssItem.getDescription().substring(0, 128) + "...";
                } else {
                    favTitle = rssItem.getDescription();
                }
            }
        }
        // The title only decides whether the favorite block appears; the toggle works on the
        // item's BaseItem.
        if (FavoriteManager.isSupported() && item.supportFavorite() && StringUtils.hasLength(favTitle)) {
            BaseItem favItem = item.getBaseItem();
            refreshFavorite(holder.favorite, favItem);
            holder.favoriteBlock.setOnClickListener(v -> {
                // The icon is redrawn after toggling, so its drawable and tint match the new state
                // before the listener is told.
                FavoriteManager.toggle(holder.favorite.getContext(), favItem);
                // refresh image
                refreshFavorite(holder.favorite, favItem);
                if (listener != null) {
                    listener.onFavoriteUpdated(null, item);
                }
            });
            holder.favoriteBlock.setVisibility(View.VISIBLE);
        } else {
            // The click listener is cleared as well as hidden, so a recycled row cannot toggle the
            // favorite of an item it no longer shows.
            holder.favoriteBlock.setOnClickListener(null);
            holder.favoriteBlock.setVisibility(View.GONE);
        }

        // share
        holder.share.setOnClickListener(view -> {
            String message = null;
            String shareImageUrl = null;
            // Only Rss entries supply a message and an image; for them the first Image in medias
            // is shared. Other items share just their name with a null message.
            if (item instanceof Rss) {
                Rss currentItem = (Rss) item;
                message = currentItem.getDescription();
                if (currentItem.getMedias() != null) {
                    for (Item media : currentItem.getMedias()) {
                        if (media instanceof Image) {
                            shareImageUrl = media.getResource();
                            break;
                        }
                    }
                }
            }

            if (StringUtils.hasLength(shareImageUrl)) {
                // Every image share asks getShareFile for the same fixed JPEG file name.
                final File shareFile = ShareUtils.getShareFile(holder.share.getContext(), "city".concat("wall").concat(".jpg"));

                // Avoid html tags
                final String plainMessage = StringUtils.fromHtml(message).toString();

                // The field is overwritten on each share, so only the most recent download stays
                // referenced.
                Picasso.get().load(shareImageUrl).into(shareTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        try {
                            // Write file
                            FileOutputStream stream = new FileOutputStream(shareFile);
                            // Written at JPEG quality 100, and the stream is closed before the
                            // file is passed to shareImage.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            stream.close();

                            ShareUtils.shareImage(holder.share.getContext(), item.getName(), plainMessage, shareFile);
                        } catch (IOException ignore) {
                        }
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
            } else {
                // Without an image URL the text path is used, passing the name and a message that
                // may be null.
                ShareUtils.shareUrlOrText(holder.share.getContext(), item.getName(), message);
            }
        });

        recycleAllViews(holder.container);
        renderSubItem(holder.container, item, configuration);
    }

    /**
     * The icon drawable comes from FavoriteManager. The tint is the theme primary color when the
     * item is a favorite and light grey otherwise.
     */
    private static void refreshFavorite(ImageView icon, BaseItem favItem) {
        int iconResFav = FavoriteManager.getActionIconDrawable(icon.getContext(), favItem, false);
        @ColorInt int color = FavoriteManager.contains(icon.getContext(), favItem) ?
                ResourceUtil.getColor(icon.getContext(), R.attr.zenberel_color_primary) :
                ContextCompat.getColor(icon.getContext(), R.color.light_grey);
        icon.setImageResource(iconResFav);
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(color));
    }

    /**
     * Liked items get the full like drawable, a bold label and the theme primary color; others get
     * the empty drawable, normal weight and light grey. The same color tints both the icon and the
     * label.
     */
    final void refreshLike(ImageView likeIcon, TextView likeTxt, TextView likeCount, Item item) {
        @ColorInt int color;

        if (manager.isLiked(item)) {
            color = ResourceUtil.getColor(likeTxt.getContext(), R.attr.zenberel_color_primary);
            likeIcon.setImageResource(R.drawable.lp_datahub_like_full);
            likeTxt.setTypeface(null, Typeface.BOLD);
        } else {
            color = ContextCompat.getColor(likeTxt.getContext(), R.color.light_grey);
            likeIcon.setImageResource(R.drawable.lp_datahub_like_empty);
            likeTxt.setTypeface(null, Typeface.NORMAL);
        }

        likeTxt.setTextColor(color);
        ImageViewCompat.setImageTintList(likeIcon, ColorStateList.valueOf(color));

        // Counts above zero show in parentheses, formatted in the default locale, so 12 becomes
        // "(12)"; zero or less clears the text.
        if (item.getLikes() > 0) {
            likeCount.setText(String.format(Locale.getDefault(), "(%d)", item.getLikes()));
        } else {
            likeCount.setText("");
        }
    }

    @Override
    public void fillViewHolders(SparseArray<Class<? extends BaseClickableViewHolder>> map) {
        // Links the toolbar layout to its holder class in the shared map.
        map.put(R.layout.lp_datahub_toolbar, ToolBarWrapperViewHolder.class);
    }

    /**
     * Callbacks from this renderer always pass null as the event, along with the item that
     * changed.
     */
    public interface ItemUpdateListener {
        void onLikesUpdated(@Nullable String event, Item item);
        void onFavoriteUpdated(@Nullable String event, Item item);
    }
}
