/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, where each method pairs a path
 * relative to BaseUrl with its parameters and the model class the response body is converted into.
 * Methods return unexecuted Call objects; Calls builds the Retrofit instance on BaseUrl and
 * forwards to these methods. Query parameters go in the URL, @Field values go in a form-encoded
 * body, and @Body JSON objects are sent as the whole request body.
 */
package jc.ardhsainik.ardhsainikcanteen.Util;

import com.google.gson.JsonObject;

import jc.ardhsainik.ardhsainikcanteen.Model.AOrderResp;
import jc.ardhsainik.ardhsainikcanteen.Model.AddressResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.AddressResponse1;
import jc.ardhsainik.ardhsainikcanteen.Model.BuyAgainResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.CartResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.ItemResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.LoginResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.OfferResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.OrderDetailsResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.OrderRTesponse;
import jc.ardhsainik.ardhsainikcanteen.Model.PincodeResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.ProfileResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.RegisterResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.ReturnOrderResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.TokenUpdate;
import jc.ardhsainik.ardhsainikcanteen.Model.TrackOrderResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.UpdateCartResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.UserOrderResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.VariantModelResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.VarietyResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.ViewCartResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.WishListResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.WishlistRespns;
import jc.ardhsainik.ardhsainikcanteen.Model.categorySucess;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface API {

    /**
     * Must end with a slash so Retrofit can resolve the relative paths against it; for example
     * "categories" becomes BaseUrl followed by "categories", and "user/token_update" keeps both of
     * its segments.
     */
    String BaseUrl = "https://www.shop-backend.example/api/";

    /**
     * Full URLs built by string concatenation, for example BaseUrl plus "register"; the Retrofit
     * methods below use their own relative paths instead.
     */
    String URL_REGISTER = BaseUrl + "register";
    String URL_Signup = BaseUrl + "login";

    @GET("categories")
    Call<categorySucess> category();

    /**
     * The int is sent as a query parameter, so an id of 5 yields items-by-category?category_id=5.
     */
    @GET("items-by-category")
    Call<ItemResponse>getItem(@Query("category_id") int user);

    @FormUrlEncoded
    @POST("add-cart")
    Call<CartResponse>addCart(@Field("user_id") String userId,
                              @Field("item_id") String item_id,
                              @Field("quantity") String quantity
    );

    @GET("view-cart")
    Call<ViewCartResponse>ViewCart(@Query("user_id") int user);
    @GET("item-by-id")
    Call<VarietyResponse> getOptions(@Query("id") int item_id);
    /**
     * Although this is a POST, both values travel in the URL query string rather than in a body.
     */
    @POST("update-cart")
    Call<UpdateCartResponse>updatecart(@Query("cart_id") int cart_id, @Query("quantity") int quantity);

    @GET("get-shipping")
    Call<PincodeResponse>getPincode(@Query("pincode") int pincode);

    @GET("get-wishlist")
    Call<WishlistRespns>getWish(@Query("user_id") int id);

    @POST("add-wishlist")
    Call<WishListResponse> addwish(@Query("user_id") int id, @Query("item_id") int item);

    @GET("get-offers")
    Call<OfferResponse>offerDetail();

    @GET("get-variant")
    Call<VariantModelResponse> Variants(@Query("item_id") int item);
    @GET("user-profile")
    Call<ProfileResponse> profile(@Query("id") int item);

    @FormUrlEncoded
    @POST("register")
    Call<RegisterResponse> register(@Field("name") String name,
                                    @Field("email") String email,
                                    @Field("password") String passowrd
    );

    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> login(@Field("email") String email,
                              @Field("password") String password
    );

    @FormUrlEncoded
    @POST("user/token_update")
    Call<TokenUpdate> updatetoken(
            @Field("user_id") String user_id,
            @Field("device_name") String deviceName,
            @Field("device_id") String device_id
    );

    @GET("active-orders")
    Call<AOrderResp> activeorder(@Query("user_id") int user);

    @GET("user-orders")
    Call<UserOrderResponse> getOrders(@Query("user_id") int user);

    @GET("order-details")
    Call<OrderDetailsResponse> orderdetail(@Query("order_id") int order);

    /**
     * The Gson converter serialises the JsonObject as the JSON request body, so the caller decides
     * every key that is sent.
     */
    @POST("place-order")
    Call<OrderRTesponse> placeOrder(@Body JsonObject jsonObject);

    @GET("track-order")
    Call<TrackOrderResponse> trackorder(@Query("order_id") int item);

    /**
     * saveAddress and saveAddress1 post to the same add-address path and differ only in the model
     * the response is parsed into.
     */
    @POST("add-address")
    Call<AddressResponse>saveAddress(@Body JsonObject jsonObject);
    @POST("add-address")
    Call<AddressResponse1>saveAddress1(@Body JsonObject jsonObject);
    @GET("view-address")
    Call<AddressResponse>getAddress(@Query("user_id") int user);

        @GET("recent-orders")
        Call<BuyAgainResponse>buyagain(@Query("user_id") int user);

    /**
     * The int fields are written in their string form into the form-encoded body along with the
     * reason text.
     */
    @FormUrlEncoded
    @POST("order-return")
    Call<ReturnOrderResponse> returnOrder(
            @Field("order_id") int orderId,
            @Field("user_id") int userId,
            @Field("reason") String reason
    );
}
