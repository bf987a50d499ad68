/*
 * Looks up the container once at construction; it is null if the layout has no view with that id.
 */
package fr.zenberel.modules.datahub.ui.holder;

import android.view.ViewGroup;

import fr.zenberel.modules.common.menu.BaseClickableViewHolder;
import fr.zenberel.modules.datahub.R;

/**
 * Row that wraps another item's view in its container.
 */
public class BaseWrapperViewHolder extends BaseClickableViewHolder {

    public final ViewGroup container;

    public BaseWrapperViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
        this.container = itemView.findViewById(R.id.container);
    }
}
