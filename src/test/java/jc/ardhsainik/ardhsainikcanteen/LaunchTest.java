/*
 * Checks where the launch screen sends the user after its two-second wait. With no stored user it
 * should open the login screen, and once a user is saved in shared preferences it should open the
 * home screen. Both tests build the splash activity, move the paused main looper forward by two
 * seconds so the delayed start runs, and then read the class of the next started intent.
 */
package jc.ardhsainik.ardhsainikcanteen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.activities.HomeActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.MainActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.Splashscreen;

/** The launcher waits two seconds, then opens the log in screen or, for a user, home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private String screenAfterSplash() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // Moving the looper clock forward by two seconds lets the delayed start fire. If this wait
        // were shorter, no intent would have been started yet and the next line would have nothing
        // to read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void launchOpensLoginWhenNobodyIsLoggedIn() {
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void launchOpensHomeForALoggedInUser() {
        // The user is saved before the splash is built, so the splash's choice sees a logged-in
        // user. The first test relies on Robolectric giving each test an empty set of preferences.
        SharedprefManager.logUser(RuntimeEnvironment.getApplication(), 7, "Asha", "asha@example.com", "secret", true);
        assertEquals(HomeActivity.class.getName(), screenAfterSplash());
    }
}
