/*
 * Shows the order id, amount and delivery estimate saved in SharedprefManager, plays an animated
 * image in a WebView, and clears the user's cart on the server. onCreate reads all stored values
 * before filling the views, so they must be saved before this activity starts. It then calls
 * deleteCart, which sends a Volley GET request and toasts only when the reply does not confirm the
 * deletion. The back button, the shopping layout and the floating button each start HomeActivity.
 * The system back key finishes this screen and then starts HomeActivity.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.R;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAct extends AppCompatActivity {

    WebView webView;
    TextView item_name,hsncode,days1;
    RelativeLayout shopping;

    ImageButton back;
    String days;
    String Order_id;
    int user_id;
    Context context;
    FloatingActionButton fab;
    String cod;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_order);
        webView= findViewById(R.id.webvidew);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without this client, the image URL could be handed to an external browser rather than
        // shown inline.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://fcs3pub.s3.amazonaws.com/photo-book/images/payment/success.gif");
        webView.setBackgroundColor(getApplicationContext().getResources().getColor(android.R.color.white));
        webView.setBackgroundColor(Color.TRANSPARENT);
        user_id = SharedprefManager.loadId(getApplicationContext());
        // Order id, amount and delivery days are read from the same shared preferences that the
        // user id comes from.
        Order_id=SharedprefManager.loadOrderId(getApplicationContext());
        cod=SharedprefManager.loadcod(getApplicationContext());
        days=SharedprefManager.loaddays(getApplicationContext());
        back=(ImageButton)findViewById(R.id.back);
        item_name =(TextView)findViewById(R.id.item_name);
        hsncode =(TextView)findViewById(R.id.hsn_code);
        fab =(FloatingActionButton)findViewById(R.id.fab);
        days1 =(TextView)findViewById(R.id.days);
        shopping =(RelativeLayout)findViewById(R.id.shoping);
        // The stored amount is shown after the rupee sign U+20B9, exactly as saved.
        hsncode.setText("\u20B9 "+cod);

        // The stored days value is the text "null" when there is no estimate. For example, "null"
        // shows "Today " and "3" shows "within 3 days".
        if(days.equals("null")){
            days1.setText("Today ");
        }else {
        days1.setText("within "+days+" days");}
        item_name.setText(Order_id);
        // Runs on every onCreate, so recreating the activity, for example on rotation, sends the
        // cart-deletion request again.
        deleteCart();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(i);
            }
        });


        shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(i);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(i);
            }
        });
    }


    private void deleteCart() {
        // The user id travels only in this query string; the request has no body.
        String url="https://www.shop.example/api/delete-cart?user_id="+user_id;
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            String message = obj.getString("message");
                            // Only this exact message, ignoring case, counts as success. A reply
                            // without a "message" key throws, and is answered with the same toast.
                            if (!message.equalsIgnoreCase("Cart deleted Successfully")) {
                                // A confirmed deletion stays silent. Only a different message
                                // triggers the retry toast.
                                Toast.makeText(getApplicationContext(), "Sorry Please Try Again?", Toast.LENGTH_SHORT).show();


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Sorry Please Try Again?", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors show Volley's error message, and the cart state
                        // is left unknown.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                return params;
            }

        };

        // A new queue is created for this single request, tied to the application context rather
        // than the activity.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(postRequest);

    }

    @Override
    public void onBackPressed() {
        // The default back action finishes this activity. HomeActivity is then started, so back
        // leads to HomeActivity rather than to the screen below.
        super.onBackPressed();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();

    }
}
