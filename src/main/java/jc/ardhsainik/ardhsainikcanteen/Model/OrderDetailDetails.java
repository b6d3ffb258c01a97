/*
 * Holds one order line, filled either by Gson from its JSON keys or through the constructor.
 * Getters cover name, image, price and qty.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A line of an order: the item, its unit price and quantity.
 */
public class OrderDetailDetails {

    /**
     * A primitive int with no getter, so a missing key leaves 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("price")
    private Integer price;
    @SerializedName("qty")
    private Integer qty;

    /**
     * Builds a line directly, taking its arguments in the same order as the fields.
     */
    public OrderDetailDetails(int id, String name, String image, Integer price, Integer qty) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.qty = qty;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getQty() {
        return qty;
    }
}
