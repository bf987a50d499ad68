/*
 * Holder for image cells that caches the picture view and the image-number text from its layout;
 * each is null if the layout lacks its id.
 */
package fr.zenberel.modules.datahub.ui.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.zenberel.modules.common.menu.BaseClickableViewHolder;
import fr.zenberel.modules.datahub.R;

public class ImagesViewHolder extends BaseClickableViewHolder {

    public final ImageView image;
    public final TextView imageNumber;

    public ImagesViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
        this.image = itemView.findViewById(R.id.image);
        this.imageNumber = itemView.findViewById(R.id.imageNumber);
    }
}
