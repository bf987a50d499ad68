/*
 * Adds a name text view to the PDF holder, so its layout needs both ids.
 */
package fr.zenberel.modules.datahub.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import fr.zenberel.modules.datahub.R;

public class VideoViewHolder extends PdfViewHolder {

    public final TextView name;

    public VideoViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
        this.name = itemView.findViewById(R.id.name);
    }
}
