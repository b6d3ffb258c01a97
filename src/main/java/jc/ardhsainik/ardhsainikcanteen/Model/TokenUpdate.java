/*
 * Gson reads a token-update reply's success and message; neither has a getter.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of user/token_update.
 */
public class TokenUpdate {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
}
