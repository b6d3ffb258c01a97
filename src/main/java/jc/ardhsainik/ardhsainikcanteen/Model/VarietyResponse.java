/*
 * Gson reads the "items" array of an item-by-id reply into Item objects.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of item-by-id.
 */
public class VarietyResponse {

    @SerializedName("items")
    private ArrayList<Item> items;

    public ArrayList<Item> getItems() {
        return items;
    }
}
