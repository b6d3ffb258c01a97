/*
 * Holds an update-cart reply. Gson maps the "success", "message" and "cart" JSON keys to the
 * annotated fields, which are read and replaced through the accessors.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateCartResponse {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("cart")
    private List<UpdateCartItem> cart = null;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<UpdateCartItem> getCart() {
        return cart;
    }

    public void setCart(List<UpdateCartItem> cart) {
        this.cart = cart;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Writes into the map that getAdditionalProperties hands out directly, so both share one set
     * of entries.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
