/*
 * Gives each binding variable name an integer id. The numbers are the same as in the app package's
 * BR and in the mappers' name tables.
 */
package google.android.goshoppilibrary;

public class BR {
  public static final int _all;

  public static final int additionalData;

  public static final int addonField;

  public static final int cart;

  public static final int category;

  public static final int checkBoxaddonField;

  public static final int intervalAdditionalField;

  public static final int itemClickListener;

  public static final int product;

  public static final int productViewInterface;

  public static final int radioaddonField;

  public static final int spinnerAdditionalField;

  public static final int user;

  public static final int viewIntervalBinding;

  static {
    // These fields are set here rather than with initializers, so they are not compile-time
    // constants. Other classes read them at run time instead of copying the numbers in.
    _all = 0;
    additionalData = 10;
    addonField = 2;
    cart = 4;
    category = 11;
    checkBoxaddonField = 12;
    intervalAdditionalField = 3;
    itemClickListener = 5;
    product = 1;
    productViewInterface = 7;
    radioaddonField = 8;
    spinnerAdditionalField = 9;
    user = 13;
    viewIntervalBinding = 6;
  }
}
