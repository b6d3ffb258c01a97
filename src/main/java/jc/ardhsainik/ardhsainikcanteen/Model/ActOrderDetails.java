/*
 * Gson fills these fields from one order object by their JSON keys, such as order_no into orderNo.
 * The getters return them unchanged, and any key missing from the JSON leaves its field null.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One open order of active-orders; status is the status word.
 */
public class ActOrderDetails {

    @SerializedName("id")
    private Integer id;
    @SerializedName("order_no")
    private String orderNo;
    /**
     * A Double, so a fractional total such as 249.5 is kept.
     */
    @SerializedName("amount")
    private Double amount;
    @SerializedName("status")
    private String status;
    @SerializedName("created_at")
    private String createdAt;

    public Integer getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Double getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
