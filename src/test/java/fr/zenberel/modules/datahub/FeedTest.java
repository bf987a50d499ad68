/*
 * Each test builds model objects, turns them into views through one ViewHolderFactory, using
 * either the type dispatcher or the toolbar wrapper, and then checks the views and whatever intent
 * a click starts. setUp registers both renderers, writes a small real PNG and lets Picasso.get()
 * find a context. render attaches each cell to the activity's list and flushes the main looper,
 * while wrap binds without attaching. Work that finishes later, such as image loads, like requests
 * and the share download, is awaited with waitFor. The heard list records the toolbar listener's
 * callbacks.
 */
package fr.zenberel.modules.datahub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.SparseArray;
import android.view.*;
import android.widget.*;

import androidx.core.widget.ImageViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import fr.zenberel.modules.common.AbstractActivity;
import fr.zenberel.modules.common.menu.BaseClickableViewHolder;
import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.ui.*;
import fr.zenberel.modules.common.utils.*;
import fr.zenberel.modules.datahub.core.model.*;
import fr.zenberel.modules.datahub.core.model.Module;
import fr.zenberel.modules.datahub.stub.LikeApiServer;
import fr.zenberel.modules.datahub.ui.ViewHolderFactory;
import fr.zenberel.modules.datahub.ui.holder.*;
import fr.zenberel.modules.datahub.ui.renderer.*;

import org.joda.time.DateTime;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The feed as an app shows it: its renderers bind items that the test builds into a list of an
 * activity. Native graphics lay the text out for real.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedTest {

    /**
     * Two hundred repeats of one word, far more than a description cell shows, so the showMore and
     * article tests get a description that is surely cut.
     */
    private static final String LONG = String.join(" ", Collections.nCopies(200, "words"));

    /**
     * An empty concrete AbstractActivity to host the cells; the images test shows that clicks open
     * screens only under such an activity.
     */
    public static class Host extends AbstractActivity {
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Host activity;
    private LinearLayout list;
    private String picture;
    /**
     * One factory serves both renderers, so createViewHolder can build holders for the view types
     * of either.
     */
    private final ViewHolderFactory factory = new ViewHolderFactory();
    private final TypeBaseRenderer renderer = new TypeBaseRenderer(factory);
    private final ToolBarWrapperRenderer toolbar = new ToolBarWrapperRenderer(7, factory);
    /**
     * Filled as "likes N" or "favorite id" strings by the listener set in setUp; tests compare it
     * whole or by size.
     */
    private final List<String> heard = new ArrayList<>();
    private Configuration configuration;

    @Before
    public void setUp() throws Exception {
        // Picasso.get() takes its context from this provider, so without it every image load in
        // the renderers would fail.
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.setupActivity(Host.class);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // Cells added to this list are attached and laid out, which gives the real widths that
        // tapText and the showMore check rely on.
        activity.setContentView(list);
        factory.register(renderer);
        factory.register(toolbar);
        // A real 3-by-5 PNG, so a loaded drawable can be recognised by that size, as the article
        // test does.
        File file = folder.newFile("picture.png");
        ImageIO.write(new BufferedImage(3, 5, BufferedImage.TYPE_INT_RGB), "png", file);
        picture = "file://" + file.getAbsolutePath();
        configuration = new Configuration(true, picture);
        // Only c1 and c2 are known, so an item tagged c9, c2, c1 is labelled Sport: c9 is skipped
        // and the first known category wins.
        toolbar.setCategories(Arrays.asList(new Category("c1", "Culture", null), new Category("c2", "Sport", null)));
        toolbar.setListener(new ToolBarWrapperRenderer.ItemUpdateListener() {
            @Override
            public void onLikesUpdated(String event, Item item) {
                heard.add("likes " + item.getLikes());
            }

            @Override
            public void onFavoriteUpdated(String event, Item item) {
                heard.add("favorite " + item.getId());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <VH extends BaseClickableViewHolder> VH render(Object item) {
        // The view type comes from the dispatcher, so an item of an unregistered class gets its
        // fallback layout and a plain BaseClickableViewHolder.
        BaseClickableViewHolder holder = factory.createViewHolder(list, renderer.getViewType(item));
        renderer.onBindViewHolder(holder, item, configuration);
        list.addView(holder.itemView);
        // Runs what binding posted to the main looper before any assertion reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked, so a wrong VH only fails with ClassCastException where the caller
        // assigns the result.
        return (VH) holder;
    }

    private ToolBarWrapperViewHolder wrap(Item item, Configuration configuration) {
        // Not added to the list, so the wrapped cell is never laid out. The configuration is a
        // parameter because the toolbar tests vary it.
        ToolBarWrapperViewHolder holder = (ToolBarWrapperViewHolder) factory.createViewHolder(list, toolbar.getViewType(item));
        toolbar.onBindViewHolder(holder, item, configuration);
        return holder;
    }

    private Intent tap(View view) {
        view.performClick();
        // Returns and removes the next intent started on the activity, or null when the click
        // started nothing, which the tests use as "nothing opens".
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent tapText(TextView view, float x) {
        // Both events sit at height 1 on the text's first line. An x of 1 lands on a link that
        // starts the text, and width minus 1 lands past it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until done, for at most two seconds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Sleeping gives background threads real time, and idleFor then advances the paused
        // looper's clock by 250 ms so what they posted runs. Over 100 rounds of 20 ms that makes
        // two seconds. Done is checked before the first sleep, and a timeout returns silently, so
        // callers assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private static Rss rss(String name, String description, String website, Item... medias) {
        // The id is always r1 and the date always 2020-05-01 10:00. The favorite test looks up r1
        // in the preferences. Arrays.asList keeps null medias.
        return new Rss("r1", name, description, new DateTime(2020, 5, 1, 10, 0), null, Arrays.asList(medias), website);
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void rssEntryShowsItsFieldsThenEachMediaThenOneImagesCell() {
        // Five medias give three cells. The null one is skipped, the pdf and the video keep their
        // order, and both images fold into one last cell that counts 2.
        RssViewHolder holder = render(rss("Fair", "<b>Big</b> <a href=\"https://fair.example\">fair</a>", null,
                new Image("i1", null, "https://x.example/1.png"), new Pdf("p", "Map", "https://x.example/map.pdf", null),
                null, new Video("v", "Clip", "https://x.example/v.mp4", null), new Image("i2", null, "https://x.example/2.png")));

        assertEquals("Fair", holder.name.getText().toString());
        assertTrue(holder.date.getText().toString().contains("2020"));
        // The bold tag and the link are reduced to their text.
        assertEquals("Big fair", holder.description.getText().toString());
        assertEquals(3, holder.container.getChildCount());
        assertNull(holder.container.getChildAt(0).findViewById(R.id.name));
        assertEquals("Clip", text(holder.container.getChildAt(1), R.id.name));
        assertEquals("2", text(holder.container.getChildAt(2), R.id.imageNumber));

        // A reused holder drops what the earlier entry showed.
        renderer.onBindViewHolder(holder, new Rss("e", null, null, null, null, null, null), configuration);
        assertEquals(View.GONE, holder.name.getVisibility());
        assertEquals(View.GONE, holder.date.getVisibility());
        assertEquals(View.GONE, holder.description.getVisibility());
        assertEquals(0, holder.container.getChildCount());
    }

    @Test
    public void showMoreIsVisibleOnlyWhileTheDescriptionIsCut() {
        // Both are laid out in the same list, so only the length of the description differs
        // between them.
        RssViewHolder cut = render(rss("Fair", LONG, null));
        RssViewHolder whole = render(rss("Fair", "Short", null));

        assertEquals(View.VISIBLE, cut.itemView.findViewById(R.id.showMore).getVisibility());
        assertEquals(View.GONE, whole.itemView.findViewById(R.id.showMore).getVisibility());
    }

    @Test
    public void tappingAnRssEntryOpensTheArticleElseTheWebsiteElseNothing() throws Exception {
        // With a cut description and a website, the tap opens the article screen rather than the
        // website.
        Intent article = tap(render(rss("Fair", LONG, "https://fair.example")).itemView);
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        ArticleActivity screen = Robolectric.buildActivity(ArticleActivity.class, article).setup().get();
        assertEquals("Fair", text(screen.getWindow().getDecorView(), R.id.name));
        assertEquals(LONG, text(screen.getWindow().getDecorView(), R.id.description));
        ImageView placeholder = screen.findViewById(R.id.picture);
        // The entry has no medias, so the 3-by-5 drawable can only be the configuration's picture
        // once its load finishes.
        waitFor(() -> placeholder.getDrawable().getIntrinsicWidth() == 3);
        assertEquals(5, placeholder.getDrawable().getIntrinsicHeight());

        RssViewHolder holder = render(rss("Fair", "<a href=\"https://link.example\">link</a> and the rest", "https://fair.example"));
        Intent web = tap(holder.itemView);
        assertEquals("https://fair.example", web.getDataString());
        assertEquals("Fair", web.getStringExtra(Intent.EXTRA_TITLE));
        // Tapping the link opens the link's URL, still titled with the entry's name.
        Intent link = tapText(holder.description, 1);
        assertEquals("https://link.example", link.getDataString());
        assertEquals("Fair", link.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("https://fair.example", tapText(holder.description, holder.description.getWidth() - 1).getDataString());

        // A short description and no website: the tap starts nothing.
        assertNull(tap(render(rss("Fair", "Short", null)).itemView));
    }

    @Test
    public void imagesCellShowsTheFirstImageWithACountAndHidesWithoutAPicture() throws Exception {
        View lone = render(new Image("1", "One", picture)).itemView;
        View missing = render(new Image("m", "Missing", "file:///missing.png")).itemView;

        // A single image shows no count.
        assertEquals(View.GONE, lone.findViewById(R.id.imageNumber).getVisibility());
        // A null picture hides the whole cell at bind time, while a missing file hides it only
        // after the load fails, hence the wait.
        assertEquals(View.GONE, render(new Image("e", "Empty", null)).itemView.getVisibility());
        waitFor(() -> missing.getVisibility() == View.GONE);
        assertEquals(View.GONE, missing.getVisibility());
        assertEquals(View.VISIBLE, lone.getVisibility());
    }

    @Test
    public void tappingImagesOpensTheImageOrThePagerWhichSharesThePictureShown() {
        Intent one = tap(render(new Image("1", "One", picture)).itemView);
        assertEquals(picture, ((Article) one.getSerializableExtra(ArticleActivity.EXTRA_ARTICLE)).getPicture());

        RssViewHolder holder = render(rss("Fair", null, null, new Image("1", null, "https://x.example/1.png"),
                new Image("2", null, ""), new Image("3", null, "https://x.example/3.png")));
        // Three images make a count of 3, but the one with an empty URL is left out of the pager,
        // which gets only two URLs.
        assertEquals("3", text(holder.container, R.id.imageNumber));
        Intent pager = tap(holder.container.getChildAt(0));
        List<String> urls = Arrays.asList("https://x.example/1.png", "https://x.example/3.png");
        assertEquals(urls, pager.getStringArrayListExtra("urls"));

        ImagesPagerActivity_ screen = Robolectric.buildActivity(ImagesPagerActivity_.class, pager).setup().get();
        ViewPager pages = (ViewPager) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        RoboMenu menu = new RoboMenu(screen);
        assertTrue(screen.onCreateOptionsMenu(menu));
        // Moving to page 1 makes the share action send the second URL, so sharing follows the page
        // shown.
        pages.setCurrentItem(1);
        shadowOf(screen).clickMenuItem(menu.getItem(0).getItemId());
        // The started activity is a chooser, and the share intent itself is its EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(urls.get(1), share.getStringExtra(Intent.EXTRA_TEXT));

        // Outside an AbstractActivity nothing opens.
        BaseClickableViewHolder elsewhere = factory.createViewHolder(new LinearLayout(activity.getApplication()), R.layout.lp_datahub_item_images);
        renderer.onBindViewHolder(elsewhere, new Image("1", null, picture), configuration);
        elsewhere.itemView.performClick();
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pdfCellOpensThePdfByNameAndResourceAndHidesAFailedThumbnail() throws Exception {
        View cell = render(new Pdf("p", "Map", "https://x.example/map.pdf", "file:///missing.png")).itemView;
        Intent pdf = tap(cell);
        assertEquals("https://x.example/map.pdf", pdf.getDataString());
        // The intent carries both the pdf URL and its MIME type, so a pdf viewer can be chosen.
        assertEquals("application/pdf", pdf.getType());
        assertEquals("Map", pdf.getStringExtra(Intent.EXTRA_TITLE));
        // The thumbnail is hidden only after its load fails, so the test waits.
        waitFor(() -> cell.findViewById(R.id.thumbnail).getVisibility() == View.GONE);
        assertEquals(View.GONE, cell.findViewById(R.id.thumbnail).getVisibility());

        // Without a resource the pdf cell opens nothing.
        assertNull(tap(render(new Pdf("p", "Map", null, null)).itemView));
    }

    @Test
    public void dispatchPicksTheRendererOfTheExactClass() {
        // Unregistered classes, and even an anonymous subclass of Rss, get the fallback layout,
        // because dispatch compares exact classes, not instanceof.
        assertEquals(R.layout.lp_common_navbar_icon, renderer.getViewType("unknown"));
        assertEquals(R.layout.lp_common_navbar_icon, renderer.getViewType(new Rss("r", null, null, null, null, null, null) { }));
        assertEquals(BaseClickableViewHolder.class, render("unknown").getClass());
        assertTrue(renderer.getRenderer(Rss.class) instanceof RssRenderer);

        SparseArray<Class<? extends BaseClickableViewHolder>> map = new SparseArray<>();
        renderer.fillViewHolders(map);
        assertEquals(RssViewHolder.class, map.get(R.layout.lp_datahub_item_rss));
        // Four layouts in all, one per registered renderer type, with rss among them.
        assertEquals(4, map.size());
    }

    @Test
    public void otherFeedTypesShowTheirCellAndOpenTheirContent() {
        Item[] items = {new Video("v", "Clip", "https://x.example/v.mp4", picture),
                new Youtube("y", "Tube", "https://x.example/watch", null), new Module("m", "Agenda", "https://x.example/agenda", null)};
        for (Item item : items) {
            View cell = render(item).itemView;
            assertEquals(item.getName(), text(cell, R.id.name));
            // The thumbnail shows exactly when the item has one. The Youtube and Module items have
            // none, so theirs is hidden.
            assertEquals(item.getThumbnail() == null ? View.GONE : View.VISIBLE, cell.findViewById(R.id.thumbnail).getVisibility());
            assertEquals(item.getResource(), tap(cell).getDataString());
        }
        View weather = render(new Configuration.Weather("w", "Sunny, 21°", picture)).itemView;
        assertEquals("Sunny, 21°", text(weather, R.id.name));
        // Weather has no resource, so its tap starts nothing.
        assertNull(tap(weather));
    }

    @Test
    public void toolbarShowsTheFirstKnownCategoryAndTheDateAboveTheItem() {
        Rss rss = rss("Fair", "Big fair", null, new Pdf("p", "Map", null, null), new Image("1", null, picture), new Image("2", null, picture));
        rss.setCategories(Arrays.asList("c9", "c2", "c1"));
        rss.setDate(new DateTime());
        // With this configuration the like block is hidden.
        ToolBarWrapperViewHolder holder = wrap(rss, new Configuration(false, null));
        assertEquals("Sport", holder.name.getText().toString());
        assertEquals("Published today", holder.date.getText().toString());
        assertEquals("Fair", text(holder.container, R.id.name));
        assertEquals("Big fair", text(holder.container, R.id.description));
        // The medias sit one level down, in the wrapped rss cell's own container: the pdf cell
        // first, then one images cell counting 2.
        ViewGroup medias = holder.container.getChildAt(0).findViewById(R.id.container);
        assertNotNull(medias.getChildAt(0).findViewById(R.id.thumbnail));
        assertEquals("2", text(medias.getChildAt(1), R.id.imageNumber));
        assertEquals(View.GONE, holder.like.getVisibility());

        Configuration.Weather weather = new Configuration.Weather("w", "Sunny", null);
        weather.setCategories(Collections.singletonList("c1"));
        DateTime day = new DateTime(2020, 1, 2, 0, 0);
        weather.setDate(day);
        holder = wrap(weather, configuration);
        // Tagged c1, the weather still shows Weather, not Culture. A date that is not today gives
        // the short-date form.
        assertEquals("Weather", holder.name.getText().toString());
        assertEquals("Published on " + DateUtils.formatShortDate(day), holder.date.getText().toString());

        holder = wrap(new Image("i", null, null), configuration);
        // With no categories and no date, both labels are empty strings rather than hidden.
        assertEquals("", holder.name.getText().toString());
        assertEquals("", holder.date.getText().toString());
    }

    @Test
    public void likeTogglesThroughTheApiAndChangesNothingWhenItIsDown() throws Exception {
        // Port 0 lets the system pick a free port. The root URL property is set before any like
        // click, so requests reach this server.
        LikeApiServer api = new LikeApiServer(0);
        System.setProperty("zenberel.root.url", api.getUrl());
        ToolBarWrapperViewHolder holder = wrap(rss("Fair", null, null), configuration);

        holder.like.performClick();
        waitFor(() -> heard.size() == 1);
        assertEquals(Collections.singletonList("likes 1"), heard);
        // The server answers 1, which shows as "(1)" with bold text and the full icon. The next
        // click's answer of 0 clears the count.
        assertEquals("(1)", holder.likeCount.getText().toString());
        assertEquals(Typeface.BOLD, holder.likeText.getTypeface().getStyle());
        assertEquals(R.drawable.lp_datahub_like_full, shadowOf(holder.likeIcon.getDrawable()).getCreatedFromResId());

        holder.like.performClick();
        waitFor(() -> heard.size() == 2);
        assertEquals("", holder.likeCount.getText().toString());
        assertEquals(R.drawable.lp_datahub_like_empty, shadowOf(holder.likeIcon.getDrawable()).getCreatedFromResId());

        api.stop();
        holder.like.performClick();
        // Spends the full two seconds, so a failed request has time to report. No callback arrives
        // and the icon stays empty.
        waitFor(() -> false);
        assertEquals(2, heard.size());
        assertEquals(R.drawable.lp_datahub_like_empty, shadowOf(holder.likeIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favoriteTogglesKeptAcrossRestartsWhenTheItemHasATitle() {
        // The name is null, but the 300-character description still gets the favorite block. With
        // neither field, or for a weather item, it is hidden.
        ToolBarWrapperViewHolder holder = wrap(rss(null, String.join("", Collections.nCopies(300, "x")), null), configuration);
        assertEquals(View.VISIBLE, holder.favoriteBlock.getVisibility());

        holder.favoriteBlock.performClick();
        // The favorite is stored under the item's id in these preferences, which outlive the
        // activity.
        assertTrue(activity.getSharedPreferences("lp_common_favorites", Context.MODE_PRIVATE).contains("r1"));
        assertEquals(ResourceUtil.getColor(activity, R.attr.zenberel_color_primary),
                ImageViewCompat.getImageTintList(holder.favorite).getDefaultColor());
        assertEquals(R.drawable.lp_common_favorite_full, shadowOf(holder.favorite.getDrawable()).getCreatedFromResId());
        // One click fires the listener exactly once.
        assertEquals(Collections.singletonList("favorite r1"), heard);

        holder.favoriteBlock.performClick();
        assertFalse(activity.getSharedPreferences("lp_common_favorites", Context.MODE_PRIVATE).contains("r1"));
        assertEquals(R.drawable.lp_common_favorite_empty, shadowOf(holder.favorite.getDrawable()).getCreatedFromResId());

        assertEquals(View.GONE, wrap(rss(null, null, null), configuration).favoriteBlock.getVisibility());
        assertEquals(View.GONE, wrap(new Configuration.Weather("w", "Sunny", null), configuration).favoriteBlock.getVisibility());
    }

    @Test
    public void shareSendsTheRssPictureWithPlainTextElseText() throws Exception {
        // The pdf comes first, yet the image is what gets shared, with the description's markup
        // stripped.
        wrap(rss("Fair", "<b>Big</b> fair", null, new Pdf("p", "Map", null, null), new Image("i", null, picture)), configuration).share.performClick();
        System.gc(); // the download must outlive a collection
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Big fair", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("citywall.jpg"));
        // The picture is downloaded into the cache directory as citywall.jpg and shared as a
        // stream.
        assertTrue(new File(activity.getCacheDir(), "citywall.jpg").length() > 0);

        wrap(new Pdf("p", "Map", null, null), configuration).share.performClick();
        // With no image, sharing is plain text and starts at once, with no wait.
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Map", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
