/*
 * Stores and reads Campo rows in the `campos` table through a shared RoomDatabase. The constructor
 * prepares three reusable statements: the insert, the delete-all and the coordinate update. Each
 * write method wraps its statement in a transaction that commits only if setTransactionSuccessful
 * is reached before endTransaction. Each read method runs a SELECT, finds column positions by name
 * and rebuilds each row with Campo's eight-argument constructor, then sets catalogo_id through its
 * setter. getOrderedElements returns LiveData that reruns its query when the table is invalidated,
 * while the other reads run once on the calling thread and return plain values.
 */
package com.ixvilor.siafepolv3.DB.Daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvilor.siafepolv3.DB.Entities.Campo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CampoDao_Impl implements CampoDao {
  // Single database handle that every statement, query and transaction in this class goes through.
  private final RoomDatabase __db;

  // Holds the INSERT statement and knows how to bind a Campo's fields into it, so each insert does
  // not have to rebuild the SQL.
  private final EntityInsertionAdapter<Campo> __insertionAdapterOfCampo;

  // Shared statements are acquired for one call and released afterwards, so the same compiled SQL
  // is reused rather than prepared again on every call.
  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCoordenadas;

  public CampoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCampo = new EntityInsertionAdapter<Campo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a catalogo_id of 0 into NULL before storing it. OR ABORT makes a constraint
        // conflict throw and undo this statement instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `campos` (`catalogo_id`,`id`,`nombre`,`estado_id`,`estado_nombre`,`municipio_id`,`municipio_nombre`,`latitud`,`longitud`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Campo value) {
        // Bind positions must follow the column list above: 1 catalogo_id, 2 id, 3 nombre, through
        // 9 longitud. Reordering either side silently stores values in the wrong columns.
        stmt.bindLong(1, value.getCatalogo_id());
        stmt.bindLong(2, value.getId());
        // Nullable fields get an explicit bindNull, because bindString and bindLong cannot take a
        // null value.
        if (value.getNombre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombre());
        }
        if (value.getEstado_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEstado_id());
        }
        if (value.getEstado_nombre() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEstado_nombre());
        }
        if (value.getMunicipio_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMunicipio_id());
        }
        if (value.getMunicipio_nombre() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMunicipio_nombre());
        }
        // Latitude and longitude are read as primitive doubles, so they are always bound and never
        // stored as NULL from here.
        stmt.bindDouble(8, value.getLatitud());
        stmt.bindDouble(9, value.getLongitud());
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in campos is removed.
        final String _query = "DELETE FROM campos";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCoordenadas = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id, not catalogo_id. When no row has that id, nothing changes and no
        // error is raised.
        final String _query = "UPDATE campos SET latitud = ?, longitud = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Campo element) {
    // Room's guard against running this blocking call from inside a suspending transaction. It
    // throws instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row. On a conflict it throws, so setTransactionSuccessful is
      // skipped and the finally block rolls the insert back.
      long _result = __insertionAdapterOfCampo.insertAndReturnId(element);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only when setTransactionSuccessful ran. Otherwise it rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the finally block,
    // so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by executeUpdateDelete but ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTable.release(_stmt);
    }
  }

  @Override
  public void updateCoordenadas(final long id, final double latitud, final double longitud) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCoordenadas.acquire();
    // Indexes follow the placeholder order in the UPDATE. For example, updateCoordenadas(7, 19.4,
    // -99.1) binds 19.4 to ?1 (latitud), -99.1 to ?2 (longitud) and 7 to ?3 (id).
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, latitud);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, longitud);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction comes before releasing the statement, so the statement is not
      // handed to another caller while this one's work is still open.
      __db.endTransaction();
      __preparedStmtOfUpdateCoordenadas.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Campo>> getOrderedElements() {
    // SQLite sorts NULLs first in ascending order, so rows whose nombre is NULL come before all
    // named rows.
    final String _sql = "SELECT * FROM campos ORDER BY nombre";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns whenever the campos table is invalidated while the LiveData is active.
    // Passing false means each rerun is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"campos"}, false, new Callable<List<Campo>>() {
      @Override
      public List<Campo> call() throws Exception {
        // The same _statement is reused on every rerun, which is why it is not released here but
        // only in finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking columns up by name lets the mapping survive a change in column order. A
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfCatalogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogo_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
          final int _cursorIndexOfEstadoId = CursorUtil.getColumnIndexOrThrow(_cursor, "estado_id");
          final int _cursorIndexOfEstadoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "estado_nombre");
          final int _cursorIndexOfMunicipioId = CursorUtil.getColumnIndexOrThrow(_cursor, "municipio_id");
          final int _cursorIndexOfMunicipioNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "municipio_nombre");
          final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
          final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
          // The row count only sets the list's starting capacity. An empty table gives an empty
          // list, never null.
          final List<Campo> _result = new ArrayList<Campo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Campo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpNombre;
            _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
            final Long _tmpEstado_id;
            // An isNull check is needed because getLong returns 0 for NULL, which would make a
            // missing estado_id look like a real id of 0.
            if (_cursor.isNull(_cursorIndexOfEstadoId)) {
              _tmpEstado_id = null;
            } else {
              _tmpEstado_id = _cursor.getLong(_cursorIndexOfEstadoId);
            }
            final String _tmpEstado_nombre;
            // getString already returns null for a NULL column, so text fields need no separate
            // check.
            _tmpEstado_nombre = _cursor.getString(_cursorIndexOfEstadoNombre);
            final Long _tmpMunicipio_id;
            if (_cursor.isNull(_cursorIndexOfMunicipioId)) {
              _tmpMunicipio_id = null;
            } else {
              _tmpMunicipio_id = _cursor.getLong(_cursorIndexOfMunicipioId);
            }
            final String _tmpMunicipio_nombre;
            _tmpMunicipio_nombre = _cursor.getString(_cursorIndexOfMunicipioNombre);
            final double _tmpLatitud;
            // getDouble returns 0.0 for NULL, so a missing coordinate reads back as 0.0.
            _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
            final double _tmpLongitud;
            _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
            _item = new Campo(_tmpId,_tmpNombre,_tmpEstado_id,_tmpEstado_nombre,_tmpMunicipio_id,_tmpMunicipio_nombre,_tmpLatitud,_tmpLongitud);
            // catalogo_id is not a constructor argument and is set afterwards. A NULL value here
            // reads as 0, matching what nullif turns into NULL on insert.
            _item.setCatalogo_id(_cursor.getLong(_cursorIndexOfCatalogoId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is finalized, because the LiveData may
        // rerun it for as long as it is observed.
        _statement.release();
      }
    });
  }

  @Override
  public List<Campo> getAllElements() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them. Callers
    // needing a sort should use getOrderedElements or sort themselves.
    final String _sql = "SELECT * FROM campos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously and blocks the calling thread until every row is mapped.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCatalogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogo_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfEstadoId = CursorUtil.getColumnIndexOrThrow(_cursor, "estado_id");
      final int _cursorIndexOfEstadoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "estado_nombre");
      final int _cursorIndexOfMunicipioId = CursorUtil.getColumnIndexOrThrow(_cursor, "municipio_id");
      final int _cursorIndexOfMunicipioNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "municipio_nombre");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final List<Campo> _result = new ArrayList<Campo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Campo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        final Long _tmpEstado_id;
        if (_cursor.isNull(_cursorIndexOfEstadoId)) {
          _tmpEstado_id = null;
        } else {
          _tmpEstado_id = _cursor.getLong(_cursorIndexOfEstadoId);
        }
        final String _tmpEstado_nombre;
        _tmpEstado_nombre = _cursor.getString(_cursorIndexOfEstadoNombre);
        final Long _tmpMunicipio_id;
        if (_cursor.isNull(_cursorIndexOfMunicipioId)) {
          _tmpMunicipio_id = null;
        } else {
          _tmpMunicipio_id = _cursor.getLong(_cursorIndexOfMunicipioId);
        }
        final String _tmpMunicipio_nombre;
        _tmpMunicipio_nombre = _cursor.getString(_cursorIndexOfMunicipioNombre);
        final double _tmpLatitud;
        _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
        final double _tmpLongitud;
        _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
        _item = new Campo(_tmpId,_tmpNombre,_tmpEstado_id,_tmpEstado_nombre,_tmpMunicipio_id,_tmpMunicipio_nombre,_tmpLatitud,_tmpLongitud);
        _item.setCatalogo_id(_cursor.getLong(_cursorIndexOfCatalogoId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first and the pooled query released after, both in finally, so
      // neither leaks when mapping throws.
      _statement.release();
    }
  }

  @Override
  public Campo getElement(final long campoId) {
    final String _sql = "SELECT * FROM campos WHERE id = ?";
    // The second argument reserves one bind slot for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, campoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCatalogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogo_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfEstadoId = CursorUtil.getColumnIndexOrThrow(_cursor, "estado_id");
      final int _cursorIndexOfEstadoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "estado_nombre");
      final int _cursorIndexOfMunicipioId = CursorUtil.getColumnIndexOrThrow(_cursor, "municipio_id");
      final int _cursorIndexOfMunicipioNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "municipio_nombre");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final Campo _result;
      // Only the first matching row is read. Any further rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        final Long _tmpEstado_id;
        if (_cursor.isNull(_cursorIndexOfEstadoId)) {
          _tmpEstado_id = null;
        } else {
          _tmpEstado_id = _cursor.getLong(_cursorIndexOfEstadoId);
        }
        final String _tmpEstado_nombre;
        _tmpEstado_nombre = _cursor.getString(_cursorIndexOfEstadoNombre);
        final Long _tmpMunicipio_id;
        if (_cursor.isNull(_cursorIndexOfMunicipioId)) {
          _tmpMunicipio_id = null;
        } else {
          _tmpMunicipio_id = _cursor.getLong(_cursorIndexOfMunicipioId);
        }
        final String _tmpMunicipio_nombre;
        _tmpMunicipio_nombre = _cursor.getString(_cursorIndexOfMunicipioNombre);
        final double _tmpLatitud;
        _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
        final double _tmpLongitud;
        _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
        _result = new Campo(_tmpId,_tmpNombre,_tmpEstado_id,_tmpEstado_nombre,_tmpMunicipio_id,_tmpMunicipio_nombre,_tmpLatitud,_tmpLongitud);
        _result.setCatalogo_id(_cursor.getLong(_cursorIndexOfCatalogoId));
      } else {
        // With no matching row the method returns null rather than throwing, so callers must check
        // for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Campo> getElementForSearch(final String nombre) {
    // The argument is passed to LIKE unchanged, so the caller supplies any % or _ wildcards. For
    // example, "%norte%" matches every nombre containing "norte", and for ASCII letters SQLite
    // compares without regard to case.
    final String _sql = "SELECT * FROM campos WHERE nombre LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and nombre LIKE NULL is never true, so the result is an empty
    // list.
    if (nombre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nombre);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCatalogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogo_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfEstadoId = CursorUtil.getColumnIndexOrThrow(_cursor, "estado_id");
      final int _cursorIndexOfEstadoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "estado_nombre");
      final int _cursorIndexOfMunicipioId = CursorUtil.getColumnIndexOrThrow(_cursor, "municipio_id");
      final int _cursorIndexOfMunicipioNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "municipio_nombre");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final List<Campo> _result = new ArrayList<Campo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Campo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        final Long _tmpEstado_id;
        if (_cursor.isNull(_cursorIndexOfEstadoId)) {
          _tmpEstado_id = null;
        } else {
          _tmpEstado_id = _cursor.getLong(_cursorIndexOfEstadoId);
        }
        final String _tmpEstado_nombre;
        _tmpEstado_nombre = _cursor.getString(_cursorIndexOfEstadoNombre);
        final Long _tmpMunicipio_id;
        if (_cursor.isNull(_cursorIndexOfMunicipioId)) {
          _tmpMunicipio_id = null;
        } else {
          _tmpMunicipio_id = _cursor.getLong(_cursorIndexOfMunicipioId);
        }
        final String _tmpMunicipio_nombre;
        _tmpMunicipio_nombre = _cursor.getString(_cursorIndexOfMunicipioNombre);
        final double _tmpLatitud;
        _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
        final double _tmpLongitud;
        _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
        _item = new Campo(_tmpId,_tmpNombre,_tmpEstado_id,_tmpEstado_nombre,_tmpMunicipio_id,_tmpMunicipio_nombre,_tmpLatitud,_tmpLongitud);
        _item.setCatalogo_id(_cursor.getLong(_cursorIndexOfCatalogoId));
        _result.add(_item);
      }
      // No match yields an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
