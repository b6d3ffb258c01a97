package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of get-shipping: the shipping charge and the days, null when unknown.
 */
public class PincodeResponse {

    @SerializedName("price")
    private Integer price;
    @SerializedName("days")
    private Integer days;

    public Integer getPrice() {
        return price;
    }

    public Integer getDays() {
        return days;
    }
}
