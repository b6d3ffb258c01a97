/*
 * Collects a delivery address from a form, checks it and posts it to the server. Pressing save
 * copies the form into the fields below. It then checks email, phone and pincode in that order and
 * stops at the first bad field, setting an error on it and moving focus there. Only when all pass
 * does getdata build a JSON body from those fields and send the save call. A 200 reply shows a
 * toast and opens LocationActivity, and other replies show the server's error message.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;

import jc.ardhsainik.ardhsainikcanteen.Model.AddressData;
import jc.ardhsainik.ardhsainikcanteen.Model.AddressResponse1;
import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// this activity is Used to add the user new address
public class AddressActvty extends AppCompatActivity {
    EditText name, phno, email, address, pincode1, locaity1, city1, state1, country1;
    Context context;
    ImageButton back;
    TextView save;
    private ArrayList<AddressData> tests;
    /**
     * Values copied from the form on each save click and read by getdata when it builds the
     * request body, so they must be filled before getdata is called.
     */
    String f_name, l_name, add, locaity, city, state, country, phoneno, email1;
    int pincode;
    LinearLayout addaddress;
    /**
     * Read from SharedprefManager in onCreate and sent as user_id with the saved address.
     */
    int user_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_actvty);
        addaddress = findViewById(R.id.addaddress);
        user_id = SharedprefManager.loadId(getApplicationContext());
        save = findViewById(R.id.save);
        name = findViewById(R.id.cname);
        phno = findViewById(R.id.Phoneno);
        email = findViewById(R.id.email);
        address = findViewById(R.id.address);
        pincode1 = findViewById(R.id.pincode);
        locaity1 = findViewById(R.id.locality);
        city1 = findViewById(R.id.city);
        state1 = findViewById(R.id.state);
        country1 = findViewById(R.id.country);
        back = findViewById(R.id.back);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    {
                        f_name = String.valueOf(name.getText());
                        l_name = String.valueOf(name.getText());
                        // The pincode is parsed here, before any check runs. Empty or non-numeric
                        // text therefore throws NumberFormatException and lands in the catch
                        // below, which flags the pincode field even when the email is also wrong.
                        pincode = Integer.parseInt(String.valueOf(pincode1.getText()));
                        add = String.valueOf(address.getText());
                        locaity = String.valueOf(locaity1.getText());
                        city = String.valueOf(city1.getText());
                        state = String.valueOf(state1.getText());
                        phoneno = String.valueOf(phno.getText());
                        country = String.valueOf(country1.getText());
                        email1 = String.valueOf(email.getText());

                    }// checking the validation of address
                    if (!Patterns.EMAIL_ADDRESS.matcher(email1).matches()) {
                        email.setError("Enter a valid email");
                        email.requestFocus();
                        return;
                    }
                    // The phone must be exactly 10 characters: 9876543210 passes, while 987654321
                    // (9 characters) or an empty field fails.
                    if (TextUtils.isEmpty(phoneno)||phoneno.length() > 10 || phoneno.length() < 10) {
                        phno.setError("Enter a valid Phone number");
                        phno.requestFocus();
                        return;
                    }
                    // The length is taken from the parsed int, so leading zeros are lost: 560001
                    // stays "560001" (6 digits) and passes, while 012345 becomes 12345, length 5,
                    // and is rejected.
                    if (TextUtils.isEmpty(String.valueOf(pincode))||String.valueOf(pincode).length() > 6||String.valueOf(pincode).length()<6 ) {
                        pincode1.setError("Enter a valid pincode address");
                        pincode1.requestFocus();
                        return;
                    } else {
                        // getdata only enqueues the request; LocationActivity opens on its 200
                        // response.
                        getdata();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    pincode1.setError("Enter a valid pincode address");
                    pincode1.requestFocus();
                }


            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
            }
        });
    }

    // building the json object from the entered fields and saving the address
    private void getdata() throws JSONException {
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("user_id", user_id);
        paramObject.addProperty("phone", phoneno);
        paramObject.addProperty("first_name", f_name);
        paramObject.addProperty("last_name", l_name);
        paramObject.addProperty("address", add);
        paramObject.addProperty("city", city);
        paramObject.addProperty("state", state);
        paramObject.addProperty("country", country);
        paramObject.addProperty("pincode", pincode);
        paramObject.addProperty("locality", locaity);
        //Calling the api
        Call<AddressResponse1> call = Calls.saveadd1(paramObject);
        call.enqueue(new Callback<AddressResponse1>() {
            @Override
            public void onResponse(Call<AddressResponse1> call, Response<AddressResponse1> response) {
                // Only status 200 counts as saved; any other code, including other 2xx codes, goes
                // to the error branch.
                if (response.code() == 200) {
                    final AddressResponse1 bannerResp = response.body();
                    bannerResp.toString();
                    //Toast confirming the address was added
                 Toast.makeText(getApplicationContext(), "Added Successfully", Toast.LENGTH_SHORT).show();

                   Intent intent1 = new Intent(getApplicationContext(), LocationActivity.class);
                    startActivity(intent1);
                } else {
                    try {
                        // Expects an error body shaped like {"error":{"message":...}}. If it is
                        // not JSON or lacks those keys, the exception is only printed and no toast
                        // appears.
                        JSONObject errorObject = new JSONObject(response.errorBody().string());
                        String errorMessage = errorObject.getJSONObject("error").getString("message");
                        Toast.makeText(getApplicationContext(), " not created" + errorMessage, Toast.LENGTH_LONG).show();
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressResponse1> call, Throwable t) {
                // On a network failure nothing is shown to the user; the throwable and the request
                // body are only logged.
                Log.e("Rese", new Gson().toJson(t.toString()));
                t.printStackTrace();
                Log.e("Rese B", new Gson().toJson(call.request().body()));
            }
        });
    }
}
