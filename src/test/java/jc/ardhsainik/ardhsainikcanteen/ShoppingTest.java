/*
 * Robolectric tests that drive the shopping screens: the home dashboard, category search, the item
 * list of a category, the item preview and the cart. Each test builds a real activity and waits
 * for its lists to load. It then clicks views and checks what the views show, the latest toast or
 * started intent, and the server-side cart or wishlist read back through Calls for the test's
 * user. The dashboard's recent list shows rows held in the local DBHandler table, and opening an
 * item from a category list adds a row there.
 */
package jc.ardhsainik.ardhsainikcanteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.Model.ViewCart;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.activities.CartActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.HomeActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.ItemPreview;
import jc.ardhsainik.ardhsainikcanteen.activities.ItemsActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.LocationActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.WishList;
import jc.ardhsainik.ardhsainikcanteen.adapter.BuyAdainAdapter;
import jc.ardhsainik.ardhsainikcanteen.adapter.DBHandler;
import jc.ardhsainik.ardhsainikcanteen.adapter.ItemAdapter;

/** Dashboard, categories, items of a category, item preview and cart. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest extends ShopTest {
    /**
     * Runs before each test, so every test starts after logInNewUser and uses its user.
     */
    @Before
    public void logIn() {
        logInNewUser();
    }

    /**
     * Reads the user's cart back from the server, so assertions check stored state and not only
     * what the screen shows.
     */
    private List<ViewCart> serverCart() throws Exception {
        return Calls.ViewCart(user).execute().body().getCart();
    }

    /**
     * Quantity of the first server cart line. Any failure, including an empty cart where get(0)
     * throws, becomes an AssertionError, so the test reports it as a failed check.
     */
    private int serverQty() {
        try {
            return serverCart().get(0).getQty();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * With no earlier orders, the dashboard's top list holds ItemAdapter rows instead of the
     * bought-before list, and the recent list shows what DBHandler holds.
     */
    @Test
    public void dashboardFallsBackToCategory6AndListsRecentlyViewed() throws Exception {
        // Puts one viewed item into the local table before the activity starts, so the recent list
        // has a row to show on its first load.
        new DBHandler(context).addNewCourse("Neem Soap Pack of 4", "160", "6", "items/soap.png", "200", 601);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView top = home.findViewById(R.id.recyclerview);
        // The adapter is set after an asynchronous load, so the count and span count are read only
        // once it is an ItemAdapter.
        waitFor(() -> top.getAdapter() instanceof ItemAdapter);
        assertEquals(2, top.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) top.getLayoutManager()).getSpanCount());
        RecyclerView recent = home.findViewById(R.id.recyclerview2);
        assertEquals("Neem Soap Pack of 4", text(row(recent, 0), R.id.idTVCourseName));

        View first = row(top, 0);
        // Each click sends the new quantity to the server, and the server's reply text comes back
        // as the toast: the cart button sets 1, then the plus button raises it to 2.
        assertEquals("Cart updated: quantity 1", toastAfterClick(first.findViewById(R.id.cart)));
        assertEquals("Cart updated: quantity 2", toastAfterClick(first.findViewById(R.id.add_item)));

        // The 'all' and 'less' buttons toggle the top list. After 'all' the 'invisible' container
        // shows; after 'less' the layout is a horizontal LinearLayoutManager and the 'visible'
        // container shows.
        home.findViewById(R.id.all).performClick();
        assertEquals("1", text(row(top, 1), R.id.iteam_amount));
        assertEquals(View.GONE, row(top, 1).findViewById(R.id.add).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.invisible).getVisibility());
        home.findViewById(R.id.less).performClick();
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) top.getLayoutManager()).getOrientation());
        assertEquals(View.VISIBLE, home.findViewById(R.id.visible).getVisibility());

        // A second dashboard sends a cart click whose call fails while the backend is down, and
        // the activity is destroyed before the reply. No assertion follows, so the block only has
        // to finish without an exception.
        ActivityController<HomeActivity> left = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView grid = left.get().findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter() instanceof ItemAdapter);
        View soap = row(grid, 0);
        withBackendDown(() -> {
            soap.findViewById(R.id.cart).performClick();
            left.destroy();
            // Half a second of wall-clock time lets the failed call complete after destroy() while
            // still inside withBackendDown.
            long settle = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > settle);
        });
    }

    /**
     * Discounts must be written with a dot even when the default locale is German, which uses a
     * comma as its decimal separator. For the dal at 150 against 180: (180 - 150) / 180 * 100 =
     * 16.67.
     */
    @Test
    public void discountsShowWithADotInACommaDecimalLocale() throws Exception {
        // The earlier order of item 102 is what turns the top list into a BuyAdainAdapter below.
        // The local row and the wishlist entry put the same item on the recent list and the
        // wishlist screen.
        placeOrder("110001", 102);
        new DBHandler(context).addNewCourse("Toor Dal 1 kg", "150", "1", "items/dal.png", "180", 102);
        Calls.wishlist(user, 102).execute();
        // Locale.setDefault changes the whole JVM, so the old value is kept and restored in
        // finally; otherwise later tests would run in German.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            RecyclerView top = home.findViewById(R.id.recyclerview);
            waitFor(() -> top.getAdapter() instanceof BuyAdainAdapter);
            assertEquals("16.67%", text(row(top, 0), R.id.off));
            assertEquals("16.67%", text(row(home.findViewById(R.id.recyclerview2), 0), R.id.off));
            Intent category = new Intent(context, ItemsActivity.class).putExtra("id", 1).putExtra("name", "Groceries");
            RecyclerView items = Robolectric.buildActivity(ItemsActivity.class, category).setup().get().findViewById(R.id.recycle);
            waitFor(() -> items.getAdapter().getItemCount() == 2);
            assertEquals("16.67%", text(row(items, 1), R.id.off));
            RecyclerView wishes = Robolectric.buildActivity(WishList.class).setup().get().findViewById(R.id.recycle);
            waitFor(() -> wishes.getAdapter() != null);
            // On the wishlist screen the figure and 'off' are joined with no space.
            assertEquals("16.67%off", text(row(wishes, 0), R.id.off));
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * A user with an earlier order sees that item in the top list with its sale price and with the
     * list price struck through.
     */
    @Test
    public void dashboardListsWhatTheUserBoughtBefore() throws Exception {
        placeOrder("110001");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView top = home.findViewById(R.id.recyclerview);
        waitFor(() -> top.getAdapter() instanceof BuyAdainAdapter);
        View bought = row(top, 0);
        assertEquals("Neem Soap Pack of 4", text(bought, R.id.textview));
        assertEquals("₹160", text(bought, R.id.price));
        TextView listPrice = bought.findViewById(R.id.cutprice);
        assertEquals("₹200", listPrice.getText().toString());
        // Checks the strike-through flag on the paint, because the text alone can't tell a struck
        // price from a plain one.
        assertTrue((listPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    /**
     * The search text ' CARE' still leaves 'Personal Care', so the filter matches regardless of
     * case, and three categories drop to one.
     */
    @Test
    public void categoriesAreSearchedAndOpenTheirItems() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView categories = home.findViewById(R.id.categories);
        waitFor(() -> categories.getAdapter() != null);
        assertEquals(3, categories.getAdapter().getItemCount());
        ((EditText) home.findViewById(R.id.search)).setText(" CARE");
        waitFor(() -> categories.getAdapter().getItemCount() == 1);
        row(categories, 0).findViewById(R.id.image_view).performClick();
        // Clicking a category's image starts ItemsActivity with the category's id and name as
        // extras, the same extras the item-list test passes by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ItemsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(6, intent.getIntExtra("id", 0));
        assertEquals("Personal Care", intent.getStringExtra("name"));
    }

    /**
     * Item list of category 6: prices, the discount, setting the cart quantity with plus and
     * minus, and the local record made when an item is opened.
     */
    @Test
    public void itemsOfACategorySetTheCartAndAreRecordedWhenViewed() throws Exception {
        Intent intent = new Intent(context, ItemsActivity.class).putExtra("id", 6).putExtra("name", "Personal Care");
        ItemsActivity items = Robolectric.buildActivity(ItemsActivity.class, intent).setup().get();
        RecyclerView list = items.findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View soap = row(list, 0);
        assertEquals("₹160", text(soap, R.id.price));
        assertEquals("₹200", text(soap, R.id.cutprice));
        // Discount from 160 against 200: (200 - 160) / 200 * 100 = 20.0.
        assertEquals("20.0%", text(soap, R.id.off));

        assertEquals("Cart updated: quantity 1", toastAfterClick(soap.findViewById(R.id.cart)));
        assertEquals("Cart updated: quantity 2", toastAfterClick(soap.findViewById(R.id.add_item)));
        // One cart line at quantity 2 shows (1), so the badge counts lines rather than units. It
        // updates asynchronously, hence the wait.
        waitFor(() -> text(items.getWindow().getDecorView(), R.id.qty).equals("(1)"));
        assertEquals(2, serverQty());
        // The first minus lowers 2 to 1. A second minus at 1 leaves the amount at 1, both on
        // screen and on the server, so this list does not take a line to 0.
        assertEquals("Cart updated: quantity 1", toastAfterClick(soap.findViewById(R.id.remove_item)));
        soap.findViewById(R.id.remove_item).performClick();
        assertEquals("1", text(soap, R.id.iteam_amount));
        assertEquals(1, serverQty());

        // Tapping the image opens ItemPreview for item 601 and writes the item into the local
        // table, whose first row then holds its name.
        soap.findViewById(R.id.img).performClick();
        Intent preview = shadowOf(items).getNextStartedActivity();
        assertEquals(ItemPreview.class.getName(), preview.getComponent().getClassName());
        assertEquals(601, preview.getIntExtra("id", 0));
        assertEquals("Neem Soap Pack of 4", new DBHandler(context).readCourses().get(0).getCourseTracks());
    }

    /**
     * Item preview for 601: details, images, the collapsible description, the wishlist button,
     * sharing and the extras passed by the buy button.
     */
    @Test
    public void itemPreviewShowsTheItemAndLeadsToWishlistShareAndBuy() throws Exception {
        ItemPreview preview = Robolectric.buildActivity(ItemPreview.class, new Intent(context, ItemPreview.class).putExtra("id", 601)).setup().get();
        RecyclerView list = preview.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        View item = row(list, 0);
        assertEquals("Neem Soap Pack of 4", text(item, R.id.text));
        assertEquals("₹160", text(item, R.id.price));
        assertEquals("20.0%off", text(item, R.id.off));
        assertEquals(1, ((RecyclerView) item.findViewById(R.id.recycle)).getAdapter().getItemCount());
        assertEquals(2, ((ViewPager) item.findViewById(R.id.viewPage)).getAdapter().getCount());
        TextView desc = item.findViewById(R.id.desc);
        // The cut description ends in '...View More'; its 162 characters are 150 of text plus the
        // 12 of that suffix. Firing the span's onClick expands it to end in 'Show Less'.
        assertTrue(desc.getText().toString().endsWith("...View More"));
        assertEquals(162, desc.getText().length());
        ((SpannableString) desc.getText()).getSpans(0, 162, ClickableSpan.class)[0].onClick(desc);
        assertTrue(desc.getText().toString().endsWith("Show Less"));

        item.findViewById(R.id.fav).performClick();
        // The toast appears only after the server call returns, so the test waits for it before
        // counting one entry in the server wishlist.
        waitFor(() -> "Added to wishlist".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Calls.getwish(user).execute().body().getWishlist().size());
        // The effect of this second click is not checked; the third click again shows 'Added to
        // wishlist'.
        item.findViewById(R.id.fav).performClick();
        assertEquals("Added to wishlist", toastAfterClick(item.findViewById(R.id.fav)));

        // Share starts a chooser that wraps the send intent, so the link is read from EXTRA_INTENT
        // and not from the chooser itself.
        item.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.shop.example/item/neem-soap-pack-of-4"));

        // The buy button passes 200 per unit as 'itemized': 200 at quantity 1, then 400 after plus
        // raises the quantity to 2. It also passes id 601 and amt 2 to CartActivity.
        item.findViewById(R.id.getotp).performClick();
        assertEquals(200, shadowOf(preview).getNextStartedActivity().getIntExtra("itemized", 0));
        item.findViewById(R.id.add_item).performClick();
        assertEquals("2", text(item, R.id.iteam_amount));
        item.findViewById(R.id.getotp).performClick();
        Intent buy = shadowOf(preview).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(601, buy.getIntExtra("id", 0));
        assertEquals(2, buy.getIntExtra("amt", 0));
        assertEquals(400, buy.getIntExtra("itemized", 0));
    }

    /**
     * Cart for one unit of 601. Minus at quantity 1 asks first, minus above 1 does not, confirming
     * empties the cart, and a cart loaded from the server checks out.
     */
    @Test
    public void cartSetsQuantitiesRemovesLinesAndChecksOut() throws Exception {
        Intent intent = new Intent(context, CartActivity.class).putExtra("id", 601).putExtra("amt", 1);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
        View screen = cart.getWindow().getDecorView();
        RecyclerView list = cart.findViewById(R.id.recycle);
        // 160.0 is one unit at the sale price of 160; it appears only after the load, hence the
        // wait.
        waitFor(() -> text(screen, R.id.amt).equals("₹160.0"));
        View line = row(list, 0);
        assertEquals("Neem Soap Pack of 4", text(line, R.id.name));
        assertEquals("160.0", text(line, R.id.price1));

        // Minus at quantity 1 opens a confirm dialog. b2 closes it and keeps the line, which the
        // next plus proves: 2 x 160 = 320.
        line.findViewById(R.id.remove_item).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.b2).performClick();
        assertFalse(ask.isShowing());
        line.findViewById(R.id.add_item).performClick();
        waitFor(() -> text(screen, R.id.amt).equals("₹320.0"));
        // Clears the recorded dialogs, so the null check below shows that minus at quantity 2
        // opened none.
        ShadowDialog.reset();
        line.findViewById(R.id.remove_item).performClick();
        waitFor(() -> text(screen, R.id.amt).equals("₹160.0"));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, serverQty());

        // At quantity 1 again, b1 in the dialog confirms the removal: the total drops to 0.0 and
        // the server cart is empty.
        line.findViewById(R.id.remove_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.b1).performClick();
        waitFor(() -> text(screen, R.id.amt).equals("₹0.0"));
        assertEquals(0, serverCart().size());
        assertEquals("Your cart is empty", text(screen, R.id.empty));

        // Three of item 102 are added on the server directly, and a CartActivity started without
        // extras loads them: 3 x 150 = 450.0.
        Calls.addCart(String.valueOf(user), "102", "3").execute();
        CartActivity again = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.amt).equals("₹450.0"));
        // Proceed stores the total as text through SharedprefManager and moves on to
        // LocationActivity.
        again.findViewById(R.id.proceed).performClick();
        assertEquals("450.0", SharedprefManager.loadprice(context));
        assertEquals(LocationActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
