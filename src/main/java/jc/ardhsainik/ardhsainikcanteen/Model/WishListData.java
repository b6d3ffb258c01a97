/*
 * Gson reads the new row's id, user_id and item_id; no getters are declared.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The wishlist row that add-wishlist created.
 */
public class WishListData {

    @SerializedName("id")
    private Integer id;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("item_id")
    private Integer itemId;
}
