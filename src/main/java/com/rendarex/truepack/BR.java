/*
 * Integer ids for the binding variable names, one for one with the numbers and names in the
 * mappers' InnerBrLookup tables and in the library BR.
 */
package com.rendarex.truepack;

public class BR {
  public static final int _all = 0;

  public static final int additionalData = 10;

  public static final int addonField = 2;

  public static final int cart = 4;

  public static final int category = 11;

  public static final int checkBoxaddonField = 12;

  public static final int intervalAdditionalField = 3;

  public static final int itemClickListener = 5;

  public static final int product = 1;

  public static final int productViewInterface = 7;

  public static final int radioaddonField = 8;

  public static final int spinnerAdditionalField = 9;

  public static final int user = 13;

  public static final int viewIntervalBinding = 6;
}
