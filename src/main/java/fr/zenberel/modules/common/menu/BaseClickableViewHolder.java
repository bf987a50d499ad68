/*
 * Wraps a RecyclerView row built from a layout resource whose id doubles as the view type.
 */
package fr.zenberel.modules.common.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row whose itemView is the layout viewType, inflated against parent but not attached to it.
 */
public class BaseClickableViewHolder extends RecyclerView.ViewHolder {

    public BaseClickableViewHolder(ViewGroup parent, int viewType) {
        // Passing parent supplies its layout params, while false leaves attaching to the caller,
        // such as RecyclerView or BaseRenderer.renderSubItem.
        super(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
