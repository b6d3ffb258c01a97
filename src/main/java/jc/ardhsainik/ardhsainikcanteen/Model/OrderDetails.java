/*
 * Gson reads the created order's number and its Double amount.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The order that place-order created.
 */
public class OrderDetails {

    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("amount")
    private Double amount;

    public String getOrderNo() {
        return orderNo;
    }

    public Double getAmount() {
        return amount;
    }
}
