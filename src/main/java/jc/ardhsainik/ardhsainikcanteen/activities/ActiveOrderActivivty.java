/*
 * Shows the signed-in user's active orders in a vertical list. onCreate reads the stored user id,
 * shows a progress dialog and sets up the RecyclerView before getOrder sends the activeorder
 * request with that id, so the id and the view must be ready before the call. The response
 * callback dismisses the dialog and, on success, sets an adapter built from the returned orders.
 * The back button opens HomeActivity.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.AOrderResp;
import jc.ardhsainik.ardhsainikcanteen.Model.ActOrderDetails;
import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.adapter.ActiveOrderAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveOrderActivivty  extends AppCompatActivity {
    ImageButton back;
    private ProgressDialog dialog;
    private RecyclerView recyclerView;
    private List<ActOrderDetails> listDataList = new ArrayList<>();
    ActiveOrderAdapter userOrderAdapter;
    /**
     * Stored user id, read once in onCreate and passed to Calls.activeorder; it must be set before
     * getOrder runs.
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_order_activivty);
        back=findViewById(R.id.back);
        id= SharedprefManager.loadId(getApplicationContext());
        dialog=new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        dialog.setMessage("please wait...");
        // The progress dialog is shown before the request starts and dismissed when it ends.
        dialog.show();
        recyclerView = (RecyclerView)findViewById (R.id.recycle);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        getOrder();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActiveOrderActivivty.this,HomeActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Enqueues the request and returns at once, so the list it returns is the one held before the
     * response arrives (the empty initial list on the first call); the screen is filled from the
     * callback instead.
     */
    public List<ActOrderDetails> getOrder() {
        Call<AOrderResp> futureCall = Calls.activeorder(id);
        futureCall.enqueue(new Callback<AOrderResp>() {
            @Override
            public void onResponse(Call<AOrderResp> call, Response<AOrderResp> response) {
                dialog.dismiss();
                // On an unsuccessful HTTP status the dialog is still dismissed, but the list stays
                // as it was and no message is shown.
                if (response.isSuccessful()) {


                    listDataList = new ArrayList<>();
                    listDataList = response.body().getOrders();
                    userOrderAdapter = new ActiveOrderAdapter(getApplicationContext(), listDataList);
                    // Each successful response sets a new adapter rather than updating the old
                    // one.
                    recyclerView.setAdapter(userOrderAdapter);

                    return;
                }
            }

            @Override
            public void onFailure(Call<AOrderResp> call, Throwable t) {
                // A network failure shows a toast with the throwable's message.
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return listDataList;
    }
}
