/*
 * Gson fills a variant's name, price and qty from variant_name, price and qty.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A variant of an item.
 */
public class VariantModelId {

    @SerializedName("variant_name")
    private String variantName;
    @SerializedName("price")
    private Integer price;
    @SerializedName("qty")
    private Integer qty;

    public String getVariantName() {
        return variantName;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getQty() {
        return qty;
    }
}
