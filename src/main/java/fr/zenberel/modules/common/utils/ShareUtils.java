/*
 * Opens the system share chooser for plain text or for a cached JPEG. share builds a single
 * ACTION_SEND intent for both, and getShareFile names the cache file that shareImage then exposes
 * through FileProvider.
 */
package fr.zenberel.modules.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareUtils {

    /**
     * @return the file named name in the cache, which the FileProvider serves
     */
    public static File getShareFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    public static void shareImage(Context context, String title, String text, File image) {
        // The authority must match a FileProvider declared as the package name plus .fileprovider,
        // or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", image);
        share(context, title, text, "image/jpeg", uri);
    }

    /**
     * Shares text, or the title when there is no text.
     */
    public static void shareUrlOrText(Context context, String title, String text) {
        // Example: an empty text with title X shares X as the text.
        share(context, title, StringUtils.hasLength(text) ? text : title, "text/plain", null);
    }

    private static void share(Context context, String title, String text, String type, Uri stream) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text);
        if (stream != null) {
            // The read grant lets the receiving app open the content URI.
            intent.putExtra(Intent.EXTRA_STREAM, stream).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The chooser is shown even when a single app could handle the intent.
        context.startActivity(Intent.createChooser(intent, title));
    }
}
