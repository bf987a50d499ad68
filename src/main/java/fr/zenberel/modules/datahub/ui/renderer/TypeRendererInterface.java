/*
 * Declares the item class a renderer handles, returned as a raw Class.
 */
package fr.zenberel.modules.datahub.ui.renderer;

import fr.zenberel.modules.common.menu.BaseClickableViewHolder;

/**
 * A renderer that TypeBaseRenderer picks for the items of the exact class getType().
 */
public interface TypeRendererInterface<T, VH extends BaseClickableViewHolder> {
    Class getType();
}
