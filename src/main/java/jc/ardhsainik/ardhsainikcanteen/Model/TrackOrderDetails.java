/*
 * Gson fills an order's status code, number, item count, amount and expected time. No getters are
 * declared.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * An order as track-order describes it.
 */
public class TrackOrderDetails {

    @SerializedName("order_status")
    private Integer orderStatus;
    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("items")
    private Integer items;
    @SerializedName("amount")
    private Double amount;
    /**
     * An Integer whose unit is not stated in this class.
     */
    @SerializedName("expected_time")
    private Integer expectedTime;
}
