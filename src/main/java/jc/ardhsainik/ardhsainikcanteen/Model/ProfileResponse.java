/*
 * Gson reads a user-profile reply's success flag and user, but neither field has a getter.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of user-profile.
 */
public class ProfileResponse {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("user")
    private RUser user;
}
