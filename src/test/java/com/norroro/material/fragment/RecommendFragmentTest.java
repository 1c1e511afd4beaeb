/*
 * Opens EntryActivity with the local recommend server running and checks the RecommendFragment
 * inside it. It covers the header (title, description, banner and detail grid) and the twelve apps
 * of page one. It covers appending the six apps of page two by scrolling or by a pull-up gesture,
 * and hiding the section when the load fails or finds no apps. It also covers skipping a page
 * whose apps are all installed and where a click on an app leads. Tests that need the server start
 * it before opening the screen, so the first request finds it, and the server is stopped after
 * each test.
 */
package com.norroro.material.fragment;

import static com.norroro.material.TestSupport.idleUntil;
import static com.norroro.material.TestSupport.installPackage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norroro.material.EntryActivity;
import com.norroro.material.TestSupport;
import com.norroro.material.pot.R;
import com.norroro.material.recommend.RecommendItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import recommendserver.RecommendServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    /**
     * The app names that page one is expected to hold, in order; PAGE_TWO follows them.
     */
    private static final List<String> PAGE_ONE = Arrays.asList("Sketch Pad", "Night Camera", "Collage Maker",
            "Sticker Box", "Frame Studio", "Color Splash", "Beauty Cam", "Photo Vault", "Meme Maker", "Slide Show",
            "Text Art", "Blur Tool");
    private static final List<String> PAGE_TWO = Arrays.asList("Retro Film", "Panorama", "Cartoon Me",
            "Light Leak", "Mosaic", "Tilt Shift");

    private RecommendServer server;
    private EntryActivity activity;

    @After
    public void stopServer() {
        // Tests that never start a server leave this field null.
        if (server != null) {
            server.stop();
        }
    }

    private RecommendFragment open() {
        activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        return (RecommendFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private RecommendFragment openWithFirstPage() throws Exception {
        server = TestSupport.startRecommendServer();
        RecommendFragment fragment = open();
        // The first page arrives over HTTP away from the main thread, so the test idles until the
        // source holds something.
        idleUntil(() -> fragment.dataSource.size() > 0);
        return fragment;
    }

    private RecyclerView grid() {
        return (RecyclerView) activity.findViewById(R.id.recommend_view);
    }

    private static List<String> names(RecommendFragment fragment) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fragment.dataSource.size(); i++) {
            // Source positions hold only apps, with no header or footer, unlike adapter positions.
            names.add(((RecommendItem) fragment.dataSource.getItem(i)).getName());
        }
        return names;
    }

    private static List<String> concat(List<String> first, List<String> second) {
        List<String> all = new ArrayList<>(first);
        all.addAll(second);
        return all;
    }

    /**
     * A 2000dp screen height lets the header and the first rows be laid out, so findViewByPosition
     * finds their views.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void showsTheHeaderAndTheFirstPageOfRecommendedApps() throws Exception {
        RecommendFragment fragment = openWithFirstPage();
        assertEquals(PAGE_ONE, names(fragment));

        View header = fragment.rootView;
        assertEquals("Decoration pack", ((TextView) header.findViewById(R.id.decoration_title)).getText().toString());
        assertEquals("Stickers and frames for your photos.",
                ((TextView) header.findViewById(R.id.decoration_description)).getText().toString());
        ImageView banner = (ImageView) header.findViewById(R.id.banner);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, banner.getLayoutParams().width);
        // The banner fills the width and keeps a 720:240 ratio; a 1080-pixel width gives
        // 1080*240/720 = 360 pixels of height.
        assertEquals(width * 240 / 720, banner.getLayoutParams().height);
        assertNotNull(banner.getDrawable());
        assertEquals(5, ((GridView) header.findViewById(R.id.decoration_detail_gridview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, header.findViewById(R.id.recommend).getVisibility());

        // Position 0 is the header, so position 1 is the first app.
        View item = grid().getLayoutManager().findViewByPosition(1);
        assertEquals("Sketch Pad", ((TextView) item.findViewById(R.id.recommend_text)).getText().toString());
        ImageView icon = (ImageView) item.findViewById(R.id.recommend_icon);
        // The icon drawable is set later, so the test waits for it instead of asserting at once.
        idleUntil(() -> icon.getDrawable() != null);
    }

    private static void assertSectionHides(RecommendFragment fragment) throws InterruptedException {
        // rootView can still be null while the fragment is being built, hence the null check
        // before findViewById.
        idleUntil(() -> fragment.rootView != null
                && fragment.rootView.findViewById(R.id.recommend).getVisibility() == View.GONE);
        assertEquals(0, fragment.dataSource.size());
    }

    @Test
    public void hidesTheSectionWhenTheLoadFailsOrFindsNone() throws Exception {
        // With no server the request cannot connect, and the section hides.
        assertSectionHides(open()); // no server

        File data = Files.createTempDirectory("recommend").toFile();
        // An apps.json holding an empty array gives the server no apps to return: the second way
        // the section hides.
        Files.write(new File(data, "apps.json").toPath(), "[]".getBytes());
        server = new RecommendServer(TestSupport.recommendPort(), data);
        assertSectionHides(open());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        RecommendFragment fragment = openWithFirstPage();
        // Scrolling 10000 px down passes the end of the twelve rows, which starts loading the next
        // page.
        grid().scrollBy(0, 10000);
        idleUntil(() -> fragment.dataSource.size() > PAGE_ONE.size());
        assertEquals(concat(PAGE_ONE, PAGE_TWO), names(fragment));
        assertFalse(fragment.refreshLayout.isRefreshing());
        // 12 + 6 apps plus the header and footer give 20 adapter rows.
        assertEquals(PAGE_ONE.size() + PAGE_TWO.size() + 2, fragment.adapter.getItemCount());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullingUpAppendsTheNextPage() throws Exception {
        // the spinner calls the refresh listener when its animation has been drawn to the end
        ShadowView.setUseRealViewAnimations(true);
        // Real draw traversals are set as well, so the spinner is drawn and its animation can
        // reach its end.
        ShadowView.setUseRealDrawTraversals(true);
        try {
            RecommendFragment fragment = openWithFirstPage();
            View layout = fragment.refreshLayout;
            float x = layout.getWidth() / 2f;
            // The touch starts 10 px above the bottom edge and moves up 60 px every 10 ms over ten
            // steps, 600 px in all: a pull-up.
            float y = layout.getHeight() - 10f;
            long time = SystemClock.uptimeMillis();
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 10; step++) {
                layout.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
            }
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
            // Twenty 50 ms idles advance the clock by one second, enough for the spinner animation
            // to finish and call the listener.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            idleUntil(() -> fragment.dataSource.size() > PAGE_ONE.size());
            assertEquals(concat(PAGE_ONE, PAGE_TWO), names(fragment));
            idleUntil(() -> !fragment.refreshLayout.isRefreshing());
        } finally {
            // These ShadowView settings are static, so they are reset in finally to keep them from
            // carrying into later tests.
            ShadowView.setUseRealViewAnimations(false);
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    @Test
    public void aPageThatAddsNothingChainsTheNextOne() throws Exception {
        for (String name : PAGE_ONE) {
            // Package names are the app names lowercased with spaces removed; "Sketch Pad" becomes
            // com.example.recommend.sketchpad, as in the click test's URLs.
            installPackage("com.example.recommend." + name.toLowerCase().replace(" ", ""), 1);
        }
        RecommendFragment fragment = openWithFirstPage();
        // Every page-one app is installed, so isValid drops them all; the source goes on to page
        // two and holds only its six apps.
        assertEquals(PAGE_TWO, names(fragment));
        assertEquals(View.VISIBLE, fragment.rootView.findViewById(R.id.recommend).getVisibility());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void clickingAnAppOpensItsMarketUrlOrItsListing() throws Exception {
        RecommendFragment fragment = openWithFirstPage();
        grid().getLayoutManager().findViewByPosition(1).performClick();
        // Sketch Pad comes with its own market URL, which is opened as it is.
        assertEquals("https://apps.example.com/details?id=com.example.recommend.sketchpad",
                shadowOf(activity).getNextStartedActivity().getDataString());
        grid().getLayoutManager().findViewByPosition(2).performClick();
        // Night Camera has no market URL, so its Play web listing is built from its package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.recommend.nightcamera",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
