/*
 * Stores, updates, deletes and reads TrailerCheckOut rows in one SQLite table through Room, with
 * each write run as a Kotlin suspend call. The constructor compiles the insert and update adapters
 * and the two delete statements once, and every operation reuses them against the shared database.
 * Writes run in a transaction on Room's coroutine executor. The two single-row reads return Flows
 * that re-run their query whenever the TrailerCheckOut table changes, and the count runs once. The
 * binding order in the adapters and the column names read back in the cursors must match the
 * column list in the SQL strings.
 */
package com.syrimex.thehomedepot.model.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The interface methods are Kotlin suspend functions, so each write takes a Continuation and
 * returns Object: either the result or the coroutine-suspended marker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrailerCheckOutDao_Impl implements TrailerCheckOutDao {
  // Every adapter, shared statement and query built here is bound to this one database. Room uses
  // it for transactions and for the table-change tracking that drives the Flows.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call. It compiles the INSERT
  // statement lazily and caches it.
  private final EntityInsertionAdapter<TrailerCheckOut> __insertionAdapterOfTrailerCheckOut;

  // Used for updates. The row to change is found by the id bound into the WHERE clause, not by any
  // other column.
  private final EntityDeletionOrUpdateAdapter<TrailerCheckOut> __updateAdapterOfTrailerCheckOut;

  // Prepared statement for clearing the table. acquire() and release() must be paired so the
  // cached statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Prepared statement that trims the table down to its newest row by id. It is paired with
  // acquire() and release() in the same way as the statement for deleting all rows.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFirstOnes;

  // Only wires up the adapters and statements; nothing touches the database until a method runs.
  // Room passes in the database that owns this DAO.
  public TrailerCheckOutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter whose bind() fills the 24 placeholders of the INSERT in column order.
    this.__insertionAdapterOfTrailerCheckOut = new EntityInsertionAdapter<TrailerCheckOut>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity with a zero id is sent without
        // a key value. For example, id 0 binds NULL, while id 7 binds 7. Under OR REPLACE, a row
        // that conflicts on a key or unique column is deleted and the new row takes its place,
        // instead of the insert failing.
        return "INSERT OR REPLACE INTO `TrailerCheckOut` (`id`,`trailer`,`carrier`,`gatePass`,`driverID`,`state`,`firstName`,`lastName`,`tractor`,`loadStatus`,`sealException`,`expectedSeal`,`newSeal`,`actualSeal`,`sealApproverName`,`pickUpApproverName`,`inspectionPoint`,`damagedComments`,`checkDigit`,`ibSpot`,`overrideCheckDigit`,`userName`,`handheldName`,`override`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrailerCheckOut value) {
        // The id is a primitive, so it needs no null check. A 0 is turned into NULL by the nullif
        // in the SQL, not here.
        stmt.bindLong(1, value.getId());
        // Each String property binds SQL NULL when it is null and its text otherwise. The same
        // pattern repeats for indexes 2 through 24.
        if (value.getTrailer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrailer());
        }
        if (value.getCarrier() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCarrier());
        }
        if (value.getGatePass() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGatePass());
        }
        if (value.getDriverID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDriverID());
        }
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastName());
        }
        if (value.getTractor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTractor());
        }
        if (value.getLoadStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLoadStatus());
        }
        if (value.getSealException() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSealException());
        }
        if (value.getExpectedSeal() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExpectedSeal());
        }
        if (value.getNewSeal() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNewSeal());
        }
        if (value.getActualSeal() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getActualSeal());
        }
        if (value.getSealApproverName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSealApproverName());
        }
        if (value.getPickUpApproverName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPickUpApproverName());
        }
        if (value.getInspectionPoint() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInspectionPoint());
        }
        if (value.getDamagedComments() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDamagedComments());
        }
        if (value.getCheckDigit() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCheckDigit());
        }
        if (value.getIbSpot() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getIbSpot());
        }
        if (value.getOverrideCheckDigit() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOverrideCheckDigit());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUserName());
        }
        if (value.getHandheldName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHandheldName());
        }
        // The last INSERT column is index 24, which matches the 24 placeholders: the nullif one
        // plus 23 more.
        if (value.getOverride() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getOverride());
        }
      }
    };
    // Update adapter. It binds the same 24 column values as the insert, plus the id a second time
    // for the WHERE clause.
    this.__updateAdapterOfTrailerCheckOut = new EntityDeletionOrUpdateAdapter<TrailerCheckOut>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and throw, instead of replacing
        // rows. The SET list also writes id, but because the same id is bound to the WHERE clause,
        // the key stays unchanged. If no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `TrailerCheckOut` SET `id` = ?,`trailer` = ?,`carrier` = ?,`gatePass` = ?,`driverID` = ?,`state` = ?,`firstName` = ?,`lastName` = ?,`tractor` = ?,`loadStatus` = ?,`sealException` = ?,`expectedSeal` = ?,`newSeal` = ?,`actualSeal` = ?,`sealApproverName` = ?,`pickUpApproverName` = ?,`inspectionPoint` = ?,`damagedComments` = ?,`checkDigit` = ?,`ibSpot` = ?,`overrideCheckDigit` = ?,`userName` = ?,`handheldName` = ?,`override` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrailerCheckOut value) {
        // Indexes 1 to 24 mirror the insert binding, so the two adapters stay in column order
        // together.
        stmt.bindLong(1, value.getId());
        if (value.getTrailer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrailer());
        }
        if (value.getCarrier() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCarrier());
        }
        if (value.getGatePass() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGatePass());
        }
        if (value.getDriverID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDriverID());
        }
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastName());
        }
        if (value.getTractor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTractor());
        }
        if (value.getLoadStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLoadStatus());
        }
        if (value.getSealException() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSealException());
        }
        if (value.getExpectedSeal() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExpectedSeal());
        }
        if (value.getNewSeal() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNewSeal());
        }
        if (value.getActualSeal() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getActualSeal());
        }
        if (value.getSealApproverName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSealApproverName());
        }
        if (value.getPickUpApproverName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPickUpApproverName());
        }
        if (value.getInspectionPoint() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInspectionPoint());
        }
        if (value.getDamagedComments() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDamagedComments());
        }
        if (value.getCheckDigit() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCheckDigit());
        }
        if (value.getIbSpot() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getIbSpot());
        }
        if (value.getOverrideCheckDigit() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOverrideCheckDigit());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUserName());
        }
        if (value.getHandheldName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHandheldName());
        }
        if (value.getOverride() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getOverride());
        }
        // Placeholder 25 is the id in the WHERE clause. Leaving it unbound would make the WHERE
        // compare id to NULL, which matches no row.
        stmt.bindLong(25, value.getId());
      }
    };
    // Statement that removes every row. It has no parameters, so each acquire needs no binding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrailerCheckOut";
        return _query;
      }
    };
    // Statement that keeps only the newest row, judged by id.
    this.__preparedStmtOfDeleteFirstOnes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the single highest id, and every other row is deleted. For example,
        // ids 3, 5 and 9 leave only 9. On an empty table the subquery returns nothing and there
        // are no rows to delete. With one row, that row is its own highest id, so it stays.
        final String _query = "DELETE FROM TrailerCheckOut WHERE id NOT IN (SELECT id FROM TrailerCheckOut ORDER BY id DESC LIMIT 1)";
        return _query;
      }
    };
  }

  // Suspends while the row is written on Room's transaction executor. Returns Unit on success and
  // rethrows any SQLite error to the caller.
  @Override
  public Object insert(final TrailerCheckOut item, final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable inside a transaction context, so it does not
    // race other writes on this database.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Explicit transaction around the write. If insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          // Runs the INSERT OR REPLACE with this item's values bound by the adapter above.
          __insertionAdapterOfTrailerCheckOut.insert(item);
          // Must come after the write. Without this call, endTransaction in the finally block
          // discards the insert.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure, so the transaction is always closed and the database
          // stays usable for the next call.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Overwrites the stored row whose id equals item's id with all of item's current values. The
  // update follows the same transaction pattern as insert.
  @Override
  public Object update(final TrailerCheckOut item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle() binds the item and runs the UPDATE. A row that does not exist is silently
          // left absent, not inserted.
          __updateAdapterOfTrailerCheckOut.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Clears the whole table in one transaction. Any Flow returned by get or first then re-queries
  // and emits null.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released after it ends. This
        // keeps a single statement object in use for the whole call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released only after endTransaction, so the shared statement cannot be handed to
          // another caller while this transaction still uses it.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes every row except the one with the largest id, for example to keep only the latest
  // check-out record.
  @Override
  public Object deleteFirstOnes(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The same acquire, transaction and release sequence as deleteAll, with its own cached
        // statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFirstOnes.acquire();
        __db.beginTransaction();
        try {
          // The number of deleted rows that executeUpdateDelete returns is dropped, and callers
          // only get Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFirstOnes.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a Flow rather than suspending. The query runs when the Flow is collected and again
  // whenever Room sees TrailerCheckOut change. It emits null while no row has the given id.
  @Override
  public Flow<TrailerCheckOut> get(final int id) {
    final String _sql = "SELECT * FROM TrailerCheckOut WHERE id = ?";
    // One bind slot for the id. The statement is filled here once and reused by every re-run of
    // the Flow's query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The String array lists the tables Room watches. A write to TrailerCheckOut by any method of
    // this DAO triggers a new emission. The false flag means the read runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TrailerCheckOut"}, new Callable<TrailerCheckOut>() {
      @Override
      public TrailerCheckOut call() throws Exception {
        // The false argument means the cursor is not copied into memory before the rows are read.
        // The cursor is closed in finally after each emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. A missing column throws instead of
          // silently reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer");
          final int _cursorIndexOfCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier");
          final int _cursorIndexOfGatePass = CursorUtil.getColumnIndexOrThrow(_cursor, "gatePass");
          final int _cursorIndexOfDriverID = CursorUtil.getColumnIndexOrThrow(_cursor, "driverID");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfTractor = CursorUtil.getColumnIndexOrThrow(_cursor, "tractor");
          final int _cursorIndexOfLoadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "loadStatus");
          final int _cursorIndexOfSealException = CursorUtil.getColumnIndexOrThrow(_cursor, "sealException");
          final int _cursorIndexOfExpectedSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedSeal");
          final int _cursorIndexOfNewSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "newSeal");
          final int _cursorIndexOfActualSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "actualSeal");
          final int _cursorIndexOfSealApproverName = CursorUtil.getColumnIndexOrThrow(_cursor, "sealApproverName");
          final int _cursorIndexOfPickUpApproverName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickUpApproverName");
          final int _cursorIndexOfInspectionPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionPoint");
          final int _cursorIndexOfDamagedComments = CursorUtil.getColumnIndexOrThrow(_cursor, "damagedComments");
          final int _cursorIndexOfCheckDigit = CursorUtil.getColumnIndexOrThrow(_cursor, "checkDigit");
          final int _cursorIndexOfIbSpot = CursorUtil.getColumnIndexOrThrow(_cursor, "ibSpot");
          final int _cursorIndexOfOverrideCheckDigit = CursorUtil.getColumnIndexOrThrow(_cursor, "overrideCheckDigit");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfHandheldName = CursorUtil.getColumnIndexOrThrow(_cursor, "handheldName");
          final int _cursorIndexOfOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "override");
          final TrailerCheckOut _result;
          // Only the first row is used. The id filter on the query is what makes that row the
          // match. An empty cursor leads to the null result below.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // id is read as an int with no null check, because the entity constructor takes a
            // primitive id.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTrailer;
            // Each nullable text column is checked with isNull first, so a SQL NULL becomes a Java
            // null rather than a string. This repeats for all 23 string columns.
            if (_cursor.isNull(_cursorIndexOfTrailer)) {
              _tmpTrailer = null;
            } else {
              _tmpTrailer = _cursor.getString(_cursorIndexOfTrailer);
            }
            final String _tmpCarrier;
            if (_cursor.isNull(_cursorIndexOfCarrier)) {
              _tmpCarrier = null;
            } else {
              _tmpCarrier = _cursor.getString(_cursorIndexOfCarrier);
            }
            final String _tmpGatePass;
            if (_cursor.isNull(_cursorIndexOfGatePass)) {
              _tmpGatePass = null;
            } else {
              _tmpGatePass = _cursor.getString(_cursorIndexOfGatePass);
            }
            final String _tmpDriverID;
            if (_cursor.isNull(_cursorIndexOfDriverID)) {
              _tmpDriverID = null;
            } else {
              _tmpDriverID = _cursor.getString(_cursorIndexOfDriverID);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpTractor;
            if (_cursor.isNull(_cursorIndexOfTractor)) {
              _tmpTractor = null;
            } else {
              _tmpTractor = _cursor.getString(_cursorIndexOfTractor);
            }
            final String _tmpLoadStatus;
            if (_cursor.isNull(_cursorIndexOfLoadStatus)) {
              _tmpLoadStatus = null;
            } else {
              _tmpLoadStatus = _cursor.getString(_cursorIndexOfLoadStatus);
            }
            final String _tmpSealException;
            if (_cursor.isNull(_cursorIndexOfSealException)) {
              _tmpSealException = null;
            } else {
              _tmpSealException = _cursor.getString(_cursorIndexOfSealException);
            }
            final String _tmpExpectedSeal;
            if (_cursor.isNull(_cursorIndexOfExpectedSeal)) {
              _tmpExpectedSeal = null;
            } else {
              _tmpExpectedSeal = _cursor.getString(_cursorIndexOfExpectedSeal);
            }
            final String _tmpNewSeal;
            if (_cursor.isNull(_cursorIndexOfNewSeal)) {
              _tmpNewSeal = null;
            } else {
              _tmpNewSeal = _cursor.getString(_cursorIndexOfNewSeal);
            }
            final String _tmpActualSeal;
            if (_cursor.isNull(_cursorIndexOfActualSeal)) {
              _tmpActualSeal = null;
            } else {
              _tmpActualSeal = _cursor.getString(_cursorIndexOfActualSeal);
            }
            final String _tmpSealApproverName;
            if (_cursor.isNull(_cursorIndexOfSealApproverName)) {
              _tmpSealApproverName = null;
            } else {
              _tmpSealApproverName = _cursor.getString(_cursorIndexOfSealApproverName);
            }
            final String _tmpPickUpApproverName;
            if (_cursor.isNull(_cursorIndexOfPickUpApproverName)) {
              _tmpPickUpApproverName = null;
            } else {
              _tmpPickUpApproverName = _cursor.getString(_cursorIndexOfPickUpApproverName);
            }
            final String _tmpInspectionPoint;
            if (_cursor.isNull(_cursorIndexOfInspectionPoint)) {
              _tmpInspectionPoint = null;
            } else {
              _tmpInspectionPoint = _cursor.getString(_cursorIndexOfInspectionPoint);
            }
            final String _tmpDamagedComments;
            if (_cursor.isNull(_cursorIndexOfDamagedComments)) {
              _tmpDamagedComments = null;
            } else {
              _tmpDamagedComments = _cursor.getString(_cursorIndexOfDamagedComments);
            }
            final String _tmpCheckDigit;
            if (_cursor.isNull(_cursorIndexOfCheckDigit)) {
              _tmpCheckDigit = null;
            } else {
              _tmpCheckDigit = _cursor.getString(_cursorIndexOfCheckDigit);
            }
            final String _tmpIbSpot;
            if (_cursor.isNull(_cursorIndexOfIbSpot)) {
              _tmpIbSpot = null;
            } else {
              _tmpIbSpot = _cursor.getString(_cursorIndexOfIbSpot);
            }
            final String _tmpOverrideCheckDigit;
            if (_cursor.isNull(_cursorIndexOfOverrideCheckDigit)) {
              _tmpOverrideCheckDigit = null;
            } else {
              _tmpOverrideCheckDigit = _cursor.getString(_cursorIndexOfOverrideCheckDigit);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpHandheldName;
            if (_cursor.isNull(_cursorIndexOfHandheldName)) {
              _tmpHandheldName = null;
            } else {
              _tmpHandheldName = _cursor.getString(_cursorIndexOfHandheldName);
            }
            final String _tmpOverride;
            if (_cursor.isNull(_cursorIndexOfOverride)) {
              _tmpOverride = null;
            } else {
              _tmpOverride = _cursor.getString(_cursorIndexOfOverride);
            }
            // Constructor arguments follow the same column order as the INSERT, from id through
            // override.
            _result = new TrailerCheckOut(_tmpId,_tmpTrailer,_tmpCarrier,_tmpGatePass,_tmpDriverID,_tmpState,_tmpFirstName,_tmpLastName,_tmpTractor,_tmpLoadStatus,_tmpSealException,_tmpExpectedSeal,_tmpNewSeal,_tmpActualSeal,_tmpSealApproverName,_tmpPickUpApproverName,_tmpInspectionPoint,_tmpDamagedComments,_tmpCheckDigit,_tmpIbSpot,_tmpOverrideCheckDigit,_tmpUserName,_tmpHandheldName,_tmpOverride);
          } else {
            // No matching row, so the Flow emits null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must live as long as the Flow, since every change re-runs call(). It is
      // therefore freed only when this callable is garbage-collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspends and returns the number of rows in the table as a boxed Integer.
  @Override
  public Object count(final Continuation<? super Integer> continuation) {
    // count(1) always produces exactly one row, so an empty table gives 0 through the getInt
    // branch.
    final String _sql = "SELECT count(1) FROM TrailerCheckOut";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to Room so that cancelling the calling coroutine can also cancel the running SQLite
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction is opened, because this is a single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The result comes from column 0 of the single aggregate row. The null branches cover a
          // cursor with no row or a NULL value.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after use, unlike in the Flow methods, because this query runs only
          // once.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Emits some single row of the table and re-emits after every change to TrailerCheckOut. It
  // emits null while the table is empty.
  @Override
  public Flow<TrailerCheckOut> first() {
    // There is no ORDER BY, so the row returned is whichever SQLite yields first. It is not
    // guaranteed to be the lowest or highest id. After deleteFirstOnes, the only remaining row is
    // the highest id.
    final String _sql = "SELECT * FROM TrailerCheckOut LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same table as get(id), so inserts, updates and deletes through this DAO all
    // cause a fresh emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TrailerCheckOut"}, new Callable<TrailerCheckOut>() {
      @Override
      public TrailerCheckOut call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer");
          final int _cursorIndexOfCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier");
          final int _cursorIndexOfGatePass = CursorUtil.getColumnIndexOrThrow(_cursor, "gatePass");
          final int _cursorIndexOfDriverID = CursorUtil.getColumnIndexOrThrow(_cursor, "driverID");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfTractor = CursorUtil.getColumnIndexOrThrow(_cursor, "tractor");
          final int _cursorIndexOfLoadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "loadStatus");
          final int _cursorIndexOfSealException = CursorUtil.getColumnIndexOrThrow(_cursor, "sealException");
          final int _cursorIndexOfExpectedSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedSeal");
          final int _cursorIndexOfNewSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "newSeal");
          final int _cursorIndexOfActualSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "actualSeal");
          final int _cursorIndexOfSealApproverName = CursorUtil.getColumnIndexOrThrow(_cursor, "sealApproverName");
          final int _cursorIndexOfPickUpApproverName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickUpApproverName");
          final int _cursorIndexOfInspectionPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionPoint");
          final int _cursorIndexOfDamagedComments = CursorUtil.getColumnIndexOrThrow(_cursor, "damagedComments");
          final int _cursorIndexOfCheckDigit = CursorUtil.getColumnIndexOrThrow(_cursor, "checkDigit");
          final int _cursorIndexOfIbSpot = CursorUtil.getColumnIndexOrThrow(_cursor, "ibSpot");
          final int _cursorIndexOfOverrideCheckDigit = CursorUtil.getColumnIndexOrThrow(_cursor, "overrideCheckDigit");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfHandheldName = CursorUtil.getColumnIndexOrThrow(_cursor, "handheldName");
          final int _cursorIndexOfOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "override");
          final TrailerCheckOut _result;
          // The same column-to-field mapping as get(id). Any change to the entity's columns must
          // be made in both readers and both adapters.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTrailer;
            if (_cursor.isNull(_cursorIndexOfTrailer)) {
              _tmpTrailer = null;
            } else {
              _tmpTrailer = _cursor.getString(_cursorIndexOfTrailer);
            }
            final String _tmpCarrier;
            if (_cursor.isNull(_cursorIndexOfCarrier)) {
              _tmpCarrier = null;
            } else {
              _tmpCarrier = _cursor.getString(_cursorIndexOfCarrier);
            }
            final String _tmpGatePass;
            if (_cursor.isNull(_cursorIndexOfGatePass)) {
              _tmpGatePass = null;
            } else {
              _tmpGatePass = _cursor.getString(_cursorIndexOfGatePass);
            }
            final String _tmpDriverID;
            if (_cursor.isNull(_cursorIndexOfDriverID)) {
              _tmpDriverID = null;
            } else {
              _tmpDriverID = _cursor.getString(_cursorIndexOfDriverID);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpTractor;
            if (_cursor.isNull(_cursorIndexOfTractor)) {
              _tmpTractor = null;
            } else {
              _tmpTractor = _cursor.getString(_cursorIndexOfTractor);
            }
            final String _tmpLoadStatus;
            if (_cursor.isNull(_cursorIndexOfLoadStatus)) {
              _tmpLoadStatus = null;
            } else {
              _tmpLoadStatus = _cursor.getString(_cursorIndexOfLoadStatus);
            }
            final String _tmpSealException;
            if (_cursor.isNull(_cursorIndexOfSealException)) {
              _tmpSealException = null;
            } else {
              _tmpSealException = _cursor.getString(_cursorIndexOfSealException);
            }
            final String _tmpExpectedSeal;
            if (_cursor.isNull(_cursorIndexOfExpectedSeal)) {
              _tmpExpectedSeal = null;
            } else {
              _tmpExpectedSeal = _cursor.getString(_cursorIndexOfExpectedSeal);
            }
            final String _tmpNewSeal;
            if (_cursor.isNull(_cursorIndexOfNewSeal)) {
              _tmpNewSeal = null;
            } else {
              _tmpNewSeal = _cursor.getString(_cursorIndexOfNewSeal);
            }
            final String _tmpActualSeal;
            if (_cursor.isNull(_cursorIndexOfActualSeal)) {
              _tmpActualSeal = null;
            } else {
              _tmpActualSeal = _cursor.getString(_cursorIndexOfActualSeal);
            }
            final String _tmpSealApproverName;
            if (_cursor.isNull(_cursorIndexOfSealApproverName)) {
              _tmpSealApproverName = null;
            } else {
              _tmpSealApproverName = _cursor.getString(_cursorIndexOfSealApproverName);
            }
            final String _tmpPickUpApproverName;
            if (_cursor.isNull(_cursorIndexOfPickUpApproverName)) {
              _tmpPickUpApproverName = null;
            } else {
              _tmpPickUpApproverName = _cursor.getString(_cursorIndexOfPickUpApproverName);
            }
            final String _tmpInspectionPoint;
            if (_cursor.isNull(_cursorIndexOfInspectionPoint)) {
              _tmpInspectionPoint = null;
            } else {
              _tmpInspectionPoint = _cursor.getString(_cursorIndexOfInspectionPoint);
            }
            final String _tmpDamagedComments;
            if (_cursor.isNull(_cursorIndexOfDamagedComments)) {
              _tmpDamagedComments = null;
            } else {
              _tmpDamagedComments = _cursor.getString(_cursorIndexOfDamagedComments);
            }
            final String _tmpCheckDigit;
            if (_cursor.isNull(_cursorIndexOfCheckDigit)) {
              _tmpCheckDigit = null;
            } else {
              _tmpCheckDigit = _cursor.getString(_cursorIndexOfCheckDigit);
            }
            final String _tmpIbSpot;
            if (_cursor.isNull(_cursorIndexOfIbSpot)) {
              _tmpIbSpot = null;
            } else {
              _tmpIbSpot = _cursor.getString(_cursorIndexOfIbSpot);
            }
            final String _tmpOverrideCheckDigit;
            if (_cursor.isNull(_cursorIndexOfOverrideCheckDigit)) {
              _tmpOverrideCheckDigit = null;
            } else {
              _tmpOverrideCheckDigit = _cursor.getString(_cursorIndexOfOverrideCheckDigit);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpHandheldName;
            if (_cursor.isNull(_cursorIndexOfHandheldName)) {
              _tmpHandheldName = null;
            } else {
              _tmpHandheldName = _cursor.getString(_cursorIndexOfHandheldName);
            }
            final String _tmpOverride;
            if (_cursor.isNull(_cursorIndexOfOverride)) {
              _tmpOverride = null;
            } else {
              _tmpOverride = _cursor.getString(_cursorIndexOfOverride);
            }
            // Builds the entity from the values read, with arguments in the same order as in
            // get(id).
            _result = new TrailerCheckOut(_tmpId,_tmpTrailer,_tmpCarrier,_tmpGatePass,_tmpDriverID,_tmpState,_tmpFirstName,_tmpLastName,_tmpTractor,_tmpLoadStatus,_tmpSealException,_tmpExpectedSeal,_tmpNewSeal,_tmpActualSeal,_tmpSealApproverName,_tmpPickUpApproverName,_tmpInspectionPoint,_tmpDamagedComments,_tmpCheckDigit,_tmpIbSpot,_tmpOverrideCheckDigit,_tmpUserName,_tmpHandheldName,_tmpOverride);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the pooled statement only when the Flow's callable is collected, because each table
      // change reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns no type converters, because every column maps directly to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
