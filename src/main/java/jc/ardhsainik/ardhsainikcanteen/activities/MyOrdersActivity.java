/*
 * Shows the signed-in user's orders in a RecyclerView, switching to an empty-state panel when
 * there are none, and opens an order's PDF inside an embedded WebView. onCreate shows a progress
 * dialog, sets up a reversed list and queues getOrder with the stored user id. A successful reply
 * sets a UserOrderAdapter that reports row-button clicks back to this activity through
 * onButtonClickListner. That handler hides the header and list containers and reveals weblay with
 * the PDF page. The back button, the empty panel and the system back key all start HomeActivity.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.Model.UserOrderDetails;
import jc.ardhsainik.ardhsainikcanteen.Model.UserOrderResponse;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.adapter.UserOrderAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersActivity extends AppCompatActivity implements UserOrderAdapter.customButtonListener {
    private RecyclerView recyclerView;
    /**
     * Starts empty and is swapped for the server's list on each successful reply.
     */
    private List<UserOrderDetails> listDataList = new ArrayList<>();
    private ProgressDialog dialog;
    ImageButton back;
    UserOrderAdapter userOrderAdapter;
    int id;
    LinearLayout lyout;
    WebView webView;
    LinearLayout title,b1;
    RelativeLayout weblay;
    CardView lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
       back=(ImageButton)findViewById(R.id.back);
       webView=(WebView)findViewById(R.id.webvidew);
       lay=(CardView)findViewById(R.id.lay);
       weblay=(RelativeLayout)findViewById(R.id.weblay);
       b1=(LinearLayout)findViewById(R.id.empty);
       title=(LinearLayout)findViewById(R.id.title);
       lyout=(LinearLayout)findViewById(R.id.lyout);


        // The stored user id is the only key sent with the ViewOrders request.
        id = SharedprefManager.loadId(getApplicationContext());

        dialog = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        dialog.setMessage("please wait...");

        // This dialog is left cancelable. It is closed inside getOrder's success branch.
        dialog.show();

        recyclerView = findViewById(R.id.recycle);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager ll=new LinearLayoutManager(this);
        // Reversed layout draws the adapter's last order at the top. With four orders the visible
        // order from the top is 3, 2, 1, 0.
        ll.setReverseLayout(true);
        ll.setStackFromEnd(true);
        recyclerView.setLayoutManager(ll);
        getOrder();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyOrdersActivity.this, HomeActivity.class);
                startActivity(i);


            }
        });

        // The empty panel only appears when the server returns zero orders, and tapping it leads
        // back to HomeActivity.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MyOrdersActivity.this, HomeActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * Queues ViewOrders. The adapter and the visibility of the list and the empty panel are set
     * inside the callback once the reply arrives.
     */
    public List<UserOrderDetails> getOrder(){


        Call<UserOrderResponse> call = Calls.ViewOrders(id);
        call.enqueue(new Callback<UserOrderResponse>() {
            @Override
            public void onResponse(Call<UserOrderResponse> call, Response<UserOrderResponse> response) {
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    listDataList=new ArrayList<>();
                    listDataList=response.body().getOrders();
                    userOrderAdapter=new UserOrderAdapter(getApplicationContext(),listDataList);
                    // Hands this activity to the adapter as its customButtonListener, so a row's
                    // button ends up in onButtonClickListner.
                    userOrderAdapter.setCustomButtonListner(MyOrdersActivity.this);
                    recyclerView.setAdapter(userOrderAdapter);
                    // Zero orders shows b1 and hides the list. Any other count does the reverse,
                    // so exactly one of the two is visible.
                    if(listDataList.size()==0){
                        b1.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                    }else {
                        b1.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onFailure(Call<UserOrderResponse> call, Throwable t) {
                // On a network failure, only the throwable's message is shown.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });

        return listDataList;

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);

    }

    @Override
    public void onButtonClickListner(UserOrderDetails userOrderDetails) {
        // Hiding these three containers leaves room for weblay, which is made visible after the
        // page is requested.
        title.setVisibility(View.GONE);
        lyout.setVisibility(View.GONE);
        lay.setVisibility(View.GONE);

        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
         dialog = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        dialog.setMessage("please wait...");
        dialog.setCancelable(false);
        dialog.show();
        // the PDF link uses the order number without its first 7 characters
        int odno=userOrderDetails.getOrderNo().length();
        // For example, an order number "ABCDEFG123" has length 10, so substring(7,10) yields
        // "123". An order number shorter than 7 characters throws StringIndexOutOfBoundsException
        // here.
        String  orno=String.valueOf(userOrderDetails.getOrderNo()).substring(7,odno);
        webView.loadUrl("https://www.shop.example/user/viewPDF/"+orno);
        weblay.setVisibility(View.VISIBLE);
        // loadUrl returns before the page has loaded, so the dialog is dismissed almost as soon as
        // it is shown.
        dialog.dismiss();
        webView.getSettings().setDefaultZoom(   WebSettings.ZoomDensity.FAR);
        // Together with the FAR zoom density, the wide viewport lets the page lay out at its own
        // width and fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.setBackgroundColor(getApplicationContext().getResources().getColor(android.R.color.white));
    }

}
