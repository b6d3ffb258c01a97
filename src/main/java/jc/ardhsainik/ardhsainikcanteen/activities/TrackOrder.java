/*
 * Shows the tracking screen for one order: the order id comes from the launching intent and the
 * user id from stored preferences, then a web API call fills in the order number, item count,
 * amount and delivery estimate. The numeric status in the response goes through getOrderStatus to
 * one of five setStatus methods, which colour the step markers and dividers of a progress timeline
 * with the completed or current drawable and set icon and label alpha to 1.0 or 0.5. The cancel
 * button asks for confirmation, then posts a cancellation and redraws the timeline as status 9.
 * The return button opens ReturnActivity with the same order id. Each request builds its own
 * Volley queue and stops it once a response or error arrives.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.Model.TrackOrderDetails;
import jc.ardhsainik.ardhsainikcanteen.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackOrder extends AppCompatActivity {

    /**
     * Action links and header labels; cancel opens the confirmation dialog, retrn opens the return
     * screen, and price1 shows the amount with a rupee sign.
     */
    TextView cancel , retrn  , placed_desc2 , price1;

    ImageView back , cancelimg;

    /**
     * Timeline step markers and the dividers between them; the setStatus methods swap their
     * backgrounds between the completed and current drawables, and cancel2 and readydicider belong
     * to the cancelled row, which statuses 0 to 3 hide.
     */
    View view_order_placed ,readydicider, view_order_placed2 , view_order_processed , view_order_confirmed , view_order_pickup ,
    placed_divider , ready_divider, placed_divider0 , cancel2 , con_divider;

    /**
     * Step icons and labels whose alpha marks a step as reached (1.0) or pending (0.5).
     */
    ImageView img_orderconfirmed , orderplaced , orderplaced1 , orderpickup , orderprocessed;
    TextView textorderplaced ,qty ,textorderplaced1 , textorderprocessed;
    String order_satus, number, message;
    /**
     * Filled from SharedprefManager in onCreate and sent only with the cancel request.
     */
    int user_id;
    /**
     * Stays 0 unless the launching intent carries an "order_id" extra; used in both API URLs and
     * passed on to ReturnActivity.
     */
    int order_id;

    TextView text_confirmed, text4, textorderpickup,  textView3;

    TextView textcancel;

    final List<TrackOrderDetails> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or each lookup returns
        // null.
        setContentView(R.layout.activity_track_order);

        view_order_placed2 = findViewById(R.id.view_order_placed2);
        user_id = SharedprefManager.loadId(getApplicationContext());;

        cancelimg = findViewById(R.id.cancelimg);
        textcancel = findViewById(R.id.textcancel);
        cancel2 = findViewById(R.id.cancel2);
        readydicider = findViewById(R.id.ready_divider2);

        placed_divider0 = findViewById(R.id.placed_divider0);
        view_order_placed = findViewById(R.id.view_order_placed);
        orderplaced1 = findViewById(R.id.orderplaced1);
        placed_desc2 = findViewById(R.id.placed_desc2);
        textorderplaced1 = findViewById(R.id.textorderplaced1);
        textorderplaced = findViewById(R.id.textorderplaced);
        orderplaced = findViewById(R.id.orderplaced);;
        textView3 = findViewById(R.id.textView3);
        retrn = findViewById(R.id.retrn);
        view_order_confirmed = findViewById(R.id.view_order_confirmed);
        view_order_pickup = findViewById(R.id.view_order_pickup);
        placed_divider = findViewById(R.id.placed_divider);
        ready_divider = findViewById(R.id.ready_divider);
        text4 = findViewById(R.id.textView4);
        qty = findViewById(R.id.qty1);
        price1 = findViewById(R.id.price1);
        back = findViewById(R.id.bck);
        cancel = findViewById(R.id.cancel);
        textorderpickup = findViewById(R.id.textorderpickup);
        text_confirmed = findViewById(R.id.text_confirmed);
        img_orderconfirmed = findViewById(R.id.img_orderconfirmed);
        orderpickup = findViewById(R.id.orderpickup);



        if (getIntent().getExtras() != null) {
            // The current field value, 0, is the fallback, so extras without "order_id" leave the
            // id at 0 and the status request asks for order 0.
            order_id = getIntent().getIntExtra("order_id", order_id);

        }
        // Called after order_id is read because the URL is built from it; the reply arrives later
        // on the main thread, so the listeners below are attached before any view is filled.
        getstatus();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the orders list on top of this screen without finishing it, unlike
                // onBackPressed.
                Intent i = new Intent(TrackOrder.this,MyOrdersActivity.class);
                startActivity(i);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the YES button reaches cancelOrder; NO just closes the dialog and nothing
                // is sent.
                AlertDialog.Builder builder = new AlertDialog.Builder(TrackOrder.this);
                builder.setTitle("Confirm Delete...");
                builder.setMessage("Are you sure to cancel order?");

                builder.setIcon(R.drawable.cancel);

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(), "You clicked on YES", Toast.LENGTH_SHORT).show();
                        cancelOrder();


                    }
                });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Toast.makeText(getApplicationContext(), "You clicked on NO", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });

                builder.show();


            }
        });

        retrn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the same order id on so the return screen works on this order.
                Intent i =  new Intent(TrackOrder.this,ReturnActivity.class);
                i.putExtra("order_id",order_id);
                startActivity(i);
            }
        });


    }


    /**
     * Fetches the order with a GET, fills the header labels, then hands the numeric status to
     * getOrderStatus. Every value is read from the JSON before any view is set, so a reply missing
     * "order" or one of the read keys throws JSONException before any label changes and shows
     * "Server Error". Both the success and error paths dismiss the dialog and stop the queue.
     */
    public void getstatus() {
        final ProgressDialog pDialog = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

        // For example, order_id 42 gives ".../api/track-order?order_id=42".
        String url = "https://www.shop.example/api/track-order?order_id="+ this.order_id;

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        pDialog.show();
        // Set after show(), so back or an outside tap cannot dismiss the dialog while the request
        // is pending.
        pDialog.setCancelable(false);

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SaleReport ", response);
                try {
                    pDialog.dismiss();

                    JSONObject object = new JSONObject(response);
                    JSONObject odj = object.getJSONObject("order");

                    int order_status = odj.getInt("order_status");
                    String order_no = odj.getString("order_no");
                    String items = odj.getString("items");
                    String amount = odj.getString("amount");
                    String expected_time = odj.getString("expected_time");

                    text4.setText(order_no);

                    // getString turns a JSON null into the text "null", so an absent estimate
                    // shows "Today"; otherwise a value of 3 reads "Within 3 days".
                    if(expected_time.equals("null")){
                        textView3.setText("Today");
                    } else {
                        textView3.setText("Within "+expected_time+ " days");
                    }

                    qty.setText(items);
                    price1.setText("₹" + amount);

                    // The int goes back to text because getOrderStatus compares strings; for
                    // example 2 becomes "2" and selects setStatus1.
                    getOrderStatus(String.valueOf(order_status));





                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Server Error",Toast.LENGTH_SHORT).show();
                }
                // Reached after both the parsed and the JSONException case; stopping the queue is
                // possible because the queue serves only this one request.
                pDialog.hide();
                requestQueue.stop();


            }},
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        requestQueue.stop();
                        Toast.makeText(getApplicationContext(),"Server Error",Toast.LENGTH_SHORT).show();
                    }
                }
        ) { @Override protected Map<String , String> getParams(){
                Map<String, String> params = new HashMap<>();

                return params;}};

        // Turns off Volley's response cache so each visit reads the current status, not an earlier
        // stored reply.
        jsonObjectRequest.setShouldCache(false);
        requestQueue.add(jsonObjectRequest);

    }



    /**
     * Posts the cancel request for this order and user. On a reply that holds an "order" object,
     * it sets the date label to "Cancelled" and redraws the timeline as status 9. Unlike
     * getstatus, this dialog stays cancelable, and a JSON failure only prints the stack trace
     * without a toast.
     */
    public void cancelOrder() {
        final ProgressDialog pDialog = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

        // Order id, user id and a fixed reason all go in the query string; for example, order 42
        // and user 7 give "order-cancel?order_id=42&user_id=7&reason=...".
        String url = "https://www.shop.example/api/order-cancel?order_id=" + this.order_id +"&user_id="+ this.user_id + "&reason= by mistake";

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        pDialog.show();



        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SaleReport ", response);
                try {
                    pDialog.dismiss();

                    JSONObject object = new JSONObject(response);
                    // Read only to check that the reply holds an "order" object; if it does not,
                    // the JSONException skips the two view updates below.
                    JSONObject odj = object.getJSONObject("order");


                    textView3.setText("Cancelled");
                    // The literal 9 goes through the same switch as the server's codes and selects
                    // setStatus4, which then overwrites the label just set with "Cancel".
                    getOrderStatus(String.valueOf(9));


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pDialog.hide();
                requestQueue.stop();


            }},
            new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    pDialog.dismiss();
                    requestQueue.stop();
                    Toast.makeText(getApplicationContext(),"Server Error",Toast.LENGTH_SHORT).show();
                    }
                }
        ) { @Override protected Map<String , String> getParams(){
        Map<String, String> params = new HashMap<>();

        return params;}};

        jsonObjectRequest.setShouldCache(false);
        requestQueue.add(jsonObjectRequest);

    }





    /**
     * Maps a status code to one timeline layout: "0" uses setStatus0 at alpha 0.5, "1" setStatus,
     * "2" setStatus1, "3" setStatus3 plus "Delivered", and both "9" and "4" use setStatus4 plus
     * "Cancel" or "Return". Any other code matches no branch and leaves the views as they were.
     */
    private void getOrderStatus(String status) {
        if (status.equals("0")) {
            setStatus0(0.5f);
        }
        // "0" is handled by the separate if above and then matches nothing in this chain, so
        // setStatus0 is the only method that runs for it.
        if (status.equals("1")) {
            setStatus(1.0f);
        } else if (status.equals("2")) {
            setStatus1(1.0f);
        }
        else if (status.equals("3")) {
            setStatus3(1.0f);
            textView3.setText("Delivered");
        } else if (status.equals("9")) {
            setStatus4(1.0f);
            textView3.setText("Cancel");
        }
        else if(status.equals("4")){
            setStatus4(1.0f);
            textView3.setText("Return");
        }

    }

    /**
     * Marks every step, the cancelled row included, as completed: all markers and dividers get the
     * completed drawable, and icons and labels take the given alpha. It does not change
     * visibility, so the cancelled row shows only if it is still visible from the layout or an
     * earlier call.
     */
    private void setStatus4(float alpha) {
        view_order_placed2.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        view_order_placed.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        view_order_confirmed.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        textorderplaced1.setAlpha(alpha);
        orderplaced1.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        img_orderconfirmed.setAlpha(alpha);
        placed_divider.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        text_confirmed.setAlpha(alpha);
        view_order_pickup.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        ready_divider.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        textorderpickup.setAlpha(alpha);
        orderpickup.setAlpha(alpha);
        textcancel.setAlpha(alpha);
        cancel2.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        cancelimg.setAlpha(alpha);
        readydicider.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));

    }

    /**
     * Draws the state where only the first marker, view_order_placed2, is completed; the other
     * markers and dividers use the current drawable, their icons and labels are dimmed, and the
     * cancelled row is hidden. Some alphas are fixed at 0.5 and others use the argument, which
     * getOrderStatus also passes as 0.5.
     */
    private void setStatus0(float alpha) {

        view_order_placed.setBackground(getResources().getDrawable(R.drawable.shape_status_current));
        view_order_confirmed.setBackground(getResources().getDrawable(R.drawable.shape_status_current));
        view_order_placed2.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        placed_divider.setAlpha(alpha);
        textcancel.setVisibility(View.GONE);
        cancel2.setVisibility(View.GONE);
        cancelimg.setVisibility(View.GONE);
        readydicider.setVisibility(View.GONE);
        img_orderconfirmed.setAlpha(0.5f);
        textorderplaced1.setAlpha(alpha);
        textorderplaced.setAlpha(0.5f);
        orderplaced.setAlpha(0.5f);
        placed_divider.setBackground(getResources().getDrawable(R.drawable.shape_status_current));
        text_confirmed.setAlpha(0.5f);
        view_order_pickup.setBackground(getResources().getDrawable(R.drawable.shape_status_current));
        ready_divider.setBackground(getResources().getDrawable(R.drawable.shape_status_current));
        orderpickup.setAlpha(0.5f);
        textorderpickup.setAlpha(0.5f);

    }

    /**
     * Completes the first two markers, view_order_placed2 and view_order_placed, together with
     * placed_divider0 between them, and shows textorderplaced at full alpha. The confirmed and
     * pickup steps stay on the current drawable with dimmed icons and labels, and the cancelled
     * row is hidden.
     */
    private void setStatus(float alpha) {
        view_order_placed.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        view_order_confirmed.setBackground(getResources().getDrawable(R.drawable.shape_status_current));
        orderplaced1.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        img_orderconfirmed.setAlpha(0.5f);
        textorderplaced.setAlpha(alpha);
        view_order_placed2.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        placed_divider0.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        text_confirmed.setAlpha(0.5f);
        view_order_pickup.setBackground(getResources().getDrawable(R.drawable.shape_status_current));
        ready_divider.setBackground(getResources().getDrawable(R.drawable.shape_status_current));
        orderpickup.setAlpha(0.5f);
        placed_divider.setAlpha(0.5f);
        textorderpickup.setAlpha(0.5f);
        textcancel.setVisibility(View.GONE);
        cancel2.setVisibility(View.GONE);
        cancelimg.setVisibility(View.GONE);
        readydicider.setVisibility(View.GONE);
    }


    /**
     * Completes the steps up to and including confirmed, with their icons and labels at the given
     * alpha, and leaves the pickup step current. view_order_pickup also gets alpha 0.5 along with
     * its current background, so the whole marker is faded.
     */
    private void setStatus1(float alpha) {
        view_order_placed2.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        view_order_placed.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        view_order_confirmed.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        placed_divider.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        img_orderconfirmed.setAlpha(alpha);
        textorderplaced1.setAlpha(alpha);
        textorderplaced.setAlpha(alpha);
        orderplaced1.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        text_confirmed.setAlpha(alpha);
        view_order_pickup.setAlpha(0.5f);
        ready_divider.setBackground(getResources().getDrawable(R.drawable.shape_status_current));
        orderpickup.setAlpha(0.5f);
        view_order_pickup.setBackground(getResources().getDrawable(R.drawable.shape_status_current));
        textorderpickup.setAlpha(0.5f);

        textcancel.setVisibility(View.GONE);
        cancel2.setVisibility(View.GONE);
        cancelimg.setVisibility(View.GONE);
        readydicider.setVisibility(View.GONE);
    }




    /**
     * Completes every step up to and including pickup, matching setStatus4 except for the
     * cancelled row, which is hidden here instead of marked completed.
     */
    private void setStatus3(float alpha) {
        view_order_placed2.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        view_order_placed.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        view_order_confirmed.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        textorderplaced1.setAlpha(alpha);
        orderplaced1.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        img_orderconfirmed.setAlpha(alpha);
        placed_divider.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        text_confirmed.setAlpha(alpha);
        view_order_pickup.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        ready_divider.setBackground(getResources().getDrawable(R.drawable.shape_status_completed));
        textorderpickup.setAlpha(alpha);
        orderpickup.setAlpha(alpha);

        textcancel.setVisibility(View.GONE);
        cancel2.setVisibility(View.GONE);
        cancelimg.setVisibility(View.GONE);
        readydicider.setVisibility(View.GONE);
    }

    /**
     * Opens HomeActivity instead of returning to the previous activity, and finish removes this
     * screen so it is not left underneath.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this ,HomeActivity.class));
        finish();
    }
}
