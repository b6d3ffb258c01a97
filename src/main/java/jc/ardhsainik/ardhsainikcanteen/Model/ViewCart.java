/*
 * Gson fills one cart line from view-cart by its JSON keys, with item_id mapped to itemId. The
 * getters return the parsed values unchanged.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A cart line of view-cart: id is the cart row, item_id the item.
 */
public class ViewCart {

    @SerializedName("id")
    private Integer id;
    @SerializedName("item_id")
    private Integer itemId;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    /**
     * A Double, unlike the Integer prices of the item classes, so a fractional price is kept.
     */
    @SerializedName("price")
    private Double price;
    @SerializedName("qty")
    private Integer qty;

    public Integer getId() {
        return id;
    }

    public Integer getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getQty() {
        return qty;
    }
}
