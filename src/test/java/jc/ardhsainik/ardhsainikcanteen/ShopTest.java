package jc.ardhsainik.ardhsainikcanteen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;

import shopstub.ShopBackend;

/** Runs a test class against a fresh backend stand-in, and drives screens as the app starts them. */
public abstract class ShopTest {
    static ShopBackend backend;
    static int nextUser = 100;
    int user;
    Context context;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = ShopBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUpPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Logs a new user in, as LoginFragment stores one, so that each test has its own cart and orders. */
    void logInNewUser() {
        user = nextUser++;
        context = RuntimeEnvironment.getApplication();
        SharedprefManager.logUser(context, user, "Shopper", "shopper@example.com", "pw", true);
    }

    /** Places a cash on delivery order of one Neem Soap (₹160) shipped to the given pincode; returns its id. */
    int placeOrder(String pincode) throws Exception {
        return placeOrder(pincode, 601);
    }

    /** Places a cash on delivery order of one of the given item at ₹160; returns its id. */
    int placeOrder(String pincode, int item) throws Exception {
        JsonObject address = new JsonObject();
        for (String key : new String[]{"first_name", "last_name", "address", "city", "state", "country"}) {
            address.addProperty(key, "x");
        }
        address.addProperty("phone", "9876543210");
        address.addProperty("pincode", pincode);
        address.addProperty("user_id", user);
        int addressId = Calls.saveadd1(address).execute().body().getAddress().getId();
        JsonObject order = new JsonObject();
        order.addProperty("user_id", user);
        order.addProperty("amount", "200.00");
        order.addProperty("payment_type", "cod");
        order.addProperty("payment_status", "unpaid");
        order.addProperty("shipping_address", String.valueOf(addressId));
        order.addProperty("billing_address", String.valueOf(addressId));
        JsonObject line = new JsonObject();
        line.addProperty("price", 160.0);
        line.addProperty("quantity", 1);
        line.addProperty("item_id", item);
        JsonArray lines = new JsonArray();
        lines.add(line);
        order.add("cartCollection", lines);
        String orderNo = Calls.placeOrder(order).execute().body().getOrder().getOrderNo();
        return Calls.ViewOrders(user).execute().body().getOrders().stream()
                .filter(o -> o.getOrderNo().equals(orderNo)).findFirst().get().getId();
    }

    /** Runs the steps with the backend down, as with no network, then starts a fresh backend. */
    static void withBackendDown(Runnable steps) throws Exception {
        stopBackend();
        ShadowToast.reset();
        try {
            steps.run();
        } finally {
            startBackend();
        }
    }

    /** Waits for the toast that reports a failed request, and checks that no progress dialog is left on screen. */
    static String failureToast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a view and waits for the toast that answers it. */
    public static String toastAfterClick(View button) {
        ShadowToast.reset();
        button.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds, as replies arrive; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view of a list's row, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a TextView under a view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
