package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A wishlist row of get-wishlist: its id and the item.
 */
public class WishListitemdetails {

    @SerializedName("id")
    private Integer id;
    @SerializedName("item")
    private WishlistItem item;
}
