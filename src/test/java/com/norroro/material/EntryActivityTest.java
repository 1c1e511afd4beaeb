/*
 * Checks EntryActivity against the install state of the main app. The tests set that state by
 * installing a package at a chosen versionCode: a missing, an outdated and a current main app each
 * give their own guide text, button label and button action. The file also checks that opening the
 * screen starts the extract service with its interface action, and that recreation keeps a single
 * fragment. It also checks that launching the main app is followed, one second later, by a
 * broadcast that describes this material pack.
 */
package com.norroro.material;

import static com.norroro.material.TestSupport.installPackage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroro.material.fragment.RecommendFragment;
import com.norroro.material.pot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    private static String text(EntryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithGuideForEachMainAppStateAndStartsExtraction() throws Exception {
        ActivityController<EntryActivity> controller = Robolectric.buildActivity(EntryActivity.class).setup();
        EntryActivity activity = controller.get();
        // With nothing installed, the main app counts as missing.
        assertEquals("Download Photo Editor to use these materials.", text(activity, R.id.app_install_guide));
        assertEquals("Free download", text(activity, R.id.main_button));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RecommendFragment);
        // The started service intent names MaterialExtractService and carries the descriptor of
        // its binder interface as its action.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(MaterialExtractService.class.getName(), service.getComponent().getClassName());
        assertEquals("com.norroro.material.IMaterialExtractInterface", service.getAction());
        // recreate destroys and rebuilds the activity; a fragment added again on top of the
        // restored one would leave two children in the container.
        controller.recreate();
        activity = controller.get();
        assertEquals("a recreated screen keeps one fragment", 1, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());

        // versionCode 16 is outdated, 17 is current; the state is read again on every resume
        installPackage(Constants.MAIN_APP_PKGNAME, 16);
        controller.pause().resume();
        assertEquals("Update Photo Editor to use these materials.", text(activity, R.id.app_install_guide));
        assertEquals("Update", text(activity, R.id.main_button));

        installPackage(Constants.MAIN_APP_PKGNAME, 17);
        controller.pause().resume();
        assertEquals("The materials are ready. Open Photo Editor to use them.", text(activity, R.id.app_install_guide));
        assertEquals("Use now", text(activity, R.id.main_button));
    }

    @Test
    public void mainButtonOpensTheListingOrLaunchesTheMainApp() throws Exception {
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // With neither the main app nor a store app installed, the button falls back to the web
        // listing.
        activity.findViewById(R.id.main_button).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.baidu.photowonder",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Once a package named com.android.vending exists, the button uses a market: URI pinned to
        // that package instead.
        installPackage("com.android.vending", 1);
        activity.findViewById(R.id.main_button).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.baidu.photowonder", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());

        // An outdated main app also goes to the market listing, because the store package from the
        // step above is still installed.
        installPackage(Constants.MAIN_APP_PKGNAME, 16);
        activity.findViewById(R.id.main_button).performClick();
        assertEquals("market://details?id=com.baidu.photowonder",
                shadowOf(activity).getNextStartedActivity().getDataString());

        installPackage(Constants.MAIN_APP_PKGNAME, 17);
        activity.findViewById(R.id.main_button).performClick();
        // A current main app is started through the launcher activity that installPackage
        // registers for it.
        assertEquals(Constants.MAIN_APP_PKGNAME, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        ShadowApplication application = shadowOf(activity.getApplication());
        // No broadcast at 999 ms and one at 1000 ms pins the delay to exactly one second after the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(guideBroadcasts(application).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent broadcast = guideBroadcasts(application).get(0);
        // The extras give the material type, this package as the id and the pack title.
        assertEquals("decoration", broadcast.getStringExtra("type"));
        assertEquals("com.norroro.material.pot", broadcast.getStringExtra("id"));
        assertEquals("Decoration pack", broadcast.getStringExtra("name"));
    }

    private static List<Intent> guideBroadcasts(ShadowApplication application) {
        // Only broadcasts with the guide action are kept, so other broadcasts the app sends don't
        // shift the index checked above.
        return application.getBroadcastIntents().stream()
                .filter(intent -> "lite.materialguide".equals(intent.getAction()))
                .collect(java.util.stream.Collectors.toList());
    }
}
