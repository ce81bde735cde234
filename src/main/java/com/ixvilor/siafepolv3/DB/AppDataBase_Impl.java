/*
 * Implements the abstract database class on Room's SQLite open helper for a schema of three
 * tables, `poligonos`, `poligonos_detalle` and `campos`, at schema version 2. createOpenHelper
 * installs a delegate that Room calls to create, drop, open, migrate and validate those tables.
 * onOpen stores the opened database and starts the invalidation tracker, which watches the same
 * three tables named in createInvalidationTracker. Each DAO accessor builds its DAO on first use
 * and then returns that one instance to every thread. clearAllTables deletes every row in one
 * transaction, then checkpoints the write-ahead log and vacuums the file.
 */
package com.ixvilor.siafepolv3.DB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixvilor.siafepolv3.DB.Daos.CampoDao;
import com.ixvilor.siafepolv3.DB.Daos.CampoDao_Impl;
import com.ixvilor.siafepolv3.DB.Daos.PoligonoDao;
import com.ixvilor.siafepolv3.DB.Daos.PoligonoDao_Impl;
import com.ixvilor.siafepolv3.DB.Daos.PoligonoDetalleDao;
import com.ixvilor.siafepolv3.DB.Daos.PoligonoDetalleDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Volatile, so a thread that reads the field without the lock still sees a fully built DAO
     * once another thread has stored it.
     */
    private volatile CampoDao _campoDao;
    private volatile PoligonoDao _poligonoDao;
    private volatile PoligonoDetalleDao _poligonoDetalleDao;

    /**
     * The RoomOpenHelper below holds every schema step, and the factory from the configuration
     * builds the real SQLite helper around it under the configured database name.
     */
    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 2 passed to the delegate is the schema version; the first hash string passed after
        // the delegate must stay identical to the one written into room_master_table by
        // createAllTables.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The column list and NOT NULL flags here must match the expectations built in
                // onValidateSchema exactly, or opening the database fails validation.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `poligonos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clave` TEXT NOT NULL, `fecha` TEXT NOT NULL, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `altitud` REAL NOT NULL, `accuracy` REAL NOT NULL, `ha_calculada` REAL NOT NULL, `tipo_id` INTEGER NOT NULL, `campo_id` INTEGER NOT NULL, `lote_id` INTEGER NOT NULL, `clave_siafepol` TEXT NOT NULL, `referencia` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `duracion` REAL NOT NULL, `status` INTEGER NOT NULL, `created` TEXT NOT NULL, `created_sat` TEXT NOT NULL, `modified` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `poligonos_detalle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `poligono_id` INTEGER NOT NULL, `secuencial_detalle` INTEGER NOT NULL, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `accuracy` REAL NOT NULL, `duracion` REAL NOT NULL, `status` INTEGER NOT NULL, `created` TEXT NOT NULL, `created_sat` TEXT NOT NULL, `modified` TEXT NOT NULL)");
                // `catalogo_id` is the row key here, while `id` is an ordinary NOT NULL column
                // with no unique index, so two rows may share the same `id`.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `campos` (`catalogo_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `nombre` TEXT NOT NULL, `estado_id` INTEGER, `estado_nombre` TEXT, `municipio_id` INTEGER, `municipio_nombre` TEXT, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with key 42, so creating the tables again
                // overwrites the stored identity hash instead of adding a second row.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b62eb0f5d3ce6dad78c85a106fdc04a')");
            }

            // Drops all three tables, for example during a destructive migration; the row data is
            // lost.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `poligonos`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `poligonos_detalle`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `campos`");
                // Callbacks are told of the destructive migration only after all three tables are
                // gone; a null callback list is skipped.
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            // Forwards the first creation of the database to each registered callback, once the
            // tables have been created.
            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored before the tracker and the callbacks run, so any of them
                // can already use it through this instance.
                AppDataBase_Impl.this.mDatabase = supportSQLiteDatabase;
                // Sets up the change tracking for the tables listed in createInvalidationTracker
                // on this connection.
                AppDataBase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Runs before any migration, removing full-text search sync triggers so they do not
            // fire while tables are being changed.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Builds the expected layout of each table and compares it with what TableInfo.read
            // finds in the file; the first table that differs ends the check with a message
            // showing both layouts.
            @Override // androidx.room.RoomOpenHelper.Delegate
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Sized for the 19 columns of `poligonos`. In each column below, the fourth
                // argument gives the column's place in the primary key, where 0 means it is not
                // part of the key; only `id` has 1.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(19);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("clave", new TableInfo.Column("clave", "TEXT", true, 0, null, 1));
                hashMap.put("fecha", new TableInfo.Column("fecha", "TEXT", true, 0, null, 1));
                hashMap.put("latitud", new TableInfo.Column("latitud", "REAL", true, 0, null, 1));
                hashMap.put("longitud", new TableInfo.Column("longitud", "REAL", true, 0, null, 1));
                hashMap.put("altitud", new TableInfo.Column("altitud", "REAL", true, 0, null, 1));
                hashMap.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
                hashMap.put("ha_calculada", new TableInfo.Column("ha_calculada", "REAL", true, 0, null, 1));
                hashMap.put("tipo_id", new TableInfo.Column("tipo_id", "INTEGER", true, 0, null, 1));
                hashMap.put("campo_id", new TableInfo.Column("campo_id", "INTEGER", true, 0, null, 1));
                hashMap.put("lote_id", new TableInfo.Column("lote_id", "INTEGER", true, 0, null, 1));
                hashMap.put("clave_siafepol", new TableInfo.Column("clave_siafepol", "TEXT", true, 0, null, 1));
                hashMap.put("referencia", new TableInfo.Column("referencia", "TEXT", true, 0, null, 1));
                hashMap.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                hashMap.put("duracion", new TableInfo.Column("duracion", "REAL", true, 0, null, 1));
                hashMap.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
                hashMap.put("created_sat", new TableInfo.Column("created_sat", "TEXT", true, 0, null, 1));
                hashMap.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo("poligonos", hashMap, hashSet, hashSet2);
                // Reads the table's real columns, foreign keys and indexes from the open database
                // for the comparison.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "poligonos");
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "poligonos(com.ixvilor.siafepolv3.DB.Entities.Poligono).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                // Same check for `poligonos_detalle`, run only once `poligonos` has passed;
                // neither table declares foreign keys or indexes, so both sets stay empty.
                HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(11);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("poligono_id", new TableInfo.Column("poligono_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("secuencial_detalle", new TableInfo.Column("secuencial_detalle", "INTEGER", true, 0, null, 1));
                hashMap2.put("latitud", new TableInfo.Column("latitud", "REAL", true, 0, null, 1));
                hashMap2.put("longitud", new TableInfo.Column("longitud", "REAL", true, 0, null, 1));
                hashMap2.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
                hashMap2.put("duracion", new TableInfo.Column("duracion", "REAL", true, 0, null, 1));
                hashMap2.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap2.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
                hashMap2.put("created_sat", new TableInfo.Column("created_sat", "TEXT", true, 0, null, 1));
                hashMap2.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet3 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet4 = new HashSet<>(0);
                TableInfo tableInfo2 = new TableInfo("poligonos_detalle", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "poligonos_detalle");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "poligonos_detalle(com.ixvilor.siafepolv3.DB.Entities.PoligonoDetalle).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // Expected layout of `campos`, keyed by `catalogo_id`.
                HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(9);
                hashMap3.put("catalogo_id", new TableInfo.Column("catalogo_id", "INTEGER", true, 1, null, 1));
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                hashMap3.put("nombre", new TableInfo.Column("nombre", "TEXT", true, 0, null, 1));
                // The four `estado` and `municipio` columns are the only ones in the schema built
                // with false as the third argument, matching the columns created without NOT NULL.
                hashMap3.put("estado_id", new TableInfo.Column("estado_id", "INTEGER", false, 0, null, 1));
                hashMap3.put("estado_nombre", new TableInfo.Column("estado_nombre", "TEXT", false, 0, null, 1));
                hashMap3.put("municipio_id", new TableInfo.Column("municipio_id", "INTEGER", false, 0, null, 1));
                hashMap3.put("municipio_nombre", new TableInfo.Column("municipio_nombre", "TEXT", false, 0, null, 1));
                hashMap3.put("latitud", new TableInfo.Column("latitud", "REAL", true, 0, null, 1));
                hashMap3.put("longitud", new TableInfo.Column("longitud", "REAL", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet5 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet6 = new HashSet<>(0);
                TableInfo tableInfo3 = new TableInfo("campos", hashMap3, hashSet5, hashSet6);
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "campos");
                // The test is reversed for the last table: a match here means all three tables
                // passed, so success is returned; otherwise a failure with both layouts is
                // returned.
                if (tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "campos(com.ixvilor.siafepolv3.DB.Entities.Campo).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
            }
        }, "8b62eb0f5d3ce6dad78c85a106fdc04a", "276c84441442003ac7cc5e927885718d")).build());
    }

    /**
     * Lists the tables whose changes are tracked for observers.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; only the three named tables are
        // observed.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "poligonos", "poligonos_detalle", "campos");
    }

    /**
     * Empties every table but keeps the schema.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws if called on the main thread while main-thread queries are not allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so either every table is emptied or, on
            // failure, none is.
            super.beginTransaction();
            // DELETE in SQLite does not reset AUTOINCREMENT counters, so new rows keep getting ids
            // above the highest one used before.
            writableDatabase.execSQL("DELETE FROM `poligonos`");
            writableDatabase.execSQL("DELETE FROM `poligonos_detalle`");
            writableDatabase.execSQL("DELETE FROM `campos`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in the finally block even when a delete throws, so the
            // transaction is never left open.
            super.endTransaction();
            // Forces a full write-ahead log checkpoint so the deleted rows reach the main database
            // file before the vacuum.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller still
            // holds an outer one.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the single `poligonos` DAO for this database, built on first call.
     */
    @Override // com.ixvilor.siafepolv3.DB.AppDataBase
    public PoligonoDao poligonoDao() {
        PoligonoDao poligonoDao;
        // Fast path without the lock once the DAO exists.
        if (this._poligonoDao != null) {
            return this._poligonoDao;
        }
        // The field is checked again under the lock so that two threads racing past the fast path
        // still build only one instance.
        synchronized (this) {
            if (this._poligonoDao == null) {
                this._poligonoDao = new PoligonoDao_Impl(this);
            }
            poligonoDao = this._poligonoDao;
        }
        return poligonoDao;
    }

    /**
     * Same lazy single-instance pattern as poligonoDao, for the `poligonos_detalle` DAO.
     */
    @Override // com.ixvilor.siafepolv3.DB.AppDataBase
    public PoligonoDetalleDao poligonoDetalleDao() {
        PoligonoDetalleDao poligonoDetalleDao;
        if (this._poligonoDetalleDao != null) {
            return this._poligonoDetalleDao;
        }
        synchronized (this) {
            if (this._poligonoDetalleDao == null) {
                this._poligonoDetalleDao = new PoligonoDetalleDao_Impl(this);
            }
            poligonoDetalleDao = this._poligonoDetalleDao;
        }
        return poligonoDetalleDao;
    }

    /**
     * Same lazy single-instance pattern, for the `campos` DAO; all three accessors lock on this
     * database object.
     */
    @Override // com.ixvilor.siafepolv3.DB.AppDataBase
    public CampoDao campoDao() {
        CampoDao campoDao;
        if (this._campoDao != null) {
            return this._campoDao;
        }
        synchronized (this) {
            if (this._campoDao == null) {
                this._campoDao = new CampoDao_Impl(this);
            }
            campoDao = this._campoDao;
        }
        return campoDao;
    }
}
