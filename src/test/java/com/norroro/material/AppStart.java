/*
 * Starts the local recommend server on the port that recommend_url names and builds EntryActivity
 * through its full start-up. It waits until the adapter holds more than its header and footer. It
 * then prints the guide text, the button label, the header texts and each recommended app name,
 * and saves a PNG of the drawn window. The server is stopped in finally, so a failed run does not
 * keep the port.
 */
package com.norroro.material;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norroro.material.pot.R;
import com.norroro.material.recommend.RecommendAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import recommendserver.RecommendServer;

/**
 * The start, not a test: opens the app as Android would, with the recommend server stand-in on
 * this machine, prints what the screen shows and writes target/screen.png. The test run leaves it
 * out; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        RecommendServer server = TestSupport.startRecommendServer();
        try {
            EntryActivity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
            RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recommend_view);
            RecommendAdapter adapter = (RecommendAdapter) grid.getAdapter();
            // More than 2 rows means at least one app has arrived besides the header and footer.
            TestSupport.idleUntil(() -> adapter.getItemCount() > 2);
            // Each 50 ms sleep lets other threads progress, and each idle applies what they have
            // posted; twenty rounds give about one second.
            for (int i = 0; i < 20; i++) { // lets the icons load
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("guide:       " + text(activity, R.id.app_install_guide));
            System.out.println("button:      " + text(activity, R.id.main_button));
            System.out.println("title:       " + text(activity, R.id.decoration_title));
            System.out.println("description: " + text(activity, R.id.decoration_description));
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // getItem returns null for the header and footer rows, so only apps are printed.
                if (adapter.getItem(i) != null) {
                    System.out.println("recommended: " + adapter.getItem(i).getName());
                }
            }
            View window = activity.getWindow().getDecorView();
            // NATIVE graphics mode and the fixed 360x800dp qualifiers give the decor view a real
            // size and real drawing, so the bitmap holds the screen as laid out.
            Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(screen));
            File file = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot:  " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static CharSequence text(EntryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
