/*
 * onCreate installs an empty PaginationAdapter and then starts two independent calls. getItems
 * appends the category's items to that adapter, and ViewCart updates the cart count. Either reply
 * may arrive first. Each quantity change from a row goes to add-cart with the stored user id. A
 * successful reply shows the server's message and refreshes the count through ViewCart. cartList
 * holds the most recent view-cart list.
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

import java.util.ArrayList;
import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.CartResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.ItemDetails;
import jc.ardhsainik.ardhsainikcanteen.Model.ItemResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.Model.ViewCart;
import jc.ardhsainik.ardhsainikcanteen.Model.ViewCartResponse;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.adapter.PaginationAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The items of one category (extras "id" and "name"). Quantity changes set the cart line, and
 * the cart count beside the cart button follows view-cart.
 */
public class ItemsActivity extends AppCompatActivity implements PaginationAdapter.customButtonListener {

    RecyclerView recyclerView;
    TextView title, qty;
    Button cart;
    PaginationAdapter adapter;
    int id, user_id;
    private List<ViewCart> cartList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items);
        user_id = SharedprefManager.loadId(getApplicationContext());
        // A missing extra gives category 0.
        id = getIntent().getIntExtra("id", 0);
        title = findViewById(R.id.title);
        qty = findViewById(R.id.qty);
        cart = findViewById(R.id.order);
        recyclerView = findViewById(R.id.recycle);
        title.setText(getIntent().getStringExtra("name"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created empty and attached before any data arrives, so getItems only has
        // to call addAll on it.
        adapter = new PaginationAdapter(this);
        // The listener routes quantity changes from the rows into onButtonClickListner.
        adapter.setCustomButtonListner(this);
        recyclerView.setAdapter(adapter);
        cart.setOnClickListener(v -> startActivity(new Intent(this, CartActivity.class)));
        getItems();
        ViewCart();
    }

    private void getItems() {
        Calls.getItem(id).enqueue(new Callback<ItemResponse>() {
            @Override
            public void onResponse(Call<ItemResponse> call, Response<ItemResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getItems() != null) {
                    // Items are appended, so calling getItems twice would list them twice.
                    adapter.addAll(response.body().getItems());
                }
            }

            @Override
            public void onFailure(Call<ItemResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The return value is cartList as it is when the call is queued, which is the empty list on
     * the first call. The new list is stored only when the reply arrives.
     */
    public List<ViewCart> ViewCart() {
        Calls.ViewCart(user_id).enqueue(new Callback<ViewCartResponse>() {
            @Override
            public void onResponse(Call<ViewCartResponse> call, Response<ViewCartResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    cartList = response.body().getCart();
                    // The count is the number of cart lines, not units. Two lines of three each
                    // show "(2)".
                    qty.setText("(" + cartList.size() + ")");
                }
            }

            @Override
            public void onFailure(Call<ViewCartResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return cartList;
    }

    @Override
    public void onButtonClickListner(ItemDetails details, int id, int amount) {
        // The amount is sent as the new quantity for the item id passed in, so 3 sets the line to
        // 3 rather than adding 3.
        Calls.addCart(String.valueOf(user_id), String.valueOf(id), String.valueOf(amount)).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The count is refreshed only after a successful reply. An unsuccessful HTTP
                    // answer shows nothing.
                    ViewCart();
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
