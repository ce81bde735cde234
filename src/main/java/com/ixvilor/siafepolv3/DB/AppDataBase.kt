/*
 * Room database for polygons, their detail points and fields, reached through one process-wide
 * instance that getInstance builds lazily. Callers get the three DAOs from that instance. Opening
 * a version-1 file runs MIGRATION_1_2 before any query is served.
 */
package com.ixvilor.siafepolv3.DB

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixvilor.siafepolv3.DB.Daos.CampoDao
import com.ixvilor.siafepolv3.DB.Daos.PoligonoDao
import com.ixvilor.siafepolv3.DB.Daos.PoligonoDetalleDao
import com.ixvilor.siafepolv3.DB.Entities.Campo
import com.ixvilor.siafepolv3.DB.Entities.Poligono
import com.ixvilor.siafepolv3.DB.Entities.PoligonoDetalle

@Database(entities = [Poligono::class, PoligonoDetalle::class, Campo::class], version = 2, exportSchema = false)
abstract class AppDataBase: RoomDatabase() {
    abstract fun poligonoDao():PoligonoDao

    abstract fun poligonoDetalleDao():PoligonoDetalleDao

    abstract fun campoDao():CampoDao

    companion object{
        private const val DATABASE_NAME = "ixvilor_siafepol_v3"
        /**
         * Volatile so that a thread reading INSTANCE sees a value another thread published inside
         * the synchronized block.
         */
        @Volatile
        private var INSTANCE: AppDataBase? = null

        // Version 2 adds the "fecha" column to the polygons table
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get a single space as fecha, which satisfies NOT NULL and matches
                // Poligono declaring fecha as a non-null String.
                database.execSQL("ALTER TABLE poligonos ADD COLUMN fecha TEXT NOT NULL DEFAULT ' '")
            }
        }

        fun getInstance( context: Context): AppDataBase{
            // Double-checked locking: the outer check skips the lock once the database is built,
            // and the inner check stops two threads that both saw null from building two
            // databases.
            if (INSTANCE == null){
                synchronized(this){
                    // The application context is used so the singleton does not keep a passed-in
                    // Activity alive.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(context.applicationContext,
                        AppDataBase::class.java, DATABASE_NAME).addMigrations(
                        MIGRATION_1_2).build()
                }
            }
            return INSTANCE!!
        }
    }
}
