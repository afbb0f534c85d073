/*
 * Provides one process-wide Room database named "goshoppi" holding ProductData rows. getInstance
 * builds it lazily and shares it until destroyInstance closes it. A schema change wipes the data
 * instead of migrating it, and queries may run on the main thread.
 */
package google.android.goshoppilibrary.LocalDB

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData

@Database(entities = arrayOf(
    ProductData::class),
    version = 8,
    exportSchema = false
    )
@TypeConverters(Converter::class)
abstract class AppDB :RoomDatabase() {
    abstract fun appDao(): AppDao

    companion object{
        /**
         * Volatile makes a write from one thread visible to the unsynchronized null check in other
         * threads.
         */
        @Volatile
        private var instance:AppDB? = null
        fun getInstance(context:Context):AppDB?{
            if (instance == null) {
                synchronized(AppDB::class) {
                    // The second check inside the lock stops two threads that both saw null from
                    // building two databases.
                    instance = instance ?: Room.databaseBuilder(context.applicationContext, AppDB::class.java, "goshoppi")
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries().build()
                }
            }
            return instance
        }

        /**
         * The database is closed and the reference dropped; the next getInstance builds a new database.
         */
        fun destroyInstance() {
            instance?.close()
            instance = null
        }
    }
}
