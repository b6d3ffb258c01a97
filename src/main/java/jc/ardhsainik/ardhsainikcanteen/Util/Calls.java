/*
 * Static entry points that turn each backend request into a ready-to-run Retrofit Call by
 * forwarding to the matching API method. Every method goes through getRetrofitClient, which lazily
 * builds one shared Retrofit instance with a lenient Gson converter, header logging and long
 * timeouts, then creates an API proxy from it. Nothing is sent until the caller executes or
 * enqueues the returned Call, and enqueued callbacks are delivered on the main thread.
 */
package jc.ardhsainik.ardhsainikcanteen.Util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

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

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Calls {
    /**
     * Created on the first request and reused afterwards, so the client, converter and executor
     * configured at that moment apply to every later call.
     */
    private static Retrofit retrofit;
    /**
     * A new Gson, interceptor and OkHttpClient are built on each invocation, but they only reach
     * Retrofit when retrofit is still null; afterwards the existing instance is kept.
     */
    private static API getRetrofitClient(){

        // Lenient mode lets Gson accept some JSON that strict parsing rejects, such as unquoted
        // strings or single-quoted names.
        Gson gson = new GsonBuilder().setLenient().create();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Request bodies carry passwords, so only headers are logged
        interceptor.level(HttpLoggingInterceptor.Level.HEADERS);
        // Both timeouts are 80 seconds, so a request may wait up to 80 seconds to connect and
        // again up to 80 seconds for each read.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(80, TimeUnit.SECONDS)
                .readTimeout(80,TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        if (retrofit == null)
        {
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(API.BaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }

        // Each call creates a fresh proxy bound to the shared Retrofit configuration.
        return retrofit.create(API.class);
    }

    public static Call<categorySucess> getcategory() {
        return getRetrofitClient().category();
    }
    public static  Call<ItemResponse> getItem(int id){
        return getRetrofitClient().getItem(id);
    }
    public static  Call<CartResponse> addCart(String userId,String item_id,String quantity){
        return getRetrofitClient().addCart(userId, item_id, quantity);
    }
    public static Call<ViewCartResponse> ViewCart(int id){
        return getRetrofitClient().ViewCart(id);
    }
    /**
     * Forwards to getOptions, which requests item-by-id with the id query parameter.
     */
    public static Call<VarietyResponse> Options(int item_id){
        return getRetrofitClient().getOptions(item_id);
    }
    public static  Call<LoginResponse> login(String email,String password){
        return getRetrofitClient().login(email, password);
    }
    public static Call<VariantModelResponse> Variant(int itemid){
        return getRetrofitClient().Variants(itemid);
    }
    /**
     * Same request as getwish below: both forward to getWish for the user's wishlist.
     */
    public static Call<WishlistRespns> wishlistitems(int id){
        return getRetrofitClient().getWish(id);
    }
    public static Call<AddressResponse> saveadd(JsonObject jsonObject){
        return getRetrofitClient().saveAddress(jsonObject);
    }


    /**
     * Posts to add-address like saveadd but parses the reply as AddressResponse1.
     */
    public static Call<AddressResponse1> saveadd1(JsonObject jsonObject){
        return getRetrofitClient().saveAddress1(jsonObject);
    }
    public static  Call<TrackOrderResponse> trackordere(int itemid){
        return getRetrofitClient().trackorder(itemid);
    }
    /**
     * The caller builds the JSON order body, which is serialised as-is into the request body.
     */
    public static Call<OrderRTesponse> placeOrder(JsonObject jsonObject) {
        return getRetrofitClient().placeOrder(jsonObject);
    }

    public static  Call<UserOrderResponse> ViewOrders(int id){
        return getRetrofitClient().getOrders(id);
    }

    public static Call<WishlistRespns> getwish(int id){
        return getRetrofitClient().getWish(id);
    }
    /**
     * Adds item to the wishlist of user id; both ints go in the query string.
     */
    public  static Call<WishListResponse>wishlist(int id,int item){
        return getRetrofitClient().addwish(id, item);
    }
    public static Call<AOrderResp> activeorder(int id){
        return getRetrofitClient().activeorder(id);
    }
    public static Call<TokenUpdate> updatetoken(String user_id,String deviceName,String device_id
    ){
        return getRetrofitClient().updatetoken(user_id, deviceName, device_id);
    }

    public static Call<OrderDetailsResponse> orderdetail(int id){
        return getRetrofitClient().orderdetail(id);
    }

    public static  Call<OfferResponse>offerDetail(){
        return getRetrofitClient().offerDetail();
    }
    /**
     * Sets the quantity for the given cart entry, sent as query parameters on a POST.
     */
    public static Call<UpdateCartResponse>updatecart(int cart, int quantity){
        return getRetrofitClient().updatecart(cart, quantity);
    }

    public static Call<PincodeResponse>getPincode(int id){
        return getRetrofitClient().getPincode(id);
    }
    public static Call<AddressResponse>getAddress(int id){
        return getRetrofitClient().getAddress(id);
    }
    public static Call<ProfileResponse> profile(int id) {
        return getRetrofitClient().profile(id);
    }

    public static Call<BuyAgainResponse> buyAgain(int user){
        return getRetrofitClient().buyagain(user);
    }
    public static Call<ReturnOrderResponse> orderreturn(
            int orderId,
            int userId,
            String reason
    ){
        return getRetrofitClient().returnOrder(orderId, userId, reason);
    }

    }
