/*
 * Gson maps the "item" array of a recent-orders reply to BuyAgainDetails, read by getItem.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of recent-orders.
 */
public class BuyAgainResponse {

    @SerializedName("item")
    private List<BuyAgainDetails> item;

    public List<BuyAgainDetails> getItem() {
        return item;
    }
}
