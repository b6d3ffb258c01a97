/*
 * Holds a user-orders reply. Gson fills "success" and the "orders" list, and the accessors read
 * and replace them.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserOrderResponse {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("orders")
    private List<UserOrderDetails> orders = null;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<UserOrderDetails> getOrders() {
        return orders;
    }

    public void setOrders(List<UserOrderDetails> orders) {
        this.orders = orders;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Adds to the same map object that getAdditionalProperties returns, so edits made through
     * either one are visible to the other.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
