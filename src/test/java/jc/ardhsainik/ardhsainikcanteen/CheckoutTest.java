/*
 * A @Before method logs in a new user, so every test starts with no addresses and an empty cart.
 * The tests drive LocationActivity, AddressActvty, PaymentActivity and OrderAct through their
 * views. Backend state is checked with synchronous execute() calls. waitFor polls until an
 * asynchronous callback has acted, and withBackendDown runs a block with the server unreachable.
 * Helpers create addresses, count them, fill forms by id and read field errors.
 */
package jc.ardhsainik.ardhsainikcanteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.Model.UserOrderDetails;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.activities.AddressActvty;
import jc.ardhsainik.ardhsainikcanteen.activities.LocationActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.OrderAct;
import jc.ardhsainik.ardhsainikcanteen.activities.PaymentActivity;

/** Pick an address, add one, pay, and the order placed. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends ShopTest {
    @Before
    public void logIn() {
        logInNewUser();
    }

    /**
     * Every field is fixed except the pincode. The call runs synchronously, so the address exists
     * before any screen loads.
     */
    private void saveAddress(String pincode) throws Exception {
        JsonObject address = new JsonObject();
        for (String[] kv : new String[][]{{"first_name", "Asha"}, {"last_name", "Rao"}, {"phone", "9876543210"}, {"address", "12 Mall Road"},
                {"city", "Delhi"}, {"state", "Delhi"}, {"country", "India"}, {"pincode", pincode}}) {
            address.addProperty(kv[0], kv[1]);
        }
        // The user id goes in as a JSON number next to the string fields.
        address.addProperty("user_id", user);
        Calls.saveadd1(address).execute();
    }

    private int addressCount() throws Exception {
        return Calls.getAddress(user).execute().body().getAddress().size();
    }

    /**
     * ids and values are paired by index, so values must have at least as many entries as ids.
     */
    private static void fill(Activity a, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(values[i]);
        }
    }

    /**
     * This returns null when the field shows no error.
     */
    private static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** Cart of 2 x item 601 (₹160), checked out, and a delivery address picked in LocationActivity. */
    private PaymentActivity paymentFromPickedAddress(String pincode) throws Exception {
        Calls.addCart(String.valueOf(user), "601", "2").execute();
        // The price is stored directly, as CartActivity's checkout would, in String.valueOf form.
        SharedprefManager.saveprice(context, "320.0");
        saveAddress(pincode);
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        RecyclerView list = location.findViewById(R.id.recycle);
        // The adapter appears only once the address reply has arrived, so the first row exists
        // after this wait.
        waitFor(() -> list.getAdapter() != null);
        row(list, 0).performClick();
        // next(location) gives the PaymentActivity that the row tap started.
        PaymentActivity payment = next(location);
        return payment;
    }

    @Test
    public void locationListsAddressesOrAsksForOne() throws Exception {
        // A new user has no address, so LocationActivity goes straight to AddressActvty.
        LocationActivity empty = Robolectric.buildActivity(LocationActivity.class).setup().get();
        waitFor(() -> shadowOf(empty).peekNextStartedActivity() != null);
        assertEquals(AddressActvty.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        saveAddress("110001");
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        RecyclerView list = location.findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Asha Rao 9876543210", text(row(list, 0), R.id.name));
        row(list, 0).performClick();
        Intent intent = shadowOf(location).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        // The name extra is "first last ,phone". The address extra joins address, city, state,
        // country and pincode with commas.
        assertEquals("Asha Rao ,9876543210", intent.getStringExtra("name"));
        assertEquals("12 Mall Road,Delhi,Delhi,India,110001", intent.getStringExtra("address"));
        assertEquals("110001", intent.getStringExtra("pincode"));
        assertEquals("9876543210", intent.getStringExtra("phno"));

        // With the backend down, opening the screen must show the failure toast.
        withBackendDown(() -> {
            Robolectric.buildActivity(LocationActivity.class).setup();
            failureToast();
        });
    }

    @Test
    public void addAddressSavesAValidFormAndRefusesBadFields() throws Exception {
        AddressActvty add = Robolectric.buildActivity(AddressActvty.class).setup().get();
        int[] ids = {R.id.cname, R.id.email, R.id.Phoneno, R.id.pincode, R.id.address, R.id.city, R.id.state, R.id.country};
        // Each of the next three forms has exactly one bad field: an email with nothing after "@",
        // a 5-digit phone and a 5-digit pincode.
        fill(add, ids, "Asha", "asha@", "9876543210", "110001", "12 Mall Road", "Delhi", "Delhi", "India");
        add.findViewById(R.id.save).performClick();
        assertEquals("Enter a valid email", error(add, R.id.email));
        fill(add, ids, "Asha", "asha@example.com", "98765", "110001", "12 Mall Road", "Delhi", "Delhi", "India");
        add.findViewById(R.id.save).performClick();
        assertEquals("Enter a valid Phone number", error(add, R.id.Phoneno));
        fill(add, ids, "Asha", "asha@example.com", "9876543210", "11001", "12 Mall Road", "Delhi", "Delhi", "India");
        add.findViewById(R.id.save).performClick();
        assertEquals("Enter a valid pincode address", error(add, R.id.pincode));
        assertNull(shadowOf(add).getNextStartedActivity());
        // None of the refused forms reached the server.
        assertEquals(0, addressCount());

        fill(add, ids, "Asha", "asha@example.com", "9876543210", "110001", "12 Mall Road", "Delhi", "Delhi", "India");
        add.findViewById(R.id.save).performClick();
        // The test waits for the success toast before checking the screen that was started.
        waitFor(() -> "Added Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LocationActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // LocationActivity is started exactly once, so a second started activity would fail here.
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(1, addressCount());
    }

    @Test
    public void paymentWithSameBillingPlacesACashOnDeliveryOrder() throws Exception {
        PaymentActivity payment = paymentFromPickedAddress("110001");
        View screen = payment.getWindow().getDecorView();
        // Choosing same billing with delivery at 110001 shows 320 + 40 = 360 in the three views
        // checked below.
        payment.findViewById(R.id.order_lay2).performClick();
        waitFor(() -> text(screen, R.id.rupes).equals("₹360.00"));
        assertEquals("₹320.00", text(screen, R.id.item_name));
        assertEquals("₹40.00", text(screen, R.id.hsn_code));
        payment.findViewById(R.id.proceed).performClick();
        // Proceed reveals the payment methods.
        assertEquals(View.VISIBLE, payment.findViewById(R.id.paymentmethod).getVisibility());

        // Cash payment saves an order of 360.0 with status "Pending", stores its order number and
        // opens OrderAct.
        payment.findViewById(R.id.order1).performClick();
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        assertEquals(OrderAct.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        UserOrderDetails order = Calls.ViewOrders(user).execute().body().getOrders().get(0);
        assertEquals(360.0, order.getAmount(), 0.001);
        assertEquals("Pending", order.getStatus());
        assertEquals(order.getOrderNo(), SharedprefManager.loadOrderId(context));

        // Offline, the screen toasts on creation. Choosing same billing toasts again and leaves
        // proceed hidden.
        withBackendDown(() -> {
            PaymentActivity offline = Robolectric.buildActivity(PaymentActivity.class, payment.getIntent()).setup().get();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            ShadowToast.reset();
            offline.findViewById(R.id.order_lay2).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(View.GONE, offline.findViewById(R.id.proceed).getVisibility());
        });
    }

    @Test
    public void paymentWithDifferentBillingPicksOrAddsABillingAddress() throws Exception {
        PaymentActivity payment = paymentFromPickedAddress("560001");
        View screen = payment.getWindow().getDecorView();
        // Delivery was saved first at 560001, so this billing address is row 1 and the delivery
        // address is row 0.
        saveAddress("110001");
        payment.findViewById(R.id.order22).performClick();
        RecyclerView list = payment.findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, ((Spinner) payment.findViewById(R.id.categories)).getAdapter().getCount());
        row(list, 0).performClick();
        // Picking a row reveals the billing block, filled from the row picked.
        assertEquals(View.VISIBLE, payment.findViewById(R.id.hiden).getVisibility());
        assertEquals("Asha Rao ,9876543210", text(screen, R.id.nam2));
        assertTrue(text(screen, R.id.add2).endsWith(",560001"));
        row(list, 1).performClick();
        assertTrue(text(screen, R.id.add2).endsWith(",110001"));
        // Delivery at 560001 with billing at 110001 shows 320 + 60 = 380.
        waitFor(() -> text(screen, R.id.rupes).equals("₹380.00"));
        assertEquals("₹320.00", text(screen, R.id.item_name));
        assertEquals("₹60.00", text(screen, R.id.hsn_code));
        assertEquals(View.VISIBLE, payment.findViewById(R.id.proceed).getVisibility());
        payment.findViewById(R.id.proceed).performClick();
        payment.findViewById(R.id.order1).performClick();
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        UserOrderDetails order = Calls.ViewOrders(user).execute().body().getOrders().get(0);
        assertEquals(380.0, order.getAmount(), 0.001);
        String billing = String.valueOf(Calls.getAddress(user).execute().body().getAddress().get(1).getId());
        // The order's billing_address must be the id of the second saved address, the one picked
        // in row 1.
        assertEquals(billing, backend.order(String.valueOf(order.getId())).get("billing_address").getAsString());

        // Each of the next three forms breaks one rule: a 4-digit pincode, a 5-digit phone and an
        // empty first name. None of them adds an address.
        payment.findViewById(R.id.layout1).performClick();
        int[] ids = {R.id.fname, R.id.lname, R.id.mobile, R.id.pincode, R.id.address, R.id.locality, R.id.city, R.id.state, R.id.country};
        fill(payment, ids, "Ravi", "Kumar", "9123456789", "5600", "4 MG Road", "Centre", "Bengaluru", "Karnataka", "India");
        payment.findViewById(R.id.button).performClick();
        assertEquals("Enter a valid Pincode address", error(payment, R.id.pincode));
        fill(payment, ids, "Ravi", "Kumar", "91234", "560001", "4 MG Road", "Centre", "Bengaluru", "Karnataka", "India");
        payment.findViewById(R.id.button).performClick();
        assertEquals("Enter a valid Phone number", error(payment, R.id.mobile));
        fill(payment, ids, "", "Kumar", "9123456789", "560001", "4 MG Road", "Centre", "Bengaluru", "Karnataka", "India");
        ShadowToast.reset();
        payment.findViewById(R.id.button).performClick();
        assertEquals("Plaese Fill all the required fields", ShadowToast.getTextOfLatestToast());
        // Still two addresses: the refused forms saved nothing.
        assertEquals(2, addressCount());
        fill(payment, ids, "Ravi", "Kumar", "9123456789", "560001", "4 MG Road", "Centre", "Bengaluru", "Karnataka", "India");
        payment.findViewById(R.id.button).performClick();
        waitFor(() -> "Address Added Successfully..!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, addressCount());
    }

    @Test
    public void onlinePaymentOpensCheckoutAndPlacesNothingUntilPaid() throws Exception {
        PaymentActivity payment = paymentFromPickedAddress("110001");
        payment.findViewById(R.id.order_lay2).performClick();
        waitFor(() -> text(payment.getWindow().getDecorView(), R.id.rupes).equals("₹360.00"));
        payment.findViewById(R.id.proceed).performClick();
        payment.findViewById(R.id.order_lay1).performClick();
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(payment).getNextStartedActivity();
        assertTrue(checkout.getComponent().getClassName().startsWith("com.razorpay."));
        // The checkout amount is the ₹360 total times 100, which gives 36000.
        assertEquals(36000, new JSONObject(checkout.getStringExtra("OPTIONS")).getInt("amount"));
        // No order exists until a payment is reported.
        assertEquals(0, Calls.ViewOrders(user).execute().body().getOrders().size());

        // Calling onPaymentSuccess directly stands in for the checkout's reply. The order is then
        // saved with that payment id.
        payment.onPaymentSuccess("pay_test");
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        List<UserOrderDetails> orders = Calls.ViewOrders(user).execute().body().getOrders();
        assertEquals(1, orders.size());
        assertEquals("pay_test", backend.order(String.valueOf(orders.get(0).getId())).get("payment_id").getAsString());

        // Quantity 0 empties the cart, so a later payment success finds nothing to order.
        Calls.addCart(String.valueOf(user), "601", "0").execute();
        PaymentActivity emptyCart = Robolectric.buildActivity(PaymentActivity.class, payment.getIntent()).setup().get();
        ShadowToast.reset();
        emptyCart.onPaymentSuccess("pay_test2");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Order not placed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderPlacedShowsTheOrderAndEmptiesTheCart() throws Exception {
        Calls.addCart(String.valueOf(user), "601", "1").execute();
        // These preferences are seeded the way a placed order leaves them, and OrderAct reads them
        // on creation.
        SharedprefManager.saveOrderId(context, "ASCORD-01001");
        SharedprefManager.savecod(context, 360.0);
        SharedprefManager.savedays(context, "3");
        OrderAct placed = Robolectric.buildActivity(OrderAct.class).setup().get();
        View screen = placed.getWindow().getDecorView();
        assertEquals("ASCORD-01001", text(screen, R.id.item_name));
        // The stored amount 360.0 is shown as "₹ 360.0", and days "3" as "within 3 days".
        assertEquals("₹ 360.0", text(screen, R.id.hsn_code));
        assertEquals("within 3 days", text(screen, R.id.days));
        waitFor(() -> {
            try {
                return Calls.ViewCart(user).execute().body().getCart().isEmpty();
            } catch (Exception e) {
                // execute() throws a checked exception, which the condition rethrows as
                // AssertionError.
                throw new AssertionError(e);
            }
        });

        // The text "null" stored as days makes OrderAct show "Today " instead of a day count.
        SharedprefManager.savedays(context, "null");
        OrderAct today = Robolectric.buildActivity(OrderAct.class).setup().get();
        assertEquals("Today ", text(today.getWindow().getDecorView(), R.id.days));
    }
}
