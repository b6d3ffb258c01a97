/*
 * Gson reads an add-cart reply; only the message has a getter, while success is parsed but cannot
 * be read.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of add-cart.
 */
public class CartResponse {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
