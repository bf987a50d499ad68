/*
 * Holds the views of an RSS row and decides whether its description text is cut off. After every
 * layout pass of the description, a listener shows the show-more view only when isEllipsized
 * reports truncation, so the hint follows whatever text the renderer last bound.
 */
package fr.zenberel.modules.datahub.ui.holder;

import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import fr.zenberel.modules.common.menu.BaseClickableViewHolder;
import fr.zenberel.modules.datahub.R;

@SuppressWarnings("FieldCanBeLocal")
public class RssViewHolder extends BaseClickableViewHolder {

    public final TextView name;
    public final TextView date;
    public final TextView description;
    private final View showMore;

    public final ViewGroup container;

    public RssViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
        this.name = itemView.findViewById(R.id.name);
        this.date = itemView.findViewById(R.id.date);
        this.description = itemView.findViewById(R.id.description);
        this.showMore = itemView.findViewById(R.id.showMore);
        this.container = itemView.findViewById(R.id.container);

        // set up collapse listeners
        description.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showMore.setVisibility(isEllipsized() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * @return boolean current collapse status
     */
    public boolean isEllipsized() {
        boolean isEllipsized = false;

        Layout layout = description.getLayout();
        // Before the first layout the text view has no Layout, and the method reports false.
        if (layout != null) {
            int lines = layout.getLineCount();
            // Two checks: more layout lines than maxLines (maxLines 3 with a 5-line layout gives
            // true), or, within the limit, an ellipsis on the last line.
            if(lines > description.getMaxLines()) {
                isEllipsized = true;
            } else if (lines > 0) {
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    isEllipsized = true;
                }
            }
        }

        return isEllipsized;
    }
}
