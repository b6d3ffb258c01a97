/*
 * Gson fills one listed item from its JSON keys, with sale_price and category_id mapped to
 * camelCase fields. The getters return the parsed values.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One item of a category (items-by-category).
 */
public class ItemDetails {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("price")
    private Integer price;
    @SerializedName("sale_price")
    private Integer salePrice;
    /**
     * The category the item belongs to; null if the reply leaves category_id out.
     */
    @SerializedName("category_id")
    private Integer categoryId;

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

    public Integer getCategoryId() {
        return categoryId;
    }
}
