/*
 * Inflates the sign-up form and checks name, email and password in that order. When all three
 * pass, register posts them as form fields with a Volley StringRequest. The reply text is parsed
 * as JSON: its message is always toasted, and a true success flag switches the activity's
 * ViewPager. One progress dialog is built with the view, shown by register and dismissed by both
 * listeners.
 */
package jc.ardhsainik.ardhsainikcanteen.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.API;

/**
 * Sign up tab. Name, a valid email and a password are posted to register; on success the pager
 * moves to the log in tab, otherwise the server's message is shown.
 */
public class Signup extends Fragment {

    EditText name, email, password;
    Button signup;
    private ProgressDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        name = view.findViewById(R.id.user);
        email = view.findViewById(R.id.Useremail);
        password = view.findViewById(R.id.UserPwd);
        signup = view.findViewById(R.id.signup);
        // Shared by register and the two Volley listeners, which are the only places that dismiss
        // it.
        dialog = new ProgressDialog(getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        dialog.setMessage("please wait...");

        signup.setOnClickListener(v -> {
            // Name and email are trimmed, but the password keeps any spaces typed around it.
            String uname = name.getText().toString().trim();
            String mail = email.getText().toString().trim();
            String pwd = password.getText().toString();
            // The first failing check sets its error and ends the tap, so no request goes out
            // while any field is invalid.
            if (uname.isEmpty()) {
                name.setError("enter name");
            } else if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                email.setError("enter a valid email");
            } else if (pwd.isEmpty()) {
                password.setError("enter password");
            } else {
                register(uname, mail, pwd);
            }
        });
        return view;
    }

    private void register(String uname, String mail, String pwd) {
        dialog.show();
        // Volley calls both listeners on the main thread, which lets them update the dialog,
        // toasts and pager directly.
        StringRequest request = new StringRequest(Request.Method.POST, API.URL_REGISTER, response -> {
            dialog.dismiss();
            try {
                // The message is read before success. A reply that is not JSON or lacks message
                // skips both the toast and the page switch. One that lacks only success still
                // shows its toast. Either way the JSONException is printed and nothing else
                // happens.
                JSONObject object = new JSONObject(response);
                Toast.makeText(getContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                // Moves the pager to index 1 only when the server's flag is true; a false flag
                // leaves the user on this form.
                if (object.getBoolean("success")) {
                    ((ViewPager) requireActivity().findViewById(R.id.viewPager)).setCurrentItem(1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dialog.dismiss();
            // String.valueOf turns a null error message into the text "null" instead of failing.
            Toast.makeText(getContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map as a form-encoded POST body under the keys name, email and
                // password.
                Map<String, String> params = new HashMap<>();
                params.put("name", uname);
                params.put("email", mail);
                params.put("password", pwd);
                return params;
            }
        };
        // A new request queue is created for every registration attempt.
        Volley.newRequestQueue(requireContext()).add(request);
    }
}
