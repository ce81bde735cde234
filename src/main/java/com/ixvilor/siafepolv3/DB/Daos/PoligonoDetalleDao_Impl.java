/*
 * Implements PoligonoDetalleDao on a RoomDatabase for the poligonos_detalle table. The constructor
 * compiles one insert adapter and one shared statement for each delete or update. Each write
 * acquires its statement, binds values in placeholder order and hands it to __execute, which runs
 * it in its own transaction and releases it. Each read acquires a pooled RoomSQLiteQuery, binds at
 * most one id and hands it to __query. __query maps every row to a PoligonoDetalle, then closes
 * the cursor and releases the query.
 */
package com.ixvilor.siafepolv3.DB.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvilor.siafepolv3.DB.Entities.PoligonoDetalle;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the `poligonos_detalle` table, written from the queries of PoligonoDetalleDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PoligonoDetalleDao_Impl implements PoligonoDetalleDao {
  private final RoomDatabase __db;

  // Binds a PoligonoDetalle to the eleven placeholders of its INSERT.
  private final EntityInsertionAdapter<PoligonoDetalle> __insertionAdapterOfPoligonoDetalle;

  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  private final SharedSQLiteStatement __preparedStmtOfBorrarDetallesPoligonos;

  private final SharedSQLiteStatement __preparedStmtOfBorrar;

  private final SharedSQLiteStatement __preparedStmtOfUpdateElementToEnviado;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSecuencial;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDuracion;

  public PoligonoDetalleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPoligonoDetalle = new EntityInsertionAdapter<PoligonoDetalle>(__db) {
      @Override
      public String createQuery() {
        // REPLACE, as the DAO asks; an id of 0 becomes NULL so SQLite assigns the next one.
        return "INSERT OR REPLACE INTO `poligonos_detalle` (`id`,`poligono_id`,`secuencial_detalle`,`latitud`,`longitud`,`accuracy`,`duracion`,`status`,`created`,`created_sat`,`modified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PoligonoDetalle value) {
        // An id of 0 marks a new row, and insert returns the id SQLite assigns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPoligono_id());
        stmt.bindLong(3, value.getSecuencial_detalle());
        stmt.bindDouble(4, value.getLatitud());
        stmt.bindDouble(5, value.getLongitud());
        stmt.bindDouble(6, value.getAccuracy());
        stmt.bindDouble(7, value.getDuracion());
        stmt.bindLong(8, value.getStatus());
        // Text columns may be null and are bound with bindNull, since binding a null string
        // directly throws.
        if (value.getCreated() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreated());
        }
        if (value.getCreated_sat() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreated_sat());
        }
        if (value.getModified() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModified());
        }
      }
    };
    // Fixed SQL with no placeholders; the same compiled statement is reused on each call.
    this.__preparedStmtOfTruncateTable = __statement("DELETE FROM poligonos_detalle");
    this.__preparedStmtOfBorrarDetallesPoligonos = __statement("DELETE FROM poligonos_detalle WHERE poligono_id = ?");
    this.__preparedStmtOfBorrar = __statement("DELETE FROM poligonos_detalle WHERE id = ?");
    // With an integer bound, LIKE compares the number's text form, which holds no wildcards. It
    // therefore acts as an equality test on poligono_id and marks all of that polygon's points
    // with status 1.
    this.__preparedStmtOfUpdateElementToEnviado = __statement("UPDATE poligonos_detalle SET status = 1 WHERE poligono_id LIKE ?");
    // SET comes before WHERE, so the new value is placeholder 1 and the row id is placeholder 2.
    this.__preparedStmtOfUpdateSecuencial = __statement("UPDATE poligonos_detalle SET secuencial_detalle = ? WHERE id LIKE ?");
    this.__preparedStmtOfUpdateDuracion = __statement("UPDATE poligonos_detalle SET duracion = ? WHERE id LIKE ?");
  }

  private SharedSQLiteStatement __statement(final String _query) {
    // acquire hands out the compiled statement while it is free and a fresh one while it is in
    // use; each acquire must be followed by release.
    return new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return _query;
      }
    };
  }

  @Override
  public long insert(final PoligonoDetalle element) {
    // Throws when called inside a suspending Room transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row. With OR REPLACE, a clash on id deletes the old row
      // and the new one takes its id.
      final long _result = __insertionAdapterOfPoligonoDetalle.insertAndReturnId(element);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    // There is no WHERE clause, so every point of every polygon is deleted; nothing is bound.
    __execute(__preparedStmtOfTruncateTable, __preparedStmtOfTruncateTable.acquire());
  }

  @Override
  public void borrarDetallesPoligonos(final long id) {
    // Deletes every point whose poligono_id equals id; the polygon row itself is not touched here.
    final SupportSQLiteStatement _stmt = __preparedStmtOfBorrarDetallesPoligonos.acquire();
    _stmt.bindLong(1, id);
    __execute(__preparedStmtOfBorrarDetallesPoligonos, _stmt);
  }

  @Override
  public void borrar(final long id) {
    // Deletes one point by its row id; a missing row changes nothing and raises no error.
    final SupportSQLiteStatement _stmt = __preparedStmtOfBorrar.acquire();
    _stmt.bindLong(1, id);
    __execute(__preparedStmtOfBorrar, _stmt);
  }

  @Override
  public void updateElementToEnviado(final long element_principal_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateElementToEnviado.acquire();
    _stmt.bindLong(1, element_principal_id);
    __execute(__preparedStmtOfUpdateElementToEnviado, _stmt);
  }

  @Override
  public void updateSecuencial(final long id, final int newValor) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSecuencial.acquire();
    _stmt.bindLong(1, newValor);
    _stmt.bindLong(2, id);
    __execute(__preparedStmtOfUpdateSecuencial, _stmt);
  }

  @Override
  public void updateDuracion(final long id, final float newValor) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDuracion.acquire();
    // The float widens to double without loss for binding.
    _stmt.bindDouble(1, newValor);
    _stmt.bindLong(2, id);
    __execute(__preparedStmtOfUpdateDuracion, _stmt);
  }

  /**
   * Runs one bound write in its own transaction and gives the statement back, even on failure.
   */
  private void __execute(final SharedSQLiteStatement _shared, final SupportSQLiteStatement _stmt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped, so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      _shared.release(_stmt);
    }
  }

  @Override
  public List<PoligonoDetalle> getAllElements() {
    // The argument count is 0 because the SQL has no placeholders; returns every stored point.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM poligonos_detalle", 0));
  }

  @Override
  public List<PoligonoDetalle> getOrderedElements(final long element_principal_id) {
    // Returns this polygon's points with the highest secuencial_detalle first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM poligonos_detalle WHERE poligono_id = ? ORDER BY secuencial_detalle DESC", 1);
    _statement.bindLong(1, element_principal_id);
    return __query(_statement);
  }

  @Override
  public List<PoligonoDetalle> getOrderedElementsDesc(final long element_principal_id) {
    // Returns this polygon's points lowest secuencial_detalle first, e.g. 1, 2, 3;
    // getOrderedElements gives the same rows reversed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM poligonos_detalle WHERE poligono_id = ? ORDER BY secuencial_detalle ASC", 1);
    _statement.bindLong(1, element_principal_id);
    return __query(_statement);
  }

  @Override
  public List<PoligonoDetalle> getAllElementsASC(final long element_principal_id) {
    // There is no ORDER BY, so rows come in whatever order SQLite yields.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM poligonos_detalle WHERE poligono_id = ?", 1);
    _statement.bindLong(1, element_principal_id);
    return __query(_statement);
  }

  /**
   * Returns null when no row has this id.
   */
  @Override
  public PoligonoDetalle getElement(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM poligonos_detalle WHERE id = ?", 1);
    _statement.bindLong(1, id);
    final List<PoligonoDetalle> _result = __query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * Reads every row of the bound query into entities, then closes the cursor and releases the
   * statement.
   */
  private List<PoligonoDetalle> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // Passing false reads the cursor directly instead of copying it first; no cancellation signal
    // is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPoligonoId = CursorUtil.getColumnIndexOrThrow(_cursor, "poligono_id");
      final int _cursorIndexOfSecuencialDetalle = CursorUtil.getColumnIndexOrThrow(_cursor, "secuencial_detalle");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfDuracion = CursorUtil.getColumnIndexOrThrow(_cursor, "duracion");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedSat = CursorUtil.getColumnIndexOrThrow(_cursor, "created_sat");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      // getCount sizes the list up front; an empty result gives an empty list, never null.
      final List<PoligonoDetalle> _result = new ArrayList<PoligonoDetalle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The constructor takes no id, so only the other ten columns are passed here, in the
        // entity's parameter order.
        final PoligonoDetalle _item = new PoligonoDetalle(
            _cursor.getLong(_cursorIndexOfPoligonoId),
            _cursor.getLong(_cursorIndexOfSecuencialDetalle),
            _cursor.getDouble(_cursorIndexOfLatitud),
            _cursor.getDouble(_cursorIndexOfLongitud),
            _cursor.getDouble(_cursorIndexOfAccuracy),
            _cursor.getFloat(_cursorIndexOfDuracion),
            _cursor.getInt(_cursorIndexOfStatus),
            _cursor.getString(_cursorIndexOfCreated),
            _cursor.getString(_cursorIndexOfCreatedSat),
            _cursor.getString(_cursorIndexOfModified));
        // The id is set after construction, since the constructor has no parameter for it.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to Room's pool only after the cursor has been fully read and closed.
      _statement.release();
    }
  }
}
