/*
 * The item id from the extra drives one item-by-id call. A reply with items builds
 * VaritiesAdapter, with this activity registered as its button listener. A favourite tap calls
 * onButtonClickListner, which posts the item's id and the stored user id to the wishlist. Only a
 * success flag equal to Boolean.TRUE shows a confirmation. A false or null flag shows nothing.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jc.ardhsainik.ardhsainikcanteen.Model.Item;
import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.Model.VarietyResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.WishListResponse;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One item (extra "id") as item-by-id returns it, shown through VaritiesAdapter. The favourite
 * icon adds it to the user's wishlist.
 */
public class ItemPreview extends AppCompatActivity implements VaritiesAdapter.customButtonListener {

    RecyclerView recyclerView;
    VaritiesAdapter varitiesAdapter;
    int id, user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_preview);
        user_id = SharedprefManager.loadId(getApplicationContext());
        // A missing extra gives 0, and that 0 is sent to item-by-id as is.
        id = getIntent().getIntExtra("id", 0);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getItem();
    }

    private void getItem() {
        Calls.Options(id).enqueue(new Callback<VarietyResponse>() {
            @Override
            public void onResponse(Call<VarietyResponse> call, Response<VarietyResponse> response) {
                // A failed reply, a missing body or null items leave the list empty and show no
                // message.
                if (response.isSuccessful() && response.body() != null && response.body().getItems() != null) {
                    varitiesAdapter = new VaritiesAdapter(ItemPreview.this, response.body().getItems());
                    // Without this listener, taps on the favourite icon would not reach
                    // onButtonClickListner.
                    varitiesAdapter.setCustomButtonListner(ItemPreview.this);
                    recyclerView.setAdapter(varitiesAdapter);
                }
            }

            @Override
            public void onFailure(Call<VarietyResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onButtonClickListner(Item item, int id) {
        // The id sent is the tapped item's own getId(), not the id parameter of this method.
        Calls.wishlist(user_id, item.getId()).enqueue(new Callback<WishListResponse>() {
            @Override
            public void onResponse(Call<WishListResponse> call, Response<WishListResponse> response) {
                // Boolean.TRUE.equals also covers a null getSuccess() without unboxing it.
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                    Toast.makeText(getApplicationContext(), "Added to wishlist", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WishListResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
