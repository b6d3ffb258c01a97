/*
 * Gson fills these fields from an address object's snake_case keys, such as first_name into
 * firstName. The getters return them unchanged, and a missing key stays null.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A saved address, as view-address lists it and add-address returns it.
 */
public class AddressData {

    @SerializedName("id")
    private Integer id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("country")
    private String country;
    /**
     * Held as an Integer, so a code written with leading zeros loses them, and a missing key gives
     * null.
     */
    @SerializedName("pincode")
    private Integer pincode;

    public Integer getId() {
        return id;
    }

    public String getFirstname() {
        return firstName;
    }

    public String getLastname() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public Integer getPincode() {
        return pincode;
    }
}
