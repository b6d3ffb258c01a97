package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * An item on the wishlist. brandId carries the wishlist row id, which delete-wishlist takes.
 */
public class WishlistItem {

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
    @SerializedName("brand_id")
    private int brandId;

    public WishlistItem(int id, String name, String image, int price, int salePrice, int brandId) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.salePrice = salePrice;
        this.brandId = brandId;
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

    public int getBrandId() {
        return brandId;
    }
}
