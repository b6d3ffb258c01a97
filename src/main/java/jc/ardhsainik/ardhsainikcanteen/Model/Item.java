/*
 * Gson fills one item from an item-by-id reply. The five image keys land in separate fields and
 * the nested "variant" array becomes VariantModelId objects. Each getter returns its field as
 * parsed, with no defaults.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One item with its images and variants, as item-by-id returns it. A missing image is null.
 */
public class Item {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("slug")
    private String slug;
    @SerializedName("description")
    private String description;
    /**
     * image through image4 are separate fields, so callers pick each picture by getter, not by
     * index.
     */
    @SerializedName("image")
    private String image;
    @SerializedName("image1")
    private String image1;
    @SerializedName("image2")
    private String image2;
    @SerializedName("image3")
    private String image3;
    @SerializedName("image4")
    private String image4;
    @SerializedName("price")
    private Integer price;
    /**
     * Both prices are Integer, so an absent key gives null, and unboxing it to int would throw.
     */
    @SerializedName("sale_price")
    private Integer salePrice;
    /**
     * getVariant returns the parsed list itself, so a change made through one caller is seen by
     * every holder of this Item.
     */
    @SerializedName("variant")
    private ArrayList<VariantModelId> variant;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getSalePrice() {
        return salePrice;
    }

    public ArrayList<VariantModelId> getVariant() {
        return variant;
    }
}
