/*
 * An Android screen that loads the user's wishlist from a web API into a GetWishlist list and
 * shows the cart item count. The wishlist comes through Volley and the cart count and add-to-cart
 * calls go through the Retrofit-based Calls helper. The adapter calls back into this activity for
 * its two actions. Adding a wishlist item to the cart refreshes the cart count. Deleting an item
 * restarts the screen so the list is fetched again.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jc.ardhsainik.ardhsainikcanteen.Model.CartResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.Model.ViewCart;
import jc.ardhsainik.ardhsainikcanteen.Model.ViewCartResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.WishListitemdetails;
import jc.ardhsainik.ardhsainikcanteen.Model.WishlistItem;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.adapter.GetWishlist;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as both GetWishlist listeners: the first adds an item to the cart, the second deletes a
 * wishlist entry.
 */
public class WishList extends AppCompatActivity implements GetWishlist.customButtonListener , GetWishlist.customButtonListener2 {
    GetWishlist itemAdapter;
    GetWishlist itemAdapter1;
    private RecyclerView recyclerView;
    int user_id;
    List<ViewCart> tests1;
    TextView empty, qty;
    int item_id, id, price, qtypos;
    String name;
    private List<WishListitemdetails> movieList1;
    private List<WishListitemdetails> movieListdata;
    FrameLayout order;
    private List<WishlistItem> movieList;
    FloatingActionButton fab;
    private ProgressDialog pDialog;
    ImageButton back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list);
        // user_id is loaded first because both network requests started below put it in their
        // URLs.
        user_id = SharedprefManager.loadId(getApplicationContext());
        recyclerView = findViewById(R.id.recycle);
        back = (ImageButton) findViewById(R.id.back);
        // The dialog is not cancelable and stays up until the wishlist request succeeds or fails.
        pDialog = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        pDialog.setMessage("please wait...");
        pDialog.show();
        pDialog.setCancelable(false);
        // Starting the request before empty and movieList are assigned works because Volley
        // delivers its callback later on the main thread, after onCreate has finished.
        getInvenData();
        order = findViewById(R.id.order);
        fab = findViewById(R.id.fab);
        qty = findViewById(R.id.qty);
        empty = findViewById(R.id.empty);
        movieList = new ArrayList<>();
        // Fetches the cart so the count badge is filled in as soon as the screen opens.
        ViewCart();
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The order frame and the floating button both open CartActivity.
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), CartActivity.class);
                startActivity(i);
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), CartActivity.class);
                startActivity(i);
            }
        });
        // Back goes to HomeActivity as a new start, not by popping this activity off the stack.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(WishList.this, HomeActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * Starts an asynchronous cart request and returns tests1 at once, before any response arrives.
     * Its real effect is the qty update in the callback.
     */
    public List<ViewCart> ViewCart() {
        Call<ViewCartResponse> call = Calls.ViewCart(user_id);
        call.enqueue(new Callback<ViewCartResponse>() {
            @Override
            public void onResponse(Call<ViewCartResponse> call, Response<ViewCartResponse> response) {
                if (response.isSuccessful()) {
                    // The badge shows the number of cart entries, for example "(3)" for three
                    // entries, not the total quantity.
                    qtypos = response.body().getCart().size();
                    qty.setText("(" + qtypos + ")");
                    // Saves the cart count as a string in shared preferences so other screens can
                    // read it.
                    SharedprefManager.saveaspid(getApplication(), String.valueOf(response.body().getCart().size()));

                }
            }

            @Override
            public void onFailure(Call<ViewCartResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // tests1 is returned as it stands; the callback above does not assign it.
        return tests1;
    }

    /**
     * Loads the wishlist with a GET request and fills the adapter once the response has been
     * parsed.
     */
    public void getInvenData() {
        String url = "https://www.shop.example/api/get-wishlist?user_id=" + user_id;
        Log.e("URL ", url);
        // A new queue is made per call and stopped after the response, so no queue outlives the
        // request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                Log.e("SaleReport ", response);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(response);
                    // The response must hold a "wishlist" array. If it is missing, a JSONException
                    // shows "Server Error".
                    JSONArray list = obj.getJSONArray("wishlist");
                    // An empty array hides the list and shows the empty message; no adapter is set
                    // in that case.
                    if (list.length() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    }else{
                        empty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject salereport = list.getJSONObject(i);
                        // The outer id is the wishlist entry id, used for deletion. The nested
                        // item id identifies the product for add-to-cart.
                        int wishlist_id = salereport.getInt("id");
                        JSONObject item = salereport.getJSONObject("item");
                        int itemType_id = item.getInt("id");
                        String itemName = item.getString("name");
                        String itemImg = item.getString("image");
                        int price = item.getInt("price");
                        int sale_price = item.getInt("sale_price");
                        // Each entry is appended to movieList, which onCreate set up before the
                        // response could arrive.
                        WishlistItem wishlistItems = new WishlistItem(itemType_id, itemName, itemImg, price, sale_price, wishlist_id);
                        movieList.add(wishlistItems);

                    }
                    // The adapter is created after all rows are parsed, and both listeners are set
                    // before it is attached, so taps always reach this activity.
                    itemAdapter1 = new GetWishlist(getApplicationContext(), movieList);
                    itemAdapter1.setCustomButtonListner(WishList.this);
                        itemAdapter1.setCustomButtonListner2(WishList.this);
                    recyclerView.setAdapter(itemAdapter1);
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                }
                // Runs after either branch and after a parse error, then stops the per-request
                // queue.
                pDialog.hide();
                requestQueue.stop();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closes the dialog on network or HTTP errors so the non-cancelable screen is
                // released.
                pDialog.dismiss();
                requestQueue.stop();
                Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        // Caching is off so each visit fetches the current wishlist from the server.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Sends user id, item id and quantity as strings to the add-cart call. On success it calls
     * ViewCart again so the badge shows the new count.
     */
    @Override
    public void onButtonClickListner(WishlistItem item, int id, int quantity) {
        Call<CartResponse> call = Calls.addCart(user_id + "", id + "", quantity + "");
        call.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (response.isSuccessful()) {
                    ViewCart();
                    // Only a successful response reaches here, so response.body() is read for the
                    // server's message.
                    Toast.makeText(getApplicationContext(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Deletes one wishlist entry by its wishlist id, not the product id.
     */
    @Override
    public void onButtonClickListner2(WishlistItem item, int id) {
        String url = "https://www.shop.example/api/delete-wishlist?wishlist_id=" + id;
        Log.e("URL ", url);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SaleReport ", response);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(response);
                    Toast.makeText(WishList.this, "Wishlist item deleted", Toast.LENGTH_LONG).show();
                    // After a response that parses as JSON, the activity starts a fresh copy of
                    // itself and finishes this one, so the list is loaded again without the
                    // deleted entry.
                    Intent intent = new Intent(WishList.this, WishList.class);
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The queue is stopped whether or not the response parsed.
                requestQueue.stop();

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }


    /**
     * Opens HomeActivity without calling the superclass method, so this activity is not finished
     * by the back press.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeActivity.class));
    }
}
