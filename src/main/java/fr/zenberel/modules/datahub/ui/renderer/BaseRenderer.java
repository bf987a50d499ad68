/*
 * Base of the renderers that pick a layout for an item and bind it to a holder. All renderers
 * share one ViewHolderFactory, and fillViewHolders is how each tells the factory which holder
 * class a layout needs. renderSubItem lets a renderer nest another item's view inside its own.
 */
package fr.zenberel.modules.datahub.ui.renderer;

import android.util.SparseArray;
import android.view.ViewGroup;

import fr.zenberel.modules.common.menu.BaseClickableViewHolder;
import fr.zenberel.modules.datahub.core.model.Configuration;
import fr.zenberel.modules.datahub.ui.ViewHolderFactory;

/**
 * Binds items of type T to holders of type VH, whose layout is the item's view type.
 */
public abstract class BaseRenderer<T, VH extends BaseClickableViewHolder> {

    protected final ViewHolderFactory viewHolderFactory;
    /**
     * Created and registered with the factory on first use, so a renderer that never nests items
     * never registers one.
     */
    private TypeBaseRenderer subItemRenderer;

    public BaseRenderer(ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    public abstract int getViewType(T item);

    public abstract void onBindViewHolder(VH holder, T item, Configuration configuration);

    /**
     * Puts this renderer's layouts with their holder classes in map.
     */
    public abstract void fillViewHolders(SparseArray<Class<? extends BaseClickableViewHolder>> map);

    /**
     * Clears a container before it is filled again with sub-items.
     */
    protected void recycleAllViews(ViewGroup container) {
        container.removeAllViews();
    }

    /**
     * Renders any item into container, with the renderer that its type is given.
     */
    protected void renderSubItem(ViewGroup container, Object item, Configuration configuration) {
        if (subItemRenderer == null) {
            // Registering before createViewHolder makes the sub-item layouts map to their holder
            // classes.
            subItemRenderer = new TypeBaseRenderer(viewHolderFactory);
            viewHolderFactory.register(subItemRenderer);
        }
        BaseClickableViewHolder holder = viewHolderFactory.createViewHolder(container, subItemRenderer.getViewType(item));
        subItemRenderer.onBindViewHolder(holder, item, configuration);
        // The holder's view is inflated unattached, so it must be added to the container here.
        container.addView(holder.itemView);
    }
}
