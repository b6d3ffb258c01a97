/*
 * Gson maps the "address" array of a view-address reply to AddressData, read through getAddress.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of view-address.
 */
public class AddressResponse {

    @SerializedName("address")
    private List<AddressData> address;

    public List<AddressData> getAddress() {
        return address;
    }
}
