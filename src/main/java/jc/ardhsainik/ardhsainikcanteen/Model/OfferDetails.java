/*
 * Gson fills an offer's id, name and amount from its JSON keys. The getters return them, and a
 * missing key gives null.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A promo offer: its code (name) and amount.
 */
public class OfferDetails {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("amount")
    private Integer amount;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getAmount() {
        return amount;
    }
}
