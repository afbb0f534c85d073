/*
 * Turns a layout resource id and an inflated root view into the matching binding object for this
 * library's sixteen layouts, and maps tag strings and variable ids back to layout ids and names. A
 * static SparseIntArray maps each R.layout id to a small local id. getDataBinder switches on that
 * local id and checks the root view's tag before it constructs the binding. getLayoutId reads the
 * tag-to-layout HashMap, and convertBrIdToString reads the id-to-name table that mirrors BR. All
 * tables are filled once in static initializers and are only read after that.
 */
package google.android.goshoppilibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.databinding.ActivityCategoryStoreScreenNewBindingImpl;
import google.android.goshoppilibrary.databinding.ActivityLoyalityMymembershipBindingImpl;
import google.android.goshoppilibrary.databinding.ActivityProductdetailviewBindingImpl;
import google.android.goshoppilibrary.databinding.ActivitySearchBindingImpl;
import google.android.goshoppilibrary.databinding.CartDisplayInflatorBindingImpl;
import google.android.goshoppilibrary.databinding.FragmentCategoryBindingImpl;
import google.android.goshoppilibrary.databinding.ItemCartBindingImpl;
import google.android.goshoppilibrary.databinding.ItemGroceryCategoryBindingImpl;
import google.android.goshoppilibrary.databinding.ItemProductviewBindingImpl;
import google.android.goshoppilibrary.databinding.ItemSearchresultBindingImpl;
import google.android.goshoppilibrary.databinding.MyprofileScreenBindingImpl;
import google.android.goshoppilibrary.databinding.ViewCheckboxBindingImpl;
import google.android.goshoppilibrary.databinding.ViewEdittextBindingImpl;
import google.android.goshoppilibrary.databinding.ViewIntervalsBindingImpl;
import google.android.goshoppilibrary.databinding.ViewRadioBindingImpl;
import google.android.goshoppilibrary.databinding.ViewSpinnerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 16 with no gaps. None may be 0, because SparseIntArray.get returns 0
   * for an absent key and getDataBinder treats 0 as unknown.
   */
  private static final int LAYOUT_ACTIVITYCATEGORYSTORESCREENNEW = 1;

  private static final int LAYOUT_ACTIVITYLOYALITYMYMEMBERSHIP = 2;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAILVIEW = 3;

  private static final int LAYOUT_ACTIVITYSEARCH = 4;

  private static final int LAYOUT_CARTDISPLAYINFLATOR = 5;

  private static final int LAYOUT_FRAGMENTCATEGORY = 6;

  private static final int LAYOUT_ITEMCART = 7;

  private static final int LAYOUT_ITEMGROCERYCATEGORY = 8;

  private static final int LAYOUT_ITEMPRODUCTVIEW = 9;

  private static final int LAYOUT_ITEMSEARCHRESULT = 10;

  private static final int LAYOUT_MYPROFILESCREEN = 11;

  private static final int LAYOUT_VIEWCHECKBOX = 12;

  private static final int LAYOUT_VIEWEDITTEXT = 13;

  private static final int LAYOUT_VIEWINTERVALS = 14;

  private static final int LAYOUT_VIEWRADIO = 15;

  private static final int LAYOUT_VIEWSPINNER = 16;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants, sized 16 for the sixteen
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each resource id gets its own local id. If two keys were equal, the later put would replace
    // the earlier one and that layout could no longer be bound.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_store_screen_new, LAYOUT_ACTIVITYCATEGORYSTORESCREENNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loyality_mymembership, LAYOUT_ACTIVITYLOYALITYMYMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_productdetailview, LAYOUT_ACTIVITYPRODUCTDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_display_inflator, LAYOUT_CARTDISPLAYINFLATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart, LAYOUT_ITEMCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grocery_category, LAYOUT_ITEMGROCERYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_productview, LAYOUT_ITEMPRODUCTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_searchresult, LAYOUT_ITEMSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myprofile_screen, LAYOUT_MYPROFILESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_checkbox, LAYOUT_VIEWCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_edittext, LAYOUT_VIEWEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_intervals, LAYOUT_VIEWINTERVALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_radio, LAYOUT_VIEWRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_spinner, LAYOUT_VIEWSPINNER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.item_cart yields 7 (LAYOUT_ITEMCART). A resource id not put in the
    // table yields 0, skips the branch and reaches return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is compared against one fixed string per layout. With no tag there is
      // nothing to compare, so a RuntimeException is thrown instead of null being returned.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCATEGORYSTORESCREENNEW: {
          // equals is called on the literal, so a tag of a non-String type simply fails the match
          // and does not throw a ClassCastException.
          if ("layout/activity_category_store_screen_new_0".equals(tag)) {
            return new ActivityCategoryStoreScreenNewBindingImpl(bindingComponent, view);
          }
          // For example, R.layout.activity_category_store_screen_new with the tag
          // "layout/activity_search_0" reaches this throw, because each case checks only its own
          // string.
          throw new IllegalArgumentException("The tag for activity_category_store_screen_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOYALITYMYMEMBERSHIP: {
          if ("layout/activity_loyality_mymembership_0".equals(tag)) {
            return new ActivityLoyalityMymembershipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_loyality_mymembership is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAILVIEW: {
          if ("layout/activity_productdetailview_0".equals(tag)) {
            return new ActivityProductdetailviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_productdetailview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTDISPLAYINFLATOR: {
          if ("layout/cart_display_inflator_0".equals(tag)) {
            return new CartDisplayInflatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cart_display_inflator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        // Traced: getDataBinder(c, v, R.layout.item_cart) with v tagged "layout/item_cart_0"
        // returns a new ItemCartBindingImpl; with v tagged "layout/item_cart_1" it throws.
        case  LAYOUT_ITEMCART: {
          if ("layout/item_cart_0".equals(tag)) {
            return new ItemCartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROCERYCATEGORY: {
          if ("layout/item_grocery_category_0".equals(tag)) {
            return new ItemGroceryCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_grocery_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTVIEW: {
          if ("layout/item_productview_0".equals(tag)) {
            return new ItemProductviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_productview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULT: {
          if ("layout/item_searchresult_0".equals(tag)) {
            return new ItemSearchresultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_searchresult is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPROFILESCREEN: {
          if ("layout/myprofile_screen_0".equals(tag)) {
            return new MyprofileScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for myprofile_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHECKBOX: {
          if ("layout/view_checkbox_0".equals(tag)) {
            return new ViewCheckboxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEDITTEXT: {
          if ("layout/view_edittext_0".equals(tag)) {
            return new ViewEdittextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_edittext is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINTERVALS: {
          if ("layout/view_intervals_0".equals(tag)) {
            return new ViewIntervalsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_intervals is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRADIO: {
          if ("layout/view_radio_0".equals(tag)) {
            return new ViewRadioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_radio is invalid. Received: " + tag);
        }
        // This is the last local id, 16. A new layout needs a constant, a put in the static block
        // above, a case here and a key in InnerLayoutIdLookup.
        case  LAYOUT_VIEWSPINNER: {
          if ("layout/view_spinner_0".equals(tag)) {
            return new ViewSpinnerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_spinner is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every listed case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked first because views[0] below would throw on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, with the first view's tag standing for the whole
    // group.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a known layout with a tagged first view this method returns
      // null, just as it does for an unknown layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag with no entry.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/view_radio_0" gives R.layout.view_radio, while "layout/view_radio_1" is
    // absent, so get returns null and the method returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so a missing key cannot raise a
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0..13. For example, convertBrIdToString(7)
    // gives "productViewInterface" and 14 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 for the single base-adapters mapper this library depends on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is built on the first call to convertBrIdToString rather
   * than when the mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * Fourteen names are put, for ids 0..13; capacity 15 only presizes the array and does not
     * limit it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Names and numbers must match BR in this package, for example 4 is "cart" in both, or the
      // names reported for ids will be wrong.
      sKeys.put(0, "_all");
      sKeys.put(1, "product");
      sKeys.put(2, "addonField");
      sKeys.put(3, "intervalAdditionalField");
      sKeys.put(4, "cart");
      sKeys.put(5, "itemClickListener");
      sKeys.put(6, "viewIntervalBinding");
      sKeys.put(7, "productViewInterface");
      sKeys.put(8, "radioaddonField");
      sKeys.put(9, "spinnerAdditionalField");
      sKeys.put(10, "additionalData");
      sKeys.put(11, "category");
      sKeys.put(12, "checkBoxaddonField");
      sKeys.put(13, "user");
    }
  }

  /**
   * Likewise built on the first call to getLayoutId; its keys are the exact tag strings that
   * getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Inverse of the tag check in getDataBinder: the value is the resource id, not the local
      // LAYOUT_ constant.
      sKeys.put("layout/activity_category_store_screen_new_0", R.layout.activity_category_store_screen_new);
      sKeys.put("layout/activity_loyality_mymembership_0", R.layout.activity_loyality_mymembership);
      sKeys.put("layout/activity_productdetailview_0", R.layout.activity_productdetailview);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/cart_display_inflator_0", R.layout.cart_display_inflator);
      sKeys.put("layout/fragment_category_0", R.layout.fragment_category);
      sKeys.put("layout/item_cart_0", R.layout.item_cart);
      sKeys.put("layout/item_grocery_category_0", R.layout.item_grocery_category);
      sKeys.put("layout/item_productview_0", R.layout.item_productview);
      sKeys.put("layout/item_searchresult_0", R.layout.item_searchresult);
      sKeys.put("layout/myprofile_screen_0", R.layout.myprofile_screen);
      sKeys.put("layout/view_checkbox_0", R.layout.view_checkbox);
      sKeys.put("layout/view_edittext_0", R.layout.view_edittext);
      sKeys.put("layout/view_intervals_0", R.layout.view_intervals);
      sKeys.put("layout/view_radio_0", R.layout.view_radio);
      sKeys.put("layout/view_spinner_0", R.layout.view_spinner);
    }
  }

}
