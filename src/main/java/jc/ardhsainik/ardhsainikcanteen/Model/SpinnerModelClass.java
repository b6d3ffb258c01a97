/*
 * Holds one spinner entry built by either of two constructors. The title constructor leaves every
 * address field null. The address constructor leaves title null. Callers can therefore tell the
 * two kinds apart by which getter returns null. bank_id is a separate String next to the Integer
 * pincode.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

/**
 * An entry of an address spinner: either a plain title, or a saved address with its id and the
 * pincode text that shipping is looked up by (bank_id).
 */
public class SpinnerModelClass {

    private String title;
    private String firstname, lastname, phone, address, city, state, country;
    private Integer pincode;
    private Integer id;
    /**
     * The pincode text that shipping is looked up by, kept apart from the Integer pincode.
     */
    private String bank_id;

    /**
     * A title-only entry; the address fields and id stay null.
     */
    public SpinnerModelClass(String title) {
        this.title = title;
    }

    /**
     * An address entry; title stays null, so getTitle returns null for it.
     */
    public SpinnerModelClass(String firstname, String lastname, String phone, String address, String city, String state, String country, Integer pincode, Integer id, String bank_id) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.phone = phone;
        this.address = address;
        this.city = city;
        this.state = state;
        this.country = country;
        this.pincode = pincode;
        this.id = id;
        this.bank_id = bank_id;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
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

    public Integer getId() {
        return id;
    }

    public String getBank_id() {
        return bank_id;
    }
}
