/*
 * Two paths fill the screen. With an "id" extra, onCreate calls getData, and getData then calls
 * loadCart(false). Without one, onCreate calls loadCart(true). Removing a row through onItemClick
 * also ends in loadCart(true). The adapter and grandTotal are written only inside loadCart's
 * success callback. The checkout button stores grandTotal as the price and then opens
 * LocationActivity. All server calls use the user id loaded from SharedprefManager once in
 * onCreate.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jc.ardhsainik.ardhsainikcanteen.Model.CartResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.Model.UpdateCartResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.ViewCart;
import jc.ardhsainik.ardhsainikcanteen.Model.ViewCartResponse;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.adapter.AddCartAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's cart. Opened from an item (extras "id" and "amt") it first sets that item's
 * quantity. Quantity changes go to the server through getData, removing a line through
 * update-cart with quantity 0; checkout keeps the total for PaymentActivity and picks an address.
 */
public class CartActivity extends AppCompatActivity implements AddCartAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    TextView total, empty;
    Button checkout;
    AddCartAdapter adapter;
    int user_id;
    /**
     * This stays 0.0 until the first view-cart reply succeeds, so a checkout tap before then
     * stores "0.0".
     */
    double grandTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        user_id = SharedprefManager.loadId(getApplicationContext());
        recyclerView = findViewById(R.id.recycle);
        total = findViewById(R.id.amt);
        empty = findViewById(R.id.empty);
        checkout = findViewById(R.id.proceed);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        checkout.setOnClickListener(v -> {
            // String.valueOf turns a total of 320.0 into "320.0". The value is stored before the
            // next screen starts so that screen can read it.
            SharedprefManager.saveprice(getApplicationContext(), String.valueOf(grandTotal));
            startActivity(new Intent(this, LocationActivity.class));
        });
        // A missing "amt" defaults to quantity 1. getData reloads with showList false, but adapter
        // is still null here, so the list is shown all the same.
        if (getIntent().hasExtra("id")) {
            getData(getIntent().getIntExtra("id", 0), getIntent().getIntExtra("amt", 1));
        } else {
            loadCart(true);
        }
    }

    /**
     * Fetches the cart and shows its total; the lines are shown anew only when showList is set
     * (or nothing is shown yet), so a row that is being edited keeps its state.
     */
    private void loadCart(boolean showList) {
        Calls.ViewCart(user_id).enqueue(new Callback<ViewCartResponse>() {
            @Override
            public void onResponse(Call<ViewCartResponse> call, Response<ViewCartResponse> response) {
                // An unsuccessful reply leaves the list, total and empty message as they were, and
                // shows no message.
                if (response.isSuccessful() && response.body() != null) {
                    // A new adapter is built on every reply because the total and the row count
                    // are read from it. When it is not installed, the rows on screen stay from the
                    // older adapter while the total follows the server.
                    AddCartAdapter fresh = new AddCartAdapter(CartActivity.this, response.body().getCart(), recyclerView, CartActivity.this);
                    if (showList || adapter == null) {
                        adapter = fresh;
                        recyclerView.setAdapter(adapter);
                    }
                    grandTotal = fresh.grandTotal();
                    total.setText("₹" + grandTotal);
                    // With one or more lines the text is cleared to "", so an earlier empty
                    // message disappears.
                    empty.setText(fresh.getItemCount() == 0 ? "Your cart is empty" : "");
                }
            }

            @Override
            public void onFailure(Call<ViewCartResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets the cart quantity of itemId to qty on the server, then shows the new total.
     */
    public void getData(int itemId, int qty) {
        // The user id, item id and quantity all go as strings. The quantity replaces the current
        // one instead of adding to it.
        Calls.addCart(String.valueOf(user_id), String.valueOf(itemId), String.valueOf(qty)).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                // The reply is not checked here. The reload runs after any HTTP answer, with
                // showList false so the row being edited keeps its state.
                loadCart(false);
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(ViewCart item, int position) {
        // A quantity of 0 deletes the cart line. The id used is the ViewCart line's own id from
        // the view-cart reply.
        Calls.updatecart(item.getId(), 0).enqueue(new Callback<UpdateCartResponse>() {
            @Override
            public void onResponse(Call<UpdateCartResponse> call, Response<UpdateCartResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                // The reload runs whether or not the update succeeded, with showList true so the
                // deleted row leaves the list.
                loadCart(true);
            }

            @Override
            public void onFailure(Call<UpdateCartResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
