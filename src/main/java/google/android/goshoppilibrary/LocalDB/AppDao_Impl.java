/*
 * Stores cart and favourite products in one ProductData table through Room, and tells them apart
 * only by the favouriteitem column: 0 marks a cart row and 1 a favourite row. Writes go through
 * one insertion adapter and four shared statements, all built once in the constructor. Each write
 * method binds its arguments, runs the statement inside a transaction and, for shared statements,
 * hands the statement back afterwards. The two read methods run a SELECT, map every column onto a
 * new ProductData and return the list. List and Variant fields are stored as strings through the
 * shared Converter, and booleans as 1 or 0.
 */
package google.android.goshoppilibrary.LocalDB;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData;
import google.android.goshoppilibrary.categorylandingpage.neww.model.Variant;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDao_Impl implements AppDao {
  // Database that every statement, transaction and query here runs against; it is passed in once
  // at construction.
  private final RoomDatabase __db;

  // Writes a whole ProductData row; its bind order must match the column list in its INSERT text.
  private final EntityInsertionAdapter __insertionAdapterOfProductData;

  // Shared statements hold one compiled statement each, which is reused between calls through
  // acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItemsFromCart;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItemFromCart;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItemFromFav;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCart;

  // Single Converter used by both the write and the read paths, so a value written by one of its
  // methods must be readable by the matching reverse method.
  private final Converter __converter = new Converter();

  public AppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all 26 placeholders in the order the columns are listed in the INSERT: index 1 is
    // product_unique_id and index 26 is id.
    this.__insertionAdapterOfProductData = new EntityInsertionAdapter<ProductData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts with an existing row's unique or primary key
        // replace that row instead of failing. nullif(?, 0) turns a bound id of 0 into NULL, so a
        // row whose id is still 0 is not written with 0 as its key, while any other id is stored
        // as given.
        return "INSERT OR REPLACE INTO `ProductData`(`product_unique_id`,`category_id`,`currency_id`,`currency_title`,`offer_price`,`out_of_stock`,`product_images`,`product_mrp`,`product_name`,`purchase_limit`,`range_name`,`small_description`,`stock_balance`,`store_product_id`,`store_range_id`,`unit_name`,`unlimited_stock`,`variants`,`quantity`,`position`,`favouriteitem`,`isDetailEnabled`,`isAddButtonEnabled`,`isVariationsEnabled`,`product_variant`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductData value) {
        // Nullable string fields bind SQL NULL when absent, because binding a Java null string is
        // not possible. The same pattern repeats for each string column up to index 17.
        if (value.getProduct_unique_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProduct_unique_id());
        }
        if (value.getCategory_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory_id());
        }
        if (value.getCurrency_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrency_id());
        }
        if (value.getCurrency_title() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrency_title());
        }
        if (value.getOffer_price() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOffer_price());
        }
        if (value.getOut_of_stock() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOut_of_stock());
        }
        // product_images is turned into a string by the Converter before binding, and a null
        // result is stored as NULL. getAllCartItems and getAllFavItems read it back through
        // jsonToList.
        final String _tmp = __converter.listToJson(value.getProduct_images());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getProduct_mrp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProduct_mrp());
        }
        if (value.getProduct_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProduct_name());
        }
        if (value.getPurchase_limit() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPurchase_limit());
        }
        if (value.getRange_name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRange_name());
        }
        if (value.getSmall_description() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSmall_description());
        }
        if (value.getStock_balance() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStock_balance());
        }
        if (value.getStore_product_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStore_product_id());
        }
        if (value.getStore_range_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStore_range_id());
        }
        if (value.getUnit_name() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUnit_name());
        }
        if (value.getUnlimited_stock() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUnlimited_stock());
        }
        // The variants list goes through variantListToString here, and back through
        // stringToVariantList on read.
        final String _tmp_1 = __converter.variantListToString(value.getVariants());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        // quantity, position and favouriteitem are primitive ints, so they are bound directly with
        // no null check. The favouriteitem value bound here decides whether the row counts as a
        // cart item (0) or a favourite (1).
        stmt.bindLong(19, value.getQuantity());
        stmt.bindLong(20, value.getPosition());
        stmt.bindLong(21, value.getFavouriteitem());
        final int _tmp_2;
        // Booleans are stored as 1 for true and 0 for false. The read methods treat any non-zero
        // value as true.
        _tmp_2 = value.isDetailEnabled() ? 1 : 0;
        stmt.bindLong(22, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAddButtonEnabled() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isVariationsEnabled() ? 1 : 0;
        stmt.bindLong(24, _tmp_4);
        // The chosen variant is stored as one string. updateCart writes the same column through
        // the same converter method, so both paths produce the same format.
        final String _tmp_5 = __converter.variantToString(value.getProduct_variant());
        if (_tmp_5 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_5);
        }
        // The id is bound last because it is the last column in the INSERT list. A 0 here becomes
        // NULL through the nullif in the query.
        stmt.bindLong(26, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllItemsFromCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears only cart rows. Favourite rows (favouriteitem = 1) stay in place.
        final String _query = "DELETE FROM ProductData WHERE favouriteitem = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItemFromCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Cart rows are matched by product_unique_id, so any favourite row with the same
        // product_unique_id is not deleted.
        final String _query = "DELETE FROM ProductData WHERE product_unique_id = ? AND favouriteitem = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItemFromFav = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Favourites are matched by store_product_id, which is a different key from the one the
        // cart delete uses.
        final String _query = "DELETE FROM ProductData WHERE store_product_id = ? AND favouriteitem = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the product_variant column of matching cart rows; every other column is
        // left as it is.
        final String _query = "UPDATE ProductData SET product_variant =? WHERE product_unique_id = ? AND favouriteitem = 0";
        return _query;
      }
    };
  }

  @Override
  public void insertToCart(final ProductData productData) {
    // Room's check that this blocking call is not made inside a suspending transaction on the
    // current thread.
    __db.assertNotSuspendingTransaction();
    // The insert runs in a transaction, so a failure while binding or executing leaves the table
    // unchanged.
    __db.beginTransaction();
    try {
      // Calls bind on the adapter above with productData. Whether the row then appears in the cart
      // or in the favourites depends only on its favouriteitem value.
      __insertionAdapterOfProductData.insert(productData);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; if an exception
      // skipped it, the work is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllItemsFromCart() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and must be released afterwards so the same
    // compiled statement can be handed out again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItemsFromCart.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, but this method discards it, so clearing an empty cart
      // is not distinguishable from clearing a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction and sits in the finally block, so the statement
      // goes back even when the delete throws.
      __preparedStmtOfDeleteAllItemsFromCart.release(_stmt);
    }
  }

  @Override
  public void deleteItemFromCart(final String product_unique_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemFromCart.acquire();
    // A null id binds SQL NULL. Because product_unique_id = NULL is never true in SQL, the call
    // then deletes nothing.
    if (product_unique_id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, product_unique_id);
    }
    __db.beginTransaction();
    try {
      // Zero matching rows is not an error; the call simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItemFromCart.release(_stmt);
    }
  }

  @Override
  public void deleteItemFromFav(final String store_product_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemFromFav.acquire();
    // As in deleteItemFromCart, a null store_product_id matches no row, so nothing is deleted.
    if (store_product_id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, store_product_id);
    }
    __db.beginTransaction();
    try {
      // Removes every favourite row with this store_product_id, which can be more than one if
      // duplicates were inserted with different keys.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItemFromFav.release(_stmt);
    }
  }

  @Override
  public void updateCart(final Variant variant, final String storeProductId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCart.acquire();
    // The variant is converted with the same converter method the insert path uses, and a null
    // result stores NULL in product_variant.
    final String _tmp = __converter.variantToString(variant);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    // The second argument is compared with product_unique_id among cart rows. A null value matches
    // nothing, so no row changes.
    if (storeProductId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, storeProductId);
    }
    __db.beginTransaction();
    try {
      // If no cart row matches, nothing is updated and the method returns normally without
      // reporting it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCart.release(_stmt);
    }
  }

  @Override
  public List<ProductData> getAllCartItems() {
    // Only rows with favouriteitem exactly 0 are returned. There is no ORDER BY, so row order is
    // whatever SQLite yields, and the position column is loaded but not used for sorting.
    final String _sql = "SELECT * from ProductData WHERE favouriteitem = 0";
    // The query has 0 bind arguments. The pooled query object is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor on the calling thread, so this call blocks until the rows are available.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up once, before the loop. getColumnIndexOrThrow throws if a
      // column is missing from the result, for example if the table was created without it.
      final int _cursorIndexOfProductUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_unique_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_id");
      final int _cursorIndexOfCurrencyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_title");
      final int _cursorIndexOfOfferPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_price");
      final int _cursorIndexOfOutOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "out_of_stock");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      final int _cursorIndexOfProductMrp = CursorUtil.getColumnIndexOrThrow(_cursor, "product_mrp");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfPurchaseLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_limit");
      final int _cursorIndexOfRangeName = CursorUtil.getColumnIndexOrThrow(_cursor, "range_name");
      final int _cursorIndexOfSmallDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "small_description");
      final int _cursorIndexOfStockBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_balance");
      final int _cursorIndexOfStoreProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_product_id");
      final int _cursorIndexOfStoreRangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_range_id");
      final int _cursorIndexOfUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_name");
      final int _cursorIndexOfUnlimitedStock = CursorUtil.getColumnIndexOrThrow(_cursor, "unlimited_stock");
      final int _cursorIndexOfVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "variants");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfFavouriteitem = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteitem");
      final int _cursorIndexOfIsDetailEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailEnabled");
      final int _cursorIndexOfIsAddButtonEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddButtonEnabled");
      final int _cursorIndexOfIsVariationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isVariationsEnabled");
      final int _cursorIndexOfProductVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "product_variant");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized from the row count. An empty table yields an empty list, never null.
      final List<ProductData> _result = new ArrayList<ProductData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductData _item;
        final int _tmpId;
        // The id is read first because ProductData takes it as a constructor argument; every other
        // field is set through its setter afterwards.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new ProductData(_tmpId);
        final String _tmpProduct_unique_id;
        _tmpProduct_unique_id = _cursor.getString(_cursorIndexOfProductUniqueId);
        _item.setProduct_unique_id(_tmpProduct_unique_id);
        final String _tmpCategory_id;
        _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategory_id(_tmpCategory_id);
        final String _tmpCurrency_id;
        _tmpCurrency_id = _cursor.getString(_cursorIndexOfCurrencyId);
        _item.setCurrency_id(_tmpCurrency_id);
        final String _tmpCurrency_title;
        _tmpCurrency_title = _cursor.getString(_cursorIndexOfCurrencyTitle);
        _item.setCurrency_title(_tmpCurrency_title);
        final String _tmpOffer_price;
        _tmpOffer_price = _cursor.getString(_cursorIndexOfOfferPrice);
        _item.setOffer_price(_tmpOffer_price);
        final String _tmpOut_of_stock;
        _tmpOut_of_stock = _cursor.getString(_cursorIndexOfOutOfStock);
        _item.setOut_of_stock(_tmpOut_of_stock);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfProductImages);
        // Reverse of listToJson on insert; a NULL column reaches the converter as a null string.
        _item.setProduct_images(__converter.jsonToList(_tmp));
        final String _tmpProduct_mrp;
        _tmpProduct_mrp = _cursor.getString(_cursorIndexOfProductMrp);
        _item.setProduct_mrp(_tmpProduct_mrp);
        final String _tmpProduct_name;
        _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
        _item.setProduct_name(_tmpProduct_name);
        final String _tmpPurchase_limit;
        _tmpPurchase_limit = _cursor.getString(_cursorIndexOfPurchaseLimit);
        _item.setPurchase_limit(_tmpPurchase_limit);
        final String _tmpRange_name;
        _tmpRange_name = _cursor.getString(_cursorIndexOfRangeName);
        _item.setRange_name(_tmpRange_name);
        final String _tmpSmall_description;
        _tmpSmall_description = _cursor.getString(_cursorIndexOfSmallDescription);
        _item.setSmall_description(_tmpSmall_description);
        final String _tmpStock_balance;
        _tmpStock_balance = _cursor.getString(_cursorIndexOfStockBalance);
        _item.setStock_balance(_tmpStock_balance);
        final String _tmpStore_product_id;
        _tmpStore_product_id = _cursor.getString(_cursorIndexOfStoreProductId);
        _item.setStore_product_id(_tmpStore_product_id);
        final String _tmpStore_range_id;
        _tmpStore_range_id = _cursor.getString(_cursorIndexOfStoreRangeId);
        _item.setStore_range_id(_tmpStore_range_id);
        final String _tmpUnit_name;
        _tmpUnit_name = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnit_name(_tmpUnit_name);
        final String _tmpUnlimited_stock;
        _tmpUnlimited_stock = _cursor.getString(_cursorIndexOfUnlimitedStock);
        _item.setUnlimited_stock(_tmpUnlimited_stock);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfVariants);
        // Rebuilds the variant list from the stored string with stringToVariantList, the reverse
        // of variantListToString.
        _item.setVariants(__converter.stringToVariantList(_tmp_1));
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpFavouriteitem;
        _tmpFavouriteitem = _cursor.getInt(_cursorIndexOfFavouriteitem);
        _item.setFavouriteitem(_tmpFavouriteitem);
        final boolean _tmpIsDetailEnabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDetailEnabled);
        // Any non-zero stored value reads as true, so a row written as 1 by the insert comes back
        // as true.
        _tmpIsDetailEnabled = _tmp_2 != 0;
        _item.setDetailEnabled(_tmpIsDetailEnabled);
        final boolean _tmpIsAddButtonEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAddButtonEnabled);
        _tmpIsAddButtonEnabled = _tmp_3 != 0;
        _item.setAddButtonEnabled(_tmpIsAddButtonEnabled);
        final boolean _tmpIsVariationsEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVariationsEnabled);
        _tmpIsVariationsEnabled = _tmp_4 != 0;
        _item.setVariationsEnabled(_tmpIsVariationsEnabled);
        final Variant _tmpProduct_variant;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfProductVariant);
        // Rebuilds the selected variant from its stored string, the reverse of variantToString
        // used by insert and updateCart.
        _tmpProduct_variant = __converter.stringToVariant(_tmp_5);
        _item.setProduct_variant(_tmpProduct_variant);
        _result.add(_item);
      }
      // Returned lists are new objects. Changing them or their items does not touch the database
      // until insertToCart or one of the write methods is called.
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws, for example from a
      // converter or a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductData> getAllFavItems() {
    // Same column mapping as getAllCartItems, but restricted to favouriteitem = 1. A row with any
    // other favouriteitem value appears in neither list.
    final String _sql = "SELECT * from ProductData WHERE favouriteitem = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Like the cart query, this runs synchronously on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfProductUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_unique_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_id");
      final int _cursorIndexOfCurrencyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_title");
      final int _cursorIndexOfOfferPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_price");
      final int _cursorIndexOfOutOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "out_of_stock");
      final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
      final int _cursorIndexOfProductMrp = CursorUtil.getColumnIndexOrThrow(_cursor, "product_mrp");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfPurchaseLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_limit");
      final int _cursorIndexOfRangeName = CursorUtil.getColumnIndexOrThrow(_cursor, "range_name");
      final int _cursorIndexOfSmallDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "small_description");
      final int _cursorIndexOfStockBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_balance");
      final int _cursorIndexOfStoreProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_product_id");
      final int _cursorIndexOfStoreRangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_range_id");
      final int _cursorIndexOfUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_name");
      final int _cursorIndexOfUnlimitedStock = CursorUtil.getColumnIndexOrThrow(_cursor, "unlimited_stock");
      final int _cursorIndexOfVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "variants");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfFavouriteitem = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteitem");
      final int _cursorIndexOfIsDetailEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailEnabled");
      final int _cursorIndexOfIsAddButtonEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddButtonEnabled");
      final int _cursorIndexOfIsVariationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isVariationsEnabled");
      final int _cursorIndexOfProductVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "product_variant");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // An empty result gives an empty list, not null.
      final List<ProductData> _result = new ArrayList<ProductData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductData _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new ProductData(_tmpId);
        final String _tmpProduct_unique_id;
        _tmpProduct_unique_id = _cursor.getString(_cursorIndexOfProductUniqueId);
        _item.setProduct_unique_id(_tmpProduct_unique_id);
        final String _tmpCategory_id;
        _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategory_id(_tmpCategory_id);
        final String _tmpCurrency_id;
        _tmpCurrency_id = _cursor.getString(_cursorIndexOfCurrencyId);
        _item.setCurrency_id(_tmpCurrency_id);
        final String _tmpCurrency_title;
        _tmpCurrency_title = _cursor.getString(_cursorIndexOfCurrencyTitle);
        _item.setCurrency_title(_tmpCurrency_title);
        final String _tmpOffer_price;
        _tmpOffer_price = _cursor.getString(_cursorIndexOfOfferPrice);
        _item.setOffer_price(_tmpOffer_price);
        final String _tmpOut_of_stock;
        _tmpOut_of_stock = _cursor.getString(_cursorIndexOfOutOfStock);
        _item.setOut_of_stock(_tmpOut_of_stock);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfProductImages);
        _item.setProduct_images(__converter.jsonToList(_tmp));
        final String _tmpProduct_mrp;
        _tmpProduct_mrp = _cursor.getString(_cursorIndexOfProductMrp);
        _item.setProduct_mrp(_tmpProduct_mrp);
        final String _tmpProduct_name;
        _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
        _item.setProduct_name(_tmpProduct_name);
        final String _tmpPurchase_limit;
        _tmpPurchase_limit = _cursor.getString(_cursorIndexOfPurchaseLimit);
        _item.setPurchase_limit(_tmpPurchase_limit);
        final String _tmpRange_name;
        _tmpRange_name = _cursor.getString(_cursorIndexOfRangeName);
        _item.setRange_name(_tmpRange_name);
        final String _tmpSmall_description;
        _tmpSmall_description = _cursor.getString(_cursorIndexOfSmallDescription);
        _item.setSmall_description(_tmpSmall_description);
        final String _tmpStock_balance;
        _tmpStock_balance = _cursor.getString(_cursorIndexOfStockBalance);
        _item.setStock_balance(_tmpStock_balance);
        final String _tmpStore_product_id;
        _tmpStore_product_id = _cursor.getString(_cursorIndexOfStoreProductId);
        _item.setStore_product_id(_tmpStore_product_id);
        final String _tmpStore_range_id;
        _tmpStore_range_id = _cursor.getString(_cursorIndexOfStoreRangeId);
        _item.setStore_range_id(_tmpStore_range_id);
        final String _tmpUnit_name;
        _tmpUnit_name = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnit_name(_tmpUnit_name);
        final String _tmpUnlimited_stock;
        _tmpUnlimited_stock = _cursor.getString(_cursorIndexOfUnlimitedStock);
        _item.setUnlimited_stock(_tmpUnlimited_stock);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfVariants);
        _item.setVariants(__converter.stringToVariantList(_tmp_1));
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpFavouriteitem;
        _tmpFavouriteitem = _cursor.getInt(_cursorIndexOfFavouriteitem);
        // favouriteitem is read back as stored, so every item in this list holds 1.
        _item.setFavouriteitem(_tmpFavouriteitem);
        final boolean _tmpIsDetailEnabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDetailEnabled);
        _tmpIsDetailEnabled = _tmp_2 != 0;
        _item.setDetailEnabled(_tmpIsDetailEnabled);
        final boolean _tmpIsAddButtonEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAddButtonEnabled);
        _tmpIsAddButtonEnabled = _tmp_3 != 0;
        _item.setAddButtonEnabled(_tmpIsAddButtonEnabled);
        final boolean _tmpIsVariationsEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVariationsEnabled);
        _tmpIsVariationsEnabled = _tmp_4 != 0;
        _item.setVariationsEnabled(_tmpIsVariationsEnabled);
        final Variant _tmpProduct_variant;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfProductVariant);
        _tmpProduct_variant = __converter.stringToVariant(_tmp_5);
        _item.setProduct_variant(_tmpProduct_variant);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in the finally block, as in getAllCartItems.
      _cursor.close();
      _statement.release();
    }
  }
}
