/*
 * Stores and reads string pairs of `tokenName` and `tokenValue` in the `token_replacements` table
 * through Room. The constructor builds three reusable SQL statements: an insert, an update and a
 * delete-all. The suspend write methods run those statements through `CoroutinesRoom.execute`,
 * each inside its own transaction. The two read methods return Flows built with
 * `CoroutinesRoom.createFlow` that map cursor rows back into `TokenReplacement` objects. Every
 * method goes through the one `RoomDatabase` passed to the constructor.
 */
package com.syrimex.thehomedepot.model.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TokenReplacementDao_Impl implements TokenReplacementDao {
  // Every query, transaction and table-invalidation signal in this class goes through this
  // database.
  private final RoomDatabase db;

  // The `OR REPLACE` clause makes SQLite delete the old row and insert the new one when a
  // uniqueness constraint conflicts, so the write does not fail.
  private final EntityInsertionAdapter<TokenReplacement> __insertionAdapterOfTokenReplacement;

  // The WHERE clause matches on `tokenName`, so the row is found by its name and not by any other
  // field.
  private final EntityDeletionOrUpdateAdapter<TokenReplacement> __updateAdapterOfTokenReplacement;

  // One compiled DELETE statement shared across calls; callers must acquire it and release it
  // again after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TokenReplacementDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfTokenReplacement = new EntityInsertionAdapter<TokenReplacement>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `token_replacements` (`tokenName`,`tokenValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenReplacement value) {
        // Bind positions follow the column order in the INSERT text, and a null field is stored as
        // SQL NULL rather than as a string.
        if (value.getTokenName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTokenName());
        }
        if (value.getTokenValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTokenValue());
        }
      }
    };
    this.__updateAdapterOfTokenReplacement = new EntityDeletionOrUpdateAdapter<TokenReplacement>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `token_replacements` SET `tokenName` = ?,`tokenValue` = ? WHERE `tokenName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenReplacement value) {
        if (value.getTokenName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTokenName());
        }
        if (value.getTokenValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTokenValue());
        }
        // The third placeholder is the WHERE key and takes the same name as position 1. For
        // example, the item ("color", "red") sets `tokenValue` to "red" on the row whose
        // `tokenName` is "color", and changes nothing if no such row exists.
        if (value.getTokenName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTokenName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM token_replacements";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<TokenReplacement> items,
      Continuation<? super Unit> continuation) {
    // The `true` flag asks Room to run the callable in a transaction. The `Object` return carries
    // either the result or Kotlin's suspension marker for the continuation.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Writing the whole list in one transaction means an exception partway through rolls back
        // every row. `setTransactionSuccessful` is reached only when `insert` returns normally,
        // and `endTransaction` in `finally` then commits or rolls back.
        db.beginTransaction();
        try {
          __insertionAdapterOfTokenReplacement.insert(items);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final TokenReplacement item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // `handle` returns the number of rows changed, but that count is ignored here, so
          // updating a missing name completes silently.
          __updateAdapterOfTokenReplacement.handle(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released after `endTransaction` in
        // `finally`, so the shared statement goes back to its owner even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<TokenReplacement> get(final String tokenName) {
    final String _sql = "SELECT * FROM token_replacements WHERE tokenName = ?";
    // The query is bound once here and then reused for every re-run of the flow, so `tokenName` is
    // fixed for the flow's lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tokenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tokenName);
    }
    // The query runs again whenever the token_replacements table is invalidated, so collectors see
    // every insert, update or delete.
    return CoroutinesRoom.createFlow(db, false, new String[]{"token_replacements"}, new Callable<TokenReplacement>() {
      @Override
      public TokenReplacement call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfTokenName = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenName");
          final int _cursorIndexOfTokenValue = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenValue");
          final TokenReplacement _result;
          // Only the first row is read. A name with no matching row makes the flow emit null, and
          // if several rows match, the others are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpTokenName;
            if (_cursor.isNull(_cursorIndexOfTokenName)) {
              _tmpTokenName = null;
            } else {
              _tmpTokenName = _cursor.getString(_cursorIndexOfTokenName);
            }
            final String _tmpTokenValue;
            if (_cursor.isNull(_cursorIndexOfTokenValue)) {
              _tmpTokenValue = null;
            } else {
              _tmpTokenValue = _cursor.getString(_cursorIndexOfTokenValue);
            }
            _result = new TokenReplacement(_tmpTokenName,_tmpTokenValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is held for as long as the callable lives and is returned to Room's pool
      // only when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<TokenReplacement>> getAll() {
    final String _sql = "SELECT * FROM token_replacements";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[]{"token_replacements"}, new Callable<List<TokenReplacement>>() {
      @Override
      public List<TokenReplacement> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfTokenName = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenName");
          final int _cursorIndexOfTokenValue = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenValue");
          // The list is presized from the row count. An empty table yields an empty list, never
          // null.
          final List<TokenReplacement> _result = new ArrayList<TokenReplacement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TokenReplacement _item;
            final String _tmpTokenName;
            if (_cursor.isNull(_cursorIndexOfTokenName)) {
              _tmpTokenName = null;
            } else {
              _tmpTokenName = _cursor.getString(_cursorIndexOfTokenName);
            }
            final String _tmpTokenValue;
            if (_cursor.isNull(_cursorIndexOfTokenValue)) {
              _tmpTokenValue = null;
            } else {
              _tmpTokenValue = _cursor.getString(_cursorIndexOfTokenValue);
            }
            _item = new TokenReplacement(_tmpTokenName,_tmpTokenValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because both columns map straight to strings, so no type converters are
  // required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
