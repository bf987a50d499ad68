/*
 * fillViewHolders registers one layout id against VideoViewHolder, and getViewType returns that
 * same id for every item, so the factory builds a VideoViewHolder that onBindViewHolder then
 * fills. getType names the model class that a dispatcher matches items against. Subclasses
 * override only that, so they share the layout, the binding and the click. The configuration
 * argument is never read.
 */
package fr.zenberel.modules.datahub.ui.renderer;

import android.util.SparseArray;
import android.view.View;

import com.squareup.picasso.Picasso;

import fr.zenberel.modules.common.config.Config;
import fr.zenberel.modules.common.menu.BaseClickableViewHolder;
import fr.zenberel.modules.common.utils.StringUtils;
import fr.zenberel.modules.datahub.R;
import fr.zenberel.modules.datahub.core.model.Configuration;
import fr.zenberel.modules.datahub.core.model.Item;
import fr.zenberel.modules.datahub.core.model.Video;
import fr.zenberel.modules.datahub.ui.ViewHolderFactory;
import fr.zenberel.modules.datahub.ui.holder.VideoViewHolder;

/**
 * Renders an item's thumbnail and name; a tap opens its resource, when it has one, in a web view.
 * The renderers of the other simple feed types extend it with their own type.
 */
public class VideoRenderer extends BaseRenderer<Item, VideoViewHolder> implements TypeRendererInterface<Item, VideoViewHolder> {

    VideoRenderer(ViewHolderFactory viewHolderFactory) {
        super(viewHolderFactory);
    }

    @Override
    public int getViewType(Item item) {
        // The item is not consulted. This id must equal the key put in fillViewHolders, or the
        // factory has no holder class for it.
        return R.layout.lp_datahub_item_video;
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final Item item, Configuration configuration) {
        holder.name.setText(item.getName());
        // Both branches set the visibility, so a holder bound again does not keep the previous
        // item's thumbnail state. With no thumbnail, only the name remains.
        if (StringUtils.hasLength(item.getThumbnail())) {
            Picasso.get().load(item.getThumbnail()).placeholder(R.drawable.placeholder_item).into(holder.thumbnail);
            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            holder.thumbnail.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (StringUtils.hasLength(item.getResource())) {
                Config.showUi(holder.getContext(), Config.getWeb(item.getName(), item.getResource()));
            }
        });
    }

    @Override
    public void fillViewHolders(SparseArray<Class<? extends BaseClickableViewHolder>> map) {
        map.put(R.layout.lp_datahub_item_video, VideoViewHolder.class);
    }

    @Override
    public Class getType() {
        return Video.class;
    }
}
