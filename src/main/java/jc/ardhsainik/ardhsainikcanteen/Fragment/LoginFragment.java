/*
 * Inflates the login form, checks its two fields and, when both pass, posts them through
 * Calls.login with Retrofit. One progress dialog is built with the view; login shows it and each
 * callback dismisses it. The reply handler then takes exactly one of two paths. Either it saves
 * the session and swaps to HomeActivity, or it leaves the form in place with a toast.
 */
package jc.ardhsainik.ardhsainikcanteen.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import jc.ardhsainik.ardhsainikcanteen.Model.LoginResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.RUser;
import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.activities.HomeActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Log in tab. A valid email and a password go to login; the user it returns is stored as the
 * logged-in user and HomeActivity opens. A refusal shows the server's message and stays here.
 */
public class LoginFragment extends Fragment {

    /**
     * Bound in onCreateView; the click listener and login read them, so they are valid only after
     * the view is created.
     */
    EditText email, password;
    Button login;
    private ProgressDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        email = view.findViewById(R.id.loginemail);
        password = view.findViewById(R.id.pwd);
        login = view.findViewById(R.id.login);
        // One dialog per created view, shown by login and dismissed in both Retrofit callbacks.
        dialog = new ProgressDialog(getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        dialog.setMessage("please wait...");

        login.setOnClickListener(v -> {
            // The email is trimmed before checking and sending, but the password is not, so
            // leading or trailing spaces stay part of it.
            String mail = email.getText().toString().trim();
            String pwd = password.getText().toString();
            // Checks stop at the first failure, so one tap marks at most one field; no request is
            // sent unless both checks pass.
            if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                email.setError("enter a valid email");
            } else if (pwd.isEmpty()) {
                password.setError("enter password");
            } else {
                login(mail, pwd);
            }
        });
        return view;
    }

    private void login(String mail, String pwd) {
        dialog.show();
        // Retrofit's enqueue runs the call in the background and, on Android, delivers onResponse
        // or onFailure on the main thread, so views and toasts can be touched here.
        Calls.login(mail, pwd).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Dismissed before branching, so the dialog closes on accepted and refused replies
                // alike.
                dialog.dismiss();
                LoginResponse body = response.body();
                // All three must hold: a 2xx status, a parsed body and a success flag equal to
                // TRUE. Boolean.TRUE.equals treats a missing flag as a refusal instead of throwing
                // while unboxing.
                if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getSuccess())) {
                    RUser user = body.getUser();
                    // The typed password is stored together with the returned id, name and email.
                    SharedprefManager.logUser(requireContext(), user.getId(), user.getName(), user.getEmail(), pwd, true);
                    Toast.makeText(getContext(), body.getMessage(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getContext(), HomeActivity.class));
                    // Finishing the host after starting HomeActivity removes the login screen, so
                    // Back does not return to it.
                    requireActivity().finish();
                } else {
                    // Retrofit leaves body null for a non-2xx status, so the fixed text appears
                    // then; a parsed refusal shows the server's own message.
                    Toast.makeText(getContext(), body != null ? body.getMessage() : "Invalid email or password", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                dialog.dismiss();
                // Covers network errors and unreadable replies; the toast shows the exception's
                // message.
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
