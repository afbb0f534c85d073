/*
 * Room database implementation holding a single ProductData table at schema version 8.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates that table
 * and relays create and open events to registered callbacks. The invalidation tracker watches
 * ProductData, and clearAllTables wipes it. appDao lazily builds one shared AppDao_Impl bound to
 * this database.
 */
package google.android.goshoppilibrary.LocalDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDB_Impl extends AppDB {
    /**
     * Volatile so that the unsynchronized first check in appDao sees a fully published instance
     * written under the lock.
     */
    private volatile AppDao _appDao;

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 8 is passed to the delegate. On open, RoomOpenHelper compares it with the stored
        // version, and when they differ it runs migrations and then validateMigration.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types and nullability here must match validateMigration exactly.
                // Every column is NOT NULL except product_variant, and id autoincrements as the
                // primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductData` (`product_unique_id` TEXT NOT NULL, `category_id` TEXT NOT NULL, `currency_id` TEXT NOT NULL, `currency_title` TEXT NOT NULL, `offer_price` TEXT NOT NULL, `out_of_stock` TEXT NOT NULL, `product_images` TEXT NOT NULL, `product_mrp` TEXT NOT NULL, `product_name` TEXT NOT NULL, `purchase_limit` TEXT NOT NULL, `range_name` TEXT NOT NULL, `small_description` TEXT NOT NULL, `stock_balance` TEXT NOT NULL, `store_product_id` TEXT NOT NULL, `store_range_id` TEXT NOT NULL, `unit_name` TEXT NOT NULL, `unlimited_stock` TEXT NOT NULL, `variants` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `position` INTEGER NOT NULL, `favouriteitem` INTEGER NOT NULL, `isDetailEnabled` INTEGER NOT NULL, `isAddButtonEnabled` INTEGER NOT NULL, `isVariationsEnabled` INTEGER NOT NULL, `product_variant` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, which must equal the first hash string passed
                // to RoomOpenHelper below, or opening the database fails.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b30d52e6c76122301bbe5476d1dffa4f')");
            }

            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only ProductData is dropped here; room_master_table is not touched.
                _db.execSQL("DROP TABLE IF EXISTS `ProductData`");
            }

            protected void onCreate(SupportSQLiteDatabase _db) {
                // Skipped when mCallbacks is null; otherwise each registered callback sees the
                // creation in list order.
                if (AppDB_Impl.this.mCallbacks != null) {
                    int _size = AppDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDB_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker starts and before callbacks
                // run, so both can already use this connection.
                AppDB_Impl.this.mDatabase = _db;
                AppDB_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDB_Impl.this.mCallbacks != null) {
                    int _size = AppDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDB_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration and clears FTS sync triggers through DBUtil.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected schema. Each Column takes a name, a type, a not-null flag and a primary
                // key position, where 0 means the column is not part of the key. id, at position
                // 1, is the only key column. The capacity of 26 equals the column count.
                HashMap<String, TableInfo.Column> _columnsProductData = new HashMap<>(26);
                _columnsProductData.put("product_unique_id", new TableInfo.Column("product_unique_id", "TEXT", true, 0));
                _columnsProductData.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0));
                _columnsProductData.put("currency_id", new TableInfo.Column("currency_id", "TEXT", true, 0));
                _columnsProductData.put("currency_title", new TableInfo.Column("currency_title", "TEXT", true, 0));
                _columnsProductData.put("offer_price", new TableInfo.Column("offer_price", "TEXT", true, 0));
                _columnsProductData.put("out_of_stock", new TableInfo.Column("out_of_stock", "TEXT", true, 0));
                _columnsProductData.put("product_images", new TableInfo.Column("product_images", "TEXT", true, 0));
                _columnsProductData.put("product_mrp", new TableInfo.Column("product_mrp", "TEXT", true, 0));
                _columnsProductData.put("product_name", new TableInfo.Column("product_name", "TEXT", true, 0));
                _columnsProductData.put("purchase_limit", new TableInfo.Column("purchase_limit", "TEXT", true, 0));
                _columnsProductData.put("range_name", new TableInfo.Column("range_name", "TEXT", true, 0));
                _columnsProductData.put("small_description", new TableInfo.Column("small_description", "TEXT", true, 0));
                _columnsProductData.put("stock_balance", new TableInfo.Column("stock_balance", "TEXT", true, 0));
                _columnsProductData.put("store_product_id", new TableInfo.Column("store_product_id", "TEXT", true, 0));
                _columnsProductData.put("store_range_id", new TableInfo.Column("store_range_id", "TEXT", true, 0));
                _columnsProductData.put("unit_name", new TableInfo.Column("unit_name", "TEXT", true, 0));
                _columnsProductData.put("unlimited_stock", new TableInfo.Column("unlimited_stock", "TEXT", true, 0));
                _columnsProductData.put("variants", new TableInfo.Column("variants", "TEXT", true, 0));
                _columnsProductData.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
                _columnsProductData.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
                _columnsProductData.put("favouriteitem", new TableInfo.Column("favouriteitem", "INTEGER", true, 0));
                _columnsProductData.put("isDetailEnabled", new TableInfo.Column("isDetailEnabled", "INTEGER", true, 0));
                _columnsProductData.put("isAddButtonEnabled", new TableInfo.Column("isAddButtonEnabled", "INTEGER", true, 0));
                _columnsProductData.put("isVariationsEnabled", new TableInfo.Column("isVariationsEnabled", "INTEGER", true, 0));
                _columnsProductData.put("product_variant", new TableInfo.Column("product_variant", "TEXT", false, 0));
                _columnsProductData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                // The two empty sets mean no foreign keys and no indices are expected.
                TableInfo _infoProductData = new TableInfo("ProductData", _columnsProductData, new HashSet(0), new HashSet(0));
                TableInfo _existingProductData = TableInfo.read(_db, "ProductData");
                // Any difference between the expected and actual table layout aborts the open with
                // both layouts in the message. For example, product_variant becoming NOT NULL
                // after a migration would trigger it.
                if (!_infoProductData.equals(_existingProductData)) {
                    throw new IllegalStateException("Migration didn't properly handle ProductData(google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData).\n Expected:\n" + _infoProductData + "\n Found:\n" + _existingProductData);
                }
            }
        }, "b30d52e6c76122301bbe5476d1dffa4f", "3571e997002d8cca9d04c232bea18104");
        // The database file name comes from the configuration, and the factory in the
        // configuration builds the actual SQLite helper around the callback.
        SupportSQLiteOpenHelper.Configuration _helper = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_helper);
    }

    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are tracked and only ProductData
        // changes trigger invalidation.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ProductData");
    }

    public void clearAllTables() {
        // Fails on the main thread unless the builder allowed main-thread queries, because the
        // work below blocks.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction. endTransaction in finally commits only if
            // setTransactionSuccessful was reached; otherwise the delete is rolled back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ProductData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpointing the write-ahead log and vacuuming reclaim file space after the delete.
            // VACUUM cannot run inside an open transaction, hence the inTransaction check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: the fast path returns the cached DAO without locking, and the
     * synchronized block ensures only one AppDao_Impl is created per database instance.
     */
    public AppDao appDao() {
        AppDao appDao;
        if (this._appDao != null) {
            return this._appDao;
        }
        synchronized (this) {
            if (this._appDao == null) {
                this._appDao = new AppDao_Impl(this);
            }
            appDao = this._appDao;
        }
        return appDao;
    }
}
