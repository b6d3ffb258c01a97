/*
 * Shows one order and lets the user ask to return it. onCreate reads the order id from the
 * launching intent and the user id from SharedprefManager, shows a progress dialog and calls
 * orderdetail. orderdetail fetches the order with Volley, fills the header views and the item
 * list, and dismisses that dialog from either listener, so the dialog must exist before the
 * request starts. Tapping the return text opens a second dialog that collects a reason, stores it
 * in Reason and calls RetrunOrder, which sends order_id, user_id and Reason through Calls.
 * ordernoo is filled only by a successful fetch, so the return dialog can show the order number
 * only after the order has loaded.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import jc.ardhsainik.ardhsainikcanteen.Model.OrderDetailDetails;
import jc.ardhsainik.ardhsainikcanteen.Model.ReturnOrderDetail;
import jc.ardhsainik.ardhsainikcanteen.Model.ReturnOrderResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.Model.orders;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.adapter.OrderDetailAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class OrderDetail_Activity extends AppCompatActivity {
    ImageButton back;
    private orders orderitem;
    TextView orderno,amt,ptype,status,status2,Qty,reurn;
    int id,user_id;
    ReturnOrderDetail listDataList2;
    /**
     * Item rows parsed from the details array; orderdetail appends to this list rather than
     * replacing it, so each call adds to what is already there.
     */
    private List<OrderDetailDetails> listDataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ProgressDialog dialog;
    OrderDetailAdapter userOrderAdapter;
    /**
     * Order id from the "order_id" intent extra; it stays 0 when the intent has no extras, and
     * both orderdetail and RetrunOrder still send it.
     */
    int order_id;
    /**
     * Return reason typed in the dialog; submit sets it just before RetrunOrder reads it.
     */
    String Reason;
    /**
     * Order number from the last successful fetch; null until one arrives.
     */
    String ordernoo;
    Intent intent;
    int orderid,sta;
    String sta1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        back = (ImageButton) findViewById(R.id.back);
        orderno=(TextView)findViewById(R.id.orderno);
        status2=(TextView)findViewById(R.id.status2);
        Qty=(TextView)findViewById(R.id.Qty);
        amt=(TextView)findViewById(R.id.amt);
        ptype=(TextView)findViewById(R.id.status2);
        status=(TextView)findViewById(R.id.status);
        reurn=(TextView)findViewById(R.id.reurn);
        Intent intent=getIntent();
        user_id= SharedprefManager.loadId(getApplicationContext());
        // getIntExtra falls back to the current order_id, which is still 0 here, when the key is
        // absent.
        if (intent.getExtras()!= null) {
            order_id = getIntent().getIntExtra("order_id", order_id);
        }
        id=SharedprefManager.loadId(getApplicationContext());
        // Created and shown before orderdetail runs, because both Volley listeners dismiss this
        // field.
        dialog = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        dialog.setMessage("please wait...");
        dialog.show();
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        orderdetail();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HomeActivity is started without finishing this activity, so this screen stays on
                // the back stack.
                Intent intent=new Intent(OrderDetail_Activity.this,HomeActivity.class);
                startActivity(intent);
            }
        });

        reurn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This local Dialog hides the progress dialog field inside the listener; the
                // cancel icon dismisses this one only.
                Dialog dialog = new Dialog(OrderDetail_Activity.this);
                dialog.setContentView(R.layout.cancelwholeorder);
                EditText reason = (EditText) dialog.findViewById(R.id.reason);
                ImageView canel = (ImageView) dialog.findViewById(R.id.cancel);
                Button submit =(Button)dialog.findViewById(R.id.submit);
                // The dialog's own orderid view gets ordernoo, which is still null if the fetch
                // has not finished.
                TextView orderno = (TextView) dialog.findViewById(R.id.orderid);
                orderno.setText(ordernoo);

                dialog.setCancelable(true);
                canel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                     dialog.dismiss();
                    }
                });
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Reason= reason.getText().toString();
                        // An empty reason stops here with a toast and sends nothing; text made
                        // only of spaces is not empty and goes through.
                        if(Reason.isEmpty())
                        {
                            Toast.makeText(OrderDetail_Activity.this, "please mention the reason", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        RetrunOrder();
                    }
                });

                dialog.show();
            }
        });
    }

    /**
     * Fetches the order with a GET on a new Volley queue, fills the header views from the "orders"
     * object, maps order_status to a label and builds the adapter from "details". Volley delivers
     * both listeners on the main thread, so they can set views directly. The queue is stopped
     * after either outcome.
     */
    public void orderdetail() {


        String URL = "https://www.shop.example/api/order-details?order_id=" + order_id;

        Log.e("URL ", URL);
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("SaleReport ", response);
                        // Dismissed before parsing, so a JSON error still clears the progress
                        // dialog.
                        dialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject orders = object.getJSONObject("orders");
                            int id = orders.getInt("id");
                            String order_no = orders.getString("order_no");
                            // Kept for the return dialog's order number.
                            ordernoo = order_no;
                            int amount = orders.getInt("amount");
                            int order_status = orders.getInt("order_status");
                            String payment_type = orders.getString("payment_type");
                            orderno.setText(order_no);
                            // The amount is read as an int and shown after the rupee sign, e.g.
                            // 250 is shown as "₹ 250".
                            amt.setText("\u20B9 "+String.valueOf(amount));
                            ptype.setText(payment_type);

                            // Codes 0 to 4 and 9 map to labels; any other code leaves status with
                            // its previous text.
                            if(order_status==0)
                            {
                                status.setText("Pending");
                            }
                            else if(order_status==1)
                            {
                                status.setText("Confirm");
                            }
                            else if(order_status==2)
                            {
                                status.setText("Dispatch");
                            }
                            else if(order_status==3)
                            {
                                status.setText("Delivered");
                            }
                            else if(order_status==4)
                            {
                                status.setText("Return");
                            }
                            else if(order_status==9)
                            {
                                status.setText("Cancel");
                            }

                            JSONArray details=orders.getJSONArray("details");
                            // Qty shows the number of item lines, not the sum of their qty fields:
                            // two lines with qty 3 and 1 show 2.
                            int Quantity=details.length();
                            Qty.setText(String.valueOf(Quantity));
                            for (int i = 0; i < details.length(); i++) {
                                JSONObject object1 = details.getJSONObject(i);
                                int ID = object1.getInt("id");
                                String Name = object1.getString("name");
                                String Image = object1.getString("image");
                                Integer Price = object1.getInt("price");
                                // This local Qty hides the TextView field of the same name inside
                                // the loop.
                                Integer Qty= object1.getInt("qty");

                                OrderDetailDetails orderDetailDetails = new OrderDetailDetails(ID,Name, Image, Price,Qty);
                                listDataList.add(orderDetailDetails);
                            }
                            // The adapter is built once, after the loop, over the whole list.
                            userOrderAdapter = new OrderDetailAdapter(getApplicationContext(), listDataList);
                            recyclerView.setAdapter(userOrderAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing key or wrong type also ends here; any views already set
                            // keep their new text.
                            Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                        }
                        // Each call creates its own queue and stops it once the reply is handled.
                        queue.stop();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                queue.stop();
                Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley reads getParams only to build the body of POST and PUT requests, so this
            // empty map has no effect on the GET.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Turns off Volley's response cache, so each visit fetches fresh order data.
        stringRequest.setShouldCache(false);
        queue.add(stringRequest);

    }


    /**
     * Sends order_id, user_id and Reason through Calls.orderreturn, which runs asynchronously. On
     * an HTTP success it toasts the success value from the body. On a network or conversion
     * failure it toasts the exception message. A non-success HTTP code shows nothing, and the
     * reason dialog stays open in every case.
     */
    public void RetrunOrder()
    {
        Calls.orderreturn(order_id,user_id,Reason).enqueue(new Callback<ReturnOrderResponse>() {
            @Override
            public void onResponse(Call<ReturnOrderResponse> call, retrofit2.Response<ReturnOrderResponse> response) {
                if (response.isSuccessful())
                {
                    listDataList2 = new ReturnOrderDetail();
                    Toast.makeText(getApplicationContext(), "Order Cancelled "+response.body().getSuccess().toString() , Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ReturnOrderResponse> call, Throwable e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
