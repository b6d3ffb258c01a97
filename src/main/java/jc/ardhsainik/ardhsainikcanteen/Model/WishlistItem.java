/*
 * Holds a wishlist entry, filled either by Gson from its JSON keys or through the constructor. It
 * pairs the item's fields with a separate wishlistId.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * An item on the wishlist, with the wishlist row id that delete-wishlist takes.
 */
public class WishlistItem {

    /**
     * Primitive ints here, so missing keys give 0 rather than null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("price")
    private int price;
    @SerializedName("sale_price")
    private int salePrice;
    /**
     * Without SerializedName, Gson maps only a key named exactly wishlistId; otherwise the value
     * comes from the constructor or stays 0.
     */
    private int wishlistId;

    /**
     * Builds the entry directly, storing the item id and the wishlist row id separately.
     */
    public WishlistItem(int id, String name, String image, int price, int salePrice, int wishlistId) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.salePrice = salePrice;
        this.wishlistId = wishlistId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getPrice() {
        return price;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public int getWishlistId() {
        return wishlistId;
    }
}
