/*
 * Starts the app at its splash activity, follows it to the activity it opens and waits for that
 * screen to load. It then prints the texts on that screen and draws the screen into
 * target/screen.png.
 */
package jc.ardhsainik.ardhsainikcanteen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jc.ardhsainik.ardhsainikcanteen.activities.Splashscreen;

/**
 * The start example (README): runs the app from its launcher against the backend stand-in,
 * follows the screen it opens, prints what that screen shows and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ShopTest {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // Looper time is simulated; idleFor moves it two seconds ahead, so main-thread work posted
        // with up to that delay runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen = next(screen);
        // Work finishing on other threads needs real time, so this waits two wall-clock seconds.
        long settle = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > settle);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen " + screen.getClass().getSimpleName() + " shows: " + texts(root));
        // Drawing gives real pixels only in NATIVE graphics mode; the folder target must already
        // exist for the file to open.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
