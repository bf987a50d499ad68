/*
 * Reads the Article passed under EXTRA_ARTICLE and fills the name, description and picture views
 * of its layout; Config.getDataModelUi builds the launching intent.
 */
package fr.zenberel.modules.common.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fr.zenberel.modules.common.AbstractActivity;
import fr.zenberel.modules.common.R;
import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.utils.StringUtils;

/**
 * The in-app article screen: name, picture (else the placeholder) and description.
 */
public class ArticleActivity extends AbstractActivity {

    public static final String EXTRA_ARTICLE = "article";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lp_common_article);
        // The extra must hold an Article; the intent from Config.getDataModelUi puts one there.
        Article article = (Article) getIntent().getSerializableExtra(EXTRA_ARTICLE);
        ((TextView) findViewById(R.id.name)).setText(article.getName());
        // The description is rendered as HTML, and a null description shows as empty text.
        StringUtils.loadHtmlIntoTextView(article.getDescription(), findViewById(R.id.description));
        // getPicture already falls back to the placeholder, so the picture view is left untouched
        // only when both are missing.
        if (StringUtils.hasLength(article.getPicture())) {
            // placeholder_item is shown while Picasso loads the picture asynchronously.
            Picasso.get().load(article.getPicture()).placeholder(R.drawable.placeholder_item).into((ImageView) findViewById(R.id.picture));
        }
    }
}
