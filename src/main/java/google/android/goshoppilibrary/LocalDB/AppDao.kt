/*
 * Room DAO over the single ProductData table, where the favouriteitem column splits rows into cart
 * items (0) and favourites (1). Every read, delete and update filters on that flag.
 */
package google.android.goshoppilibrary.LocalDB

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData
import google.android.goshoppilibrary.categorylandingpage.neww.model.Variant

@Dao
interface AppDao {

    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = REPLACE)
    fun insertToCart(cartItem: ProductData)


    @Query("SELECT * from ProductData WHERE favouriteitem = 0")
    fun getAllCartItems():List<ProductData>

    @Query("SELECT * from ProductData WHERE favouriteitem = 1")
    fun getAllFavItems():List<ProductData>

    @Query("DELETE FROM ProductData WHERE product_unique_id = :product_id AND favouriteitem = 0")
    fun deleteItemFromCart(product_id: String)

    /**
     * Favourites are matched by store_product_id, whereas cart rows are matched by
     * product_unique_id.
     */
    @Query("DELETE FROM ProductData WHERE store_product_id = :product_id AND favouriteitem = 1")
    fun deleteItemFromFav(product_id: String)

    @Query("DELETE FROM ProductData WHERE favouriteitem = 0")
    fun deleteAllItemsFromCart()

    @Query("UPDATE ProductData SET product_variant =:variant WHERE product_unique_id = :product_id AND favouriteitem = 0")
    fun updateCart(variant: Variant,product_id: String)
}
