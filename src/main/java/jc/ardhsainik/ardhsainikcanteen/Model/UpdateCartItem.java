/*
 * Gson reads the cart row id, item id and new quantity; no getters are declared.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A cart line after update-cart.
 */
public class UpdateCartItem {

    @SerializedName("id")
    private Integer id;
    @SerializedName("item_id")
    private Integer itemId;
    @SerializedName("qty")
    private Integer qty;
}
