/*
 * Holds an order-tracking reply. Gson fills the "success" and "order" fields, and the accessors
 * read and replace them.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackOrderResponse {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("order")
    private List<TrackOrderDetails> order = null;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<TrackOrderDetails> getOrder() {
        return order;
    }

    public void setOrder(List<TrackOrderDetails> order) {
        this.order = order;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Puts the value into the same map object that getAdditionalProperties returns, not a copy, so
     * changes made through either are seen by both.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
