/*
 * Tests the wishlist, profile, offers, connectivity and font behaviour against the backend started
 * for the class. Each test first gets a freshly logged-in user, so carts and wishlists stay
 * separate between tests. Server state is seeded through Calls before a screen opens. Screen
 * effects are read from toasts and view text, and then checked again by querying the server.
 * Replies arrive asynchronously, so waitFor keeps running the main looper until the expected state
 * appears.
 */
package jc.ardhsainik.ardhsainikcanteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.Util.Fonttext;
import jc.ardhsainik.ardhsainikcanteen.Util.Utils;
import jc.ardhsainik.ardhsainikcanteen.activities.CartActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.OfferActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.ProfileActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.WishList;

/** Wishlist, profile, offers, connectivity toast and custom font text. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest extends ShopTest {
    @Before
    public void logIn() {
        logInNewUser();
    }

    /**
     * Waits until the adapter is attached and holds exactly the given number of rows. Checking the
     * count as well as the adapter keeps a row from being read before the server reply fills the
     * list. It fails after the 15 s limit in waitFor.
     */
    private RecyclerView wishlist(WishList screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void wishlistSetsTheCartAndLeadsToIt() throws Exception {
        // Item 601 is put in this user's server wishlist before the screen opens, so the screen's
        // load returns one row.
        Calls.wishlist(user, 601).execute();
        WishList screen = Robolectric.buildActivity(WishList.class).setup().get();
        View row = row(wishlist(screen, 1), 0);
        assertEquals("Neem Soap Pack of 4", text(row, R.id.name));
        assertEquals("MRP ₹160", text(row, R.id.price));
        // The first tap on the cart button adds the item at quantity 1, and the plus tap raises it
        // to 2. Each toast reports the resulting quantity.
        assertEquals("Cart updated: quantity 1", toastAfterClick(row.findViewById(R.id.cart)));
        assertEquals("Cart updated: quantity 2", toastAfterClick(row.findViewById(R.id.add_item)));
        // The badge reads (1) even though the line's quantity is 2, and the server check below
        // confirms the 2.
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.qty).equals("(1)"));
        assertEquals(2, (int) Calls.ViewCart(user).execute().body().getCart().get(0).getQty());

        // getNextStartedActivity removes the intent it returns, so the check after the fab tap
        // sees only the fab's intent.
        screen.findViewById(R.id.order).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.fab).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wishlistMinusAtOneRemovesTheItemAndShowsTheEmptyText() throws Exception {
        Calls.wishlist(user, 601).execute();
        Calls.wishlist(user, 201).execute();
        WishList screen = Robolectric.buildActivity(WishList.class).setup().get();
        View row = row(wishlist(screen, 2), 0);
        assertEquals("Cart updated: quantity 1", toastAfterClick(row.findViewById(R.id.cart)));
        assertEquals("Cart updated: quantity 2", toastAfterClick(row.findViewById(R.id.add_item)));
        // Clearing the log means the check that follows sees only what this minus tap logged.
        ShadowLog.reset();
        assertEquals("Cart updated: quantity 1", toastAfterClick(row.findViewById(R.id.remove_item)));
        // Going from quantity 2 down to 1 must not log any request to delete-wishlist.
        assertTrue(ShadowLog.getLogsForTag("URL ").stream().noneMatch(log -> log.msg.contains("delete-wishlist")));
        // A minus tap at quantity 1 deletes the wishlist item instead of lowering the quantity.
        assertEquals("Wishlist item deleted", toastAfterClick(row.findViewById(R.id.remove_item)));
        // The screen restarts itself to reload, and next builds that restarted screen from its
        // intent.
        WishList reloaded = next(screen);
        View left = row(wishlist(reloaded, 1), 0);
        assertEquals("Assam Tea 500 g", text(left, R.id.name));

        left.findViewById(R.id.remove_item).performClick();
        // This tap is not wrapped in toastAfterClick, so the test waits explicitly for the restart
        // that follows the delete reply.
        waitFor(() -> shadowOf(reloaded).peekNextStartedActivity() != null);
        WishList empty = next(reloaded);
        waitFor(() -> empty.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, Calls.getwish(user).execute().body().getWishlist().size());
    }

    @Test
    public void profileShowsTheUserAndSavesAnUpdate() throws Exception {
        // The stored user is replaced with id 1, whose server profile supplies the name and email
        // checked below.
        SharedprefManager.logUser(context, 1, "Demo User", "demo@example.com", "demo1234", true);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        View screen = profile.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.t2).equals("Demo User"));
        assertEquals("demo@example.com", text(screen, R.id.t4));
        assertEquals("enter valid phone no", ((EditText) profile.findViewById(R.id.t3)).getHint().toString());
        assertEquals("Demo User", SharedprefManager.loadname(context));
        // The image preference holds the literal text "null", not a Java null.
        assertEquals("null", SharedprefManager.loadimage(context));

        ((EditText) profile.findViewById(R.id.t2)).setText("Demo Person");
        ((EditText) profile.findViewById(R.id.t3)).setText("9876543210");
        profile.findViewById(R.id.update).performClick();
        waitFor(() -> "9876543210".equals(SharedprefManager.loadphoneno(context)));
        assertEquals("Demo Person", SharedprefManager.loadname(context));

        // A fresh screen shows the saved name and phone, so the update lasted beyond the first
        // activity.
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.t3).equals("9876543210"));
        assertEquals("Demo Person", text(again.getWindow().getDecorView(), R.id.t2));

        // With the backend stopped, loading the profile must end with a "Server Error" toast and
        // no progress dialog left showing.
        withBackendDown(() -> {
            Robolectric.buildActivity(ProfileActivity.class).setup();
            assertEquals("Server Error", failureToast());
        });
    }

    @Test
    public void offersAreMaskedAndATapCopiesTheCode() {
        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class).setup().get();
        ListView list = offers.findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // The list is never laid out, so the row is built directly from the adapter.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("CANTEEN50", text(row, R.id.name));
        // The tap copies the code to the clipboard and also stores the offer amount, "50", in
        // preferences.
        assertEquals("Promo Code Copied", toastAfterClick(row.findViewById(R.id.cart)));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CANTEEN50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("50", SharedprefManager.loadamount(context));
    }

    @Test
    public void connectivityLossShowsNoInternetToast() {
        // Robolectric starts with an active network, so this broadcast must produce no toast.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idle delivers the broadcast on the main looper. Without it, no toast would exist yet to
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontTextUsesTheFontItNames() {
        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class).setup().get();
        Fonttext title = offers.findViewById(R.id.title);
        assertNotNull(Utils.getFonts(context, "quicksand_regular"));
        assertEquals(Utils.getFonts(context, "quicksand_regular"), title.getTypeface());
        // An unknown font name gives null rather than throwing.
        assertNull(Utils.getFonts(context, "no_such_font"));
    }
}
