/*
 * Looks up, once per inflated toolbar row, the header views (category image, name, date), the like
 * button with its icon, label and count, the share button, and the favorite icon with its
 * clickable block. The container that the renderer fills with the wrapped item is inherited from
 * BaseWrapperViewHolder.
 */
package fr.zenberel.modules.datahub.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.zenberel.modules.datahub.R;

public class ToolBarWrapperViewHolder extends BaseWrapperViewHolder {

    public final ImageView image;
    public final TextView name;
    public final TextView date;
    public final View like;
    public final ImageView likeIcon;
    public final TextView likeText;
    public final TextView likeCount;
    public final View share;
    public final ImageView favorite;
    public final View favoriteBlock;

    public ToolBarWrapperViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);

        this.image = itemView.findViewById(R.id.image);
        this.name = itemView.findViewById(R.id.name);
        this.date = itemView.findViewById(R.id.date);

        // like is the clickable area; likeIcon, likeText and likeCount are restyled inside it by
        // the renderer.
        this.like = itemView.findViewById(R.id.like);
        this.likeIcon = itemView.findViewById(R.id.like_icon);
        this.likeText = itemView.findViewById(R.id.like_text);
        this.likeCount = itemView.findViewById(R.id.like_count);

        this.share = itemView.findViewById(R.id.share);
        this.favorite = itemView.findViewById(R.id.favorite);
        this.favoriteBlock = itemView.findViewById(R.id.favoriteBlock);
    }
}
