/*
 * Shows a ViewPager built in code, with one ImageView per URL loaded by Picasso, and an optional
 * share action for the page on screen. AndroidAnnotations fills the @Extra fields from the
 * launching intent. urls backs both the adapter and the share action.
 */
package fr.zenberel.modules.common.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import fr.zenberel.modules.common.AbstractActivity;
import fr.zenberel.modules.common.R;
import fr.zenberel.modules.common.utils.ShareUtils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import java.util.ArrayList;

/**
 * Pages through the pictures at urls; with menuShareIsPresent, a share action shares the one shown.
 */
@EActivity
public class ImagesPagerActivity extends AbstractActivity {

    @Extra
    ArrayList<String> urls;

    @Extra
    boolean menuShareIsPresent;

    /**
     * Kept so that the share action can ask which page is current.
     */
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows urls, so urls must not be null when the pager is set up.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Works because instantiateItem returns the page's view itself as its key object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                Picasso.get().load(urls.get(position)).placeholder(R.drawable.placeholder_item).into(image);
                // The adapter must add the page to the container itself, since the pager does not
                // add it.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page the pager dropped, matching the add in instantiateItem.
                container.removeView((View) object);
            }
        });
        setContentView(pager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuShareIsPresent) {
            // SHOW_AS_ACTION_ALWAYS keeps share in the action bar rather than in the overflow.
            menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.lp_common_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        // Returning false when share is absent means no menu is displayed.
        return menuShareIsPresent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            // Shares the current page's URL as text with no title; the id check matches the item
            // added in onCreateOptionsMenu.
            ShareUtils.shareUrlOrText(this, null, urls.get(pager.getCurrentItem()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
