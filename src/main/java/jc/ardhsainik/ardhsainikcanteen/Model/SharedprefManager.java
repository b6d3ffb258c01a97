/*
 * Keeps the signed-in user's details and checkout values (amount, addresses, pin codes, order id,
 * token, price and more) in one private SharedPreferences file. Almost every method is static: it
 * opens the file from the Context passed in, then reads a value or writes one with apply(). A
 * write with apply() updates the in-memory copy at once and is saved to disk later. Several method
 * pairs share a key: "id" is written by saveId, setStringUserID and userLogin, and "username" and
 * "keyemail" are shared the same way, so the last write wins whichever method made it.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedprefManager {
    //the constants
    private static final String SHARED_PREF_NAME = "Jc";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_EMAIL = "keyemail";
    /**
     * TOKEN and KEY_TOKEN hold the same text, so both constants name the same stored entry.
     */
    private static final String TOKEN = "token";
    private static final String PACKAGE_ID = "p_id";
    private static final String Package_name = "packages";
    private static final String KEY_TOKEN  ="token";
    private static final String  KEY_POSITION = "pos";
    private static final String ASP_ID = "aspid";
    private static final String ORDERID = "orderid";
    private static final String COD = "cod";
    private static final String DAYS = "days";
    /**
     * Same text as the literal "id" used by saveId and loadId, so those methods and the user-id
     * setters read and write one int entry.
     */
    private static final String KEY_ID = "id";
    private static final String AMOUNT = "amt";
    private static final String ADD = "add";
    private static final String ADD1 = "add1";
    private static final String BILLPIN = "billpin";
    private static final String SHIPBILLPIN = "shipbillpin";
    private static final String PRICE = "price";
    private static final String PHONENO = "PHONENO";
    private  SharedPreferences.Editor editor;
    private  SharedPreferences sharedPreferences ;

   /**
    * Static, yet assigned by every constructor call, so userLogin always uses the Context of the
    * most recently built instance.
    */
   private static Context mCtx;
   private static SharedprefManager mInstance;
   private int Mode = 0;

    /**
     * Opens the store and an editor. It also replaces the shared static mCtx, which affects
     * userLogin on instances built earlier.
     */
    public SharedprefManager(Context context) {
        this.mCtx = context;
        sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    //method to save user when he will login
    public static void saveId(Context context, int i){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        // Stored as an int, so reading the same key with getString would fail; loadId and
        // getStringUserID both read it with getInt.
        editor.putInt("id",i);

        editor.apply();
    }

    //method to load user if he is already login
    public static int loadId(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no id has been saved yet.
        return preferences.getInt("id",0);
    }

    public static void saveamount(Context context,String key){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        // String.valueOf on a null String yields the text "null". A null amount is therefore
        // stored as "null", and loadamount later returns that text rather than null.
        editor.putString(AMOUNT,String.valueOf(key));

        editor.apply();
    }
    public static String loadamount(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        // Returns null only when the key was never written, since saveamount never stores null.
        return preferences.getString(AMOUNT,null);

    }

    public static void saveadd(Context context,String key){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(ADD,String.valueOf(key));

        editor.apply();
    }
    public static String loadaa(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return preferences.getString(ADD,null);

    }


    public static void saveaddid(Context context,String key){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(ADD1,String.valueOf(key));

        editor.apply();
    }
    public static String loadaaid(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return preferences.getString(ADD1,null);

    }

    public static void savebillpin(Context context,String key){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        // The pin is passed straight through, and putString with null removes the entry. After
        // savebillpin(ctx, null), loadbillpin returns null.
        editor.putString(BILLPIN,key);

        editor.apply();
    }
    public static String loadbillpin(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return preferences.getString(BILLPIN,null);

    }


    public static void saveshipbillpin(Context context,String key){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(SHIPBILLPIN,key);

        editor.apply();
    }
    public static String loadshipbillpin(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return preferences.getString(SHIPBILLPIN,null);

    }


    public static void savedays(Context context,String key){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        // Like savebillpin, a null value here removes the entry instead of storing the text
        // "null".
        editor.putString(DAYS,key);

        editor.apply();
    }
    public static String loaddays(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return preferences.getString(DAYS,null);

    }


    public static void savecod(Context context,double key){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        // The double is kept as text, for example 40.0 becomes "40.0", so callers of loadcod must
        // parse it back to a number.
        editor.putString(COD,String.valueOf(key));

        editor.apply();
    }
    public static String loadcod(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return preferences.getString(COD,null);

    }

    public static void saveOrderId(Context context,String orderid) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(ORDERID, String.valueOf(orderid));

        editor.apply();
    }
    public static String loadOrderId(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return preferences.getString(ORDERID,null);

    }


    //aspid
    public static void saveaspid(Context context,String aspID) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(ASP_ID, String.valueOf(aspID));

        editor.apply();
    }
    public static String loadaspid(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return preferences.getString(ASP_ID,null);

    }


    public static void saveEmail(Context context,String email) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(KEY_EMAIL, String.valueOf(email));

        editor.apply();
    }
    public static String loademail(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return preferences.getString(KEY_EMAIL,null);

    }


    public static void savetoken(Context context,String key){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        // A null token removes the entry, after which loadToken gives its "" default.
        editor.putString(TOKEN,key);

        editor.apply();
    }
    public static String loadToken(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        // Defaults to "" instead of null, unlike most loaders here, so a missing token reads as an
        // empty string.
        return preferences.getString(TOKEN,"");
    }

    public static void saveimage(Context context,String key){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        // This key is a literal that is not among the constants above, so saveimage and loadimage
        // must keep the same spelling.
        editor.putString("android.support.customtabs.otherurls.URL" ,String.valueOf(key));

        editor.apply();
    }
    public static String loadimage(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return preferences.getString("android.support.customtabs.otherurls.URL",null);

    }


    public static void savephoneno(Context context,String phoneNo) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(PHONENO, String.valueOf(phoneNo));

        editor.apply();
    }
    public static String loadphoneno(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return preferences.getString(PHONENO,null);

    }




    public static void saveprice(Context context,String price) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(PRICE, String.valueOf(price));

        editor.apply();
    }
    public static String loadprice(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return preferences.getString(PRICE,null);

    }

    public static void SavePreferences(Context context,String key) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        // Stored under "pos"; showPreferences reads it back and gets null when nothing is set.
        editor.putString(KEY_POSITION, key);

        editor.apply();
    }
    public static String showPreferences(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return preferences.getString(KEY_POSITION,null);

    }
    /**
     * Creates the instance on the first call only. Later calls ignore their context argument and
     * return the same object.
     */
    public static SharedprefManager getInstance(Context context){
      if (mInstance == null){
          mInstance = new SharedprefManager(context);
      }
      return mInstance;
    }

    public static void savename(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

       SharedPreferences.Editor editor = preferences.edit();

       editor.putString(KEY_USERNAME,String.valueOf(key));

       editor.apply();
    }
    public static String loadname(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return preferences.getString(KEY_USERNAME,null);

    }
    /**
     * Each setter runs its own apply(), so this is six separate writes rather than one batch. The
     * password argument is handed to setStringUserPassword, which drops it and clears any stored
     * password. The boolean is kept as the text "true" or "false".
     */
    public static void logUser(Context con, int u_id,String uName , String uEmail , String uPassword,String uPhone, boolean url){
        setStringUserID(con,u_id);
        setStringUserFirstName(con,uName);
        setStringUserEmail(con,uEmail);
        setStringUserPassword(con,uPassword);
       setStringUserPhone(con,uPhone);
       setStringUserLogged(con,url);
    }
    /**
     * Writes id, name and email through one editor and one apply(), using the static mCtx rather
     * than a passed Context. It overwrites the same entries that saveId, savename and saveEmail
     * use.
     */
    public void userLogin( RUser user) {
        SharedPreferences preferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt(KEY_ID, user.getId());
        editor.putString(KEY_USERNAME, user.getName());
        editor.putString(KEY_EMAIL, user.getEmail());

        editor.apply();

    }

    private static SharedPreferences getSP(Context con){
        return con.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
    }
    /**
     * Opens the file and reads a string key in one step, returning def_value when the key is
     * absent.
     */
    private static String getStringFromSP(Context con, String key,String def_value){
        return con.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE).getString(key,def_value);
    }
    private static void putInSP(Context con, String key , String value){
        getSP(con).edit().putString(key,value).apply();
    }
    /**
     * Booleans are saved as the strings "true" or "false" rather than with putBoolean, so they
     * must be read back with getString, as getUserLogged does.
     */
    private static void putInSP(Context con, String key , boolean value){
        getSP(con).edit().putString(key,String.valueOf(value)).apply();
    }
   private static void putInSP(Context con, String key , int value){
        getSP(con).edit().putInt(key,value).apply();
    }

    public static String getStringUserFirstName(Context con){
        // Reads the same "username" entry as loadname, but returns "" instead of null when it is
        // absent.
        return getSP(con).getString(KEY_USERNAME,"");
    }
    public static void setStringUserFirstName(Context con, String uFirstName){
        putInSP(con,KEY_USERNAME,uFirstName);
    }
    public static String getStringProfilePicUral(Context con){
        return getSP(con).getString("USER_Img_URL","No_Url");
    }
    public static void setStringProfilePicUral(Context con, String imgUral){
        putInSP(con,"USER_Img_URL",imgUral);
    }
    public static boolean getUserLogged(Context con){
      // Returns false when the entry is missing, since the default is "false". Any other stored
      // text, such as "true", returns true.
      return !getSP(con).getString("logged","false").equals("false");
    }
    public static void setStringUserLogged(Context con, boolean logged){
        putInSP(con,"logged",logged);
    }
    public static int getStringUserID(Context con){
        // Same int entry as loadId, defaulting to 0.
        return getSP(con).getInt(KEY_ID,0);
    }

    public static void setStringUserID(Context con, int uID) {
        putInSP(con,KEY_ID,uID);
    }
    public static String getStringUserEmail(Context con){
        // Falls back to the text "No Email" rather than null, so an empty check on the result will
        // not detect a missing email.
        return getStringFromSP(con,KEY_EMAIL,"No Email");
    }
    public static void setStringUserEmail(Context con, String uEmail){
        putInSP(con,KEY_EMAIL,uEmail);
    }
    public static String getStringUserPassword(Context con){
        // setStringUserPassword only ever removes this key, so after it has run this returns "No
        // PassWord".
        return getStringFromSP(con,"Password","No PassWord");
    }
    public static void setStringUserPassword(Context con, String uPassword){
        // The password is not kept on the device; one kept before is removed.
        getSP(con).edit().remove("Password").apply();
    }
    public static  String getStringUserPhone(Context con){
        return getStringFromSP(con,"Phone","");
    }
    public static void setStringUserPhone(Context con, String uPhone){
        // Unlike the methods that call String.valueOf, a null phone here removes the entry, and
        // getStringUserPhone then returns "".
        putInSP(con,"Phone",uPhone);
    }

    /**
     * Same steps as the six-argument logUser except the phone, which keeps whatever value was
     * stored before.
     */
    public static void logUser(Context con, int u_id,String uName , String uEmail , String uPassword, boolean url){
        setStringUserID(con,u_id);
        setStringUserFirstName(con,uName);
        setStringUserEmail(con,uEmail);

        setStringUserPassword(con,uPassword);

        setStringUserLogged(con,url);

    }
   /**
    * Returns true only on the call that finds "First_Time" missing or "0". That call writes "1",
    * so every later call returns false. Reading the value therefore also changes it.
    */
   public static boolean isFirstTimeLog(Context con){
        boolean isFirst = getStringFromSP(con,"First_Time","0").equals("0");
        if (isFirst){
            putInSP(con,"First_Time","1");
        }else {
            return false;
        }
        return true;
   }



}
