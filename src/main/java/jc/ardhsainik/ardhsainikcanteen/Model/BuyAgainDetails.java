/*
 * Gson fills an earlier-ordered item from its JSON keys, sale_price into salePrice. The getters
 * return the parsed values.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * An item from the user's earlier orders (recent-orders).
 */
public class BuyAgainDetails {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("price")
    private Integer price;
    /**
     * Integer, so it is null when the reply omits sale_price.
     */
    @SerializedName("sale_price")
    private Integer salePrice;

    public Integer getId() {
        return id;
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

    public Integer getSalePrice() {
        return salePrice;
    }
}
