/*
 * Gson maps the "cart" array of a view-cart reply to ViewCart, read by getCart.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of view-cart.
 */
public class ViewCartResponse {

    @SerializedName("cart")
    private List<ViewCart> cart;

    public List<ViewCart> getCart() {
        return cart;
    }
}
