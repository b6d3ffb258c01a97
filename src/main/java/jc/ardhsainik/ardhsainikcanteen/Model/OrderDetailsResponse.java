/*
 * Gson reads the "orders" object of an order-details reply into the orders type.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of order-details.
 */
public class OrderDetailsResponse {

    @SerializedName("orders")
    private orders orders;

    public orders getOrders() {
        return orders;
    }
}
