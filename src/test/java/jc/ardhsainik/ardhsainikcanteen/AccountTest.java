/*
 * Each test drives MainActivity's forms by typing into EditTexts and clicking. The resulting toast
 * is read through toastAfterClick from ShopTest. The tests then check the activity that was
 * started and what SharedprefManager stored. They cover sign up followed by log in, a log in
 * storing the user, refused and invalid input, and log out affecting the next launch through the
 * splash screen.
 */
package jc.ardhsainik.ardhsainikcanteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.activities.HomeActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.MainActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.Splashscreen;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;

/** Sign up, log in and log out, through MainActivity's tabs and HomeActivity's menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ShopTest {

    /**
     * setText puts the text straight into the field, with no keyboard events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * This fills the log-in email and password and returns the toast shown after tapping log in.
     */
    private static String logIn(Activity a, String email, String password) {
        type(a, R.id.loginemail, email);
        type(a, R.id.pwd, password);
        return toastAfterClick(a.findViewById(R.id.login));
    }

    private static String signUp(Activity a, String name, String email, String password) {
        type(a, R.id.user, name);
        type(a, R.id.Useremail, email);
        type(a, R.id.UserPwd, password);
        return toastAfterClick(a.findViewById(R.id.signup));
    }

    @Test
    public void signUpCreatesAnAccountThatCanLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The test switches to the sign-up tab first, so the check below shows that a successful
        // sign up moves the pager back to log in.
        pager.setCurrentItem(0);
        assertEquals("Registered Successfully", signUp(main, "Ravi", "ravi@example.com", "pass123"));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Login Successfully", logIn(main, "ravi@example.com", "pass123"));
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInStoresTheUserAndOpensHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Login Successfully", logIn(main, "demo@example.com", "demo1234"));
        Context c = RuntimeEnvironment.getApplication();
        // The demo account is expected to be stored with id 1 and name "Demo User".
        assertEquals(1, SharedprefManager.loadId(c));
        assertEquals("Demo User", SharedprefManager.loadname(c));
        assertTrue(SharedprefManager.getUserLogged(c));
        // The typed password is not what ends up stored. The test expects the literal "No
        // PassWord".
        assertEquals("No PassWord", SharedprefManager.getStringUserPassword(c));
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A successful log in both starts HomeActivity and finishes MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusedSignUpsAndLogInsStayOnTheirTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An email already in use is refused with the server's own message.
        assertEquals("The email has already been taken.", signUp(main, "Other", "demo@example.com", "x"));

        assertEquals("Invalid email or password", logIn(main, "demo@example.com", "wrong"));
        // After a refused log in, no activity starts and the logged-in flag stays false.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(SharedprefManager.getUserLogged(main));

        // The reset means the null check below only sees toasts raised by the three clicks that
        // follow.
        ShadowToast.reset();
        type(main, R.id.user, "Nina");
        type(main, R.id.Useremail, "nina@example.com");
        // An empty password is flagged on its field before the email is checked.
        type(main, R.id.UserPwd, "");
        main.findViewById(R.id.signup).performClick();
        assertEquals("enter password", ((EditText) main.findViewById(R.id.UserPwd)).getError().toString());
        // A text without the email form is flagged on the sign-up email field.
        type(main, R.id.Useremail, "not-an-email");
        main.findViewById(R.id.signup).performClick();
        assertEquals("enter a valid email", ((EditText) main.findViewById(R.id.Useremail)).getError().toString());
        // An empty log-in email gets the same message as a malformed one.
        type(main, R.id.loginemail, "");
        main.findViewById(R.id.login).performClick();
        assertEquals("enter a valid email", ((EditText) main.findViewById(R.id.loginemail)).getError().toString());
        // Letting a second of posted work run gives any network reply time to toast. A null toast
        // then means none of the three clicks sent a request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowToast.getTextOfLatestToast());
        // The backend would answer this pair with a message, so the missing toast above comes from
        // the form stopping the request.
        assertEquals("Invalid email or password", Calls.login("nina@example.com", "").execute().body().getMessage());
    }

    @Test
    public void logOutReturnsToLoginForThisAndTheNextLaunch() throws Exception {
        // This stores a logged-in demo user directly, so HomeActivity opens without going through
        // the forms.
        SharedprefManager.logUser(RuntimeEnvironment.getApplication(), 1, "Demo User", "demo@example.com", "demo1234", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // clickMenuItem goes through onOptionsItemSelected, the same path as a real menu tap.
        shadowOf(home).clickMenuItem(R.id.logout);
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // Two seconds of posted work run before the test reads what the splash screen started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
