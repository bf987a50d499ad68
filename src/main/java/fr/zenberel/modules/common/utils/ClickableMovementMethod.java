/*
 * Maps a finger lift in a TextView to the character under it and tells the listener whether a
 * URLSpan covers that character. Other touch events are consumed without any action.
 */
package fr.zenberel.modules.common.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Reports a tap on a link of the text, or a tap elsewhere in it, to its listener.
 */
public class ClickableMovementMethod extends LinkMovementMethod {

    private final OnTextViewClickLinkListener listener;

    public ClickableMovementMethod(OnTextViewClickLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Layout layout = widget.getLayout();
            // Converts the touch to text coordinates by removing padding and adding scroll.
            // Example: y 50, top padding 10 and scroll 0 give 40 for the line lookup.
            int line = layout.getLineForVertical((int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY());
            int offset = layout.getOffsetForHorizontal(line, event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX());
            // A zero-length range at the offset returns the spans covering that character; when
            // there are several, the first one wins.
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length > 0) {
                listener.onLinkClicked(links[0].getURL());
            } else {
                listener.onNothingClicked();
            }
        }
        // Always true, so every touch is consumed and LinkMovementMethod's own link handling never
        // runs.
        return true;
    }

    public interface OnTextViewClickLinkListener {
        void onLinkClicked(String url);

        void onNothingClicked();
    }
}
