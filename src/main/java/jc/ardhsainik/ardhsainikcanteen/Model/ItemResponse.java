/*
 * Gson maps the "items" array of an items-by-category reply to ItemDetails, read by getItems.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of items-by-category.
 */
public class ItemResponse {

    @SerializedName("items")
    private List<ItemDetails> items;

    public List<ItemDetails> getItems() {
        return items;
    }
}
