/*
 * Tests the order screens: the order list, details with a return request, the tracking timeline
 * and cancel, return lines and active orders. Each test logs in a fresh user, places
 * cash-on-delivery orders for one item at ₹160 with an amount of 200, and opens screens with the
 * order id in the "order_id" extra. Order numbers are expected as ASCORD- followed by the id
 * zero-padded to five digits. The order status is checked again on the server through
 * serverStatus.
 */
package jc.ardhsainik.ardhsainikcanteen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.activities.ActiveOrderActivivty;
import jc.ardhsainik.ardhsainikcanteen.activities.HomeActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.MyOrdersActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.OrderDetail_Activity;
import jc.ardhsainik.ardhsainikcanteen.activities.ReturnActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.TrackOrder;

/** My orders, order details and return, track and cancel, items to return, active orders. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ShopTest {
    @Before
    public void logIn() {
        logInNewUser();
    }

    /**
     * Reads the status of the first order in the user's list. The tests that call this have placed
     * only one order, so index 0 is that order.
     */
    private String serverStatus() throws Exception {
        return Calls.ViewOrders(user).execute().body().getOrders().get(0).getStatus();
    }

    /**
     * Builds the screen with an explicit intent carrying the order id in "order_id", then runs it
     * through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> type, int orderId) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("order_id", orderId)).setup().get();
    }

    /**
     * Removes and returns the latest started intent. A second call with no new start finds
     * nothing, so it can only follow a tap that starts a screen.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void myOrdersListsOrdersOrLeadsHomeWhenThereAreNone() throws Exception {
        // A new user has no orders, so the empty view appears, and tapping it leads to the home
        // screen.
        MyOrdersActivity none = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        waitFor(() -> none.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        none.findViewById(R.id.empty).performClick();
        assertEquals(HomeActivity.class.getName(), started(none));

        int id = placeOrder("110001");
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter() != null);
        View row = row(list, 0);
        // For example, order id 42 must show as ASCORD-00042.
        assertEquals(String.format("ASCORD-%05d", id), text(row, R.id.text));
        // The amount sent as "200.00" is shown as ₹200.0.
        assertEquals("₹200.0", text(row, R.id.price));
        assertEquals("Pending", text(row, R.id.desc));
        // The list shows the order's day and month, which for a new order is today's date.
        assertEquals(new SimpleDateFormat("dd-MM").format(new Date()), text(row, R.id.date));

        row.findViewById(R.id.detail).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetail_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getIntExtra("order_id", 0));
        row.findViewById(R.id.track).performClick();
        assertEquals(TrackOrder.class.getName(), started(orders));
        // The invoice tap shows the web layout and loads the viewPDF address for this order, with
        // the id padded to five digits.
        row.findViewById(R.id.invoice).performClick();
        assertEquals(View.VISIBLE, orders.findViewById(R.id.weblay).getVisibility());
        assertEquals("https://www.shop.example/user/viewPDF/" + String.format("%05d", id),
                shadowOf((WebView) orders.findViewById(R.id.webvidew)).getLastLoadedUrl());
    }

    @Test
    public void orderDetailsShowTheOrderAndSendAReturnWithAReason() throws Exception {
        int id = placeOrder("110001");
        OrderDetail_Activity detail = open(OrderDetail_Activity.class, id);
        View screen = detail.getWindow().getDecorView();
        // The details reply is asynchronous, so a quantity of "1" marks that the screen has been
        // filled.
        waitFor(() -> text(screen, R.id.Qty).equals("1"));
        assertEquals(String.format("ASCORD-%05d", id), text(screen, R.id.orderno));
        // The details screen shows the amount as "₹ 200", with a space and no decimal, unlike the
        // list's ₹200.0.
        assertEquals("₹ 200", text(screen, R.id.amt));
        assertEquals("cod", text(screen, R.id.status2));
        assertEquals("Pending", text(screen, R.id.status));
        RecyclerView lines = detail.findViewById(R.id.recycle);
        assertEquals("Neem Soap Pack of 4", text(row(lines, 0), R.id.name));
        assertEquals("₹160.0", text(row(lines, 0), R.id.price));

        detail.findViewById(R.id.reurn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(String.format("ASCORD-%05d", id), text(dialog.getWindow().getDecorView(), R.id.orderid));
        // Earlier toasts are cleared so the check that follows can only see the submit's answer.
        ShadowToast.reset();
        // Submitting with no reason gives only a prompt, and the server status stays Pending.
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("please mention the reason", ShadowToast.getTextOfLatestToast());
        assertEquals("Pending", serverStatus());
        ((EditText) dialog.findViewById(R.id.reason)).setText("damaged");
        dialog.findViewById(R.id.submit).performClick();
        // With a reason, the toast confirms the request and the server status becomes Return.
        waitFor(() -> "Order Cancelled true".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Return", serverStatus());

        OrderDetail_Activity returned = open(OrderDetail_Activity.class, id);
        waitFor(() -> text(returned.getWindow().getDecorView(), R.id.status).equals("Return"));

        // With the backend stopped, opening details must end in "Server Error" with no progress
        // dialog showing.
        withBackendDown(() -> {
            open(OrderDetail_Activity.class, id);
            assertEquals("Server Error", failureToast());
        });
    }

    @Test
    public void trackShowsTheTimelineAndCancelsOnConfirmation() throws Exception {
        int id = placeOrder("110001");
        TrackOrder track = open(TrackOrder.class, id);
        View screen = track.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.textView4).equals(String.format("ASCORD-%05d", id)));
        assertEquals("1", text(screen, R.id.qty1));
        assertEquals("₹200.0", text(screen, R.id.price1));
        // The delivery estimate depends on the pincode: 110001 gives "Within 3 days", while 999999
        // in a later test gives "Today".
        assertEquals("Within 3 days", text(screen, R.id.textView3));
        // For a pending order, the cancel step and second divider are hidden, the first divider is
        // shown and the placed label is at half alpha.
        assertEquals(View.GONE, track.findViewById(R.id.textcancel).getVisibility());
        assertEquals(View.GONE, track.findViewById(R.id.ready_divider2).getVisibility());
        assertEquals(View.VISIBLE, track.findViewById(R.id.ready_divider).getVisibility());
        assertEquals(0.5f, track.findViewById(R.id.textorderplaced).getAlpha(), 0.01);

        // The return button starts the return screen and passes this order's id along.
        track.findViewById(R.id.retrn).performClick();
        Intent ret = shadowOf(track).getNextStartedActivity();
        assertEquals(ReturnActivity.class.getName(), ret.getComponent().getClassName());
        assertEquals(id, ret.getIntExtra("order_id", 0));

        track.findViewById(R.id.cancel).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the alert cancels the order, and the status line then reads "Cancel" both on
        // screen and on the server.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(screen, R.id.textView3).equals("Cancel"));
        assertEquals("Cancel", serverStatus());
    }

    @Test
    public void statusWordsAndTimelineFollowTheOrderStatus() throws Exception {
        int id = placeOrder("999999");
        TrackOrder pending = open(TrackOrder.class, id);
        waitFor(() -> text(pending.getWindow().getDecorView(), R.id.textView3).equals("Today"));

        // The return is sent straight through Calls, so the fresh screen loads an order that is
        // already in Return.
        Calls.orderreturn(id, user, "too big").execute();
        TrackOrder returned = open(TrackOrder.class, id);
        waitFor(() -> text(returned.getWindow().getDecorView(), R.id.textView3).equals("Return"));
        // A returned order shows the cancel step fully opaque and visible, with the second divider
        // shown.
        assertEquals(1.0f, returned.findViewById(R.id.textcancel).getAlpha(), 0.01);
        assertEquals(View.VISIBLE, returned.findViewById(R.id.textcancel).getVisibility());
        assertEquals(View.VISIBLE, returned.findViewById(R.id.ready_divider2).getVisibility());
    }

    @Test
    public void returnListsTheOrderLines() throws Exception {
        int id = placeOrder("110001");
        ReturnActivity ret = open(ReturnActivity.class, id);
        RecyclerView lines = ret.findViewById(R.id.recycle);
        waitFor(() -> lines.getAdapter() != null);
        View line = row(lines, 0);
        assertEquals("Neem Soap Pack of 4", text(line, R.id.name));
        // Return lines show the price as ₹160, with no decimal.
        assertEquals("₹160", text(line, R.id.price));
        assertEquals("1", text(line, R.id.qty));
    }

    @Test
    public void activeOrdersLeaveOutReturnedOrdersAndLeadToTracking() throws Exception {
        int open = placeOrder("110001");
        int returned = placeOrder("110001");
        // Only the second order is returned, so the active list must keep just the first.
        Calls.orderreturn(returned, user, "changed my mind").execute();
        ActiveOrderActivivty active = Robolectric.buildActivity(ActiveOrderActivivty.class).setup().get();
        RecyclerView list = active.findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals(String.format("ASCORD-%05d", open), text(row, R.id.text));
        row.findViewById(R.id.track).performClick();
        Intent track = shadowOf(active).getNextStartedActivity();
        assertEquals(TrackOrder.class.getName(), track.getComponent().getClassName());
        // The tracking intent carries the remaining order's id, not the returned one.
        assertEquals(open, track.getIntExtra("order_id", 0));

        withBackendDown(() -> {
            Robolectric.buildActivity(ActiveOrderActivivty.class).setup();
            // This call is for its wait and its check that the progress dialog is gone; the
            // toast's text is not compared.
            failureToast();
        });
    }
}
