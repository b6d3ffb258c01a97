package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of add-address: the address just saved.
 */
public class AddressResponse1 {

    @SerializedName("address")
    private AddressData address;

    public AddressData getAddress() {
        return address;
    }
}
