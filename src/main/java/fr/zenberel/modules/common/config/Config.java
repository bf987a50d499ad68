/*
 * Turns items into view intents and launches them: getDataModelUi picks the screen from the item's
 * class, getWeb and getPdf build ACTION_VIEW intents, and showUi starts whatever intent results,
 * skipping null. The shared instance holds no state.
 */
package fr.zenberel.modules.common.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.model.item.BaseItem;
import fr.zenberel.modules.common.model.item.Network;
import fr.zenberel.modules.common.ui.ArticleActivity;

/**
 * Builds the intents that show content, and starts them.
 */
public class Config {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final Config instance = new Config();

    public static Config getInstance() {
        return instance;
    }

    /**
     * Starts the given intent; a null intent shows nothing.
     */
    public static void showUi(Context context, Intent intent) {
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * A Network opens its URL as getWeb does, an Article the in-app article screen; other items
     * have no UI and give null.
     */
    public Intent getDataModelUi(Context context, BaseItem item, Bundle extras) {
        // Example: a Network gives an ACTION_VIEW intent on its URL, titled with its name. An
        // Article is serialized into the ArticleActivity intent under EXTRA_ARTICLE.
        Intent intent = item instanceof Network ? getWeb(item.getName(), ((Network) item).getUrl())
                : item instanceof Article ? new Intent(context, ArticleActivity.class).putExtra(ArticleActivity.EXTRA_ARTICLE, item)
                : null;
        // Extras are merged only into a real intent, so an item without UI still yields null and
        // not an intent that holds only extras.
        return intent != null && extras != null ? intent.putExtras(extras) : intent;
    }

    public static Intent getWeb(String name, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, name);
    }

    /**
     * Typing the data as application/pdf routes the intent to apps that declare they open PDFs.
     */
    public static Intent getPdf(String name, String resource) {
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(resource), "application/pdf")
                .putExtra(Intent.EXTRA_TITLE, name);
    }
}
