/*
 * Renders a list of images as one gallery tile. The first image is shown as a rounded thumbnail, a
 * counter shows how many images there are, and a tap opens either the item's own screen or a
 * swipeable pager. fillViewHolders registers the holder class for the single layout that
 * getViewType returns, and getType reports Image as the handled element type.
 */
package fr.zenberel.modules.datahub.ui.renderer;

import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.zenberel.modules.common.AbstractActivity;
import fr.zenberel.modules.common.config.Config;
import fr.zenberel.modules.common.menu.BaseClickableViewHolder;
import fr.zenberel.modules.common.ui.ImagesPagerActivity_;
import fr.zenberel.modules.common.utils.PicassoUtil;
import fr.zenberel.modules.common.utils.StringUtils;
import fr.zenberel.modules.datahub.R;
import fr.zenberel.modules.datahub.core.model.Configuration;
import fr.zenberel.modules.datahub.core.model.Image;
import fr.zenberel.modules.datahub.ui.ViewHolderFactory;
import fr.zenberel.modules.datahub.ui.holder.ImagesViewHolder;

import java.util.ArrayList;

public class ImagesRenderer extends BaseRenderer<ArrayList<Image>, ImagesViewHolder> implements TypeRendererInterface<ArrayList<Image> ,ImagesViewHolder> {

    public ImagesRenderer(ViewHolderFactory viewHolderFactory) {
        super(viewHolderFactory);
    }

    @Override
    public int getViewType(ArrayList<Image> item) {
        return R.layout.lp_datahub_item_images;
    }

    @Override
    public void onBindViewHolder(final ImagesViewHolder holder, ArrayList<Image> data, Configuration configuration) {
        // Only the first image is drawn, so data must hold at least one entry; get(0) throws on an
        // empty list.
        final Image image = data.get(0);
        if (StringUtils.hasLength(image.getResource())) {
            WindowManager wm = (WindowManager) holder.itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // The target width is the longer screen side and the height is 0, so Picasso keeps the
            // aspect ratio. On a 1080x2340 screen that is 2340 wide, and onlyScaleDown leaves
            // smaller images at their own size.
            Picasso.get()
                    .load(image.getResource())
                    .resize(Math.max(size.x, size.y), 0)
                    .onlyScaleDown()
                    .transform(PicassoUtil.roundRectTransformation( 0, 0, 10))
                    .placeholder(R.drawable.placeholder_item)
                    .into(holder.image, new Callback() {
                @Override public void onSuccess() {}
                @Override public void onError(Exception e) { holder.itemView.setVisibility(View.GONE); }
            });

            // Set right away while the load is still running; a later load error hides the whole
            // tile through the callback.
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            Context context = holder.itemView.getContext();
            // Clicks do nothing unless the row lives in an AbstractActivity.
            if (context instanceof AbstractActivity) {
                // One image opens the data-model screen for its base item. With several, only
                // entries with a non-empty resource URL go to the pager, and nothing opens if none
                // qualify.
                if (data.size() == 1) {
                    Config.showUi(context, Config.getInstance().getDataModelUi(context, image.getBaseItem(), null));
                } else {
                    ArrayList<String> urls = new ArrayList<>();
                    for (Image current : data) {
                        if (current != null && StringUtils.hasLength(current.getResource())) {
                            urls.add(current.getResource());
                        }
                    }
                    if (urls.size() > 0) {
                        // force menu share to display, it will display share options for current selected picture
                        ImagesPagerActivity_.intent(context).urls(urls).menuShareIsPresent(true).start();
                    }
                }
            }
        });

        holder.imageNumber.setText(String.valueOf(data.size()));
        // The counter appears only for two or more images, for example "3" for three.
        holder.imageNumber.setVisibility(data.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void fillViewHolders(SparseArray<Class<? extends BaseClickableViewHolder>> map) {
        map.put(R.layout.lp_datahub_item_images, ImagesViewHolder.class);
    }

    @Override
    public Class getType() {
        return Image.class;
    }
}
