/*
 * Stores and reads TrailerCheckIn records in the SQLite table trailer_check_in_table through Room,
 * implementing TrailerCheckInDao. The constructor prepares four reusable write statements: an
 * insert-or-replace adapter, an update-by-id adapter and two bulk deletes. The four suspend write
 * methods each run one of these statements inside its own begin/commit/end transaction block. The
 * reads map a cursor row's 27 columns back into a TrailerCheckIn, with booleans stored as 0/1 and
 * every text column nullable. get and first return Flows that Room re-queries whenever the table
 * changes, while count runs once and returns.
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
 * Silences unchecked and deprecation warnings across the class; it has no effect on runtime
 * behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrailerCheckInDao_Impl implements TrailerCheckInDao {
  // Every statement, adapter and query here runs against this database. The write methods begin
  // and end their transactions on it, and its invalidation tracking drives the re-queries of the
  // Flows returned by get and first.
  private final RoomDatabase __db;

  // Binds a TrailerCheckIn into the insert-or-replace statement; only insert uses it.
  private final EntityInsertionAdapter<TrailerCheckIn> __insertionAdapterOfTrailerCheckIn;

  // Binds a TrailerCheckIn into the update-by-id statement; only update uses it, through handle,
  // for one item per call.
  private final EntityDeletionOrUpdateAdapter<TrailerCheckIn> __updateAdapterOfTrailerCheckIn;

  // One compiled DELETE shared between deleteAll calls; each call must acquire it and release it
  // again when done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared statement for deleteFirstOnes, following the same acquire/release rule as the deleteAll
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFirstOnes;

  // Only wires up adapters and statements; the SQL text is returned from each createQuery and
  // compiled by the library when a statement is first acquired. All of them are handed the same
  // RoomDatabase.
  public TrailerCheckInDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrailerCheckIn = new EntityInsertionAdapter<TrailerCheckIn>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes an insert whose key already exists delete the old row and write
        // this one, so inserting an existing id overwrites that record. nullif(?, 0) turns an id
        // of 0 into NULL; if id is the table's INTEGER PRIMARY KEY, SQLite then assigns a fresh
        // rowid, so a new record can be built with id 0. The 27 placeholders must match the bind
        // order below.
        return "INSERT OR REPLACE INTO `trailer_check_in_table` (`id`,`isEmpty`,`psa`,`trailer`,`carrier`,`vendor`,`liveLoad`,`driverID`,`state`,`firstName`,`lastName`,`tractor`,`loadStatus`,`trailerType`,`sealException`,`expectedSeal`,`newSeal`,`actualSeal`,`sealApproverName`,`inspectionPoint`,`damagedComments`,`brokerCarrier`,`pSAID`,`pickUpTrailerNumber`,`userName`,`handheldName`,`encryptLicense`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 27 in the exact column order of the INSERT text; changing the SQL
      // or this order alone would write values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, TrailerCheckIn value) {
        // Bound as a long. The SQL turns 0 into NULL through nullif, and any other value is kept
        // as the row key.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0. The readers below
        // map any nonzero value back to true.
        _tmp = value.isEmpty() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Each nullable String is bound with bindNull when absent, since the statement API takes
        // no null string. The column then holds SQL NULL rather than an empty string.
        if (value.getPsa() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPsa());
        }
        if (value.getTrailer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTrailer());
        }
        if (value.getCarrier() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCarrier());
        }
        if (value.getVendor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVendor());
        }
        final int _tmp_1;
        // Same 1/0 encoding as isEmpty, here for the liveLoad column.
        _tmp_1 = value.getLiveLoad() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getDriverID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDriverID());
        }
        if (value.getState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getState());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastName());
        }
        if (value.getTractor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTractor());
        }
        if (value.getLoadStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLoadStatus());
        }
        if (value.getTrailerType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTrailerType());
        }
        if (value.getSealException() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSealException());
        }
        if (value.getExpectedSeal() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExpectedSeal());
        }
        if (value.getNewSeal() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNewSeal());
        }
        if (value.getActualSeal() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getActualSeal());
        }
        if (value.getSealApproverName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSealApproverName());
        }
        if (value.getInspectionPoint() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getInspectionPoint());
        }
        if (value.getDamagedComments() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDamagedComments());
        }
        if (value.getBrokerCarrier() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBrokerCarrier());
        }
        if (value.getPSAID() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPSAID());
        }
        if (value.getPickUpTrailerNumber() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPickUpTrailerNumber());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUserName());
        }
        if (value.getHandheldName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getHandheldName());
        }
        // Placeholder 27 is the last one; the INSERT lists exactly 27 columns, so nothing further
        // is bound.
        if (value.getEncryptLicense() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getEncryptLicense());
        }
      }
    };
    // For each item, handle binds it and runs this UPDATE, which matches the row by id.
    this.__updateAdapterOfTrailerCheckIn = new EntityDeletionOrUpdateAdapter<TrailerCheckIn>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its change if a constraint fails; the
        // error surfaces as an exception from update. id is set to the same value it is matched
        // on, so the key does not change. If no row has that id, nothing changes and no error is
        // raised.
        return "UPDATE OR ABORT `trailer_check_in_table` SET `id` = ?,`isEmpty` = ?,`psa` = ?,`trailer` = ?,`carrier` = ?,`vendor` = ?,`liveLoad` = ?,`driverID` = ?,`state` = ?,`firstName` = ?,`lastName` = ?,`tractor` = ?,`loadStatus` = ?,`trailerType` = ?,`sealException` = ?,`expectedSeal` = ?,`newSeal` = ?,`actualSeal` = ?,`sealApproverName` = ?,`inspectionPoint` = ?,`damagedComments` = ?,`brokerCarrier` = ?,`pSAID` = ?,`pickUpTrailerNumber` = ?,`userName` = ?,`handheldName` = ?,`encryptLicense` = ? WHERE `id` = ?";
      }

      // Binds 28 placeholders: the 27 SET values in column order, then the id again for the WHERE
      // clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, TrailerCheckIn value) {
        // The SET value for id equals the WHERE value bound at 28, so the row keeps its key.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isEmpty() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getPsa() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPsa());
        }
        if (value.getTrailer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTrailer());
        }
        if (value.getCarrier() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCarrier());
        }
        if (value.getVendor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVendor());
        }
        final int _tmp_1;
        _tmp_1 = value.getLiveLoad() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getDriverID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDriverID());
        }
        if (value.getState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getState());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastName());
        }
        if (value.getTractor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTractor());
        }
        if (value.getLoadStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLoadStatus());
        }
        if (value.getTrailerType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTrailerType());
        }
        if (value.getSealException() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSealException());
        }
        if (value.getExpectedSeal() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExpectedSeal());
        }
        if (value.getNewSeal() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNewSeal());
        }
        if (value.getActualSeal() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getActualSeal());
        }
        if (value.getSealApproverName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSealApproverName());
        }
        if (value.getInspectionPoint() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getInspectionPoint());
        }
        if (value.getDamagedComments() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDamagedComments());
        }
        if (value.getBrokerCarrier() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBrokerCarrier());
        }
        if (value.getPSAID() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPSAID());
        }
        if (value.getPickUpTrailerNumber() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPickUpTrailerNumber());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUserName());
        }
        if (value.getHandheldName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getHandheldName());
        }
        if (value.getEncryptLicense() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getEncryptLicense());
        }
        // Placeholder 28 is the WHERE id. For example, an item with id 7 updates only the row
        // whose id is 7.
        stmt.bindLong(28, value.getId());
      }
    };
    // Deletes every row of the table. The statement takes no arguments, so one compiled copy
    // serves every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trailer_check_in_table";
        return _query;
      }
    };
    // Keeps only the row with the largest id and deletes all others.
    this.__preparedStmtOfDeleteFirstOnes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery yields the single largest id, and every row whose id is not that one is
        // deleted. With ids 3, 5 and 9, rows 3 and 5 go and 9 stays. With one row, that row stays;
        // an empty table is left as is.
        final String _query = "DELETE FROM trailer_check_in_table WHERE id NOT IN (SELECT id FROM trailer_check_in_table ORDER BY id DESC   LIMIT 1)";
        return _query;
      }
    };
  }

  // Kotlin suspend function seen from Java: the Continuation carries the coroutine's callback, and
  // the returned Object is either the result or the suspension marker. Writes one record in its
  // own transaction; a record whose key already exists replaces the old row.
  @Override
  public Object insert(final TrailerCheckIn item,
      Continuation<? super Unit> continuation) {
    // true asks Room to run the Callable under its transaction dispatcher, as this block opens a
    // transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order is begin, write, mark successful, then end in finally. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTrailerCheckIn.insert(item);
          // Must come after the write and before endTransaction; without it, endTransaction
          // discards the change.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // In finally, so it runs on success and on failure. It commits or rolls back depending
          // on whether setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Overwrites every column of the row that has the item's id. An id with no matching row changes
  // nothing.
  @Override
  public Object update(final TrailerCheckIn item,
      Continuation<? super Unit> continuation) {
    // Runs on the same transaction path as insert, with the same commit-or-rollback rule.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds the item's fields and executes the UPDATE once; the number of changed rows is
          // not passed back to the caller.
          __updateAdapterOfTrailerCheckIn.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empties the table in one transaction. The shared DELETE statement is borrowed for this call
  // and handed back afterwards.
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins, so the single finally block can both end the
        // transaction and release the statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count of removed rows is dropped; callers only receive Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, so it goes back to the shared slot whether the delete
          // succeeded or threw, letting the next call reuse it.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Trims the table down to the row with the largest id. It uses the same acquire, transaction and
  // release steps as deleteAll.
  @Override
  public Object deleteFirstOnes(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrows the shared NOT IN delete statement; it is returned in the finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFirstOnes.acquire();
        __db.beginTransaction();
        try {
          // Runs the NOT IN delete. For example, with ids 1, 2 and 4 this removes two rows and
          // keeps 4.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, on both success and failure, so later calls can
          // reuse the compiled statement.
          __preparedStmtOfDeleteFirstOnes.release(_stmt);
        }
      }
    }, continuation);
  }

  // Observes the record with the given id. The Flow emits null while no row has that id, and
  // re-emits after any write to trailer_check_in_table.
  @Override
  public Flow<TrailerCheckIn> get(final int id) {
    final String _sql = "SELECT * FROM trailer_check_in_table WHERE id = ?";
    // Room keeps a pool of query objects; 1 is the number of bind arguments this SQL needs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, before the Flow exists, because every re-query of the Flow runs this same
    // statement with this id.
    _statement.bindLong(_argIndex, id);
    // false means the read is not wrapped in a transaction. The table-name array tells Room's
    // invalidation tracker which table to watch, so any insert, update or delete on it triggers a
    // fresh call.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trailer_check_in_table"}, new Callable<TrailerCheckIn>() {
      @Override
      public TrailerCheckIn call() throws Exception {
        // Opens a new cursor on each emission. false and null mean the cursor is not copied and
        // the query takes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, and a missing column throws. This keeps SELECT *
          // mapping correctly whatever the column order in the table.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmpty");
          final int _cursorIndexOfPsa = CursorUtil.getColumnIndexOrThrow(_cursor, "psa");
          final int _cursorIndexOfTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer");
          final int _cursorIndexOfCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier");
          final int _cursorIndexOfVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor");
          final int _cursorIndexOfLiveLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "liveLoad");
          final int _cursorIndexOfDriverID = CursorUtil.getColumnIndexOrThrow(_cursor, "driverID");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfTractor = CursorUtil.getColumnIndexOrThrow(_cursor, "tractor");
          final int _cursorIndexOfLoadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "loadStatus");
          final int _cursorIndexOfTrailerType = CursorUtil.getColumnIndexOrThrow(_cursor, "trailerType");
          final int _cursorIndexOfSealException = CursorUtil.getColumnIndexOrThrow(_cursor, "sealException");
          final int _cursorIndexOfExpectedSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedSeal");
          final int _cursorIndexOfNewSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "newSeal");
          final int _cursorIndexOfActualSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "actualSeal");
          final int _cursorIndexOfSealApproverName = CursorUtil.getColumnIndexOrThrow(_cursor, "sealApproverName");
          final int _cursorIndexOfInspectionPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionPoint");
          final int _cursorIndexOfDamagedComments = CursorUtil.getColumnIndexOrThrow(_cursor, "damagedComments");
          final int _cursorIndexOfBrokerCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "brokerCarrier");
          final int _cursorIndexOfPSAID = CursorUtil.getColumnIndexOrThrow(_cursor, "pSAID");
          final int _cursorIndexOfPickUpTrailerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pickUpTrailerNumber");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfHandheldName = CursorUtil.getColumnIndexOrThrow(_cursor, "handheldName");
          final int _cursorIndexOfEncryptLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptLicense");
          final TrailerCheckIn _result;
         // Only the first row is read. An empty result leaves _result null, and that null is what
         // the Flow emits.
         if (_cursor.moveToFirst()) {
            final int _tmpId;
            // Read with getInt to fit the int id parameter of the TrailerCheckIn constructor.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsEmpty;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEmpty);
            // Any nonzero value reads as true, the reverse of the 1/0 written by the two adapters.
            _tmpIsEmpty = _tmp != 0;
            final String _tmpPsa;
            // isNull is checked before reading, so a SQL NULL in the column stays a Java null in
            // the record.
            if (_cursor.isNull(_cursorIndexOfPsa)) {
              _tmpPsa = null;
            } else {
              _tmpPsa = _cursor.getString(_cursorIndexOfPsa);
            }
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
            final String _tmpVendor;
            if (_cursor.isNull(_cursorIndexOfVendor)) {
              _tmpVendor = null;
            } else {
              _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
            }
            final boolean _tmpLiveLoad;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLiveLoad);
            // Same nonzero test as isEmpty, here for liveLoad.
            _tmpLiveLoad = _tmp_1 != 0;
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
            final String _tmpTrailerType;
            if (_cursor.isNull(_cursorIndexOfTrailerType)) {
              _tmpTrailerType = null;
            } else {
              _tmpTrailerType = _cursor.getString(_cursorIndexOfTrailerType);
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
            final String _tmpBrokerCarrier;
            if (_cursor.isNull(_cursorIndexOfBrokerCarrier)) {
              _tmpBrokerCarrier = null;
            } else {
              _tmpBrokerCarrier = _cursor.getString(_cursorIndexOfBrokerCarrier);
            }
            final String _tmpPSAID;
            if (_cursor.isNull(_cursorIndexOfPSAID)) {
              _tmpPSAID = null;
            } else {
              _tmpPSAID = _cursor.getString(_cursorIndexOfPSAID);
            }
            final String _tmpPickUpTrailerNumber;
            if (_cursor.isNull(_cursorIndexOfPickUpTrailerNumber)) {
              _tmpPickUpTrailerNumber = null;
            } else {
              _tmpPickUpTrailerNumber = _cursor.getString(_cursorIndexOfPickUpTrailerNumber);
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
            final String _tmpEncryptLicense;
            if (_cursor.isNull(_cursorIndexOfEncryptLicense)) {
              _tmpEncryptLicense = null;
            } else {
              _tmpEncryptLicense = _cursor.getString(_cursorIndexOfEncryptLicense);
            }
            // The arguments follow the table's column order and must stay aligned with the
            // TrailerCheckIn constructor. Swapping two String arguments would still compile but
            // would mix up the fields.
            _result = new TrailerCheckIn(_tmpId,_tmpIsEmpty,_tmpPsa,_tmpTrailer,_tmpCarrier,_tmpVendor,_tmpLiveLoad,_tmpDriverID,_tmpState,_tmpFirstName,_tmpLastName,_tmpTractor,_tmpLoadStatus,_tmpTrailerType,_tmpSealException,_tmpExpectedSeal,_tmpNewSeal,_tmpActualSeal,_tmpSealApproverName,_tmpInspectionPoint,_tmpDamagedComments,_tmpBrokerCarrier,_tmpPSAID,_tmpPickUpTrailerNumber,_tmpUserName,_tmpHandheldName,_tmpEncryptLicense);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even when mapping throws. The statement itself
          // stays alive for the next emission.
          _cursor.close();
        }
      }

      // The pooled statement goes back to Room only when this Callable is garbage collected,
      // because the Flow may re-run it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the number of rows once, without watching for changes. Unlike the Flow reads, its
  // statement is released as soon as the single query finishes.
  @Override
  public Object count(Continuation<? super Integer> continuation) {
    // count(1) yields one row holding the number of rows, for example 0 for an empty table.
    final String _sql = "SELECT count(1) FROM trailer_check_in_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction; the query runs on Room's read path and the result resumes the
    // continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Each call to count gets its own cursor over its own statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Column 0 is the only column. Its int value is boxed to Integer for the continuation,
          // and a missing row or a NULL gives null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in the same finally as the cursor, since this statement serves only this one
          // call.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Observes a single row of the table, re-emitting after any change and emitting null while the
  // table is empty.
  @Override
  public Flow<TrailerCheckIn> first() {
    // There is no ORDER BY, so which row comes back is up to SQLite. After deleteFirstOnes has
    // run, the only row left is the one with the largest id, so that is the row returned.
    final String _sql = "SELECT * FROM trailer_check_in_table LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same table as get, so every write through this class triggers a fresh emission
    // here too.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trailer_check_in_table"}, new Callable<TrailerCheckIn>() {
      @Override
      public TrailerCheckIn call() throws Exception {
        // The cursor is reopened per emission, and its row is mapped exactly as in get.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmpty");
          final int _cursorIndexOfPsa = CursorUtil.getColumnIndexOrThrow(_cursor, "psa");
          final int _cursorIndexOfTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer");
          final int _cursorIndexOfCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier");
          final int _cursorIndexOfVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor");
          final int _cursorIndexOfLiveLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "liveLoad");
          final int _cursorIndexOfDriverID = CursorUtil.getColumnIndexOrThrow(_cursor, "driverID");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfTractor = CursorUtil.getColumnIndexOrThrow(_cursor, "tractor");
          final int _cursorIndexOfLoadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "loadStatus");
          final int _cursorIndexOfTrailerType = CursorUtil.getColumnIndexOrThrow(_cursor, "trailerType");
          final int _cursorIndexOfSealException = CursorUtil.getColumnIndexOrThrow(_cursor, "sealException");
          final int _cursorIndexOfExpectedSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedSeal");
          final int _cursorIndexOfNewSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "newSeal");
          final int _cursorIndexOfActualSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "actualSeal");
          final int _cursorIndexOfSealApproverName = CursorUtil.getColumnIndexOrThrow(_cursor, "sealApproverName");
          final int _cursorIndexOfInspectionPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionPoint");
          final int _cursorIndexOfDamagedComments = CursorUtil.getColumnIndexOrThrow(_cursor, "damagedComments");
          final int _cursorIndexOfBrokerCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "brokerCarrier");
          final int _cursorIndexOfPSAID = CursorUtil.getColumnIndexOrThrow(_cursor, "pSAID");
          final int _cursorIndexOfPickUpTrailerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pickUpTrailerNumber");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfHandheldName = CursorUtil.getColumnIndexOrThrow(_cursor, "handheldName");
          final int _cursorIndexOfEncryptLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptLicense");
          final TrailerCheckIn _result;
          // An empty table gives no first row, so _result stays null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsEmpty;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEmpty);
            _tmpIsEmpty = _tmp != 0;
            final String _tmpPsa;
            if (_cursor.isNull(_cursorIndexOfPsa)) {
              _tmpPsa = null;
            } else {
              _tmpPsa = _cursor.getString(_cursorIndexOfPsa);
            }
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
            final String _tmpVendor;
            if (_cursor.isNull(_cursorIndexOfVendor)) {
              _tmpVendor = null;
            } else {
              _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
            }
            final boolean _tmpLiveLoad;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLiveLoad);
            _tmpLiveLoad = _tmp_1 != 0;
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
            final String _tmpTrailerType;
            if (_cursor.isNull(_cursorIndexOfTrailerType)) {
              _tmpTrailerType = null;
            } else {
              _tmpTrailerType = _cursor.getString(_cursorIndexOfTrailerType);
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
            final String _tmpBrokerCarrier;
            if (_cursor.isNull(_cursorIndexOfBrokerCarrier)) {
              _tmpBrokerCarrier = null;
            } else {
              _tmpBrokerCarrier = _cursor.getString(_cursorIndexOfBrokerCarrier);
            }
            final String _tmpPSAID;
            if (_cursor.isNull(_cursorIndexOfPSAID)) {
              _tmpPSAID = null;
            } else {
              _tmpPSAID = _cursor.getString(_cursorIndexOfPSAID);
            }
            final String _tmpPickUpTrailerNumber;
            if (_cursor.isNull(_cursorIndexOfPickUpTrailerNumber)) {
              _tmpPickUpTrailerNumber = null;
            } else {
              _tmpPickUpTrailerNumber = _cursor.getString(_cursorIndexOfPickUpTrailerNumber);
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
            final String _tmpEncryptLicense;
            if (_cursor.isNull(_cursorIndexOfEncryptLicense)) {
              _tmpEncryptLicense = null;
            } else {
              _tmpEncryptLicense = _cursor.getString(_cursorIndexOfEncryptLicense);
            }
            // Same 27-argument order as in get; both must change together if the entity's
            // constructor changes.
            _result = new TrailerCheckIn(_tmpId,_tmpIsEmpty,_tmpPsa,_tmpTrailer,_tmpCarrier,_tmpVendor,_tmpLiveLoad,_tmpDriverID,_tmpState,_tmpFirstName,_tmpLastName,_tmpTractor,_tmpLoadStatus,_tmpTrailerType,_tmpSealException,_tmpExpectedSeal,_tmpNewSeal,_tmpActualSeal,_tmpSealApproverName,_tmpInspectionPoint,_tmpDamagedComments,_tmpBrokerCarrier,_tmpPSAID,_tmpPickUpTrailerNumber,_tmpUserName,_tmpHandheldName,_tmpEncryptLicense);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on garbage collection, as in get, because the Flow keeps re-using the statement
      // until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists the type converter classes this DAO needs. There are none, since every column maps
  // directly to an int, a 0/1 boolean or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
