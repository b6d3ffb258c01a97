/*
 * The category strip is a horizontal RecyclerView filled once per onCreate from the category call.
 * DashBoardFrag goes into the framelayout below it. Search text reaches the list only through
 * categoryAdapter's filter, which exists only after the category reply. Text typed before that
 * reply is not applied to the adapter built later. The menu starts one screen per item, and logout
 * also clears the logged-in flag and closes this activity.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Fragment.DashBoardFrag;
import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.Model.cATegories;
import jc.ardhsainik.ardhsainikcanteen.Model.categorySucess;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.adapter.CategoryAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home: the categories, narrowed by the search box, above the dashboard. The menu leads to the
 * cart, orders, wishlist, profile and offers, and logs out.
 */
public class HomeActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    EditText search;
    CategoryAdapter categoryAdapter;
    /**
     * This starts as an empty list and is replaced wholesale by the server's list on a successful
     * reply.
     */
    private List<cATegories> listDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        recyclerView = findViewById(R.id.categories);
        search = findViewById(R.id.search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // After recreation the fragment manager restores the dashboard fragment itself, so the
        // replace is done only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, new DashBoardFrag()).commit();
        }
        // The categories are fetched again on every creation, including after rotation, and the
        // new adapter replaces the previous one.
        getCategories();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // categoryAdapter is null until getCategories succeeds, so keystrokes before then
                // change nothing.
                if (categoryAdapter != null) {
                    categoryAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void getCategories() {
        Calls.getcategory().enqueue(new Callback<categorySucess>() {
            @Override
            public void onResponse(Call<categorySucess> call, Response<categorySucess> response) {
                // An unsuccessful reply keeps the previous adapter, or none at all, and shows no
                // message.
                if (response.isSuccessful() && response.body() != null) {
                    listDataList = response.body().getCategories();
                    categoryAdapter = new CategoryAdapter(HomeActivity.this, listDataList);
                    recyclerView.setAdapter(categoryAdapter);
                }
            }

            @Override
            public void onFailure(Call<categorySucess> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.cart) {
            startActivity(new Intent(this, CartActivity.class));
        } else if (id == R.id.orders) {
            startActivity(new Intent(this, MyOrdersActivity.class));
        } else if (id == R.id.order) {
            startActivity(new Intent(this, ActiveOrderActivivty.class));
        } else if (id == R.id.wishlist) {
            startActivity(new Intent(this, WishList.class));
        } else if (id == R.id.account) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (id == R.id.off) {
            startActivity(new Intent(this, OfferActivity.class));
        } else if (id == R.id.logout) {
            // Only the logged-in flag is cleared. AccountTest checks that the next launch then
            // opens the login screen.
            SharedprefManager.setStringUserLogged(this, false);
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes home from the back stack, so Back from the login screen does not
            // return here.
            finish();
        } else {
            // Items not handled above fall back to the superclass, which returns its own result.
            // Handled items return true below.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
