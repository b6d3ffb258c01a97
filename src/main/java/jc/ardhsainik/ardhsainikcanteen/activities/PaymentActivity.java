/*
 * Runs the checkout screen. It loads the cart items and the cart total, and lets the user choose a
 * billing address: the shipping address passed in by the previous screen, a saved address, or a
 * newly entered one. It fetches the shipping charge for the chosen pincode, then places the order
 * either as cash on delivery or after a Razorpay checkout. The steps share state through fields:
 * price comes from shared preferences, shpcharge and pay_price are set by getShippingcharges,
 * billaddpost is set by whichever address control was used, and tests3 and position are set by
 * ViewCart. placeOrder reads all of these, so the cart and shipping-charge responses must have
 * arrived before a payment option is tapped.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.PaymentResultListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.AddressData;
import jc.ardhsainik.ardhsainikcanteen.Model.AddressResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.AddressResponse1;
import jc.ardhsainik.ardhsainikcanteen.Model.OrderDetails;
import jc.ardhsainik.ardhsainikcanteen.Model.OrderRTesponse;
import jc.ardhsainik.ardhsainikcanteen.Model.PincodeResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.Model.SpinnerModelClass;
import jc.ardhsainik.ardhsainikcanteen.Model.ViewCart;
import jc.ardhsainik.ardhsainikcanteen.Model.ViewCartResponse;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.adapter.AddressAdapter2;
import jc.ardhsainik.ardhsainikcanteen.adapter.CustomSpinnerAdapter1;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentResultListener so the Razorpay Checkout opened in startPayment reports its
 * outcome back to this activity through onPaymentSuccess or onPaymentError.
 */
public class PaymentActivity extends AppCompatActivity implements PaymentResultListener {
    TextView add1;

    /**
     * Number of items in the last cart response; placeOrder copies exactly this many entries of
     * tests3 into the order body.
     */
    int position;

    LinearLayout shpng;
    /**
     * Id of the saved address picked in the spinner, which becomes the billing address id sent
     * with the order.
     */
    int shipaddid;
    private OrderDetails orderDetails;

    ImageView loc, pay;
    RadioButton same, diff, loc_lay1, cod1;
    AddressAdapter2 addressAdapter;
    /**
     * id is the shipping address id from the launching intent and goes out as shipping_address;
     * status is sent as payment_type ("cod" or "online").
     */
    String phoneno, email, orderid, status, id, getBillpinpos, address, f_name, l_name, locaity, city, state, country, pincode3, phoneno2, add;
    EditText fname, phno2, lname, address2, pincode1, locaity1, city1, state1, country1;
    /**
     * paymenttype is sent as payment_status ("unpaid", "PAID" or "Failed"), and billaddpost holds
     * the billing address id sent with the order.
     */
    String pincode2, bank_b_id, fiorst, name, phno, pincode, address1, billadd, paymenttype, billaddpost, second, billpin;
    /**
     * Razorpay payment id, set only in onPaymentSuccess, so cash-on-delivery orders send no value
     * here.
     */
    String paymentid;

    private List<AddressData> tests;
    CustomSpinnerAdapter1 customSpinnerAdapter;
    private List<ViewCart> tests3;
    List<SpinnerModelClass> spinnerList1;
    private RecyclerView recyclerView;
    LinearLayout layhide, layout1, spin, spin1, cod, paymentmethod;
    Spinner bank_book_spinner;
    RadioGroup radioGroup, radioGroup2;
    int user_id;
    /**
     * price is the cart total read at startup; pay_price is price plus the last fetched shipping
     * charge and is the amount both charged and posted.
     */
    double price, pay_price;
    TextView name1, hsncode, item_amt, rups;
    Context context;
    Button button, paynow, proceed;
    ImageView order;
    public static final String PREFERENCES_FILE_NAME = "MyPref";
    ImageButton back;
    double shpcharge;
    int days;
    private TextView name2, add2, billaddtext;
    private LinearLayout recyclergone, hiden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_payment);


        loc = findViewById(R.id.credit);
        layhide = findViewById(R.id.layhide);
        shpng = findViewById(R.id.shpng);
        bank_book_spinner = (Spinner) findViewById(R.id.categories);
        spinnerList1 = new ArrayList<>();
        back = findViewById(R.id.back);
        billaddtext = findViewById(R.id.billaddtext);
        rups = findViewById(R.id.rupes);
        recyclergone = findViewById(R.id.recyclergone);
        paymentmethod = findViewById(R.id.paymentmethod);
        item_amt = findViewById(R.id.item_name);
        spin = findViewById(R.id.spin);
        hsncode = findViewById(R.id.hsn_code);
        layout1 = findViewById(R.id.layout1);
        // The stored cart price must be a numeric string, because Double.parseDouble throws on
        // null or non-numeric text and onCreate would then fail.
        price = Double.parseDouble(SharedprefManager.loadprice(getApplicationContext()));
        email = SharedprefManager.loademail(getApplicationContext());
        radioGroup = findViewById(R.id.radioGroup);
        radioGroup2 = findViewById(R.id.radioGroup2);
        name1 = findViewById(R.id.nam1);
        name2 = findViewById(R.id.nam2);
        add2 = findViewById(R.id.add2);
        add1 = findViewById(R.id.add1);
        hiden = findViewById(R.id.hiden);
        loc_lay1 = findViewById(R.id.order_lay1);
        button = findViewById(R.id.button);
        same = findViewById(R.id.order_lay2);
        diff = findViewById(R.id.order22);
        proceed = findViewById(R.id.proceed);
        layhide = findViewById(R.id.layhide);
        fname = findViewById(R.id.fname);
        phno2 = findViewById(R.id.mobile);
        lname = findViewById(R.id.lname);
        address2 = findViewById(R.id.address);
        pincode1 = findViewById(R.id.pincode);
        locaity1 = findViewById(R.id.locality);
        city1 = findViewById(R.id.city);
        state1 = findViewById(R.id.state);
        country1 = findViewById(R.id.country);
        cod1 = findViewById(R.id.order1);

        // Proceed stays hidden until an address choice has triggered a shipping-charge lookup.
        proceed.setVisibility(View.GONE);

        user_id = SharedprefManager.loadId(getApplicationContext());

        // Starts the asynchronous cart load that fills tests3 and position for placeOrder.
        ViewCart();
        item_amt.setText("");
        hsncode.setText("");
        rups.setText("");
        loc_lay1.setClickable(false);
        cod1.setClickable(false);
        // Payment options appear only after the user taps Proceed.
        paymentmethod.setVisibility(View.GONE);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras describe the shipping address picked on the previous screen; its pincode and
        // id are reused when billing is the same as shipping.
        if (bundle != null) {
            name = intent.getStringExtra("name");
            phno = intent.getStringExtra("phno");
            address1 = intent.getStringExtra("address");
            pincode = intent.getStringExtra("pincode");
            id = intent.getStringExtra("id");


            name1.setText(name);
            add1.setText(address1);

        }

        recyclerView = findViewById(R.id.recycle);
        getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        // Validates the new-address form and, if every required field is filled, saves it through
        // getdata.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    f_name = String.valueOf(fname.getText());
                    l_name = String.valueOf(lname.getText());
                    pincode3 = String.valueOf(pincode1.getText());
                    add = String.valueOf(address2.getText());
                    locaity = String.valueOf(locaity1.getText());
                    city = String.valueOf(city1.getText());
                    state = String.valueOf(state1.getText());
                    phoneno2 = String.valueOf(phno2.getText());
                    country = String.valueOf(country1.getText());

                    // The pincode must be exactly six characters; for example, "11001" is rejected
                    // and focus moves to that field.
                    if (TextUtils.isEmpty(pincode3) || pincode3.length() != 6) {
                        pincode1.setError("Enter a valid Pincode address");
                        pincode1.requestFocus();
                        return;
                    }
                    // Together, the length tests accept only exactly ten characters: 9 fails the
                    // second test, and 11 fails the first.
                    if (TextUtils.isEmpty(phoneno2) || !(phoneno2.length() <= 10) || phoneno2.length() < 10) {
                        phno2.setError("Enter a valid Phone number");
                        phno2.requestFocus();
                        return;
                    }
                    // These two checks only show a toast and do not return; the combined condition
                    // below decides whether to save.
                    if (TextUtils.isEmpty(f_name)) {
                        Toast.makeText(PaymentActivity.this, "Field name is empty", Toast.LENGTH_SHORT).show();
                    }
                    if (TextUtils.isEmpty(add) || TextUtils.isEmpty(locaity) || TextUtils.isEmpty(city) || TextUtils.isEmpty(state) || TextUtils.isEmpty(country)) {
                        Toast.makeText(PaymentActivity.this, "Plaese enter valid address", Toast.LENGTH_SHORT).show();
                    }
                    // String.valueOf never yields null here, so the last two tests always pass and
                    // the decision rests on the text fields being non-empty.
                    if (!TextUtils.isEmpty(add) && !TextUtils.isEmpty(locaity) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(state) && !TextUtils.isEmpty(country) && !TextUtils.isEmpty(f_name) && phoneno2 != null && pincode3 != null) {
                        getdata();
                    } else {
                        Toast.makeText(PaymentActivity.this, "Plaese Fill all the required fields", Toast.LENGTH_SHORT).show();
                    }

                    // The form is closed and the address list shown whether or not the save was
                    // sent.
                    layhide.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        back.setOnClickListener(v -> {
            Intent intent2 = new Intent(PaymentActivity.this, CartActivity.class);
            startActivity(intent2);
        });


        // Tapping this row reopens the new-address form and hides the shipping summary and payment
        // options until a new choice is made.
        layout1.setOnClickListener(v -> {
                    layhide.setVisibility(View.VISIBLE);
                    shpng.setVisibility(View.GONE);
                    paymentmethod.setVisibility(View.GONE);
                }
        );

        // Billing address differs from shipping, so the saved addresses are reloaded into the
        // spinner and list, and the payment panel is reset.
        diff.setOnClickListener(v -> {

            diff.setChecked(true);
            same.setChecked(false);

            diff.clearFocus();

            getAddress();

            spin.setVisibility(View.VISIBLE);

            layout1.setVisibility(View.VISIBLE);
            paymentmethod.setVisibility(View.GONE);
            shpng.setVisibility(View.GONE);

        });

        // Billing address same as shipping: the intent's address id becomes the billing id, and
        // the charge is looked up for the intent's pincode.
        same.setOnClickListener(v -> {

            recyclergone.setVisibility(View.GONE);
            shpng.setVisibility(View.GONE);
            spin.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
            layhide.setVisibility(View.GONE);
            same.clearFocus();

            diff.setChecked(false);
            same.setChecked(true);

            billaddpost = id;
            getShippingcharges(pincode);
            proceed.setVisibility(View.VISIBLE);

        });

        // Moves from address selection to payment: address controls are hidden, and the shipping
        // summary and payment choices are shown.
        proceed.setOnClickListener(v -> {
                    billaddtext.setVisibility(View.GONE);
                    proceed.setVisibility(View.GONE);
                    radioGroup2.setVisibility(View.GONE);
                    spin.setVisibility(View.GONE);
                    radioGroup.setVisibility(View.VISIBLE);
                    paymentmethod.setVisibility(View.VISIBLE);
                    shpng.setVisibility(View.VISIBLE);

                }

        );
        // Cash on delivery places the order at once, with payment_type "cod" and payment_status
        // "unpaid" and no payment id.
        cod1.setOnClickListener(v -> {
            loc_lay1.clearFocus();

            loc_lay1.setChecked(false);
            cod1.setChecked(true);
            try {
                status = "cod";
                paymenttype = "unpaid";
                placeOrder();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // The selection listener is attached only once the spinner is touched, so the automatic
        // selection of entry 0 when getAddress sets the adapter is not handled before the user
        // interacts. Returning false lets the spinner still handle the touch and open its
        // dropdown.
        bank_book_spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                bank_book_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                        SpinnerModelClass spinnerresponse = (SpinnerModelClass) parent.getItemAtPosition(pos);
                        // A null bank id hides Proceed and asks for another choice; otherwise the
                        // value goes to getShippingcharges, which parses it as an integer.
                        bank_b_id = spinnerresponse.getBank_id();
                        if (bank_b_id == null) {
                            proceed.setVisibility(View.GONE);
                            layout1.setVisibility(View.GONE);
                            Toast.makeText(PaymentActivity.this, "Please select a valid Billing Address", Toast.LENGTH_SHORT).show();
                        } else {
                            getShippingcharges(bank_b_id);
                            shipaddid = spinnerresponse.getId();
                            paymentmethod.setVisibility(View.GONE);
                            shpng.setVisibility(View.GONE);
                            // The selected entry's id, not its bank id, is what the order sends as
                            // billing_address.
                            billaddpost = String.valueOf(shipaddid);
                            proceed.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
                return false;
            }
        });


        // Online payment opens Razorpay checkout; the order is placed later from onPaymentSuccess.
        loc_lay1.setOnClickListener(v -> {

            cod1.clearFocus();

            loc_lay1.setChecked(true);
            cod1.setChecked(false);
            startPayment();
        });
    }

    /**
     * Sends pay_price to Razorpay in paise by going through float and rounding, e.g. 499.5 becomes
     * 49950. It uses whatever pay_price the last shipping response produced.
     */
    private void startPayment() {
        status="online";
        paymenttype="PAID";
        // amount in paise
        int total_amount = Math.round(Float.parseFloat(String.valueOf(pay_price)) * 100);
        // co.open shows the Razorpay checkout over this activity, and the result comes back
        // through the PaymentResultListener methods below.
        final com.razorpay.Checkout co = new com.razorpay.Checkout();
        co.setKeyID("YOUR_RAZORPAY_KEY_ID");
        try {
            JSONObject options = new JSONObject();
            options.put("name", name);
            options.put("description", "Order processing");
            options.put("theme.color", "#3399cc");
            options.put("send_sms_hash", true);
            options.put("allow_rotation", true);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            options.put("amount", total_amount);
            // Prefills the phone from the intent extras and the email from shared preferences so
            // the user does not retype them.
            options.put("prefill.contact",phno);
            options.put("prefill.email",email);
            JSONObject retryObj = new JSONObject();
            retryObj.put("enabled", true);
            // Razorpay lets the user retry a failed payment up to four times inside the same
            // checkout.
            retryObj.put("max_count", 4);
            options.put("retry", retryObj);
            co.open(this, options);

        } catch (JSONException e) {
            e.printStackTrace();

        }


    }

    /**
     * The string is the Razorpay payment id; it is stored and sent with an order marked online and
     * PAID.
     */
    @Override
    public void onPaymentSuccess(String s) {

        status="online";
        paymenttype="PAID";
        paymentid = s;
        try {
            placeOrder();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A failed or cancelled payment only sets the status field; no order is placed and nothing is
     * shown to the user.
     */
    @Override
    public void onPaymentError(int i, String s) {

        paymenttype="Failed";
    }



    /**
     * pos is ignored: the address shown and the billing id come from values SharedprefManager
     * returns. The charge is looked up for the intent's shipping pincode, not for the selected
     * address.
     */
    public void sendData(int pos) {
        recyclergone.setVisibility(View.GONE);
        hiden.setVisibility(View.VISIBLE);
        name2.setText(String.valueOf(SharedprefManager.loadbillpin(recyclergone.getContext())));
        add2.setText(String.valueOf(SharedprefManager.loadaa(recyclergone.getContext())));
        billaddpost = String.valueOf(SharedprefManager.loadaaid(recyclergone.getContext()));
        getShippingcharges(pincode);
        proceed.setVisibility(View.VISIBLE);

    }

    /**
     * Enqueues the cart request and returns tests3 as it stands at that moment; the response later
     * replaces tests3 and position.
     */
    public List<ViewCart> ViewCart() {

        Call<ViewCartResponse> cart5 = Calls.ViewCart(user_id);
        cart5.enqueue(new Callback<ViewCartResponse>() {
            @Override
            public void onResponse(Call<ViewCartResponse> call, Response<ViewCartResponse> response) {
                if (response.isSuccessful()) {

                    tests3 = new ArrayList<>();
                    tests3 = response.body().getCart();
                    // For example, a cart of three items sets position to 3, and placeOrder then
                    // reads indices 0 to 2.
                    position = response.body().getCart().toArray().length;


                }
            }

            @Override
            public void onFailure(Call<ViewCartResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return tests3;
    }

    /**
     * id is parsed as an integer pincode, so a non-numeric value throws before any request is
     * made. A success updates the shipping charge, saves the delivery days, and refreshes the
     * three amount labels.
     */
    public void getShippingcharges(String id) {
        Call<PincodeResponse> call = Calls.getPincode(Integer.parseInt(id));
        call.enqueue(new Callback<PincodeResponse>() {
            @Override
            public void onResponse(Call<PincodeResponse> call, Response<PincodeResponse> response) {

                if (response.isSuccessful()) {
                    response.body().toString();
                    // Goes through a string so any numeric price type from the response becomes a
                    // double.
                    shpcharge = Double.parseDouble((String.valueOf(response.body().getPrice())));
                    String days = String.valueOf(response.body().getDays());
                    SharedprefManager.savedays(getApplicationContext(), days);
                    item_amt.setText("₹" + String.format("%.2f", price));
                    hsncode.setText("₹" + String.format("%.2f", shpcharge));
                    // For example, price 450 and charge 50 give pay_price 500, shown as "₹500.00"
                    // and later sent as "500.00".
                    pay_price = price + shpcharge;
                    rups.setText("₹" + String.format("%.2f", pay_price));
                }

            }

            @Override
            public void onFailure(Call<PincodeResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                // Without a charge the total is unknown, so Proceed and the payment options are
                // hidden.
                proceed.setVisibility(View.GONE);
                paymentmethod.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds the spinner list with a "select address" placeholder at index 0, followed by the
     * saved addresses in reverse order. The recycler adapter gets the list in response order:
     * addresses A, B, C appear in the spinner as placeholder, C, B, A. Returns tests before the
     * response arrives.
     */
    public List<AddressData> getAddress() {
        Call<AddressResponse> address = Calls.getAddress(user_id);
        address.enqueue(new Callback<AddressResponse>() {
            @Override
            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                if (response.isSuccessful()) {
                    // The shared spinner list is cleared first so repeated loads do not pile up
                    // duplicate entries.
                    spinnerList1.clear();

                    tests = new ArrayList<>();
                    SpinnerModelClass lessons1 = new SpinnerModelClass("select address");
                    spinnerList1.add(lessons1);
                    tests = response.body().getAddress();
                    for (int i = tests.size() - 1; i >= 0; i--) {
                        String pin = String.valueOf(tests.get(i).getPincode());
                        SpinnerModelClass lessons = new SpinnerModelClass(tests.get(i).getFirstname(), tests.get(i).getLastname(), tests.get(i).getPhone(), tests.get(i).getAddress(), tests.get(i).getCity(), tests.get(i).getState(), tests.get(i).getCountry(), tests.get(i).getPincode(), tests.get(i).getId(), pin);
                        spinnerList1.add(lessons);

                    }

                    // Each response creates new adapters for both the spinner and the recycler
                    // view.
                    customSpinnerAdapter = new CustomSpinnerAdapter1(PaymentActivity.this.getApplicationContext(), R.layout.spinner_textview, R.id.title, spinnerList1);
                    bank_book_spinner.setAdapter(customSpinnerAdapter);
                    addressAdapter = new AddressAdapter2(PaymentActivity.this, tests);
                    recyclerView.setAdapter(addressAdapter);

                }
            }

            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
        return tests;
    }

    /**
     * Posts the form fields as a new address for this user. An HTTP 200 refreshes the address list
     * and fetches the shipping charge for the saved address's pincode. Other codes show the
     * message read from the error body's error.message field.
     */
    private void getdata() throws JSONException {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        jsonObject.addProperty("phone", phoneno2);
        jsonObject.addProperty("first_name", f_name);
        jsonObject.addProperty("last_name", l_name);
        jsonObject.addProperty("address", add);
        jsonObject.addProperty("city", city);
        jsonObject.addProperty("state", state);
        jsonObject.addProperty("country", country);
        jsonObject.addProperty("pincode", pincode3);
        jsonObject.addProperty("locality", locaity);
        Call<AddressResponse1> feedbackCall = Calls.saveadd1(jsonObject);
        feedbackCall.enqueue(new Callback<AddressResponse1>() {
            @Override
            public void onResponse(Call<AddressResponse1> call, Response<AddressResponse1> response) {
                final int statusCode = response.code();
                // Only status 200 counts as success here; any other code, including other 2xx
                // codes, takes the error branch.
                if (statusCode == 200) {
                    getAddress();
                    String pdeplace = String.valueOf(response.body().getAddress().getPincode());
                    Toast.makeText(getApplicationContext(), "Address Added Successfully..!", Toast.LENGTH_SHORT).show();
                    getShippingcharges(pdeplace);
                } else {
                    JSONObject jObjError = null;
                    try {
                        jObjError = new JSONObject(response.errorBody().string());
                        String msg = jObjError.getJSONObject("error").getString("message");
                        Toast.makeText(getApplicationContext(), " not created" + msg, Toast.LENGTH_LONG).show();
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<AddressResponse1> call, Throwable t) {
                // Network failures are logged, with the request body, rather than shown to the
                // user.
                Log.e("Rese", new Gson().toJson(t.toString()));
                t.printStackTrace();
                Log.e("Rese B", new Gson().toJson(call.request().body()));
            }
        });


    }

    /**
     * Builds the order body from the shared fields: the total formatted to two decimals as a
     * string, payment type and status, payment id, shipping and billing address ids, and one entry
     * per cart item. Success saves the order number and the amount the server returned, then opens
     * OrderAct.
     */
    public void placeOrder() throws JSONException {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        jsonObject.addProperty("amount", String.format("%.2f", pay_price));
        jsonObject.addProperty("payment_type", status);
        jsonObject.addProperty("payment_status", paymenttype);
        jsonObject.addProperty("payment_id", paymentid);
        jsonObject.addProperty("shipping_address", id);
        jsonObject.addProperty("billing_address", billaddpost);
        JsonArray array = new JsonArray();
        // Copies the first position cart items; each entry carries numeric price, quantity and
        // item id converted from the cart model.
        for (int i = 0; i <= position - 1; i++) {
            JsonObject object2 = new JsonObject();

            object2.addProperty("price", Double.valueOf(tests3.get(i).getPrice()));

            object2.addProperty("quantity", Integer.valueOf(tests3.get(i).getQty()));

            object2.addProperty("item_id", Integer.valueOf(tests3.get(i).getItemId()));

            array.add(object2);
        }
        jsonObject.add("cartCollection", array);
        Call<OrderRTesponse> placeOrder = Calls.placeOrder(jsonObject);
        placeOrder.enqueue(new Callback<OrderRTesponse>() {
            @Override
            public void onResponse(Call<OrderRTesponse> call, Response<OrderRTesponse> response) {
                if (response.isSuccessful()) {

                    orderDetails = new OrderDetails();
                    orderDetails = response.body().getOrder();
                    orderid = orderDetails.getOrderNo();
                    double pend = orderDetails.getAmount();
                    // The saved order number and amount are stored in shared preferences rather
                    // than passed in the intent.
                    SharedprefManager.saveOrderId(getApplicationContext(), orderid);
                    SharedprefManager.savecod(getApplicationContext(), pend);
                    Intent intent1 = new Intent(PaymentActivity.this, OrderAct.class);
                    startActivity(intent1);


                } else {
                    // A non-successful response leaves the user on this screen with a short toast
                    // and no further detail.
                    Toast.makeText(getApplicationContext(), "Order not placed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OrderRTesponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
