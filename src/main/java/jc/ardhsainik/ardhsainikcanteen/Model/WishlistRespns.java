/*
 * Holds a wishlist reply in which "wishlist" is a list of item details, unlike WishListResponse,
 * which reads the same key as one object. Gson fills the annotated fields.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WishlistRespns {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("wishlist")
    private List<WishListitemdetails> wishlist = null;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<WishListitemdetails> getWishlist() {
        return wishlist;
    }

    public void setWishlist(List<WishListitemdetails> wishlist) {
        this.wishlist = wishlist;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Adds into the map that getAdditionalProperties returns as is, so changes made through either
     * are shared.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
