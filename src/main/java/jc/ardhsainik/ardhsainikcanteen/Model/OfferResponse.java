/*
 * Gson maps the "offers" array of a get-offers reply to OfferDetails, read by getOffers.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of get-offers.
 */
public class OfferResponse {

    @SerializedName("offers")
    private List<OfferDetails> offers;

    public List<OfferDetails> getOffers() {
        return offers;
    }
}
