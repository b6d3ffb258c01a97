/*
 * Lists the items of one order for return. onCreate reads order_id from the intent, and getDetails
 * fetches the order through Calls.orderdetail and hands the details list in the response to a
 * ReturnAdapter on the RecyclerView.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.OrderDetailDetails;
import jc.ardhsainik.ardhsainikcanteen.Model.OrderDetailsResponse;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.adapter.ReturnAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReturnActivity extends AppCompatActivity {
    ReturnAdapter returnAdapter;
    private List<OrderDetailDetails> listDataList = new ArrayList<>();
    private RecyclerView recyclerView;
    int order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Without extras, order_id stays 0 and is still sent.
        if (getIntent().getExtras() != null) {
            order_id = getIntent().getIntExtra("order_id", order_id);
        }
        getDetails();
    }
    /**
     * The request runs asynchronously, so the returned list is the field's value at call time; the
     * callback replaces the field when the reply arrives.
     */
    public List<OrderDetailDetails> getDetails(){
        Calls.orderdetail(order_id).enqueue(new Callback<OrderDetailsResponse>() {
            @Override
            public void onResponse(Call<OrderDetailsResponse> call, Response<OrderDetailsResponse> response) {
                // A non-success HTTP code leaves the list unchanged and shows nothing; a transport
                // failure shows the exception message.
                if (response.isSuccessful()) {
                    listDataList = new ArrayList<>();
                    // The adapter gets the list object taken from the response body.
                    listDataList = response.body().getOrders().getDetails();

                    returnAdapter = new ReturnAdapter(getApplicationContext(), listDataList);
                    recyclerView.setAdapter(returnAdapter);
                }
            }
            @Override
            public void onFailure(Call<OrderDetailsResponse> call, Throwable e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return listDataList;
    }

}
