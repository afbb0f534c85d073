/*
 * Holds the app's process-wide session state as static fields: the signed-in user, the chosen
 * city, location and store, the cart and favorites, order filters and store settings, next to
 * constant request paths and key names. Every field is static, so one screen writes a value and
 * any later screen reads that same value until it is overwritten. clearAllVariables resets only
 * the cart-count, amount, variant and order-filter state, and updateUserCart adds products to
 * product_usercart keyed by store product id.
 */
package google.android.goshoppilibrary.util;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import google.android.goshoppilibrary.DeliveryCity;
import google.android.goshoppilibrary.Getsets.GetHomeOffers;
import google.android.goshoppilibrary.Getsets.MyOrdersgetset;
import google.android.goshoppilibrary.Getsets.Myaddresses;
import google.android.goshoppilibrary.categorylandingpage.neww.model.Category;
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData;
import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.loyalityManagement.model.User;
import google.android.goshoppilibrary.productDesription.ProductDescriptionBuilder;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.UserFields;
import google.android.goshoppilibrary.storeproperties.ShopByCategoryBuilder;
import google.android.goshoppilibrary.storeproperties.StoreProductsRespBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApplicationHolder {

    /**
     * baseUrl1 is the same host with a trailing slash; concatenating baseUrl with a path that
     * starts with a slash, such as getCity, gives exactly one slash between host and path.
     */
    public static final String baseUrl = "https://www.shop.example";
    public static final String baseUrl1 = "https://www.shop.example/";

    //What are the country code we are support
    public static String country_code = "";

    //If user select country for the store
    public static String selectedCountryCode = "";

    /**
     * Selection fields start as empty strings rather than null, so equals or isEmpty can be called
     * on them before any choice is made.
     */
    public static String selectedLocationId="";
    public  static String selectedLocationType="";

    public static String city_id = "",city_id_ea = "",selectedStoreAmount= "",selectedStoreName="",
            location_id = "",location_id_ea = "",selectedStoreId= "",selectedStoreLogo="", selectedStoreCurrency ="";
    public static String selectedStoreDuration="";

    /**
     * The client key sent with every request, and the signed-in user ("" when signed out).
     */
    public static String client_key = "", user_id = "", first_name = "", last_name = "", full_name = "",
            registeredMobileNumber = "", user_email_id = "", user_lat = "", user_lng = "";

    /**
     * Starts at 0, the first position, whereas orderPosition below starts at -1, which matches no
     * list index.
     */
    public static int selectedItemPosition = 0;
    public final static String MyPREFERENCES = "GoShoppie";
    public final static String Logcat = "logcat";
    /**
     * These three have no initializer, so they stay null until some screen assigns them.
     */
    public static ArrayList<DeliveryCity> deliveryCities;
    public static ArrayList<StoreProductsRespBuilder.StoreProductsRespData.ProductsList> favoriteItemProducts;
    public static User objUserDetails;
    /**
     * Both ObservableFields are created empty, so get() returns null until set() is called;
     * unboxing productccount before that throws a NullPointerException.
     */
    public static ObservableField<ArrayList<ProductData>> cart_products = new ObservableField<>();
    public static ObservableField<Integer> productccount = new ObservableField<>();
    public static ArrayList<ProductData> arraylist_cart_products = new ArrayList<>();
    public static ArrayList<ProductData> arraylist_favitems = new ArrayList<>();
    /**
     * Keyed by store product id, so putting the same product twice keeps only the latest entry;
     * clearAllVariables does not reset this map.
     */
    public static HashMap<String, StoreProductsRespBuilder.StoreProductsRespData.ProductsList> product_usercart = new HashMap<>();
       public static List<MyCartProducts> myCartListArray = new ArrayList<>();
    public static boolean myCartBackPressed = false;
    /**
     * clearAllVariables swaps cartCountHash and cartAmountHash for new empty maps;
     * variantHashMapGlobal is null at start and again after that reset, so readers must check for
     * null.
     */
    public static CustomHashMap<String,Integer> cartCountHash = new CustomHashMap<>();
    public static CustomHashMap<String,Double> cartAmountHash = new CustomHashMap<>();
    public static CustomHashMap<String,String> variantHashMapGlobal = null;
    public static String promocode = "";
    public static int orderPosition = -1;
    public static List<MyOrdersgetset.OrdersData.OrdersList> filterOrdersList = new ArrayList<>();
    public static List<MyOrdersgetset.OrdersData.OrdersList> selectedFilterOrderItem = new ArrayList<>();
    public static Set<String> favoriteItems;
    public static GetHomeOffers.HomeOffersData[] homeOffersData;
    public static UserFields objUserAdditionalFields;
    public static String currentActivity = "";
    public static String currentLocationAddress = "";
    public static String device_Token = "";
    public static String pushImage = "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/push_image.png?alt=media&token=YOUR_TOKEN";

    /**
     * Key name strings; several of the _ea constants repeat the plain ones, e.g. _email and
     * _email_ea are both "email", so either finds the same entry.
     */
    public final static String ADDRESS_KEY = "addressKey",BANNERS_KEY = "mobileBanners",STORELIST_KEY = "storeList",FAVORITE_PRODUCTS_KEY = "favoriteProducts";
    public final static String THEME_KEY = "themeKey", FAVORITES_KEY = "favorites";
    public final static String _user_id = "user_id";
    public final static String _full_name = "full_name";
    public final static String _gender = "gender";
    public final static String _email = "email";
    public final static String _number = "number";
    public final static String _country_code = "country_code";
    public final static String _referralCode = "referral_code";
    public final static String _referralImage = "referral_image";
    public final static String _referralAmount = "referral_amount";

    public final static String _address_id_ea = "address_id";
    public final static String _first_name = "first_name";
    public final static String _last_name = "last_name";
    public final static String _address_ea = "address";
    public final static String _city_id_ea  = "city_id";
    public final static String _location_id_ea = "location_id";
    public final static String _zipcode_ea = "zipcode";
    public final static String _flat_no_ea="flat_no";
    public final static String _building_name_ea="building_name";
    public final static String _city_name_ea="city_name";
    public final static String _location_name_ea="location_name";
    public final static String _lat_ea = "lat";
    public final static String _long_ea = "long";
    public final static String _title_ea = "title";
    public final static String _email_ea="email";
    public final static String _first_name_ea="first_name";
    public final static String _last_name_ea="last_name";
    public final static String _number_ea="number";
    public final static String _country_code_ea="country_code";
    public final static String isUserLoggedIn = "isUserLoggedIn";
    /**
     * Null until assigned, like the store settings below; those store amounts are Strings, so
     * arithmetic on them needs parsing first.
     */
    public static Object selectedProductVariants[] = null;
    public static String storeMinOrderAmount, storeDefaultDeliveryCharge, storeMinDeliveryCharge,
            storePhoneNumber1, storePhoneNumber2, storeCurrency,storeMinDeliveryDuration, storeMinDeliveryChargeText;
     public static List<Map<String,String>> storePaymentOptions;
    public static CustomHashMap<String,Object> selectedStoreWorkingDays;
    public static ProductData productData;
    public static ProductDescriptionBuilder productDescriptionBuilder;
    public static Myaddresses address;
    public static  Drawable cartDrawable;
    public static google.android.goshoppilibrary.Order.model.Myaddresses address_data;
    public static ShopByCategoryBuilder.Data shopByCategoryDataHolder;

    public static Category selectedCategory;

    //Loyalty Details
    public static boolean loyalty_type_flag = false;
    public static boolean isLoyalityMgEnabled=false;
    /**
     * Both stay 0 until a caller stores the measured screen size.
     */
    public static int screenWidth = 0,screenHeight=0;
    public static int deliveryDuration = 0;
    public static int deliveryDurationUnit = 0;
    public static StoreProductsRespBuilder.StoreProductsRespData.ProductsList[] storeProductResponseBuilder;


    public static final String getUserDetails = "/services/getUserDetails";
    public static final String validateUser = "/services/validateUser";
    public static final String getOtp = "/services/getOTP";
    public static final String setForgotPwd = "/services/setForgotPwd";
    public static final String getForgotOTP = "/services/getForgotOTP";
    public static final String validateOTP = "/services/validateOTP";
    public static final String registerUserDetails = "/services/registerUserDetails";
    public static final String getBrands = "/services/getBrands";
    public static final String getStores = "/services/getStores";
    public static final String getBusinessCateg = "/services/getBusinessCateg";
    public static final String getCategory = "/services/getCategory";
    public static final String getSubCategory = "/services/getSubCategory";
    public static final String getSearchData = "/services/getSearch";
    public static final String getUserAddress = "/storeservices/getUserAddress";
    public static final String getUserOtp = "/storeservices/getUserOTP";
    public static final String setUserAddress = "/storeservices/setUserAddress";
    public static final String getStoresDetails = "/storeservices/getStoreDetails";
    public static final String getLocation = "/services/getLocation";
    public static final String getCity = "/services/getCity";
    public static final String updateProfile = "/services/updateProfile";
 /**
  * Unlike the paths above, these two have no leading slash, so plain concatenation joins them
  * cleanly only with baseUrl1, which ends in one.
  */
 public static final String getHelp = "services/getHelp";
    public static final String getLocationBySearch = "services/getLocationBySearch";

    /**
     * A null argument throws at the log call, before the map is touched; otherwise an entry with
     * the same store product id is replaced.
     */
    public static void updateUserCart(StoreProductsRespBuilder.StoreProductsRespData.ProductsList productsList) {
        LogsUtils.INSTANCE.makeLogE("updateUserCart", ">>>>"+productsList.getProductName());
        product_usercart.put(productsList.getStoreProductId(),productsList);
    }

    /**
     * Assigns new empty collections rather than clearing the old ones, so any code still holding a
     * reference to the previous list or map keeps seeing its old contents; user, store and
     * product_usercart fields are left as they are.
     */
    public static void clearAllVariables(){
        try{
            myCartListArray = new ArrayList<>();
            cartCountHash = new CustomHashMap<>();
            cartAmountHash = new CustomHashMap<>();
            variantHashMapGlobal=null;
            filterOrdersList = new ArrayList<>();
            selectedFilterOrderItem = new ArrayList<>();
            storeProductResponseBuilder=null;
        }catch (Exception e){

        }
    }

    /**
     * Boxed Doubles that start at 0.0; assigning null to them is allowed, and unboxing such a
     * value then throws.
     */
    public static Double orderAmountDeliveryCharges = 0.0,requiredMinAmount = 0.0;
    public static boolean isDeliveryAvailable = false;
}
