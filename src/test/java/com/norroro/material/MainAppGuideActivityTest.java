/*
 * Checks MainAppGuideActivity on the same install states as the entry screen. A missing or
 * outdated main app keeps the guide open with download or update text, and a current one, noticed
 * on resume, finishes the activity. The close button finishes it directly.
 */
package com.norroro.material;

import static com.norroro.material.TestSupport.installPackage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.norroro.material.pot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainAppGuideActivityTest {

    @Test
    public void guidesToDownloadOrUpdateAndClosesOnceCurrent() throws Exception {
        ActivityController<MainAppGuideActivity> controller = Robolectric.buildActivity(MainAppGuideActivity.class).setup();
        MainAppGuideActivity activity = controller.get();
        TextView guide = (TextView) activity.findViewById(R.id.download_guide_text);
        TextView button = (TextView) activity.findViewById(R.id.download_button);
        assertEquals("Download Photo Editor to use these materials.", guide.getText().toString());
        assertEquals("Free download", button.getText().toString());
        assertEquals("Close", ((TextView) activity.findViewById(R.id.close_button)).getText().toString());

        // With no store app installed, the click opens the web listing.
        button.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.baidu.photowonder",
                shadowOf(activity).getNextStartedActivity().getDataString());

        installPackage(Constants.MAIN_APP_PKGNAME, 16);
        controller.pause().resume();
        assertEquals("Update Photo Editor to use these materials.", guide.getText().toString());
        assertEquals("Update", button.getText().toString());
        // An outdated version still needs the guide, so the screen stays open.
        assertFalse(activity.isFinishing());

        installPackage(Constants.MAIN_APP_PKGNAME, 17);
        controller.pause().resume();
        // With versionCode 17 installed there is nothing left to guide, so resume finishes the
        // screen without any click.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonFinishes() {
        MainAppGuideActivity activity = Robolectric.buildActivity(MainAppGuideActivity.class).setup().get();
        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
