/*
 * Stores, changes and reads rows of the SQLite table poligonos through Room, and attaches each
 * row's points from poligonos_detalle when a full activity is requested. Each write method binds
 * its arguments into a reusable statement defined in the constructor, runs it inside its own
 * transaction, and hands the statement back in a finally block. Each read method binds a pooled
 * query, walks the cursor, copies the columns into a Poligono or an ActividadCompleta, then closes
 * the cursor and releases the query. The status column ties methods together: completar sets it to
 * 2, the two status = 2 queries read those rows, and updateElementToEnviado sets it to 1, which
 * drops a row out of both. paraborrar and truncateTable7dias share one seven-date filter, so the
 * first lists exactly the rows the second would delete.
 */
package com.ixvilor.siafepolv3.DB.Daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvilor.siafepolv3.DB.Entities.ActividadCompleta;
import com.ixvilor.siafepolv3.DB.Entities.Poligono;
import com.ixvilor.siafepolv3.DB.Entities.PoligonoDetalle;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PoligonoDao_Impl implements PoligonoDao {
  /**
   * Single database shared by every statement and query below; its beginTransaction,
   * setTransactionSuccessful and endTransaction calls wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Holds the 19-column insert SQL together with the bind order that maps each Poligono getter to
   * a placeholder; one adapter serves every call to insert.
   */
  private final EntityInsertionAdapter<Poligono> __insertionAdapterOfPoligono;

  /**
   * Each SharedSQLiteStatement field holds one fixed SQL text. acquire hands out a compiled
   * statement and release gives it back, so the SQL is compiled once and reused while no other
   * call holds it.
   */
  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  private final SharedSQLiteStatement __preparedStmtOfTruncateTable7dias;

  private final SharedSQLiteStatement __preparedStmtOfBorrar;

  private final SharedSQLiteStatement __preparedStmtOfUpdateElementToEnviado;

  private final SharedSQLiteStatement __preparedStmtOfUpdateClave;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDuracion;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCoordenadas;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHa;

  private final SharedSQLiteStatement __preparedStmtOfCompletar;

  /**
   * Only stores the database and defines SQL texts; createQuery is read when a statement is first
   * acquired, so a wrong column name surfaces on the first call to the matching method, not here.
   */
  public PoligonoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPoligono = new EntityInsertionAdapter<Poligono>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict throw and undo this statement only. The
        // first placeholder is wrapped in nullif(?, 0): a Poligono whose id is 0 is written with a
        // NULL id so the database picks the key, while any nonzero id is inserted exactly as
        // given.
        return "INSERT OR ABORT INTO `poligonos` (`id`,`clave`,`fecha`,`latitud`,`longitud`,`altitud`,`accuracy`,`ha_calculada`,`tipo_id`,`campo_id`,`lote_id`,`clave_siafepol`,`referencia`,`user_id`,`duracion`,`status`,`created`,`created_sat`,`modified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Poligono value) {
        // An id of 0 bound here becomes NULL through nullif in the SQL above.
        stmt.bindLong(1, value.getId());
        if (value.getClave() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClave());
        }
        if (value.getFecha() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFecha());
        }
        // Columns 4 to 8 hold coordinates and measurements and go through bindDouble; if the
        // column order in createQuery changes, these indexes must change with it.
        stmt.bindDouble(4, value.getLatitud());
        stmt.bindDouble(5, value.getLongitud());
        stmt.bindDouble(6, value.getAltitud());
        stmt.bindDouble(7, value.getAccuracy());
        stmt.bindDouble(8, value.getHa_calculada());
        // tipo_id, campo_id and lote_id are always written as numbers; a NULL cannot be stored for
        // them through this adapter.
        stmt.bindLong(9, value.getTipo_id());
        stmt.bindLong(10, value.getCampo_id());
        stmt.bindLong(11, value.getLote_id());
        if (value.getClave_siafepol() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClave_siafepol());
        }
        if (value.getReferencia() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReferencia());
        }
        // user_id and duracion take positions 14 and 15, between referencia and status, matching
        // the order in the column list.
        stmt.bindLong(14, value.getUser_id());
        stmt.bindDouble(15, value.getDuracion());
        // status is written from the entity as given; later calls change it by id to 1 through
        // updateElementToEnviado or to 2 through completar.
        stmt.bindLong(16, value.getStatus());
        // created, created_sat and modified are stored as text exactly as the entity holds them;
        // no date parsing or formatting happens here.
        if (value.getCreated() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCreated());
        }
        if (value.getCreated_sat() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCreated_sat());
        }
        if (value.getModified() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getModified());
        }
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of poligonos with no filter; poligonos_detalle is not part of this
        // statement.
        final String _query = "DELETE FROM poligonos";
        return _query;
      }
    };
    this.__preparedStmtOfTruncateTable7dias = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only rows whose fecha equals one of seven given values and deletes every other
        // row. A row whose fecha is NULL is never deleted, because fecha != ? is NULL rather than
        // true for it.
        final String _query = "DELETE FROM poligonos WHERE fecha != ? AND fecha != ? AND fecha != ? AND fecha != ? AND fecha != ? AND fecha != ? AND fecha != ?";
        return _query;
      }
    };
    this.__preparedStmtOfBorrar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches one row by id; an id with no row changes nothing and raises no error.
        final String _query = "DELETE FROM poligonos WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateElementToEnviado = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets status to the fixed value 1; obtenerFaltantes and obtenerAcitivadCompletaSinEnviar
        // select only status 2, so rows passed here drop out of both.
        final String _query = "UPDATE poligonos SET status = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateClave = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new clave and placeholder 2 the id, the reverse of the parameter
        // order in updateClave.
        final String _query = "UPDATE poligonos SET clave = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDuracion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces duracion only; every other column of the row keeps its value.
        final String _query = "UPDATE poligonos SET duracion = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCoordenadas = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Latitude and longitude change in one statement, so they are written together; altitud
        // and accuracy keep their old values.
        final String _query = "UPDATE poligonos SET latitud = ?, longitud = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHa = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces ha_calculada only, for the one row matching the id.
        final String _query = "UPDATE poligonos SET ha_calculada = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfCompletar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the final position, accuracy, clave_siafepol and referencia in one statement and
        // sets status to 2, the value both pending-row queries select on; status is fixed in the
        // SQL and is not a parameter.
        final String _query = "UPDATE poligonos SET latitud = ? ,longitud = ? ,accuracy = ? ,clave_siafepol = ? ,referencia = ? ,status = 2 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Poligono poligono) {
    // Rejects a blocking call made from inside a suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction: if insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the insert
    // back. Inside an outer transaction this one nests and commits only with it.
    __db.beginTransaction();
    try {
      // Returns the row id of the new row. Nothing here stores it back into poligono, so a caller
      // that inserted with id 0 must keep this returned value to address the row later.
      final long _result = __insertionAdapterOfPoligono.insertAndReturnId(poligono);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // no other call can rebind it while it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is not used, so callers cannot
      // tell from this method how many rows were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTable.release(_stmt);
    }
  }

  /**
   * Binds the seven dates in order to placeholders 1 to 7, and all seven are required. To keep
   * fewer distinct dates a caller can repeat one: with all seven equal to the same day, only that
   * day's rows survive. A null date is bound as NULL, and since fecha != NULL is never true, any
   * null argument makes the delete remove nothing.
   */
  @Override
  public void truncateTable7dias(final String fecha1, final String fecha2, final String fecha3,
      final String fecha4, final String fecha5, final String fecha6, final String fecha7) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable7dias.acquire();
    // Argument order does not matter for the result because the filter is an AND of seven
    // inequalities; swapping two dates deletes the same rows.
    int _argIndex = 1;
    if (fecha1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fecha1);
    }
    _argIndex = 2;
    if (fecha2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fecha2);
    }
    _argIndex = 3;
    if (fecha3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fecha3);
    }
    _argIndex = 4;
    if (fecha4 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fecha4);
    }
    _argIndex = 5;
    if (fecha5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fecha5);
    }
    _argIndex = 6;
    if (fecha6 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fecha6);
    }
    _argIndex = 7;
    if (fecha7 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fecha7);
    }
    // All binding happens before the transaction starts; only execution runs inside it, and a
    // throw there leaves the table unchanged.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction in the same finally block, so the statement returns
      // to its holder even when the delete throws.
      __preparedStmtOfTruncateTable7dias.release(_stmt);
    }
  }

  /**
   * Deletes at most the one row whose id matches; an id that matches nothing leaves the table as
   * it was and raises no error.
   */
  @Override
  public void borrar(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfBorrar.acquire();
    int _argIndex = 1;
    // The id is the only parameter, so it goes to placeholder 1.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfBorrar.release(_stmt);
    }
  }

  /**
   * Moves one row to status 1 whatever its current status; calling it again for the same id leaves
   * the row unchanged.
   */
  @Override
  public void updateElementToEnviado(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateElementToEnviado.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateElementToEnviado.release(_stmt);
    }
  }

  /**
   * A null clave is stored as NULL, overwriting any earlier value; the id goes to the second
   * placeholder.
   */
  @Override
  public void updateClave(final long id, final String clave) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClave.acquire();
    int _argIndex = 1;
    if (clave == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, clave);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateClave.release(_stmt);
    }
  }

  /**
   * The float duracion is widened to double for bindDouble, so the stored value keeps float
   * precision; the id goes to placeholder 2.
   */
  @Override
  public void updateDuracion(final long _id, final float duracion) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDuracion.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, duracion);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, _id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDuracion.release(_stmt);
    }
  }

  /**
   * Placeholders 1 and 2 take latitud and longitud and 3 takes the id, in that order, matching the
   * SQL text.
   */
  @Override
  public void updateCoordenadas(final long _id, final double latitud, final double longitud) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCoordenadas.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, latitud);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, longitud);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, _id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCoordenadas.release(_stmt);
    }
  }

  /**
   * haCalculada is a float widened for bindDouble; reading it back with getFloat in the query
   * methods returns the same value.
   */
  @Override
  public void updateHa(final long id, final float haCalculada) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHa.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, haCalculada);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHa.release(_stmt);
    }
  }

  /**
   * Placeholders 1 to 5 carry latitud, longitud, accuracy, clave_siafepol and referencia, and
   * placeholder 6 the id. Null text values are stored as NULL and replace any earlier value. After
   * this call the row is returned by obtenerFaltantes and obtenerAcitivadCompletaSinEnviar until
   * updateElementToEnviado moves it to status 1.
   */
  @Override
  public void completar(final long id, final double latitud, final double longitud, final double accuracy,
      final String clave_siafepol, final String referencia) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCompletar.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, latitud);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, longitud);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, accuracy);
    _argIndex = 4;
    // clave_siafepol and referencia are the only nullable parameters; the three numbers are
    // primitives and always bound.
    if (clave_siafepol == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, clave_siafepol);
    }
    _argIndex = 5;
    if (referencia == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, referencia);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCompletar.release(_stmt);
    }
  }

  /**
   * Returns the rows truncateTable7dias would delete for the same seven dates, using the identical
   * WHERE clause, so a caller can inspect or upload them before deleting. With any null date the
   * result is empty, for the same reason the delete removes nothing. The list is never null.
   */
  @Override
  public List<Poligono> paraborrar(final String fecha1, final String fecha2, final String fecha3,
      final String fecha4, final String fecha5, final String fecha6, final String fecha7) {
    final String _sql = "SELECT * FROM poligonos WHERE fecha != ? AND fecha != ? AND fecha != ? AND fecha != ? AND fecha != ? AND fecha != ? AND fecha != ?";
    // Acquires a pooled query sized for seven arguments; it must be handed back with release,
    // which happens in the finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (fecha1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fecha1);
    }
    _argIndex = 2;
    if (fecha2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fecha2);
    }
    _argIndex = 3;
    if (fecha3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fecha3);
    }
    _argIndex = 4;
    if (fecha4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fecha4);
    }
    _argIndex = 5;
    if (fecha5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fecha5);
    }
    _argIndex = 6;
    if (fecha6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fecha6);
    }
    _argIndex = 7;
    if (fecha7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fecha7);
    }
    // The assertion runs after binding but before the query, so a call from a suspending
    // transaction fails without touching the database.
    __db.assertNotSuspendingTransaction();
    // A null cancellation signal means the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if any of the 19 columns is absent, so a schema change fails here rather than yielding
      // misplaced values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClave = CursorUtil.getColumnIndexOrThrow(_cursor, "clave");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfAltitud = CursorUtil.getColumnIndexOrThrow(_cursor, "altitud");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfHaCalculada = CursorUtil.getColumnIndexOrThrow(_cursor, "ha_calculada");
      final int _cursorIndexOfTipoId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_id");
      final int _cursorIndexOfCampoId = CursorUtil.getColumnIndexOrThrow(_cursor, "campo_id");
      final int _cursorIndexOfLoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "lote_id");
      final int _cursorIndexOfClaveSiafepol = CursorUtil.getColumnIndexOrThrow(_cursor, "clave_siafepol");
      final int _cursorIndexOfReferencia = CursorUtil.getColumnIndexOrThrow(_cursor, "referencia");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDuracion = CursorUtil.getColumnIndexOrThrow(_cursor, "duracion");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedSat = CursorUtil.getColumnIndexOrThrow(_cursor, "created_sat");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      // Sizing the list from getCount avoids growth while filling it; an empty cursor gives an
      // empty list.
      final List<Poligono> _result = new ArrayList<Poligono>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Poligono _item;
        final String _tmpClave;
        _tmpClave = _cursor.getString(_cursorIndexOfClave);
        final String _tmpFecha;
        _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        final double _tmpLatitud;
        _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
        final double _tmpLongitud;
        _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
        final double _tmpAltitud;
        _tmpAltitud = _cursor.getDouble(_cursorIndexOfAltitud);
        final double _tmpAccuracy;
        _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
        final float _tmpHa_calculada;
        // ha_calculada and duracion are read with getFloat while the coordinates use getDouble, so
        // those two values come back at float precision whatever the column holds.
        _tmpHa_calculada = _cursor.getFloat(_cursorIndexOfHaCalculada);
        final long _tmpTipo_id;
        _tmpTipo_id = _cursor.getLong(_cursorIndexOfTipoId);
        final long _tmpCampo_id;
        _tmpCampo_id = _cursor.getLong(_cursorIndexOfCampoId);
        final long _tmpLote_id;
        _tmpLote_id = _cursor.getLong(_cursorIndexOfLoteId);
        final String _tmpClave_siafepol;
        _tmpClave_siafepol = _cursor.getString(_cursorIndexOfClaveSiafepol);
        final String _tmpReferencia;
        _tmpReferencia = _cursor.getString(_cursorIndexOfReferencia);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final float _tmpDuracion;
        _tmpDuracion = _cursor.getFloat(_cursorIndexOfDuracion);
        final int _tmpStatus;
        // The numeric columns here are read as primitives without an isNull check, unlike the
        // ActividadCompleta mapping further down.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final String _tmpCreated_sat;
        _tmpCreated_sat = _cursor.getString(_cursorIndexOfCreatedSat);
        final String _tmpModified;
        _tmpModified = _cursor.getString(_cursorIndexOfModified);
        // The Poligono constructor takes every column except id, so the id is read separately and
        // set after construction.
        _item = new Poligono(_tmpClave,_tmpFecha,_tmpLatitud,_tmpLongitud,_tmpAltitud,_tmpAccuracy,_tmpHa_calculada,_tmpTipo_id,_tmpCampo_id,_tmpLote_id,_tmpClave_siafepol,_tmpReferencia,_tmpUser_id,_tmpDuracion,_tmpStatus,_tmpCreated,_tmpCreated_sat,_tmpModified);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query in finally frees both even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the whole table with no filter and no ORDER BY, so the list order is whatever SQLite
   * returns and may not follow insertion.
   */
  @Override
  public List<Poligono> getAllElements() {
    final String _sql = "SELECT * FROM poligonos";
    // Zero arguments: the pooled query carries no bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClave = CursorUtil.getColumnIndexOrThrow(_cursor, "clave");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfAltitud = CursorUtil.getColumnIndexOrThrow(_cursor, "altitud");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfHaCalculada = CursorUtil.getColumnIndexOrThrow(_cursor, "ha_calculada");
      final int _cursorIndexOfTipoId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_id");
      final int _cursorIndexOfCampoId = CursorUtil.getColumnIndexOrThrow(_cursor, "campo_id");
      final int _cursorIndexOfLoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "lote_id");
      final int _cursorIndexOfClaveSiafepol = CursorUtil.getColumnIndexOrThrow(_cursor, "clave_siafepol");
      final int _cursorIndexOfReferencia = CursorUtil.getColumnIndexOrThrow(_cursor, "referencia");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDuracion = CursorUtil.getColumnIndexOrThrow(_cursor, "duracion");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedSat = CursorUtil.getColumnIndexOrThrow(_cursor, "created_sat");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      // Every row becomes one Poligono through the same field-by-field copy used by paraborrar.
      final List<Poligono> _result = new ArrayList<Poligono>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Poligono _item;
        final String _tmpClave;
        _tmpClave = _cursor.getString(_cursorIndexOfClave);
        final String _tmpFecha;
        _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        final double _tmpLatitud;
        _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
        final double _tmpLongitud;
        _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
        final double _tmpAltitud;
        _tmpAltitud = _cursor.getDouble(_cursorIndexOfAltitud);
        final double _tmpAccuracy;
        _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
        final float _tmpHa_calculada;
        _tmpHa_calculada = _cursor.getFloat(_cursorIndexOfHaCalculada);
        final long _tmpTipo_id;
        _tmpTipo_id = _cursor.getLong(_cursorIndexOfTipoId);
        final long _tmpCampo_id;
        _tmpCampo_id = _cursor.getLong(_cursorIndexOfCampoId);
        final long _tmpLote_id;
        _tmpLote_id = _cursor.getLong(_cursorIndexOfLoteId);
        final String _tmpClave_siafepol;
        _tmpClave_siafepol = _cursor.getString(_cursorIndexOfClaveSiafepol);
        final String _tmpReferencia;
        _tmpReferencia = _cursor.getString(_cursorIndexOfReferencia);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final float _tmpDuracion;
        _tmpDuracion = _cursor.getFloat(_cursorIndexOfDuracion);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final String _tmpCreated_sat;
        _tmpCreated_sat = _cursor.getString(_cursorIndexOfCreatedSat);
        final String _tmpModified;
        _tmpModified = _cursor.getString(_cursorIndexOfModified);
        _item = new Poligono(_tmpClave,_tmpFecha,_tmpLatitud,_tmpLongitud,_tmpAltitud,_tmpAccuracy,_tmpHa_calculada,_tmpTipo_id,_tmpCampo_id,_tmpLote_id,_tmpClave_siafepol,_tmpReferencia,_tmpUser_id,_tmpDuracion,_tmpStatus,_tmpCreated,_tmpCreated_sat,_tmpModified);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // id is set after construction, as in every Poligono mapping in this class.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns null when no row has the given id. Only the first row is read through moveToFirst, so
   * at most one Poligono comes back.
   */
  @Override
  public Poligono getElement(final long uid) {
    final String _sql = "SELECT * FROM poligonos WHERE id = ?";
    // One argument, the id, bound as a long to placeholder 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClave = CursorUtil.getColumnIndexOrThrow(_cursor, "clave");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfAltitud = CursorUtil.getColumnIndexOrThrow(_cursor, "altitud");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfHaCalculada = CursorUtil.getColumnIndexOrThrow(_cursor, "ha_calculada");
      final int _cursorIndexOfTipoId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_id");
      final int _cursorIndexOfCampoId = CursorUtil.getColumnIndexOrThrow(_cursor, "campo_id");
      final int _cursorIndexOfLoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "lote_id");
      final int _cursorIndexOfClaveSiafepol = CursorUtil.getColumnIndexOrThrow(_cursor, "clave_siafepol");
      final int _cursorIndexOfReferencia = CursorUtil.getColumnIndexOrThrow(_cursor, "referencia");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDuracion = CursorUtil.getColumnIndexOrThrow(_cursor, "duracion");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedSat = CursorUtil.getColumnIndexOrThrow(_cursor, "created_sat");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final Poligono _result;
      // moveToFirst returns false on an empty cursor, which selects the null result below.
      if(_cursor.moveToFirst()) {
        final String _tmpClave;
        _tmpClave = _cursor.getString(_cursorIndexOfClave);
        final String _tmpFecha;
        _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        final double _tmpLatitud;
        _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
        final double _tmpLongitud;
        _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
        final double _tmpAltitud;
        _tmpAltitud = _cursor.getDouble(_cursorIndexOfAltitud);
        final double _tmpAccuracy;
        _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
        final float _tmpHa_calculada;
        _tmpHa_calculada = _cursor.getFloat(_cursorIndexOfHaCalculada);
        final long _tmpTipo_id;
        _tmpTipo_id = _cursor.getLong(_cursorIndexOfTipoId);
        final long _tmpCampo_id;
        _tmpCampo_id = _cursor.getLong(_cursorIndexOfCampoId);
        final long _tmpLote_id;
        _tmpLote_id = _cursor.getLong(_cursorIndexOfLoteId);
        final String _tmpClave_siafepol;
        _tmpClave_siafepol = _cursor.getString(_cursorIndexOfClaveSiafepol);
        final String _tmpReferencia;
        _tmpReferencia = _cursor.getString(_cursorIndexOfReferencia);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final float _tmpDuracion;
        _tmpDuracion = _cursor.getFloat(_cursorIndexOfDuracion);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final String _tmpCreated_sat;
        _tmpCreated_sat = _cursor.getString(_cursorIndexOfCreatedSat);
        final String _tmpModified;
        _tmpModified = _cursor.getString(_cursorIndexOfModified);
        _result = new Poligono(_tmpClave,_tmpFecha,_tmpLatitud,_tmpLongitud,_tmpAltitud,_tmpAccuracy,_tmpHa_calculada,_tmpTipo_id,_tmpCampo_id,_tmpLote_id,_tmpClave_siafepol,_tmpReferencia,_tmpUser_id,_tmpDuracion,_tmpStatus,_tmpCreated,_tmpCreated_sat,_tmpModified);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // A missing id is reported as null, not as an exception; callers must check before using
        // the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists rows whose status is 2, the value completar writes; rows moved to 1 by
   * updateElementToEnviado are left out, and inserted rows appear only if they were inserted with
   * status 2. No ORDER BY is applied.
   */
  @Override
  public List<Poligono> obtenerFaltantes() {
    final String _sql = "SELECT * FROM poligonos WHERE status = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClave = CursorUtil.getColumnIndexOrThrow(_cursor, "clave");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfAltitud = CursorUtil.getColumnIndexOrThrow(_cursor, "altitud");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfHaCalculada = CursorUtil.getColumnIndexOrThrow(_cursor, "ha_calculada");
      final int _cursorIndexOfTipoId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_id");
      final int _cursorIndexOfCampoId = CursorUtil.getColumnIndexOrThrow(_cursor, "campo_id");
      final int _cursorIndexOfLoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "lote_id");
      final int _cursorIndexOfClaveSiafepol = CursorUtil.getColumnIndexOrThrow(_cursor, "clave_siafepol");
      final int _cursorIndexOfReferencia = CursorUtil.getColumnIndexOrThrow(_cursor, "referencia");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDuracion = CursorUtil.getColumnIndexOrThrow(_cursor, "duracion");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedSat = CursorUtil.getColumnIndexOrThrow(_cursor, "created_sat");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      // getCount here is the number of status-2 rows, so the list is sized exactly once.
      final List<Poligono> _result = new ArrayList<Poligono>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Poligono _item;
        final String _tmpClave;
        _tmpClave = _cursor.getString(_cursorIndexOfClave);
        final String _tmpFecha;
        _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        final double _tmpLatitud;
        _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
        final double _tmpLongitud;
        _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
        final double _tmpAltitud;
        _tmpAltitud = _cursor.getDouble(_cursorIndexOfAltitud);
        final double _tmpAccuracy;
        _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
        final float _tmpHa_calculada;
        _tmpHa_calculada = _cursor.getFloat(_cursorIndexOfHaCalculada);
        final long _tmpTipo_id;
        _tmpTipo_id = _cursor.getLong(_cursorIndexOfTipoId);
        final long _tmpCampo_id;
        _tmpCampo_id = _cursor.getLong(_cursorIndexOfCampoId);
        final long _tmpLote_id;
        _tmpLote_id = _cursor.getLong(_cursorIndexOfLoteId);
        final String _tmpClave_siafepol;
        _tmpClave_siafepol = _cursor.getString(_cursorIndexOfClaveSiafepol);
        final String _tmpReferencia;
        _tmpReferencia = _cursor.getString(_cursorIndexOfReferencia);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final float _tmpDuracion;
        _tmpDuracion = _cursor.getFloat(_cursorIndexOfDuracion);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final String _tmpCreated_sat;
        _tmpCreated_sat = _cursor.getString(_cursorIndexOfCreatedSat);
        final String _tmpModified;
        _tmpModified = _cursor.getString(_cursorIndexOfModified);
        _item = new Poligono(_tmpClave,_tmpFecha,_tmpLatitud,_tmpLongitud,_tmpAltitud,_tmpAccuracy,_tmpHa_calculada,_tmpTipo_id,_tmpCampo_id,_tmpLote_id,_tmpClave_siafepol,_tmpReferencia,_tmpUser_id,_tmpDuracion,_tmpStatus,_tmpCreated,_tmpCreated_sat,_tmpModified);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches created, not fecha, with LIKE, so the argument acts as a pattern. To get every row of
   * one day a caller passes that day's prefix followed by %; a value without wildcards must match
   * the whole created text. SQLite's LIKE ignores case for ASCII letters, and a null pattern
   * matches no row.
   */
  @Override
  public List<Poligono> getElementosporfecha(final String fecha) {
    // ORDER BY id DESC puts the highest id first; with keys chosen by the database, that is the
    // most recently inserted row.
    final String _sql = "SELECT * FROM poligonos WHERE created LIKE ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fecha == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The pattern is bound as a string, so % and _ inside it keep their LIKE meaning.
      _statement.bindString(_argIndex, fecha);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClave = CursorUtil.getColumnIndexOrThrow(_cursor, "clave");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfAltitud = CursorUtil.getColumnIndexOrThrow(_cursor, "altitud");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfHaCalculada = CursorUtil.getColumnIndexOrThrow(_cursor, "ha_calculada");
      final int _cursorIndexOfTipoId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_id");
      final int _cursorIndexOfCampoId = CursorUtil.getColumnIndexOrThrow(_cursor, "campo_id");
      final int _cursorIndexOfLoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "lote_id");
      final int _cursorIndexOfClaveSiafepol = CursorUtil.getColumnIndexOrThrow(_cursor, "clave_siafepol");
      final int _cursorIndexOfReferencia = CursorUtil.getColumnIndexOrThrow(_cursor, "referencia");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDuracion = CursorUtil.getColumnIndexOrThrow(_cursor, "duracion");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedSat = CursorUtil.getColumnIndexOrThrow(_cursor, "created_sat");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final List<Poligono> _result = new ArrayList<Poligono>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Poligono _item;
        final String _tmpClave;
        _tmpClave = _cursor.getString(_cursorIndexOfClave);
        final String _tmpFecha;
        _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        final double _tmpLatitud;
        _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
        final double _tmpLongitud;
        _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
        final double _tmpAltitud;
        _tmpAltitud = _cursor.getDouble(_cursorIndexOfAltitud);
        final double _tmpAccuracy;
        _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
        final float _tmpHa_calculada;
        _tmpHa_calculada = _cursor.getFloat(_cursorIndexOfHaCalculada);
        final long _tmpTipo_id;
        _tmpTipo_id = _cursor.getLong(_cursorIndexOfTipoId);
        final long _tmpCampo_id;
        _tmpCampo_id = _cursor.getLong(_cursorIndexOfCampoId);
        final long _tmpLote_id;
        _tmpLote_id = _cursor.getLong(_cursorIndexOfLoteId);
        final String _tmpClave_siafepol;
        _tmpClave_siafepol = _cursor.getString(_cursorIndexOfClaveSiafepol);
        final String _tmpReferencia;
        _tmpReferencia = _cursor.getString(_cursorIndexOfReferencia);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final float _tmpDuracion;
        _tmpDuracion = _cursor.getFloat(_cursorIndexOfDuracion);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final String _tmpCreated_sat;
        _tmpCreated_sat = _cursor.getString(_cursorIndexOfCreatedSat);
        final String _tmpModified;
        _tmpModified = _cursor.getString(_cursorIndexOfModified);
        _item = new Poligono(_tmpClave,_tmpFecha,_tmpLatitud,_tmpLongitud,_tmpAltitud,_tmpAccuracy,_tmpHa_calculada,_tmpTipo_id,_tmpCampo_id,_tmpLote_id,_tmpClave_siafepol,_tmpReferencia,_tmpUser_id,_tmpDuracion,_tmpStatus,_tmpCreated,_tmpCreated_sat,_tmpModified);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on tipo_id with no ordering; a type with no rows gives an empty list, never null.
   */
  @Override
  public List<Poligono> getElementosportipo(final long tipo) {
    final String _sql = "SELECT * FROM poligonos WHERE tipo_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // tipo is bound as a long, so the match is numeric against tipo_id.
    _statement.bindLong(_argIndex, tipo);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClave = CursorUtil.getColumnIndexOrThrow(_cursor, "clave");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfAltitud = CursorUtil.getColumnIndexOrThrow(_cursor, "altitud");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfHaCalculada = CursorUtil.getColumnIndexOrThrow(_cursor, "ha_calculada");
      final int _cursorIndexOfTipoId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_id");
      final int _cursorIndexOfCampoId = CursorUtil.getColumnIndexOrThrow(_cursor, "campo_id");
      final int _cursorIndexOfLoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "lote_id");
      final int _cursorIndexOfClaveSiafepol = CursorUtil.getColumnIndexOrThrow(_cursor, "clave_siafepol");
      final int _cursorIndexOfReferencia = CursorUtil.getColumnIndexOrThrow(_cursor, "referencia");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDuracion = CursorUtil.getColumnIndexOrThrow(_cursor, "duracion");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedSat = CursorUtil.getColumnIndexOrThrow(_cursor, "created_sat");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final List<Poligono> _result = new ArrayList<Poligono>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Poligono _item;
        final String _tmpClave;
        _tmpClave = _cursor.getString(_cursorIndexOfClave);
        final String _tmpFecha;
        _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        final double _tmpLatitud;
        _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
        final double _tmpLongitud;
        _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
        final double _tmpAltitud;
        _tmpAltitud = _cursor.getDouble(_cursorIndexOfAltitud);
        final double _tmpAccuracy;
        _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
        final float _tmpHa_calculada;
        _tmpHa_calculada = _cursor.getFloat(_cursorIndexOfHaCalculada);
        final long _tmpTipo_id;
        _tmpTipo_id = _cursor.getLong(_cursorIndexOfTipoId);
        final long _tmpCampo_id;
        _tmpCampo_id = _cursor.getLong(_cursorIndexOfCampoId);
        final long _tmpLote_id;
        _tmpLote_id = _cursor.getLong(_cursorIndexOfLoteId);
        final String _tmpClave_siafepol;
        _tmpClave_siafepol = _cursor.getString(_cursorIndexOfClaveSiafepol);
        final String _tmpReferencia;
        _tmpReferencia = _cursor.getString(_cursorIndexOfReferencia);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final float _tmpDuracion;
        _tmpDuracion = _cursor.getFloat(_cursorIndexOfDuracion);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final String _tmpCreated_sat;
        _tmpCreated_sat = _cursor.getString(_cursorIndexOfCreatedSat);
        final String _tmpModified;
        _tmpModified = _cursor.getString(_cursorIndexOfModified);
        _item = new Poligono(_tmpClave,_tmpFecha,_tmpLatitud,_tmpLongitud,_tmpAltitud,_tmpAccuracy,_tmpHa_calculada,_tmpTipo_id,_tmpCampo_id,_tmpLote_id,_tmpClave_siafepol,_tmpReferencia,_tmpUser_id,_tmpDuracion,_tmpStatus,_tmpCreated,_tmpCreated_sat,_tmpModified);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds one ActividadCompleta for the given id together with its points from poligonos_detalle.
   * The cursor is read twice: the first pass collects ids into a map of empty lists, the helper
   * fills those lists with one IN query, and the second pass maps the row and attaches its list.
   * Returns null when the id does not exist.
   */
  @Override
  public ActividadCompleta obtenerAcitivadCompleta(final long id) {
    final String _sql = "SELECT * FROM poligonos WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // true is passed here, unlike the single-table reads; this cursor stays open while a second
    // query runs on poligonos_detalle.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // No index is fetched for fecha, so the ActividadCompleta built below never has its fecha
      // set from this row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClave = CursorUtil.getColumnIndexOrThrow(_cursor, "clave");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfAltitud = CursorUtil.getColumnIndexOrThrow(_cursor, "altitud");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfHaCalculada = CursorUtil.getColumnIndexOrThrow(_cursor, "ha_calculada");
      final int _cursorIndexOfTipoId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_id");
      final int _cursorIndexOfCampoId = CursorUtil.getColumnIndexOrThrow(_cursor, "campo_id");
      final int _cursorIndexOfLoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "lote_id");
      final int _cursorIndexOfClaveSiafepol = CursorUtil.getColumnIndexOrThrow(_cursor, "clave_siafepol");
      final int _cursorIndexOfReferencia = CursorUtil.getColumnIndexOrThrow(_cursor, "referencia");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDuracion = CursorUtil.getColumnIndexOrThrow(_cursor, "duracion");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedSat = CursorUtil.getColumnIndexOrThrow(_cursor, "created_sat");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      // Keys are poligono ids and values their point lists; LongSparseArray holds each key once,
      // so every row with the same id would share one list.
      final LongSparseArray<ArrayList<PoligonoDetalle>> _collectionPuntos = new LongSparseArray<ArrayList<PoligonoDetalle>>();
      while (_cursor.moveToNext()) {
        // The key pass runs before the detail query so the helper knows every id that needs
        // points.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PoligonoDetalle> _tmpPuntosCollection = _collectionPuntos.get(_tmpKey);
        if (_tmpPuntosCollection == null) {
          _tmpPuntosCollection = new ArrayList<PoligonoDetalle>();
          _collectionPuntos.put(_tmpKey, _tmpPuntosCollection);
        }
      }
      // Puts the cursor back before the first row after the key pass has run it to the end.
      _cursor.moveToPosition(-1);
      // After this call each list in the map holds every detail row whose poligono_id equals its
      // key, in the order the detail query returns them; that query has no ORDER BY, so callers
      // needing the sequence must sort by secuencial_detalle.
      __fetchRelationshippoligonosDetalleAscomIxvilorSiafepolv3DBEntitiesPoligonoDetalle(_collectionPuntos);
      final ActividadCompleta _result;
      if(_cursor.moveToFirst()) {
        // The map has an entry for every id seen in the key pass, so the fallback below only
        // guards the lookup; a polygon without points gets an empty list, never null.
        ArrayList<PoligonoDetalle> _tmpPuntosCollection_1 = _collectionPuntos.get(_cursor.getLong(_cursorIndexOfId));
        if (_tmpPuntosCollection_1 == null) {
          _tmpPuntosCollection_1 = new ArrayList<PoligonoDetalle>();
        }
        // ActividadCompleta is built empty and filled through setters, unlike Poligono, which
        // takes its fields in the constructor.
        _result = new ActividadCompleta();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpClave;
        _tmpClave = _cursor.getString(_cursorIndexOfClave);
        _result.setClave(_tmpClave);
        // Unlike the Poligono mapping, the measurement fields use wrapper types with an isNull
        // check, so a NULL column becomes null here instead of a number.
        final Double _tmpLatitud;
        if (_cursor.isNull(_cursorIndexOfLatitud)) {
          _tmpLatitud = null;
        } else {
          _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
        }
        _result.setLatitud(_tmpLatitud);
        final Double _tmpLongitud;
        if (_cursor.isNull(_cursorIndexOfLongitud)) {
          _tmpLongitud = null;
        } else {
          _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
        }
        _result.setLongitud(_tmpLongitud);
        final Double _tmpAltitud;
        if (_cursor.isNull(_cursorIndexOfAltitud)) {
          _tmpAltitud = null;
        } else {
          _tmpAltitud = _cursor.getDouble(_cursorIndexOfAltitud);
        }
        _result.setAltitud(_tmpAltitud);
        final Double _tmpAccuracy;
        if (_cursor.isNull(_cursorIndexOfAccuracy)) {
          _tmpAccuracy = null;
        } else {
          _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
        }
        _result.setAccuracy(_tmpAccuracy);
        final Float _tmpHa_calculada;
        if (_cursor.isNull(_cursorIndexOfHaCalculada)) {
          _tmpHa_calculada = null;
        } else {
          _tmpHa_calculada = _cursor.getFloat(_cursorIndexOfHaCalculada);
        }
        _result.setHa_calculada(_tmpHa_calculada);
        final long _tmpTipo_id;
        // tipo_id, campo_id, lote_id and user_id are read as primitives with no null check.
        _tmpTipo_id = _cursor.getLong(_cursorIndexOfTipoId);
        _result.setTipo_id(_tmpTipo_id);
        final long _tmpCampo_id;
        _tmpCampo_id = _cursor.getLong(_cursorIndexOfCampoId);
        _result.setCampo_id(_tmpCampo_id);
        final long _tmpLote_id;
        _tmpLote_id = _cursor.getLong(_cursorIndexOfLoteId);
        _result.setLote_id(_tmpLote_id);
        final String _tmpClave_siafepol;
        _tmpClave_siafepol = _cursor.getString(_cursorIndexOfClaveSiafepol);
        _result.setClave_siafepol(_tmpClave_siafepol);
        final String _tmpReferencia;
        _tmpReferencia = _cursor.getString(_cursorIndexOfReferencia);
        _result.setReferencia(_tmpReferencia);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUser_id(_tmpUser_id);
        final Float _tmpDuracion;
        if (_cursor.isNull(_cursorIndexOfDuracion)) {
          _tmpDuracion = null;
        } else {
          _tmpDuracion = _cursor.getFloat(_cursorIndexOfDuracion);
        }
        _result.setDuracion(_tmpDuracion);
        // status is an Integer here, so a NULL status stays null rather than turning into a
        // number.
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        _result.setCreated(_tmpCreated);
        final String _tmpCreated_sat;
        _tmpCreated_sat = _cursor.getString(_cursorIndexOfCreatedSat);
        _result.setCreated_sat(_tmpCreated_sat);
        final String _tmpModified;
        _tmpModified = _cursor.getString(_cursorIndexOfModified);
        _result.setModified(_tmpModified);
        // The list attached here is the same object the helper filled, not a copy of it.
        _result.setPuntos(_tmpPuntosCollection_1);
      } else {
        // With no matching row the map was empty, the helper returned at once without querying,
        // and null is returned.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same two-pass mapping as obtenerAcitivadCompleta, over every row with status 2. The points for
   * all those rows are loaded through the helper in one IN query, or one per chunk when there are
   * many ids, rather than one query per polygon. Rows appear in cursor order.
   */
  @Override
  public List<ActividadCompleta> obtenerAcitivadCompletaSinEnviar() {
    final String _sql = "SELECT * FROM poligonos WHERE status = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // true is passed, as in the single-activity read, because the detail query runs while this
    // cursor is open.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClave = CursorUtil.getColumnIndexOrThrow(_cursor, "clave");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfAltitud = CursorUtil.getColumnIndexOrThrow(_cursor, "altitud");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfHaCalculada = CursorUtil.getColumnIndexOrThrow(_cursor, "ha_calculada");
      final int _cursorIndexOfTipoId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_id");
      final int _cursorIndexOfCampoId = CursorUtil.getColumnIndexOrThrow(_cursor, "campo_id");
      final int _cursorIndexOfLoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "lote_id");
      final int _cursorIndexOfClaveSiafepol = CursorUtil.getColumnIndexOrThrow(_cursor, "clave_siafepol");
      final int _cursorIndexOfReferencia = CursorUtil.getColumnIndexOrThrow(_cursor, "referencia");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDuracion = CursorUtil.getColumnIndexOrThrow(_cursor, "duracion");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedSat = CursorUtil.getColumnIndexOrThrow(_cursor, "created_sat");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      // One entry per status-2 id; each starts as an empty list that the helper fills in place.
      final LongSparseArray<ArrayList<PoligonoDetalle>> _collectionPuntos = new LongSparseArray<ArrayList<PoligonoDetalle>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PoligonoDetalle> _tmpPuntosCollection = _collectionPuntos.get(_tmpKey);
        if (_tmpPuntosCollection == null) {
          _tmpPuntosCollection = new ArrayList<PoligonoDetalle>();
          _collectionPuntos.put(_tmpKey, _tmpPuntosCollection);
        }
      }
      // Rewinding is required here: the key pass left the cursor after the last row, and the
      // moveToNext loop below would otherwise read nothing.
      _cursor.moveToPosition(-1);
      __fetchRelationshippoligonosDetalleAscomIxvilorSiafepolv3DBEntitiesPoligonoDetalle(_collectionPuntos);
      // getCount is the number of status-2 rows, so the result holds one ActividadCompleta per
      // row.
      final List<ActividadCompleta> _result = new ArrayList<ActividadCompleta>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActividadCompleta _item;
        // Looks up the list filled for this row's id; the empty-list fallback means every item
        // gets a non-null puntos list.
        ArrayList<PoligonoDetalle> _tmpPuntosCollection_1 = _collectionPuntos.get(_cursor.getLong(_cursorIndexOfId));
        if (_tmpPuntosCollection_1 == null) {
          _tmpPuntosCollection_1 = new ArrayList<PoligonoDetalle>();
        }
        _item = new ActividadCompleta();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpClave;
        _tmpClave = _cursor.getString(_cursorIndexOfClave);
        _item.setClave(_tmpClave);
        final Double _tmpLatitud;
        if (_cursor.isNull(_cursorIndexOfLatitud)) {
          _tmpLatitud = null;
        } else {
          _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
        }
        _item.setLatitud(_tmpLatitud);
        final Double _tmpLongitud;
        if (_cursor.isNull(_cursorIndexOfLongitud)) {
          _tmpLongitud = null;
        } else {
          _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
        }
        _item.setLongitud(_tmpLongitud);
        final Double _tmpAltitud;
        if (_cursor.isNull(_cursorIndexOfAltitud)) {
          _tmpAltitud = null;
        } else {
          _tmpAltitud = _cursor.getDouble(_cursorIndexOfAltitud);
        }
        _item.setAltitud(_tmpAltitud);
        final Double _tmpAccuracy;
        if (_cursor.isNull(_cursorIndexOfAccuracy)) {
          _tmpAccuracy = null;
        } else {
          _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
        }
        _item.setAccuracy(_tmpAccuracy);
        final Float _tmpHa_calculada;
        if (_cursor.isNull(_cursorIndexOfHaCalculada)) {
          _tmpHa_calculada = null;
        } else {
          _tmpHa_calculada = _cursor.getFloat(_cursorIndexOfHaCalculada);
        }
        _item.setHa_calculada(_tmpHa_calculada);
        final long _tmpTipo_id;
        _tmpTipo_id = _cursor.getLong(_cursorIndexOfTipoId);
        _item.setTipo_id(_tmpTipo_id);
        final long _tmpCampo_id;
        _tmpCampo_id = _cursor.getLong(_cursorIndexOfCampoId);
        _item.setCampo_id(_tmpCampo_id);
        final long _tmpLote_id;
        _tmpLote_id = _cursor.getLong(_cursorIndexOfLoteId);
        _item.setLote_id(_tmpLote_id);
        final String _tmpClave_siafepol;
        _tmpClave_siafepol = _cursor.getString(_cursorIndexOfClaveSiafepol);
        _item.setClave_siafepol(_tmpClave_siafepol);
        final String _tmpReferencia;
        _tmpReferencia = _cursor.getString(_cursorIndexOfReferencia);
        _item.setReferencia(_tmpReferencia);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUser_id(_tmpUser_id);
        final Float _tmpDuracion;
        if (_cursor.isNull(_cursorIndexOfDuracion)) {
          _tmpDuracion = null;
        } else {
          _tmpDuracion = _cursor.getFloat(_cursorIndexOfDuracion);
        }
        _item.setDuracion(_tmpDuracion);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        _item.setCreated(_tmpCreated);
        final String _tmpCreated_sat;
        _tmpCreated_sat = _cursor.getString(_cursorIndexOfCreatedSat);
        _item.setCreated_sat(_tmpCreated_sat);
        final String _tmpModified;
        _tmpModified = _cursor.getString(_cursorIndexOfModified);
        _item.setModified(_tmpModified);
        // The attached list holds every point whose poligono_id matched this row's id.
        _item.setPuntos(_tmpPuntosCollection_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills the lists in the given map with the poligonos_detalle rows whose poligono_id is one of
   * its keys; it returns nothing and works only by adding to those lists. An empty map returns at
   * once without any query. Detail rows whose key is not in the map are skipped.
   */
  private void __fetchRelationshippoligonosDetalleAscomIxvilorSiafepolv3DBEntitiesPoligonoDetalle(
      final LongSparseArray<ArrayList<PoligonoDetalle>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters, so a larger map is split into chunks of
    // MAX_BIND_PARAMETER_CNT keys, each passed to a recursive call. The chunk maps hold the same
    // ArrayList objects as the outer map, so rows added through a chunk land in the caller's
    // lists. With a limit of 999 and 2000 keys, the chunks are 999, 999 and 2.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<PoligonoDetalle>> _tmpInnerMap = new LongSparseArray<ArrayList<PoligonoDetalle>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is sent and a new one started; _tmpIndex counts keys in the current chunk,
        // while _mapIndex counts keys taken overall.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippoligonosDetalleAscomIxvilorSiafepolv3DBEntitiesPoligonoDetalle(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PoligonoDetalle>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no extra query runs.
      if(_tmpIndex > 0) {
        __fetchRelationshippoligonosDetalleAscomIxvilorSiafepolv3DBEntitiesPoligonoDetalle(_tmpInnerMap);
      }
      // Returning here keeps the oversized map from being bound in one query.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed by name, and the IN list gets one placeholder per key.
    _stringBuilder.append("SELECT `id`,`poligono_id`,`secuencial_detalle`,`latitud`,`longitud`,`accuracy`,`duracion`,`status`,`created`,`created_sat`,`modified` FROM `poligonos_detalle` WHERE `poligono_id` IN (");
    final int _inputSize = _map.size();
    // For 3 keys this appends ?,?,? so the clause reads IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Every parameter comes from the key list; the query has no other arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, one per placeholder, starting at 1.
    for (int i=0; i<_map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here; the query runs on its own inside the caller's flow.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 rather than throwing. Without the poligono_id column no row can
      // be matched to a key, so the method leaves every list as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "poligono_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfPoligonoId = CursorUtil.getColumnIndex(_cursor, "poligono_id");
      final int _cursorIndexOfSecuencialDetalle = CursorUtil.getColumnIndex(_cursor, "secuencial_detalle");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndex(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndex(_cursor, "longitud");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndex(_cursor, "accuracy");
      final int _cursorIndexOfDuracion = CursorUtil.getColumnIndex(_cursor, "duracion");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(_cursor, "created");
      final int _cursorIndexOfCreatedSat = CursorUtil.getColumnIndex(_cursor, "created_sat");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A null lookup means the row's poligono_id is not among the requested keys; such a row is
        // dropped.
        ArrayList<PoligonoDetalle> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PoligonoDetalle _item_1;
          final long _tmpPoligono_id;
          // Each column falls back to 0, 0.0 or null when absent from the result, so a missing
          // column yields a default value instead of an exception.
          if (_cursorIndexOfPoligonoId == -1) {
            _tmpPoligono_id = 0;
          } else {
            _tmpPoligono_id = _cursor.getLong(_cursorIndexOfPoligonoId);
          }
          final long _tmpSecuencial_detalle;
          if (_cursorIndexOfSecuencialDetalle == -1) {
            _tmpSecuencial_detalle = 0;
          } else {
            _tmpSecuencial_detalle = _cursor.getLong(_cursorIndexOfSecuencialDetalle);
          }
          final double _tmpLatitud;
          if (_cursorIndexOfLatitud == -1) {
            _tmpLatitud = 0.0;
          } else {
            _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
          }
          final double _tmpLongitud;
          if (_cursorIndexOfLongitud == -1) {
            _tmpLongitud = 0.0;
          } else {
            _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
          }
          final double _tmpAccuracy;
          if (_cursorIndexOfAccuracy == -1) {
            _tmpAccuracy = 0.0;
          } else {
            _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
          }
          final float _tmpDuracion;
          if (_cursorIndexOfDuracion == -1) {
            _tmpDuracion = 0.0f;
          } else {
            _tmpDuracion = _cursor.getFloat(_cursorIndexOfDuracion);
          }
          final int _tmpStatus;
          if (_cursorIndexOfStatus == -1) {
            _tmpStatus = 0;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          final String _tmpCreated;
          if (_cursorIndexOfCreated == -1) {
            _tmpCreated = null;
          } else {
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
          }
          final String _tmpCreated_sat;
          if (_cursorIndexOfCreatedSat == -1) {
            _tmpCreated_sat = null;
          } else {
            _tmpCreated_sat = _cursor.getString(_cursorIndexOfCreatedSat);
          }
          final String _tmpModified;
          if (_cursorIndexOfModified == -1) {
            _tmpModified = null;
          } else {
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
          }
          // The PoligonoDetalle constructor omits id, so id is set afterwards and only when that
          // column exists; otherwise the object keeps whatever id the constructor leaves.
          _item_1 = new PoligonoDetalle(_tmpPoligono_id,_tmpSecuencial_detalle,_tmpLatitud,_tmpLongitud,_tmpAccuracy,_tmpDuracion,_tmpStatus,_tmpCreated,_tmpCreated_sat,_tmpModified);
          final long _tmpId;
          if (_cursorIndexOfId != -1) {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
          }
          // Adding to the list taken from the map updates the same list the caller later attaches
          // with setPuntos.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The finally block closes the cursor even if building a PoligonoDetalle throws.
      _cursor.close();
    }
  }
}
