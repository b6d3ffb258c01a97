/*
 * Gson reads the "categories" array into a list of cATegories, which HomeActivity passes to
 * CategoryAdapter.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of categories.
 */
public class categorySucess {

    @SerializedName("categories")
    private List<cATegories> categories;

    public List<cATegories> getCategories() {
        return categories;
    }
}
