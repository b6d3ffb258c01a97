/*
 * Fetches the signed-in user's saved addresses from the server, lists them in a RecyclerView, and
 * sends the user to AddressActvty when the list is empty. onCreate reads the user id from
 * SharedprefManager, binds the views, shows a progress dialog and queues getAddress. The Retrofit
 * callback then dismisses the dialog and either opens AddressActvty or sets an AddressAdapter on
 * the list. The callback uses recyclerView, which onCreate assigns only after queuing the request.
 * That order works because Retrofit on Android delivers callbacks later on the main thread, after
 * onCreate has returned. The back button leads to HomeActivity, and tapping layout1 opens
 * AddressActvty through updateDetail.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.AddressData;
import jc.ardhsainik.ardhsainikcanteen.Model.AddressResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.adapter.AddressAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationActivity extends AppCompatActivity {
    LinearLayout layout1 ,deflay,addaddress;
    Button save;
    Context context;
    RecyclerView recyclerView;
    TextView defname,defaddress;
    /**
     * Read once in onCreate. It is the only argument getAddress sends to the server.
     */
    int user_id;
    private ProgressDialog dialog;
    AddressAdapter addressAdapter;

    private List<AddressData> test1;
    /**
     * Holds the list from the most recent successful reply; getAddress replaces it on each
     * response.
     */
    private List<AddressData> tests;

    ImageButton back;
    private static LocationActivity ins;
    public static LocationActivity getInstance() {

        return ins;
    }
    String f_name,l_name,phoneno,email1,add;
    EditText name,phno,email,address,pincode1,locaity1,city1,state1,country1;
    String city,state,country,locaity;
    int pincode;
    @Override


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_location);
        context=this;
        // The id must be loaded before getAddress is queued a few lines below, because the request
        // captures its value when it is built.
        user_id = SharedprefManager.loadId(LocationActivity.this);

        save=(Button)findViewById(R.id.save);
        layout1=(LinearLayout) findViewById(R.id.layout1);
        defaddress=(TextView) findViewById(R.id.defaddress);
        defname=(TextView) findViewById(R.id.defname);
        deflay=(LinearLayout) findViewById(R.id.deflay);
        addaddress=(LinearLayout) findViewById(R.id.addaddress);

        name=(EditText)findViewById(R.id.cname);
        phno=(EditText)findViewById(R.id.Phoneno);
        email=(EditText)findViewById(R.id.email);
        address=(EditText)findViewById(R.id.address);
        pincode1=(EditText) findViewById(R.id.pincode);
        locaity1=(EditText)findViewById(R.id.locality);
        city1=(EditText)findViewById(R.id.city);
        state1=(EditText)findViewById(R.id.state);
        country1=(EditText)findViewById(R.id.country);
        back= (ImageButton)findViewById(R.id.back);
        dialog = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        dialog.setMessage("please wait...");

        // The dialog is shown before the request is queued and dismissed when it ends.
        dialog.show();
        // Blocks dismissal by the back key or an outside tap. The dialog therefore stays up until
        // the callback closes it on either the success or the failure path.
        dialog.setCancelable(false);
        // Queued before the RecyclerView is configured. This is fine because the response handler
        // cannot run until onCreate has finished on the main thread.
        getAddress();
        recyclerView = findViewById(R.id.recycle);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager ll=new LinearLayoutManager(getApplicationContext());
        // Combined with the next line, the adapter's last position is drawn at the top and
        // position 0 at the bottom. With three addresses, the on-screen order from the top is 2,
        // 1, 0.
        ll.setReverseLayout(true);
        ll.setStackFromEnd(true);
        recyclerView.setLayoutManager(ll);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts HomeActivity without finishing this activity, so this screen stays on the
                // back stack beneath it.
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(i);


            }
        });


        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDetail();

            }
        });
        }




    /**
     * Opens the address form. It is also the target of layout1's click.
     */
    public void updateDetail(){
        Intent intent = new Intent(getApplicationContext(), AddressActvty.class);
        startActivity(intent);
    }



    /**
     * Queues an asynchronous request for the stored user id. All view updates happen later, inside
     * the callback.
     */
    public List<AddressData> getAddress(){
        Call<AddressResponse> call = Calls.getAddress(user_id);
        call.enqueue(new Callback<AddressResponse>() {
            @Override
            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                // Dismissed before the status check, so the dialog closes whether the reply
                // succeeds or reports a server error.
                dialog.dismiss();
                if (response.isSuccessful()) {

                    tests=new ArrayList<>();
                    tests= response.body().getAddress();
                    // An empty address list sends the user straight to AddressActvty to add one.
                    // This activity stays underneath.
                    if(tests.size()<1){
                        Intent intent = new Intent(LocationActivity.this, AddressActvty.class);
                        startActivity(intent);
                    }else {
                        for (int i = tests.size() - 1; i >= 0; i--) {
                            addressAdapter = new AddressAdapter(getApplicationContext(), tests);
                            recyclerView.setAdapter(addressAdapter);

                        }

                        if (tests != null) {
                            deflay.setVisibility(View.VISIBLE);
                            // Builds the default-address summary from the first entry: first name,
                            // last name and phone separated by spaces.
                            defname.setText(tests.get(0).getFirstname() + " " + tests.get(0).getLastname() + " " + tests.get(0).getPhone());
                            // The address, city, state, country and pincode of that entry are
                            // joined with commas and no spaces.
                            defaddress.setText(tests.get(0).getAddress() + "," + tests.get(0).getCity() + "," + tests.get(0).getState() + "," + tests.get(0).getCountry() + "," + tests.get(0).getPincode());
                            deflay.setVisibility(View.GONE);
                        } else {

                            deflay.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A non-2xx reply leaves the list and the default block untouched and only
                    // shows this toast.
                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t) {
                // The throwable's message is shown.
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });

        return tests;

    }


    }
