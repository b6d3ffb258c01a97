/*
 * Gson reads the "order" object of a place-order reply into OrderDetails.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of place-order.
 */
public class OrderRTesponse {

    @SerializedName("order")
    private OrderDetails order;

    public OrderDetails getOrder() {
        return order;
    }
}
