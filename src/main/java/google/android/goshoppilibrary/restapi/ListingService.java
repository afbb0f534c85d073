/*
 * Declares the backend endpoints for Retrofit: each method is a form-encoded POST whose arguments
 * become form fields under the names in their @Field annotations, and whose reply is converted
 * into the declared return type. Callers receive an unstarted Call and must execute or enqueue it;
 * a Call runs only once, so a retry needs clone(). Every method except setUserAddress sends an
 * explicit client_key field. Several endpoints are declared more than once with different return
 * types or arguments, so the caller picks how the same kind of reply is parsed.
 */
package google.android.goshoppilibrary.restapi;

import com.google.gson.JsonObject;
import com.rendarex.kiranakingrider.rest.model.ResponseData;

import google.android.goshoppilibrary.Getsets.ApplyPromoCodegetset;
import google.android.goshoppilibrary.Getsets.CMSgetset;
import google.android.goshoppilibrary.Getsets.CancelOrdergettset;
import google.android.goshoppilibrary.Getsets.ChangePasswordGetSet;
import google.android.goshoppilibrary.Getsets.DeleteUserAddress;
import google.android.goshoppilibrary.Getsets.FAQgetset;
import google.android.goshoppilibrary.Getsets.GetHelpgetset;
import google.android.goshoppilibrary.Getsets.GetHomeOffers;
import google.android.goshoppilibrary.Getsets.MyOrdersgetset;
import google.android.goshoppilibrary.Getsets.MyShoppieWallet;
import google.android.goshoppilibrary.Getsets.MyShoppieWalletHistory;
import google.android.goshoppilibrary.Getsets.PromoCodesgetset;
import google.android.goshoppilibrary.Getsets.ReOrderGetSet;
import google.android.goshoppilibrary.Getsets.getLocationByTextGetSet;
import google.android.goshoppilibrary.landingpage.AddToFavoritesPayLoad;
import google.android.goshoppilibrary.locationclass.LocationBySearchRespBuilder;
import google.android.goshoppilibrary.payment.GetStoreWalletResponse;
import google.android.goshoppilibrary.payment.OrderProcessResponsePayLoad;
import google.android.goshoppilibrary.productDesription.ProductListBuilder;
import google.android.goshoppilibrary.sliderNavigations.GetMyFavoriteStores;
import google.android.goshoppilibrary.sliderNavigations.RemoveFavStoreBean;
import google.android.goshoppilibrary.storeproperties.GetBrandsBuilder;
import google.android.goshoppilibrary.storeproperties.ShopByCategoryBuilder;
import google.android.goshoppilibrary.storeproperties.ShopBySubCategoryBuilder;
import google.android.goshoppilibrary.storeproperties.StoreProductsRespBuilder;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ListingService {

    /**
     * Form field names come from the annotations, not the parameter names, and Retrofit leaves a
     * null String argument out of the body rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("services/getLocationBySearch")
    Call<LocationBySearchRespBuilder> setPostParams(@Field("search_key")String searchKey,@Field("client_key")String client_key);

    @FormUrlEncoded
    @POST("services/getProdStores")
    Call<ProductListBuilder> setPostParamProdData(@Field("product_id")String product_id, @Field("location_id")String location_id,
                                                  @Field("location_type")String location_type, @Field("client_key")String client_key,@Field("user_id")String user_id);

    /**
     * page is a String here, while some list calls take int or Integer; either way it reaches the
     * server as decimal text, so page 2 goes out as "2".
     */
    @FormUrlEncoded
    @POST("services/getFAQ")
    Call<FAQgetset> setPostParamGetFAQs(@Field("client_key")String client_key,@Field("page")String page);

    @FormUrlEncoded
    @POST("services/getPromoCodes")
    Call<PromoCodesgetset> setPostPromoCodes(@Field("client_key")String client_key,@Field("store_id")String store_id);

    @FormUrlEncoded
    @POST("services/getStoreCMS")
    Call<CMSgetset> setCMS(@Field("client_key")String client_key,@Field("store_id")String store_id,@Field("cms_type")String cms_type);

    /**
     * Posts the same endpoint with the same three fields as setCMS above; the two requests can
     * differ only in the cms_type value the caller passes.
     */
    @FormUrlEncoded
    @POST("services/getStoreCMS")
    Call<CMSgetset> setCMSTC(@Field("client_key")String client_key,@Field("store_id")String store_id,
                             @Field("cms_type")String cms_type);


    @FormUrlEncoded
    @POST("storeservices/getBrands")
    Call<GetBrandsBuilder> setPostParamGetBrands(@Field("client_key")String client_key,@Field("store_id") String store_id);

    /**
     * The brand product list lives under services/, while the brand list above uses
     * storeservices/.
     */
    @FormUrlEncoded
    @POST("services/getBrandProducts")
    Call<StoreProductsRespBuilder> getBrandProducts(@Field("client_key")String client_key,@Field("store_id") String store_id,
                                                    @Field("brand_id") String brand_id);

    /**
     * getCategory and setPostParamShopCategory below send identical requests; only the return type
     * decides whether the reply is mapped onto ResponseData or onto ShopByCategoryBuilder.
     */
    @FormUrlEncoded
    @POST("storeservices/getCategory")
    Call<ResponseData> getCategory(@Field("client_key")String client_key,@Field("store_id") String store_id);


    @FormUrlEncoded
    @POST("storeservices/getCategory")
    Call<ShopByCategoryBuilder> setPostParamShopCategory(@Field("client_key")String client_key,@Field("store_id") String store_id);

    @FormUrlEncoded
    @POST("storeservices/getSubCategory")
    Call<ShopBySubCategoryBuilder> setPostParamSubCategory(@Field("client_key")String client_key,
                                                           @Field("store_id") String store_id,@Field("category_id") String category_id);

    /**
     * A JsonObject return leaves the reply as a Gson tree that the caller reads by key. A missing
     * or renamed key therefore shows up only when the caller looks it up, not during conversion.
     */
    @FormUrlEncoded
    @POST("storeservices/getStoreChainDetails")
    Call<JsonObject> getStoreList(@Field("client_key")String client_key, @Field("store_id") String store_id);
    
    @FormUrlEncoded
    @POST("storeservices/getMobileBanners")
    Call<JsonObject> getMobileBanners(@Field("client_key")String client_key, @Field("store_id") String store_id);

    /**
     * page is a primitive int, so it is sent on every call, with 0 going out as "0".
     */
    @FormUrlEncoded
    @POST("storeservices/getProducts")
    Call<StoreProductsRespBuilder> setPostParamsStoreProdSubCat(@Field("client_key")String client_key,
                                                                @Field("store_id") String store_id,
                                                                @Field("category_id") String category_id,
                                                                @Field("subcategory_id") String subcategory_id,@Field("page") int page);
    /**
     * Same request as setPostParamsStoreProdSubCat above, with the reply mapped onto ResponseData
     * instead.
     */
    @FormUrlEncoded
    @POST("storeservices/getProducts")
    Call<ResponseData> getProducts(@Field("client_key")String client_key, @Field("store_id") String store_id,
                                                                @Field("category_id") String category_id,
                                                                @Field("subcategory_id") String subcategory_id,@Field("page") int page);

    /**
     * searchProducts and productInStore below post identical fields to the same endpoint and
     * differ only in reply type; page is a String, so passing null drops the field.
     */
    @FormUrlEncoded
    @POST("storeservices/productInStore")
    Call<ResponseData> searchProducts(@Field("client_key")String client_key, @Field("store_id") String store_id,
                                           @Field("search_key") String searchKey,@Field("page") String page);

    @FormUrlEncoded
    @POST("storeservices/productInStore")
    Call<StoreProductsRespBuilder> productInStore(@Field("client_key")String client_key, @Field("store_id") String store_id,
                                                     @Field("search_key") String searchKey,@Field("page") String page);

    @FormUrlEncoded
    @POST("services/shopByDiscount")
    Call<StoreProductsRespBuilder> setPostParamsStoreProd(@Field("client_key")String client_key,
                                                             @Field("store_id") String store_id,@Field("page") int page);

    /**
     * Passing a null page drops the page field, which makes this request the same as the
     * three-argument overload below. The user_id argument is sent under the field name
     * user_mobile.
     */
    @FormUrlEncoded
    @POST("storeservices/getStoreOrders")
    Call<MyOrdersgetset> getStoreOrders(@Field("client_key")String client_key,
                                   @Field("store_id") String store_id,@Field("page") Integer page, @Field("user_mobile") String user_id);

    @FormUrlEncoded
    @POST("storeservices/getStoreOrders")
    Call<MyOrdersgetset> getStoreOrders(@Field("client_key")String client_key,
                                   @Field("store_id") String store_id, @Field("user_mobile") String user_id);

    @FormUrlEncoded
    @POST("services/getFavouriteStores")
    Call<GetMyFavoriteStores> getFavouriteStores(@Field("client_key")String client_key,
                                                 @Field("user_id") String user_id);

    /**
     * The JSONObject is converted to its string form, so the whole order goes out as JSON text in
     * the single order_details field.
     */
    @FormUrlEncoded
    @POST("services/saveOrder")
    Call<OrderProcessResponsePayLoad> saveOrder(@Field("client_key")String client_key, @Field("store_id") String store_id,
                                                @Field("order_details")JSONObject orderDetails);

    /**
     * Same fields as saveOrder, posted to the storeservices path instead.
     */
    @FormUrlEncoded
    @POST("storeservices/saveStoreOrder")
    Call<OrderProcessResponsePayLoad> saveStoreOrder(@Field("client_key")String client_key, @Field("store_id") String store_id,
                                                @Field("order_details")JSONObject orderDetails);

    /**
     * removeStoreFromFav and addStoreToFav below take the same three fields and differ only in
     * endpoint and reply type.
     */
    @FormUrlEncoded
    @POST("services/removeStoreFromFav")
    Call<RemoveFavStoreBean> removeStoreFromFav(@Field("client_key")String client_key, @Field("store_id") String store_id,
                                                @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("services/addStoreToFav")
    Call<AddToFavoritesPayLoad> addStoreToFav(@Field("client_key")String client_key, @Field("store_id") String store_id,
                                              @Field("user_id") String user_id);

    /**
     * total_price is a String, so the caller formats the amount itself; an amount of 249.5 must
     * already be "249.5".
     */
    @FormUrlEncoded
    @POST("services/applyPromoCode")
    Call<ApplyPromoCodegetset> applyPromoCode(@Field("client_key")String client_key, @Field("store_id") String store_id,
                                             @Field("user_id") String user_id,
                                              @Field("promo_code") String promo_code,@Field("total_price") String total_price);

    @FormUrlEncoded
    @POST("services/getWalletTrans")
    Call<MyShoppieWalletHistory> getWalletTrans(@Field("client_key")String client_key,
                                                @Field("user_id") String user_id,
                                                @Field("page") String page);


    @FormUrlEncoded
    @POST("services/getWallets")
    Call<MyShoppieWallet> getWallets(@Field("client_key")String client_key,
                                     @Field("user_id") String user_id);

    /**
     * Unlike getWallets above, this call narrows the request to one store by also sending
     * store_id.
     */
    @FormUrlEncoded
    @POST("services/getStoreWallet")
    Call<GetStoreWalletResponse> getStoreWallet(@Field("client_key")String client_key,
                                                @Field("user_id") String user_id,
                                                @Field("store_id") String store_id);

    @FormUrlEncoded
    @POST("services/getHomeOffers")
    Call<GetHomeOffers> getHomeOffers(@Field("client_key")String client_key,
                                      @Field("store_id") String store_id);


    @FormUrlEncoded
    @POST("storeservices/getDeliveryCities")
    Call<JsonObject> getDeliveryCities(@Field("client_key")String client_key,
                                       @Field("store_id") String store_id);
    
    @FormUrlEncoded
    @POST("storeservices/getLocations")
    Call<JsonObject> getLocations(@Field("client_key")String client_key,
                                       @Field("city_id") String city_id);
    
    @FormUrlEncoded
    @POST("storeservices/getUserDetails")
    Call<JsonObject> getUserDetails(@Field("client_key")String client_key,
                                    @Field("store_id") String store_id, @Field("customer_phone") String customer_phone);

    /**
     * The country_id parameter is sent under the field name country_code.
     */
    @FormUrlEncoded
    @POST("storeservices/getAppVersion")
    Call<JsonObject> getAppVersion(@Field("client_key")String client_key,
                                   @Field("country_code") String country_id,
                                   @Field("store_id") String store_id,
                                   @Field("os_type") String os_type);

    /**
     * product_ids is one String field, so several ids must already be joined into that single
     * string by the caller.
     */
    @FormUrlEncoded
    @POST("storeservices/getProductStatus")
    Call<JsonObject> getProductStatus(@Field("client_key")String client_key, @Field("store_id") String store_id,
                                      @Field("product_ids") String product_ids);
    
    @FormUrlEncoded
    @POST("storeservices/getUserLoyaltyLog")
    Call<JsonObject> getUserLoyaltyLog(@Field("client_key")String client_key, @Field("store_id") String store_id,
                                       @Field("customer_phone") String customer_phone);

    @FormUrlEncoded
    @POST("storeservices/getCreateCustomerDetails")
    Call<JsonObject> getCreateCustomerDetails(@Field("client_key")String client_key, @Field("store_id") String store_id,
                                              @Field("customer_phone") String customer_phone);

    /**
     * validateOTP names the phone field customer_phone and adds the otp field, while resendOTP
     * below names it user_mobile. Both send the country code in a field separate from the number.
     */
    @FormUrlEncoded
    @POST("storeservices/validateOTP")
    Call<JsonObject> validateOTP(@Field("client_key")String client_key, @Field("store_id") String store_id,
                                 @Field("country_code") String countryCode, @Field("customer_phone") String customer_phone,@Field("otp") String otp);

    /**
     * Despite the method name, this posts to getUserOTP.
     */
    @FormUrlEncoded
    @POST("storeservices/getUserOTP")
    Call<JsonObject> resendOTP(@Field("client_key")String client_key, @Field("store_id") String store_id,
                               @Field("country_code") String countryCode, @Field("user_mobile") String customer_phone);

    /**
     * customer_details is one String field, so the caller serializes all customer data into it
     * before the call.
     */
    @FormUrlEncoded
    @POST("storeservices/saveCustomer")
    Call<JsonObject> updateUserDetails(@Field("client_key")String client_key, @Field("store_id") String store_id,
                                       @Field("customer_details") String customerDetails);

    @FormUrlEncoded
    @POST("storeservices/getUserAddress")
    Call<JsonObject> getUserAddress(@Field("client_key")String client_key, @Field("store_id") String store_id,
                                    @Field("customer_phone") String customerPhone);

    @FormUrlEncoded
    @POST("storeservices/setUserAddress")
    Call<JsonObject> setUserAddress(@FieldMap HashMap<String, String> customerPhone);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segments of the base URL. With a base URL ending in /api/, this posts to /services/getHelp
     * on that host rather than /api/services/getHelp.
     */
    @FormUrlEncoded
    @POST("/services/getHelp")
    Call<GetHelpgetset> getHelp(@Field("client_key")String client_key, @Field("page") String page);


    /**
     * Root-relative like getHelp, so any base URL path is dropped here too.
     */
    @FormUrlEncoded
    @POST("/storeservices/getReOrder")
    Call<ReOrderGetSet> getReOrder(@Field("client_key")String client_key, @Field("order_id") String order_id);

    @FormUrlEncoded
    @POST("storeservices/cancelOrder")
    Call<CancelOrdergettset> cancelOrder(@Field("client_key")String client_key, @Field("order_id") String order_id);

    /**
     * Posts to a different endpoint than setPostParams at the top and sends country_code and
     * city_name along with the search key.
     */
    @FormUrlEncoded
    @POST("services/getLocationByText")
    Call<getLocationByTextGetSet> setLocationByText(@Field("client_key")String client_key,@Field("country_code") String country_code,
                                                  @Field("search_key") String search_key,@Field("city_name") String city_name);

    /**
     * Also root-relative, so it resolves from the host root like getHelp.
     */
    @FormUrlEncoded
    @POST("/services/deleteUserAddress")
    Call<DeleteUserAddress> deleteUserAddress(@Field("client_key")String client_key, @Field("address_id") String address_id);


    /**
     * The old password and the new one twice are passed through as given; nothing in this
     * declaration compares new_pwd with reenter_pwd.
     */
    @FormUrlEncoded
    @POST("services/changePassword")
    Call<ChangePasswordGetSet> setChangePassword(@Field("client_key")String client_key, @Field("user_id") String user_id,
                                                 @Field("old_pwd") String old_pwd,@Field("new_pwd") String new_pwd,
                                                 @Field("reenter_pwd") String reenter_pwd);

}
