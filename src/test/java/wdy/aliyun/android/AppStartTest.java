/*
 * Starts the welcome screen, advances the main looper's clock past its one-second delay, and
 * follows the started intent into the main screen. It then checks which fragment the main screen
 * left visible and prints every visible non-empty text found by walking the window's view tree.
 * Finally it renders that view tree into a PNG file. Native graphics mode makes the drawing
 * produce real pixels.
 */
package wdy.aliyun.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import wdy.aliyun.android.ui.activity.MainActivity;
import wdy.aliyun.android.ui.activity.WelcomeActivity;
import wdy.aliyun.android.ui.fragment.HomePageFragment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as the host runs it: the welcome page leads to the main screen, whose home tab
 * shows HomePageFragment. It prints the screen's texts and draws it to target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void welcomeLeadsToHomeTab() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // The boot page shows for a second before the main screen starts
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        // Runs the tasks due within the next second of Robolectric's clock without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = next(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
        // A condition that is already true idles the main looper once, so work posted during the
        // main screen's setup gets to run.
        waitUntil(() -> true);
        Fragment shown = null;
        // The last fragment that is not hidden wins; any earlier visible fragments are ignored.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                shown = fragment;
            }
        }
        assertTrue(shown instanceof HomePageFragment);
        System.out.println("Activity shown: " + main.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("Visible texts:" + texts);
        draw(main, "target/main-screen.png");
    }

    static void collectTexts(View view, StringBuilder out) {
        // A view that is invisible or gone hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are appended depth-first in child order, each written as ' [text]'.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void draw(AppCompatActivity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized from the laid-out decor view; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
