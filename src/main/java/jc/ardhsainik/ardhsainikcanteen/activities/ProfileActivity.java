/*
 * Loads and edits the signed-in user's profile. onCreate reads the user id from SharedprefManager,
 * shows a progress dialog the user cannot cancel and calls getData. getData fetches the profile,
 * fills the name, phone and email fields, caches name, email and image in SharedprefManager and
 * loads the avatar with Picasso. Tapping update copies the fields into name, email and phone and
 * calls Upadate, which sends them in a POST and handles the reply the same way, also caching the
 * phone. Both paths use the same fields: t2 holds the name, t3 the phone and t4 the email.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.R;

import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity {

    EditText t2, t3, t4, t5;

    ProgressDialog progressBar;
    /**
     * Copied from the fields when update is tapped; Upadate builds its URL from these, so they
     * must be set before it is called.
     */
    String name, email, phone;
    /**
     * Phone number from SharedprefManager, loaded again after each successful update.
     */
    String Phoneno;
    Context context;
    ImageButton image_back;
    ImageView girl;
    TextView update;
    int user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        image_back = (ImageButton) findViewById(R.id.back);
        girl = (ImageView) findViewById(R.id.girl);
        getIntent();
        user_id= SharedprefManager.loadId(getApplicationContext());
        progressBar = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        progressBar.setMessage("Loading...");
        // Only getData's listeners dismiss it; setCancelable(false) keeps the user from closing it
        // before the request ends.
        progressBar.show();
        progressBar.setCancelable(false);
        t2 = (EditText) findViewById(R.id.t2);
        t3 = (EditText) findViewById(R.id.t3);
        t4 = (EditText) findViewById(R.id.t4);
        update = (TextView) findViewById(R.id.update);
        t5 = (EditText) findViewById(R.id.t5);
        Phoneno=SharedprefManager.loadphoneno(getApplicationContext());
        getData();


        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ProfileActivity.this,HomeActivity.class);
                startActivity(intent);
                // finish removes the profile screen from the back stack once home is opened.
                finish();
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name=t2.getText().toString();
                email=t4.getText().toString();
                phone=t3.getText().toString();
                Upadate();
            }
        });
    }



     /**
      * Fetches the profile by user_id with a GET on a new Volley queue, fills the fields, caches
      * name, email and image, and picks the avatar source. The queue is stopped after either
      * outcome.
      */
     private void getData() {

        String URL = "https://www.shop.example/api/user-profile?id="+user_id;
        Log.e("URL ", URL);
        RequestQueue queue = Volley.newRequestQueue(this);

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("SaleReport ", response);
                        // Dismissed before parsing, so a parse failure still releases the screen.
                        progressBar.dismiss();  //profile datafetch
                        try {
                            JSONObject jsonobject1 = new JSONObject(response);
                            // A reply without a success key throws here and is shown as a server
                            // error, even though the value is not used further.
                            String success = jsonobject1.getString("success");
                            JSONObject jsonobject2 = jsonobject1.getJSONObject("user");
                            String StName = jsonobject2.getString("name");
                            String Email = jsonobject2.getString("email");
                            t2.setText(StName);
                            t4.setText((Email));

                            String Phno=jsonobject2.getString("phone");

                            // a JSON null comes back as the text "null"
                            if(Phno.equals("null")){
                                t3.setHint("enter valid phone no");
                            }
                            else{
                                t3.setText((jsonobject2.getString("phone")));
                            }

                            String image = String.valueOf(jsonobject2.getString("image"));
                            // Saved before the image check, so when there is no image the text
                            // "null" itself is cached.
                            SharedprefManager.savename(getApplicationContext(), StName);
                            SharedprefManager.saveEmail(getApplicationContext(), Email);
                            SharedprefManager.saveimage(getApplicationContext(), image);

                            // The text "null" selects the bundled drawable; any other value is
                            // treated as a path under the storage URL, e.g. "a.png" loads
                            // .../storage/a.png.
                            if (String.valueOf(image).equals("null")) {
                                Picasso.get().load(R.drawable.girl).into(girl);
                            } else {
                                String url = "https://www.shop.example/storage/" + image;
                                Picasso.get().load(url).into(girl);
                            }
                        } catch (Exception e) {
                            Log.i("Hello", e.toString());
                            Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                        }
                        queue.stop();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.dismiss();
                queue.stop();
                Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        stringRequest.setShouldCache(false);
        queue.add(stringRequest);
    }


    /**
     * Builds a POST URL with each value passed through Uri.encode, so a space or & in a value
     * cannot break the query: the name "A B" becomes name=A%20B. The body is empty because
     * getParams returns no entries. On success the user object in the reply overwrites the fields
     * and the cached values.
     */
    private void Upadate() {
        String URL = "https://www.shop.example/api/update-user-profile?id=" + user_id + "&name="+Uri.encode(name)+"&email="+Uri.encode(email)+"&phone="+Uri.encode(phone) ;
        Log.e("URL ", URL);
        RequestQueue queue = Volley.newRequestQueue(this);

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("SaleReport ", response);
                        try {
                            JSONObject jsonobject1 = new JSONObject(response);
                            String success = jsonobject1.getString("success");
                            JSONObject jsonobject2 = jsonobject1.getJSONObject("user");
                            String StName = jsonobject2.getString("name");
                            String Email = jsonobject2.getString("email");
                            String Phone = jsonobject2.getString("phone");
                            t2.setText(StName);
                            t4.setText(Email);
                            // The phone is saved and then read back, so t3 and Phoneno both show
                            // the stored value.
                            SharedprefManager.savephoneno(getApplicationContext(), Phone);
                            t3.setText(SharedprefManager.loadphoneno(getApplicationContext()));
                            String image = String.valueOf(jsonobject2.getString("image"));
                            SharedprefManager.savename(getApplicationContext(), StName);
                            SharedprefManager.saveEmail(getApplicationContext(), Email);
                            SharedprefManager.saveimage(getApplicationContext(), image);

                            Phoneno=SharedprefManager.loadphoneno(getApplicationContext());

                            // Same image rule as getData: "null" shows the drawable, anything else
                            // loads from storage.
                            if (String.valueOf(image).equals("null")) {
                                Picasso.get().load(R.drawable.girl).into(girl);
                            } else {
                                String url = "https://www.shop.example/storage/" + image;
                                Picasso.get().load(url).into(girl);
                            }
                        } catch (Exception e) {
                            Log.i("Hello", e.toString());
                            Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                        }
                        queue.stop();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This request shows no progress dialog, so this listener only stops the queue and
                // shows a toast.
                queue.stop();
                Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        stringRequest.setShouldCache(false);
        queue.add(stringRequest);
    }
}
