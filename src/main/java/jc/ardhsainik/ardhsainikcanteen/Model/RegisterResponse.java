/*
 * Gson reads a register reply's success and message; no getters expose them.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of register.
 */
public class RegisterResponse {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
}
