/*
 * Provides null-safe string checks, detection of HTML, and conversion of HTML to styled text for
 * TextViews.
 */
package fr.zenberel.modules.common.utils;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import java.util.regex.Pattern;

public final class StringUtils {

    /**
     * Matches an opening or closing tag that starts with a letter, or a comment. Example: "<b>"
     * and "</p>" match, while "a < b" does not. A comment spanning lines does not match.
     */
    private static final Pattern HTML_TAG = Pattern.compile("<(/?[a-zA-Z][^>]*|!--.*?--)>");

    public static boolean hasLength(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return !hasLength(text);
    }

    /**
     * @return whether text holds at least one HTML tag or comment
     */
    public static boolean isHtml(String text) {
        return text != null && HTML_TAG.matcher(text).find();
    }

    /**
     * A null text gives an empty result.
     */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void loadHtmlIntoTextView(String html, TextView view) {
        view.setText(fromHtml(html));
    }
}
