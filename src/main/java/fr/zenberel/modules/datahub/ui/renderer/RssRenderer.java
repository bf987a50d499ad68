/*
 * Binds an RSS entry: its title, its event date range, a description that may be HTML with
 * clickable links, and its media rebuilt inside the row's container. Taps anywhere but on a link
 * go through itemClicked, which uses the holder's truncation check to choose between the in-app
 * item screen and the entry's website. Non-image media are rendered one by one through
 * renderSubItem, while all images are gathered into a single ImagesRenderer gallery that is added
 * last.
 */
package fr.zenberel.modules.datahub.ui.renderer;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import fr.zenberel.modules.common.config.Config;
import fr.zenberel.modules.common.menu.BaseClickableViewHolder;
import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.model.item.BaseItem;
import fr.zenberel.modules.common.model.item.Network;
import fr.zenberel.modules.common.utils.ClickableMovementMethod;
import fr.zenberel.modules.common.utils.CollectionUtils;
import fr.zenberel.modules.common.utils.DateUtils;
import fr.zenberel.modules.common.utils.StringUtils;
import fr.zenberel.modules.datahub.R;
import fr.zenberel.modules.datahub.core.model.Configuration;
import fr.zenberel.modules.datahub.core.model.Image;
import fr.zenberel.modules.datahub.core.model.Item;
import fr.zenberel.modules.datahub.core.model.Rss;
import fr.zenberel.modules.datahub.ui.ViewHolderFactory;
import fr.zenberel.modules.datahub.ui.holder.ImagesViewHolder;
import fr.zenberel.modules.datahub.ui.holder.RssViewHolder;

import java.util.ArrayList;

public class RssRenderer extends BaseRenderer<Rss, RssViewHolder> implements TypeRendererInterface<Rss, RssViewHolder> {

    RssRenderer(ViewHolderFactory viewHolderFactory) {
        super(viewHolderFactory);
    }

    @Override
    public int getViewType(Rss item) {
        return R.layout.lp_datahub_item_rss;
    }

    @Override
    public void onBindViewHolder(final RssViewHolder holder, final Rss item, final Configuration configuration) {
        if (StringUtils.hasLength(item.getName())) {
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(item.getName());
        } else {
            holder.name.setVisibility(View.GONE);
        }

        // The date line is hidden only when both ends are missing; with one end present,
        // formatInterval receives null for the other.
        if (item.getStartEventDate() == null && item.getEndEventDate() == null) {
            holder.date.setVisibility(View.GONE);
        } else {
            holder.date.setText(DateUtils.formatInterval(holder.getContext(), item.getStartEventDate(), item.getEndEventDate()));
            holder.date.setVisibility(View.VISIBLE);
        }

        if (StringUtils.hasLength(item.getDescription())) {
            setDescription(holder.description, item.getDescription());
            holder.description.setVisibility(View.VISIBLE);
            final Context context = holder.description.getContext();
            // Description taps are split: a link opens as a Network item titled with the entry
            // name, and any other tap acts like a row click.
            holder.description.setMovementMethod(new ClickableMovementMethod(new ClickableMovementMethod.OnTextViewClickLinkListener() {
                @Override
                public void onLinkClicked(String link) {
                    Network network = new Network(item.getName(), link, false);
                    Config.showUi(context, Config.getInstance().getDataModelUi(context, network, null));
                }

                @Override
                public void onNothingClicked() {
                    itemClicked(holder, item, configuration);
                }
            }));
        } else {
            holder.description.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> itemClicked(holder, item, configuration));


        // extract and rebuild images
        recycleAllViews(holder.container);

        if (CollectionUtils.hasItems(item.getMedias())) {
            ArrayList<Image> images = new ArrayList<>();
            // Order matters: for medias [Image A, Pdf P, Image B], P is rendered first, then one
            // gallery with A and B showing the count 2. Null entries are skipped.
            for (Item media : item.getMedias()) {
                if (media != null) {
                    if (media instanceof Image) {
                        images.add((Image) media);
                    } else {
                        renderSubItem(holder.container, media, configuration);
                    }
                }
            }

            if (images.size() > 0) {
                ImagesRenderer renderer = new ImagesRenderer(viewHolderFactory);
                // The gallery holder is built directly against the container rather than through
                // the factory, and it is bound before being attached.
                ImagesViewHolder imagesViewHolder = new ImagesViewHolder(holder.container, renderer.getViewType(images));
                renderer.onBindViewHolder(imagesViewHolder, images, configuration);
                holder.container.addView(imagesViewHolder.itemView);
            }
        }
    }

    @Override
    public void fillViewHolders(SparseArray<Class<? extends BaseClickableViewHolder>> map) {
        map.put(R.layout.lp_datahub_item_rss, RssViewHolder.class);
    }

    /**
     * Picks the tap destination from isEllipsized. A truncated description opens the full item in
     * the app; otherwise the website opens if one is set; otherwise nothing happens. Before the
     * description has been laid out, isEllipsized is false, so the website branch is taken.
     */
    private void itemClicked(RssViewHolder holder, Rss item, Configuration configuration) {
        final Context context = holder.itemView.getContext();
        if (context != null) {
            if (holder.isEllipsized()) {
                // show UI inside app
                BaseItem builtModel = item.getBaseItem();
                // Articles get the configuration's placeholder picture, so configuration must be
                // non-null on this path.
                if (builtModel instanceof Article) {
                    ((Article)builtModel).setPlaceholderPicture(configuration.getPlaceholderUrl());
                }
                if (builtModel != null) {
                    Config.showUi(context, Config.getInstance().getDataModelUi(context, builtModel, null));
                }
            } else if (StringUtils.hasLength(item.getWebsite())) {
                // show webview
                Config.showUi(context, Config.getWeb(item.getName(), item.getWebsite()));
            }
        }
    }

    private void setDescription(TextView view, String description) {
        // isHtml picks between HTML rendering and plain text for the description.
        if (StringUtils.isHtml(description)) {
            StringUtils.loadHtmlIntoTextView(description, view);
        } else {
            view.setText(description);
        }
    }


    @Override
    public Class getType() {
        return Rss.class;
    }
}
