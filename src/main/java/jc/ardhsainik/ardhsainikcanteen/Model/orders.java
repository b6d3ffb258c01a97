package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An order of order-details; only its lines are read through Gson.
 */
public class orders {

    @SerializedName("details")
    private List<OrderDetailDetails> details;

    public List<OrderDetailDetails> getDetails() {
        return details;
    }
}
