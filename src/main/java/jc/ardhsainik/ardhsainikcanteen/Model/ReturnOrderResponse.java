/*
 * Gson reads an order-return reply; only success has a getter, while the message is parsed but not
 * exposed.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of order-return.
 */
public class ReturnOrderResponse {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;

    public Boolean getSuccess() {
        return success;
    }
}
