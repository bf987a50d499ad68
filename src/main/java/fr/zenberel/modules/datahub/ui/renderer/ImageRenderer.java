/*
 * Hands everything to an ImagesRenderer it owns and treats one Image as a list of one, so single
 * and multiple images share a layout and holder. getType lets a type-based renderer choose it for
 * Image items.
 */
package fr.zenberel.modules.datahub.ui.renderer;

import android.util.SparseArray;

import fr.zenberel.modules.common.menu.BaseClickableViewHolder;
import fr.zenberel.modules.datahub.core.model.Configuration;
import fr.zenberel.modules.datahub.core.model.Image;
import fr.zenberel.modules.datahub.ui.ViewHolderFactory;
import fr.zenberel.modules.datahub.ui.holder.ImagesViewHolder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Renders a lone image as an images cell of one.
 */
public class ImageRenderer extends BaseRenderer<Image, ImagesViewHolder> implements TypeRendererInterface<Image, ImagesViewHolder> {

    private final ImagesRenderer imagesRenderer;

    /**
     * Package-private, so only classes in this package can create it.
     */
    ImageRenderer(ViewHolderFactory viewHolderFactory) {
        super(viewHolderFactory);
        imagesRenderer = new ImagesRenderer(viewHolderFactory);
    }

    @Override
    public int getViewType(Image item) {
        // The view type is requested without any list, so it cannot depend on the item.
        return imagesRenderer.getViewType(null);
    }

    @Override
    public void onBindViewHolder(ImagesViewHolder holder, Image item, Configuration configuration) {
        // A new ArrayList holding only this image is bound.
        imagesRenderer.onBindViewHolder(holder, new ArrayList<>(Collections.singletonList(item)), configuration);
    }

    @Override
    public void fillViewHolders(SparseArray<Class<? extends BaseClickableViewHolder>> map) {
        // Registers exactly the images renderer's layouts, which are the ones this renderer's view
        // types use.
        imagesRenderer.fillViewHolders(map);
    }

    @Override
    public Class getType() {
        return Image.class;
    }
}
