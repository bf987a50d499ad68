/*
 * Tracks which items of the current source this device has liked and flips a like through the API.
 * toggleLike decides the direction from isLiked, calls the network on a new thread, and posts the
 * outcome to the main thread, where the item's count and likedIds change. setSourceId must come
 * before toggleLike, since the source id is part of the request path.
 */
package fr.zenberel.modules.datahub.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import fr.zenberel.modules.datahub.BuildConfig;
import fr.zenberel.modules.datahub.core.model.Item;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Likes of the items of one source, sent to the API at BuildConfig.ZENBEREL_ROOT_URL, which the
 * system property "zenberel.root.url" overrides.
 */
public class DataHubManager {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held in memory only and changed only on the main thread; it starts empty for each manager.
     */
    private final Set<String> likedIds = new HashSet<>();
    private long sourceId;

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public boolean isLiked(Item item) {
        return likedIds.contains(item.getId());
    }

    /**
     * Likes the item, or unlikes it, off the main thread; on success the API's new count and the
     * liked state are kept. The callback runs on the main thread.
     */
    public void toggleLike(final Item item, final LikeCallback callback) {
        // The direction is fixed at call time: an item not yet liked is sent as POST, a liked one
        // as DELETE.
        final boolean like = !isLiked(item);
        new Thread(() -> {
            // -1 marks failure and stays set on any non-200 status, I/O error or unparsable body.
            int likes = -1;
            try {
                String url = System.getProperty("zenberel.root.url", BuildConfig.ZENBEREL_ROOT_URL)
                        + "/sources/" + sourceId + "/items/" + Uri.encode(item.getId()) + "/like";
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(like ? "POST" : "DELETE");
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        // The body must be the new like count as a decimal integer; surrounding
                        // whitespace is trimmed first.
                        likes = Integer.parseInt(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
                    }
                }
                connection.disconnect();
            } catch (IOException | NumberFormatException ignore) {
            }
            final int count = likes;
            // Posting to the main looper keeps the item and likedIds updates on the UI thread.
            mainHandler.post(() -> {
                // On failure neither the count nor the liked state changes, and the callback
                // receives false.
                if (count >= 0) {
                    item.setLikes(count);
                    if (like) {
                        likedIds.add(item.getId());
                    } else {
                        likedIds.remove(item.getId());
                    }
                }
                callback.onResult(count >= 0);
            });
        }).start();
    }

    public interface LikeCallback {
        void onResult(boolean success);
    }
}
