/*
 * Holds a wishlist reply in which "wishlist" is one WishListData object rather than a list. Gson
 * fills it along with "success".
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class WishListResponse {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("wishlist")
    private WishListData wishlist;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public WishListData getWishlist() {
        return wishlist;
    }

    public void setWishlist(WishListData wishlist) {
        this.wishlist = wishlist;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Puts into the map that getAdditionalProperties returns directly, so both share the same
     * entries.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
