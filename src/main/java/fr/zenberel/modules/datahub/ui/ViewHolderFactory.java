/*
 * Keeps the map from layout ids to holder classes that registered renderers fill in, and builds
 * holders from it reflectively.
 */
package fr.zenberel.modules.datahub.ui;

import android.util.SparseArray;
import android.view.ViewGroup;

import fr.zenberel.modules.common.menu.BaseClickableViewHolder;
import fr.zenberel.modules.datahub.ui.renderer.BaseRenderer;

/**
 * Makes the holder of a view type from the layout-to-holder map that the registered renderers
 * fill; a view type without a holder class gets a plain BaseClickableViewHolder.
 */
public class ViewHolderFactory {

    /**
     * Keyed by view type, which is the layout resource id.
     */
    private final SparseArray<Class<? extends BaseClickableViewHolder>> viewHolders = new SparseArray<>();

    public void register(BaseRenderer<?, ?> renderer) {
        renderer.fillViewHolders(viewHolders);
    }

    public BaseClickableViewHolder createViewHolder(ViewGroup parent, int viewType) {
        try {
            // Each holder class needs a public (ViewGroup, int) constructor, because
            // getConstructor finds only public ones.
            return viewHolders.get(viewType, BaseClickableViewHolder.class)
                    .getConstructor(ViewGroup.class, int.class)
                    .newInstance(parent, viewType);
        } catch (ReflectiveOperationException e) {
            // Reflection failures surface as an IllegalStateException wrapping the cause.
            throw new IllegalStateException(e);
        }
    }
}
