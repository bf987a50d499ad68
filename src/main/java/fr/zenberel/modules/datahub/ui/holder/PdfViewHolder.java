/*
 * Caches the thumbnail view of a PDF row's layout once, so binding skips the lookup.
 */
package fr.zenberel.modules.datahub.ui.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import fr.zenberel.modules.common.menu.BaseClickableViewHolder;
import fr.zenberel.modules.datahub.R;

public class PdfViewHolder extends BaseClickableViewHolder {

    public final ImageView thumbnail;

    public PdfViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
        this.thumbnail = itemView.findViewById(R.id.thumbnail);
    }
}
