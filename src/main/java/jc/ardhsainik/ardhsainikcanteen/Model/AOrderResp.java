/*
 * Gson maps the "orders" array of an active-orders reply to ActOrderDetails, read through
 * getOrders.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of active-orders.
 */
public class AOrderResp {

    @SerializedName("orders")
    private List<ActOrderDetails> orders;

    public List<ActOrderDetails> getOrders() {
        return orders;
    }
}
