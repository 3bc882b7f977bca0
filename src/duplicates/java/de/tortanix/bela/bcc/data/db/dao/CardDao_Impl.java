/*
 * Stores and reads card records in the bela_business_client_card table for Room coroutine callers.
 * The constructor prepares two reusable delete statements and an upsert adapter, which pairs an
 * insert with an update keyed on cardNumber. Writes and get run through CoroutinesRoom.execute
 * inside a database transaction, while update and deleteExpired wrap CardDao's own logic in
 * withTransaction. Date and timestamp fields go through TypeConverter as strings in both
 * directions, so binding and reading must use the same converter pair. get maps only the first row
 * to a CardEntity, and lastModified reads one aggregate value.
 */
package de.tortanix.bela.bcc.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import de.tortanix.bela.bcc.data.db.entity.CardEntity;
import de.tortanix.data.db.util.TypeConverter;

import j$.time.LocalDate;
import j$.time.OffsetDateTime;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CardDao_Impl extends CardDao {
  /**
   * Database that every statement and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * One compiled statement reused across calls through acquire and release, so repeated deletes do
   * not recompile the SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Takes one argument, the cutoff date as converted by TypeConverter, and deletes rows whose
   * stored expiryDate compares below it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

  /**
   * Insert adapter followed by update adapter; the upsert tries the insert first and runs the
   * update only when the insert hits a unique-key conflict.
   */
  private final EntityUpsertionAdapter<CardEntity> __upsertionAdapterOfCardEntity;

  public CardDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bela_business_client_card";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bela_business_client_card WHERE `expiryDate` < ?";
        return _query;
      }
    };
    // Binding order here must match the twelve columns listed in the INSERT, one index per
    // placeholder.
    this.__upsertionAdapterOfCardEntity = new EntityUpsertionAdapter<CardEntity>(new EntityInsertionAdapter<CardEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `bela_business_client_card` (`cardNumber`,`cardHolderName`,`cardHolderMobile`,`expiryDate`,`otpSecret`,`otpUrl`,`otpIssuer`,`otpAlgorithm`,`otpDigits`,`otpPeriod`,`added`,`modified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CardEntity entity) {
        // cardNumber is bound without a null check, and the update's WHERE clause matches on it.
        statement.bindString(1, entity.getCardNumber());
        if (entity.getCardHolderName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCardHolderName());
        }
        if (entity.getCardHolderMobile() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCardHolderMobile());
        }
        // A null conversion result, for example from a missing expiry date, is stored as SQL NULL
        // rather than a string.
        final String _tmp = TypeConverter.INSTANCE.fromLocalDate(entity.getExpiryDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindString(5, entity.getSecret());
        statement.bindString(6, entity.getUrl());
        statement.bindString(7, entity.getIssuer());
        statement.bindString(8, entity.getAlgorithm());
        // digits and period are bound as integers into the otpDigits and otpPeriod columns.
        statement.bindLong(9, entity.getDigits());
        statement.bindLong(10, entity.getPeriod());
        final String _tmp_1 = TypeConverter.INSTANCE.fromOffsetDateTime(entity.getAdded());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_1);
        }
        // modified is bound as a plain long and is set separately from the constructor on read.
        statement.bindLong(12, entity.getModified());
      }
    }, new EntityDeletionOrUpdateAdapter<CardEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `bela_business_client_card` SET `cardNumber` = ?,`cardHolderName` = ?,`cardHolderMobile` = ?,`expiryDate` = ?,`otpSecret` = ?,`otpUrl` = ?,`otpIssuer` = ?,`otpAlgorithm` = ?,`otpDigits` = ?,`otpPeriod` = ?,`added` = ?,`modified` = ? WHERE `cardNumber` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CardEntity entity) {
        statement.bindString(1, entity.getCardNumber());
        if (entity.getCardHolderName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCardHolderName());
        }
        if (entity.getCardHolderMobile() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCardHolderMobile());
        }
        final String _tmp = TypeConverter.INSTANCE.fromLocalDate(entity.getExpiryDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindString(5, entity.getSecret());
        statement.bindString(6, entity.getUrl());
        statement.bindString(7, entity.getIssuer());
        statement.bindString(8, entity.getAlgorithm());
        statement.bindLong(9, entity.getDigits());
        statement.bindLong(10, entity.getPeriod());
        final String _tmp_1 = TypeConverter.INSTANCE.fromOffsetDateTime(entity.getAdded());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_1);
        }
        statement.bindLong(12, entity.getModified());
        // The key value equals column 1, so the row keeps its cardNumber while every other column
        // is overwritten.
        statement.bindString(13, entity.getCardNumber());
      }
    });
  }

  @Override
  public Object update(final CardEntity entity, final Continuation<? super Unit> $completion) {
    // Runs CardDao's update body in one transaction so its steps commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.update(entity, __cont), $completion);
  }

  @Override
  public Object deleteExpired(final Continuation<? super Unit> $completion) {
    // Same pattern as update: the superclass deletion logic commits or rolls back as a unit.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.deleteExpired(__cont), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // The true flag runs the callable inside a transaction on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the try, and the outer finally returns it to the shared
        // slot even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByDate(final LocalDate date, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
        int _argIndex = 1;
        // A null date binds NULL, and `expiryDate < NULL` is never true in SQL, so nothing is
        // deleted.
        final String _tmp = TypeConverter.INSTANCE.fromLocalDate(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByDate.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Called from CardDao logic; a row with a new cardNumber is inserted, and an existing one is
   * overwritten in place.
   */
  @Override
  protected Object upsertEntity(final CardEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfCardEntity.upsert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final Continuation<? super CardEntity> $completion) {
    // No ORDER BY or LIMIT, so get returns whichever row the cursor yields first.
    final String _sql = "SELECT * FROM bela_business_client_card";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The cancellation signal lets the running query stop when the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<CardEntity>() {
      @Override
      public CardEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Indexes are looked up by column name, so a schema missing any column fails here
            // before any row is read.
            final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
            final int _cursorIndexOfCardHolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderName");
            final int _cursorIndexOfCardHolderMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderMobile");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
            final int _cursorIndexOfOtpSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "otpSecret");
            final int _cursorIndexOfOtpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "otpUrl");
            final int _cursorIndexOfOtpIssuer = CursorUtil.getColumnIndexOrThrow(_cursor, "otpIssuer");
            final int _cursorIndexOfOtpAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "otpAlgorithm");
            final int _cursorIndexOfOtpDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "otpDigits");
            final int _cursorIndexOfOtpPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "otpPeriod");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final CardEntity _result;
            // An empty table yields null instead of an entity.
            if (_cursor.moveToFirst()) {
              final String _tmpCardNumber;
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
              final String _tmpCardHolderName;
              if (_cursor.isNull(_cursorIndexOfCardHolderName)) {
                _tmpCardHolderName = null;
              } else {
                _tmpCardHolderName = _cursor.getString(_cursorIndexOfCardHolderName);
              }
              final String _tmpCardHolderMobile;
              if (_cursor.isNull(_cursorIndexOfCardHolderMobile)) {
                _tmpCardHolderMobile = null;
              } else {
                _tmpCardHolderMobile = _cursor.getString(_cursorIndexOfCardHolderMobile);
              }
              final LocalDate _tmpExpiryDate;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfExpiryDate);
              }
              // expiryDate is nullable, so a NULL column passes null into toLocalDate.
              _tmpExpiryDate = TypeConverter.INSTANCE.toLocalDate(_tmp);
              final String _tmpOtpSecret;
              _tmpOtpSecret = _cursor.getString(_cursorIndexOfOtpSecret);
              final String _tmpOtpUrl;
              _tmpOtpUrl = _cursor.getString(_cursorIndexOfOtpUrl);
              final String _tmpOtpIssuer;
              _tmpOtpIssuer = _cursor.getString(_cursorIndexOfOtpIssuer);
              final String _tmpOtpAlgorithm;
              _tmpOtpAlgorithm = _cursor.getString(_cursorIndexOfOtpAlgorithm);
              final int _tmpOtpDigits;
              _tmpOtpDigits = _cursor.getInt(_cursorIndexOfOtpDigits);
              final long _tmpOtpPeriod;
              _tmpOtpPeriod = _cursor.getLong(_cursorIndexOfOtpPeriod);
              final OffsetDateTime _tmpAdded;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAdded)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfAdded);
              }
              // added must convert to a non-null value; a NULL column or a failed conversion
              // throws, and the transaction ends without being marked successful.
              final OffsetDateTime _tmp_2 = TypeConverter.INSTANCE.toOffsetDateTime(_tmp_1);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
              } else {
                _tmpAdded = _tmp_2;
              }
              _result = new CardEntity(_tmpCardNumber,_tmpCardHolderName,_tmpCardHolderMobile,_tmpExpiryDate,_tmpOtpSecret,_tmpOtpUrl,_tmpOtpIssuer,_tmpOtpAlgorithm,_tmpOtpDigits,_tmpOtpPeriod,_tmpAdded);
              // modified is not a constructor argument, so it is assigned after the entity is
              // built.
              _result.setModified(_cursor.getLong(_cursorIndexOfModified));
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Releases the pooled query object so RoomSQLiteQuery can reuse it.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object lastModified(final Continuation<? super Long> $completion) {
    // Returns the smallest modified value across all rows. An aggregate over an empty table still
    // returns one row holding NULL, which becomes null below.
    final String _sql = "SELECT MIN(modified) FROM bela_business_client_card";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single read needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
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

  /**
   * The empty list means this DAO needs no converter instances supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
