/*
 * Stores favorites as boolean entries in one private preferences file, one key per item id.
 * contains tests for the key, toggle adds or removes it, and getActionIconDrawable maps that state
 * to an icon. Every method reopens the same file through preferences, so they all see one shared
 * store.
 */
package fr.zenberel.modules.common.favorite;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.DrawableRes;

import fr.zenberel.modules.common.R;
import fr.zenberel.modules.common.model.item.BaseItem;

/**
 * Favorites kept in SharedPreferences, keyed by the item's id, so they last across restarts.
 */
public final class FavoriteManager {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("lp_common_favorites", Context.MODE_PRIVATE);
    }

    /**
     * Favorites are kept on the device, so every app supports them.
     */
    public static boolean isSupported() {
        return true;
    }

    public static boolean contains(Context context, BaseItem item) {
        return preferences(context).contains(item.getId());
    }

    public static void toggle(Context context, BaseItem item) {
        // Whether the key is present is the favorite state; the stored value itself is never read.
        SharedPreferences.Editor editor = preferences(context).edit();
        if (contains(context, item)) {
            editor.remove(item.getId());
        } else {
            editor.putBoolean(item.getId(), true);
        }
        // apply updates the in-memory store at once and writes to disk in the background, so a
        // following contains already sees the change.
        editor.apply();
    }

    /**
     * @param inverted gives the icon of the state that a toggle would set
     * @return the full icon for a favorite, else the empty one
     */
    @DrawableRes
    public static int getActionIconDrawable(Context context, BaseItem item, boolean inverted) {
        // Example: for a favorite, inverted false gives the full icon, and inverted true gives the
        // empty one, the state after a toggle.
        return contains(context, item) != inverted ? R.drawable.lp_common_favorite_full : R.drawable.lp_common_favorite_empty;
    }
}
