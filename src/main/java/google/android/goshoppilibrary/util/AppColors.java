/*
 * Process-wide color strings, all null except addButton; DialogListener passes pageHeader to
 * Color.parseColor, so it must be set first.
 */
package google.android.goshoppilibrary.util;

public class AppColors {

    public static String addButton="",removeButton,pageHeader,orderOnlineColorCode,subCategoryMarker,
                        cartLaterButton,cartOrderNowButton,activeFav,inActiveFav,deliveryTimeBG,cartTotalBG,cartBG,cartBottomBG,addressBG,
                        orderSummaryBG,bannerNavCircle;

}
