/*
 * Persists and reads one wallet settings record in the payment_settings table through Room,
 * exposing each operation as a suspending call that takes a Continuation. Writes go through
 * upsertSettings, which inserts and falls back to updating the row with the same settingsId. save
 * wraps the inherited save logic in one database transaction, and delete empties the table. Reads
 * return the first row as an entity, or the smallest modified stamp. All methods share one
 * database handle and its reusable prepared statements.
 */
package de.tortanix.wallet.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.tortanix.data.db.util.TypeConverter;
import de.tortanix.wallet.data.db.entity.WalletSettingsEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletSettingsDao_Impl extends WalletSettingsDao {
  // Database handle shared by every query and transaction in this class; all statements and
  // adapters are built against it.
  private final RoomDatabase __db;

  // Reusable compiled statement for clearing the table; it must be acquired before use and
  // released afterwards so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Pairs an insert adapter with an update adapter: upsert first tries the insert and, on a
  // unique-key conflict, runs the update for the same entity.
  private final EntityUpsertionAdapter<WalletSettingsEntity> __upsertionAdapterOfWalletSettingsEntity;

  // Only builds the statement and adapter objects; no SQL runs until a DAO method is called.
  public WalletSettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM payment_settings";
        return _query;
      }
    };
    this.__upsertionAdapterOfWalletSettingsEntity = new EntityUpsertionAdapter<WalletSettingsEntity>(new EntityInsertionAdapter<WalletSettingsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL and passes any other id through, e.g. getId() 0
        // inserts NULL into settingsId while getId() 5 inserts 5.
        return "INSERT INTO `payment_settings` (`isLoyaltySupported`,`isPaymentSupported`,`paymentMethodLimit`,`countryCodes`,`settingsId`,`modified`) VALUES (?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WalletSettingsEntity entity) {
        // Booleans are stored as integers: true binds 1 and false binds 0, and getSettings reads
        // any nonzero value back as true.
        final int _tmp = entity.isLoyaltySupported() ? 1 : 0;
        statement.bindLong(1, _tmp);
        final int _tmp_1 = entity.isPaymentSupported() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        // A missing limit is stored as SQL NULL rather than a number, and getSettings maps NULL
        // back to a null Integer.
        if (entity.getPaymentMethodLimit() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPaymentMethodLimit());
        }
        // The country list is flattened to one string by the shared converter; if the converter
        // yields null, the column gets NULL.
        final String _tmp_2 = TypeConverter.INSTANCE.fromStringList(entity.getCountryCodes());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        // Binding positions must match the column order in the query above, so index 5 is
        // settingsId and index 6 is modified.
        statement.bindLong(5, entity.getId());
        statement.bindLong(6, entity.getModified());
      }
    }, new EntityDeletionOrUpdateAdapter<WalletSettingsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The key is both set and matched, so only the row whose settingsId equals the entity's id
        // changes and it keeps that id.
        return "UPDATE `payment_settings` SET `isLoyaltySupported` = ?,`isPaymentSupported` = ?,`paymentMethodLimit` = ?,`countryCodes` = ?,`settingsId` = ?,`modified` = ? WHERE `settingsId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WalletSettingsEntity entity) {
        final int _tmp = entity.isLoyaltySupported() ? 1 : 0;
        statement.bindLong(1, _tmp);
        final int _tmp_1 = entity.isPaymentSupported() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        if (entity.getPaymentMethodLimit() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPaymentMethodLimit());
        }
        final String _tmp_2 = TypeConverter.INSTANCE.fromStringList(entity.getCountryCodes());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        statement.bindLong(5, entity.getId());
        statement.bindLong(6, entity.getModified());
        // The seventh placeholder is the WHERE key; an entity with id 3 rewrites only the row
        // whose settingsId is 3, and changes nothing if no such row exists.
        statement.bindLong(7, entity.getId());
      }
    });
  }

  @Override
  @NonNull
  public Object save(@NonNull final WalletSettingsEntity settings,
      @NonNull final Continuation<? super Unit> $completion) {
    // Runs the inherited save inside one Room transaction, so every write it makes commits or
    // rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.save(settings, __cont), $completion);
  }

  @Override
  @NonNull
  public Object delete(@NonNull final Continuation<? super Unit> $completion) {
    // The true flag marks this as a write, so Room runs it on its transaction executor and
    // suspends the caller until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        try {
          __db.beginTransaction();
          try {
            // setTransactionSuccessful must follow the update and come before endTransaction;
            // without it the delete is rolled back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in the outer finally so the shared statement returns to the pool even when
          // the delete or the transaction throws.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  @NonNull
  protected Object upsertSettings(@NonNull final WalletSettingsEntity settings,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Insert is tried first; a conflict on the key turns this into the update, so a second
          // save of id 3 overwrites row 3 instead of adding a row.
          __upsertionAdapterOfWalletSettingsEntity.upsert(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  @NonNull
  public Object getSettings(
      @NonNull final Continuation<? super WalletSettingsEntity> $completion) {
    // There is no ORDER BY or LIMIT, so if more than one row exists, whichever row the cursor
    // yields first is returned.
    final String _sql = "SELECT * FROM payment_settings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WalletSettingsEntity>() {
      @Override
      @Nullable
      public WalletSettingsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a missing column throws at once instead of reading
          // from a wrong index.
          final int _cursorIndexOfIsLoyaltySupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoyaltySupported");
          final int _cursorIndexOfIsPaymentSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaymentSupported");
          final int _cursorIndexOfPaymentMethodLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodLimit");
          final int _cursorIndexOfCountryCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCodes");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsId");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final WalletSettingsEntity _result;
          // Only the first row is read; an empty table gives a null result.
          if (_cursor.moveToFirst()) {
            final boolean _tmpIsLoyaltySupported;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLoyaltySupported);
            _tmpIsLoyaltySupported = _tmp != 0;
            final boolean _tmpIsPaymentSupported;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPaymentSupported);
            _tmpIsPaymentSupported = _tmp_1 != 0;
            final Integer _tmpPaymentMethodLimit;
            if (_cursor.isNull(_cursorIndexOfPaymentMethodLimit)) {
              _tmpPaymentMethodLimit = null;
            } else {
              _tmpPaymentMethodLimit = _cursor.getInt(_cursorIndexOfPaymentMethodLimit);
            }
            final String _tmpCountryCodes;
            if (_cursor.isNull(_cursorIndexOfCountryCodes)) {
              _tmpCountryCodes = null;
            } else {
              _tmpCountryCodes = _cursor.getString(_cursorIndexOfCountryCodes);
            }
            // If the converter returns null, the read fails with IllegalStateException rather than
            // building an entity with a null country list.
            final List<String> _tmp_2 = TypeConverter.toStringList(_tmpCountryCodes);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
            } else {
                _result = new WalletSettingsEntity(_tmpIsLoyaltySupported, _tmpIsPaymentSupported, _tmpPaymentMethodLimit, _tmp_2);
                // Id and modified are not constructor arguments, so they are set on the entity
                // afterwards from the same row.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setModified(_cursor.getLong(_cursorIndexOfModified));
              }
            } else {
              _result = null;
            }
            return _result;
          } finally {
          _cursor.close();
          // The pooled query object is released after the cursor closes, whether or not reading
          // threw.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @NonNull
  public Object lastModified(@NonNull final Continuation<? super Long> $completion) {
    // Returns the smallest modified value across all rows, e.g. rows stamped 100 and 250 give 100;
    // on an empty table MIN yields one row holding NULL, so the result is null.
    final String _sql = "SELECT MIN(modified) FROM payment_settings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter instances need to be supplied by the database, because TypeConverter is reached
    // through its own members.
    return Collections.emptyList();
  }
}
