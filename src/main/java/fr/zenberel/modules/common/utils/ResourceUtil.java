/*
 * Resolves a theme attribute to the colour value it holds.
 */
package fr.zenberel.modules.common.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;

public final class ResourceUtil {

    /**
     * @return the colour that the context's theme gives the attribute
     */
    @ColorInt
    public static int getColor(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        // true follows references down to the final value; an attribute that does not resolve
        // leaves data at its default of 0.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
