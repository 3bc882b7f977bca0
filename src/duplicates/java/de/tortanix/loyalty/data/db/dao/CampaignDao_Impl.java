/*
 * Implements the campaign DAO on top of Room: it turns CampaignEntity objects into rows of
 * loyalty_campaign and turns rows back into CampaignDetailResult objects that carry their rewards.
 * Writes go through an upsertion adapter (INSERT, then UPDATE on a key conflict), through three
 * shared DELETE statements, or through a NOT IN delete compiled on each call, and each of these
 * runs inside a database transaction. The full-campaign reads first collect every campaign code
 * from the cursor and load matching loyalty_reward rows into one list per code. They then rewind
 * and build the results from the same cursor, all within one read transaction. Date columns pass
 * through TypeConverter as text in both directions, so the binders and readers depend on that
 * converter agreeing with itself. updateAll and deleteExpired reuse the superclass logic and only
 * wrap it in a transaction.
 */
package de.tortanix.loyalty.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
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
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.tortanix.data.db.util.TypeConverter;
import de.tortanix.loyalty.data.db.CampaignDetailResult;
import de.tortanix.loyalty.data.db.entity.CampaignEntity;
import de.tortanix.loyalty.data.db.entity.RewardEntity;
import de.tortanix.whitelabel.data.db.entity.CurrencyColumns;

import j$.time.LocalDate;
import j$.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the loyalty_campaign table, keyed by code. Campaign reads also load the rewards from
 * loyalty_reward whose code equals the campaign's code.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CampaignDao_Impl extends CampaignDao {
  // The database shared by every method here: it opens and ends transactions, runs queries,
  // compiles the per-call delete, and backs each statement holder created in the constructor.
  private final RoomDatabase __db;

  // Built once in the constructor and used only by upsertList; it holds both the insert and the
  // update half, so its statements bind from the same entity getters.
  private final EntityUpsertionAdapter<CampaignEntity> __upsertionAdapterOfCampaignEntity;

  // Holds the compiled DELETE for the whole table. deleteAll acquires it and releases it in a
  // finally block, so it stays reusable after a failed call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Holds the one-parameter DELETE by code. deleteByCode binds the code after acquire, so a value
  // from an earlier call is replaced before each run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCode;

  // Holds the DELETE that compares validTo with one bound text value, filled by deleteByDate from
  // TypeConverter.fromLocalDate.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

  // Creates the adapters and statement holders but runs no SQL. A SharedSQLiteStatement compiles
  // its query on first acquire, then hands out the cached statement when it is free and a new one
  // when another caller still holds it.
  public CampaignDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The upsert pairs an insert adapter with an update adapter. Each entity is first inserted.
    // When the insert fails on a unique-key conflict, the same entity is written through the
    // UPDATE instead.
    this.__upsertionAdapterOfCampaignEntity = new EntityUpsertionAdapter<CampaignEntity>(new EntityInsertionAdapter<CampaignEntity>(__db) {
      // The INSERT has no OR REPLACE or OR IGNORE clause, so a row whose key already exists makes
      // it fail with a constraint error. The upsertion adapter relies on that failure to switch to
      // the UPDATE below.
      @Override
      @NonNull
      protected String createQuery() {
        // The 28 placeholders follow the column order listed here, and bind below uses the same
        // positions. Adding a column means changing both.
        return "INSERT INTO `loyalty_campaign` (`code`,`name`,`teaserTitle`,`teaserSubtitle`,`teaserText`,`teaserImageUrl`,`participationTitle`,`participationSubtitle`,`participationText`,`participationImageUrl`,`aboutTitle`,`aboutSubtitle`,`aboutText`,`aboutImageUrl`,`privacyPolicy`,`terms`,`rewardsImageUrl`,`validFrom`,`validTo`,`payInFrom`,`payInTo`,`payOutFrom`,`payOutTo`,`modified`,`currencyName`,`currencySymbol`,`currencyCode`,`currencyNumberOfDecimals`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CampaignEntity entity) {
        // code and name are bound without a null check, so both must be non-null. Every other text
        // column below turns a null value into SQL NULL.
        statement.bindString(1, entity.getCode());
        statement.bindString(2, entity.getName());
        // Positions 3 to 17 follow the INSERT column list: 3 to 6 are the teaser fields, 7 to 10
        // the participation fields, 11 to 14 the about fields, then 15 privacyPolicy, 16 terms and
        // 17 rewardsImageUrl.
        if (entity.getTeaserTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTeaserTitle());
        }
        if (entity.getTeaserSubtitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTeaserSubtitle());
        }
        if (entity.getTeaserText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTeaserText());
        }
        if (entity.getTeaserImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTeaserImageUrl());
        }
        if (entity.getParticipationTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getParticipationTitle());
        }
        if (entity.getParticipationSubtitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getParticipationSubtitle());
        }
        if (entity.getParticipationText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getParticipationText());
        }
        if (entity.getParticipationImageUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getParticipationImageUrl());
        }
        if (entity.getAboutTitle() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAboutTitle());
        }
        if (entity.getAboutSubtitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAboutSubtitle());
        }
        if (entity.getAboutText() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAboutText());
        }
        if (entity.getAboutImageUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAboutImageUrl());
        }
        if (entity.getPrivacyPolicy() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPrivacyPolicy());
        }
        if (entity.getTerms() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTerms());
        }
        if (entity.getRewardsImageUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getRewardsImageUrl());
        }
        // Dates are stored as the text returned by TypeConverter. When the converter returns null,
        // the column is written as NULL.
        final String _tmp = TypeConverter.INSTANCE.fromLocalDateTime(entity.getValidFrom());
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp);
        }
        // validTo, payInTo and payOutTo can be written as NULL here and come back as null in
        // getAll and getByCode. validFrom, payInFrom and payOutFrom must also convert to a
        // non-null value when read, or those reads throw.
        final String _tmp_1 = TypeConverter.INSTANCE.fromLocalDateTime(entity.getValidTo());
        if (_tmp_1 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_1);
        }
        final String _tmp_2 = TypeConverter.INSTANCE.fromLocalDateTime(entity.getPayInFrom());
        if (_tmp_2 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_2);
        }
        final String _tmp_3 = TypeConverter.INSTANCE.fromLocalDateTime(entity.getPayInTo());
        if (_tmp_3 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_3);
        }
        final String _tmp_4 = TypeConverter.INSTANCE.fromLocalDateTime(entity.getPayOutFrom());
        if (_tmp_4 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_4);
        }
        final String _tmp_5 = TypeConverter.INSTANCE.fromLocalDateTime(entity.getPayOutTo());
        if (_tmp_5 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_5);
        }
        // modified is a primitive long, so it is always bound and never stored as NULL.
        statement.bindLong(24, entity.getModified());
        // The currency fields come from an embedded CurrencyColumns, stored in four columns with a
        // currency prefix. The embedded object itself is read without a null check.
        final CurrencyColumns _currencyColumns = entity.getCurrencyColumns();
        if (_currencyColumns.getName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _currencyColumns.getName());
        }
        if (_currencyColumns.getSymbol() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _currencyColumns.getSymbol());
        }
        if (_currencyColumns.getCurrencyCode() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _currencyColumns.getCurrencyCode());
        }
        if (_currencyColumns.getNumberOfDecimals() == null) {
          statement.bindNull(28);
        } else {
          // numberOfDecimals is a nullable Integer. A missing value stays NULL in the table rather
          // than becoming 0.
          statement.bindLong(28, _currencyColumns.getNumberOfDecimals());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<CampaignEntity>(__db) {
      // This adapter is not used on its own in this class. It runs only through the upsertion
      // adapter, after the INSERT for the same entity was rejected.
      @Override
      @NonNull
      protected String createQuery() {
        // code is bound twice: at 1 as the value to set, and at 29 in WHERE. The row is found by
        // the entity's own code, so this update never moves a row to another code.
        return "UPDATE `loyalty_campaign` SET `code` = ?,`name` = ?,`teaserTitle` = ?,`teaserSubtitle` = ?,`teaserText` = ?,`teaserImageUrl` = ?,`participationTitle` = ?,`participationSubtitle` = ?,`participationText` = ?,`participationImageUrl` = ?,`aboutTitle` = ?,`aboutSubtitle` = ?,`aboutText` = ?,`aboutImageUrl` = ?,`privacyPolicy` = ?,`terms` = ?,`rewardsImageUrl` = ?,`validFrom` = ?,`validTo` = ?,`payInFrom` = ?,`payInTo` = ?,`payOutFrom` = ?,`payOutTo` = ?,`modified` = ?,`currencyName` = ?,`currencySymbol` = ?,`currencyCode` = ?,`currencyNumberOfDecimals` = ? WHERE `code` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CampaignEntity entity) {
        // Positions 1 to 28 repeat the insert binder one for one, field for field. The two bind
        // methods must change together, or an upsert that falls back to UPDATE writes values into
        // the wrong columns.
        statement.bindString(1, entity.getCode());
        statement.bindString(2, entity.getName());
        if (entity.getTeaserTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTeaserTitle());
        }
        if (entity.getTeaserSubtitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTeaserSubtitle());
        }
        if (entity.getTeaserText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTeaserText());
        }
        if (entity.getTeaserImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTeaserImageUrl());
        }
        if (entity.getParticipationTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getParticipationTitle());
        }
        if (entity.getParticipationSubtitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getParticipationSubtitle());
        }
        if (entity.getParticipationText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getParticipationText());
        }
        if (entity.getParticipationImageUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getParticipationImageUrl());
        }
        if (entity.getAboutTitle() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAboutTitle());
        }
        if (entity.getAboutSubtitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAboutSubtitle());
        }
        if (entity.getAboutText() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAboutText());
        }
        if (entity.getAboutImageUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAboutImageUrl());
        }
        if (entity.getPrivacyPolicy() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPrivacyPolicy());
        }
        if (entity.getTerms() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTerms());
        }
        if (entity.getRewardsImageUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getRewardsImageUrl());
        }
        // Same converter calls as in the insert, so a row that is inserted and a row that is
        // updated store the same text for equal dates.
        final String _tmp = TypeConverter.INSTANCE.fromLocalDateTime(entity.getValidFrom());
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp);
        }
        final String _tmp_1 = TypeConverter.INSTANCE.fromLocalDateTime(entity.getValidTo());
        if (_tmp_1 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_1);
        }
        final String _tmp_2 = TypeConverter.INSTANCE.fromLocalDateTime(entity.getPayInFrom());
        if (_tmp_2 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_2);
        }
        final String _tmp_3 = TypeConverter.INSTANCE.fromLocalDateTime(entity.getPayInTo());
        if (_tmp_3 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_3);
        }
        final String _tmp_4 = TypeConverter.INSTANCE.fromLocalDateTime(entity.getPayOutFrom());
        if (_tmp_4 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_4);
        }
        final String _tmp_5 = TypeConverter.INSTANCE.fromLocalDateTime(entity.getPayOutTo());
        if (_tmp_5 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_5);
        }
        // As in the insert, modified is written as a plain long, so an update replaces the stored
        // value with whatever the entity currently holds.
        statement.bindLong(24, entity.getModified());
        // As in the insert binder, getCurrencyColumns is dereferenced directly. Entities read back
        // by getAll and getByCode always carry a CurrencyColumns object, even when all four of its
        // fields are null.
        final CurrencyColumns _currencyColumns = entity.getCurrencyColumns();
        if (_currencyColumns.getName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _currencyColumns.getName());
        }
        if (_currencyColumns.getSymbol() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _currencyColumns.getSymbol());
        }
        if (_currencyColumns.getCurrencyCode() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _currencyColumns.getCurrencyCode());
        }
        if (_currencyColumns.getNumberOfDecimals() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _currencyColumns.getNumberOfDecimals());
        }
        // Parameter 29 feeds WHERE `code` = ?. If the column list above gains or loses an entry,
        // this index must move with it.
        statement.bindString(29, entity.getCode());
      }
    });
    // Deletes every campaign row. The statement touches only loyalty_campaign, so rows in
    // loyalty_reward stay in place.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM loyalty_campaign";
        return _query;
      }
    };
    // The single placeholder is filled in deleteByCode after acquire and before execution.
    this.__preparedStmtOfDeleteByCode = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM loyalty_campaign WHERE code = ?";
        return _query;
      }
    };
    // The bound value is compared with validTo as stored text. validTo was written through
    // fromLocalDateTime, while the bound value comes from fromLocalDate, so which rows count as
    // earlier depends on how those two strings compare.
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows whose validTo is NULL never match, because comparing NULL with anything yields
        // NULL, so open-ended campaigns survive this delete. The comparison runs on the stored
        // text values, not on parsed dates.
        final String _query = "DELETE FROM loyalty_campaign WHERE `validTo` < ?";
        return _query;
      }
    };
  }

  @Override
  @Nullable
  public Object updateAll(@NonNull final List<CampaignEntity> campaigns,
      @NonNull final Continuation<? super Unit> $completion) {
    // The whole body from the superclass runs inside one transaction. If any step throws, none of
    // its changes are kept.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CampaignDao_Impl.super.updateAll(campaigns, __cont), $completion);
  }

  @Override
  @Nullable
  public Object deleteExpired(@NonNull final Continuation<? super Unit> $completion) {
    // The superclass body runs in one transaction, so its steps commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CampaignDao_Impl.super.deleteExpired(__cont), $completion);
  }

  @Override
  @Nullable
  public Object deleteAll(@NonNull final Continuation<? super Unit> arg0) {
    // The true flag asks Room to run the callable on its transaction dispatcher rather than the
    // query dispatcher. The suspend function returns once the callable finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is reused across calls. Releasing it in the finally block returns
        // it even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded, so an empty table deletes zero rows and still
            // returns normally.
            _stmt.executeUpdateDelete();
            // endTransaction commits only if this flag was set. An exception before this line
            // rolls the delete back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The statement is released only after endTransaction has run, so it is returned to the
          // holder in every outcome, commit or rollback.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  @Nullable
  public Object deleteByCode(@NonNull final String code,
      @NonNull final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCode.acquire();
        // SQLite bind positions start at 1, and this statement has only the one placeholder.
        int _argIndex = 1;
        // The code is matched with =, as in getByCode, so wildcards and case are not special
        // here.
        _stmt.bindString(_argIndex, code);
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is dropped. A code that matches no campaign deletes
            // nothing, throws nothing, and the caller cannot tell the two cases apart.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByCode.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  @Nullable
  public Object deleteByDate(@NonNull final LocalDate toDate,
      @NonNull final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
        // One argument only; the index fills the single placeholder in the validTo comparison.
        int _argIndex = 1;
        // If the converter returns null, validTo < NULL matches no row and nothing is deleted.
        final String _tmp = TypeConverter.INSTANCE.fromLocalDate(toDate);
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
    }, arg1);
  }

  @Override
  protected Object upsertList(@NonNull final List<CampaignEntity> data,
      @NonNull final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction is opened inside the callable, so it runs on the thread Room picked for
        // this work, together with every upsert statement.
        __db.beginTransaction();
        try {
          // The whole list is upserted in one transaction. If it fails part way, none of the list
          // is written, because setTransactionSuccessful is never reached.
          __upsertionAdapterOfCampaignEntity.upsert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  @Nullable
  public Object getAll(@NonNull final Continuation<? super List<CampaignDetailResult>> arg0) {
    // No ORDER BY, so the result list follows the order in which SQLite returns the campaign rows.
    final String _sql = "SELECT * FROM loyalty_campaign";
    // The query object comes from Room's pool and is acquired with zero arguments. It is released
    // in the finally block after the cursor closes, and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute, which ties the running query to the calling
    // coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<CampaignDetailResult>>() {
      @Override
      @NonNull
      public List<CampaignDetailResult> call() throws Exception {
        // The read runs inside a transaction, so the campaign rows and the reward rows fetched
        // afterwards come from the same database state. No write can land between the two queries.
        __db.beginTransaction();
        try {
          // The cursor is walked twice below, once to collect codes and once to build results,
          // with moveToPosition(-1) between the passes.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // SELECT * gives no fixed column positions, so each index is looked up by name. A
            // renamed or missing column throws here, before any row is read.
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTeaserTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserTitle");
            final int _cursorIndexOfTeaserSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserSubtitle");
            final int _cursorIndexOfTeaserText = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserText");
            final int _cursorIndexOfTeaserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserImageUrl");
            final int _cursorIndexOfParticipationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "participationTitle");
            final int _cursorIndexOfParticipationSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "participationSubtitle");
            final int _cursorIndexOfParticipationText = CursorUtil.getColumnIndexOrThrow(_cursor, "participationText");
            final int _cursorIndexOfParticipationImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "participationImageUrl");
            final int _cursorIndexOfAboutTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutTitle");
            final int _cursorIndexOfAboutSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutSubtitle");
            final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
            final int _cursorIndexOfAboutImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutImageUrl");
            final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicy");
            final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
            final int _cursorIndexOfRewardsImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsImageUrl");
            final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
            final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
            final int _cursorIndexOfPayInFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "payInFrom");
            final int _cursorIndexOfPayInTo = CursorUtil.getColumnIndexOrThrow(_cursor, "payInTo");
            final int _cursorIndexOfPayOutFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "payOutFrom");
            final int _cursorIndexOfPayOutTo = CursorUtil.getColumnIndexOrThrow(_cursor, "payOutTo");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyName");
            final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
            final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
            final int _cursorIndexOfCurrencyNumberOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyNumberOfDecimals");
            // First pass: create one empty reward list per campaign code. The map must hold every
            // key before the relation query runs, because that query binds exactly these keys and
            // fills these same lists in place. A repeated code keeps its first list.
            final ArrayMap<String, ArrayList<RewardEntity>> _collectionRewards = new ArrayMap<String, ArrayList<RewardEntity>>();
            while (_cursor.moveToNext()) {
              // code is read without an isNull check. The binders never write it as NULL, so each
              // key is a real code string.
              final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
              if (!_collectionRewards.containsKey(_tmpKey)) {
                _collectionRewards.put(_tmpKey, new ArrayList<RewardEntity>());
              }
            }
            // Rewind to before the first row so the second loop's moveToNext starts at row one
            // again. Without this, the second pass would see no rows and the result would be
            // empty.
            _cursor.moveToPosition(-1);
            // This must run between the two passes: after all keys are known, and before any
            // CampaignDetailResult takes a reference to its list.
            __fetchRelationshiployaltyRewardAsde_tortanixLoyaltyDataDbEntityRewardEntity(_collectionRewards);
            // The capacity is the row count, since each campaign row yields exactly one result.
            final List<CampaignDetailResult> _result = new ArrayList<CampaignDetailResult>(_cursor.getCount());
            // The second pass turns each row into exactly one CampaignDetailResult. A row with a
            // required date that converts to null stops the loop with an exception, and no partial
            // list is returned.
            while (_cursor.moveToNext()) {
              final CampaignDetailResult _item_1;
              final CampaignEntity _item;
              final String _tmpCode;
              // code and name skip the isNull check, matching the binder that writes them with
              // bindString and no null branch.
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpTeaserTitle;
              // Each nullable text column is checked with isNull before getString, so a NULL
              // column becomes a Java null rather than going through the getter.
              if (_cursor.isNull(_cursorIndexOfTeaserTitle)) {
                _tmpTeaserTitle = null;
              } else {
                _tmpTeaserTitle = _cursor.getString(_cursorIndexOfTeaserTitle);
              }
              final String _tmpTeaserSubtitle;
              if (_cursor.isNull(_cursorIndexOfTeaserSubtitle)) {
                _tmpTeaserSubtitle = null;
              } else {
                _tmpTeaserSubtitle = _cursor.getString(_cursorIndexOfTeaserSubtitle);
              }
              final String _tmpTeaserText;
              if (_cursor.isNull(_cursorIndexOfTeaserText)) {
                _tmpTeaserText = null;
              } else {
                _tmpTeaserText = _cursor.getString(_cursorIndexOfTeaserText);
              }
              final String _tmpTeaserImageUrl;
              if (_cursor.isNull(_cursorIndexOfTeaserImageUrl)) {
                _tmpTeaserImageUrl = null;
              } else {
                _tmpTeaserImageUrl = _cursor.getString(_cursorIndexOfTeaserImageUrl);
              }
              final String _tmpParticipationTitle;
              if (_cursor.isNull(_cursorIndexOfParticipationTitle)) {
                _tmpParticipationTitle = null;
              } else {
                _tmpParticipationTitle = _cursor.getString(_cursorIndexOfParticipationTitle);
              }
              final String _tmpParticipationSubtitle;
              if (_cursor.isNull(_cursorIndexOfParticipationSubtitle)) {
                _tmpParticipationSubtitle = null;
              } else {
                _tmpParticipationSubtitle = _cursor.getString(_cursorIndexOfParticipationSubtitle);
              }
              final String _tmpParticipationText;
              if (_cursor.isNull(_cursorIndexOfParticipationText)) {
                _tmpParticipationText = null;
              } else {
                _tmpParticipationText = _cursor.getString(_cursorIndexOfParticipationText);
              }
              final String _tmpParticipationImageUrl;
              if (_cursor.isNull(_cursorIndexOfParticipationImageUrl)) {
                _tmpParticipationImageUrl = null;
              } else {
                _tmpParticipationImageUrl = _cursor.getString(_cursorIndexOfParticipationImageUrl);
              }
              final String _tmpAboutTitle;
              if (_cursor.isNull(_cursorIndexOfAboutTitle)) {
                _tmpAboutTitle = null;
              } else {
                _tmpAboutTitle = _cursor.getString(_cursorIndexOfAboutTitle);
              }
              final String _tmpAboutSubtitle;
              if (_cursor.isNull(_cursorIndexOfAboutSubtitle)) {
                _tmpAboutSubtitle = null;
              } else {
                _tmpAboutSubtitle = _cursor.getString(_cursorIndexOfAboutSubtitle);
              }
              final String _tmpAboutText;
              if (_cursor.isNull(_cursorIndexOfAboutText)) {
                _tmpAboutText = null;
              } else {
                _tmpAboutText = _cursor.getString(_cursorIndexOfAboutText);
              }
              final String _tmpAboutImageUrl;
              if (_cursor.isNull(_cursorIndexOfAboutImageUrl)) {
                _tmpAboutImageUrl = null;
              } else {
                _tmpAboutImageUrl = _cursor.getString(_cursorIndexOfAboutImageUrl);
              }
              final String _tmpPrivacyPolicy;
              if (_cursor.isNull(_cursorIndexOfPrivacyPolicy)) {
                _tmpPrivacyPolicy = null;
              } else {
                _tmpPrivacyPolicy = _cursor.getString(_cursorIndexOfPrivacyPolicy);
              }
              final String _tmpTerms;
              if (_cursor.isNull(_cursorIndexOfTerms)) {
                _tmpTerms = null;
              } else {
                _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
              }
              final String _tmpRewardsImageUrl;
              if (_cursor.isNull(_cursorIndexOfRewardsImageUrl)) {
                _tmpRewardsImageUrl = null;
              } else {
                _tmpRewardsImageUrl = _cursor.getString(_cursorIndexOfRewardsImageUrl);
              }
              // Each date column is read as raw text, or null, and then handed to
              // TypeConverter.toLocalDateTime. The converter decides what that text becomes.
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfValidFrom);
              }
              final LocalDateTime _tmpValidFrom = TypeConverter.INSTANCE.toLocalDateTime(_tmp);
              // validFrom, payInFrom and payOutFrom are required. A NULL column, or a converter
              // result of null, aborts the whole read with IllegalStateException rather than
              // skipping the row. validTo, payInTo and payOutTo may be null.
              if (_tmpValidFrom == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
              } else {
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfValidTo)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfValidTo);
                }
                // validTo is kept as it comes from the converter, with no null check, so
                // open-ended campaigns load normally.
                final LocalDateTime _tmpValidTo = TypeConverter.INSTANCE.toLocalDateTime(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPayInFrom)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfPayInFrom);
                }
                final LocalDateTime _tmpPayInFrom = TypeConverter.INSTANCE.toLocalDateTime(_tmp_2);
                // The same rule applies to payInFrom: if it is null, the read fails.
                if (_tmpPayInFrom == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                } else {
                  final String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfPayInTo)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPayInTo);
                  }
                  final LocalDateTime _tmpPayInTo = TypeConverter.INSTANCE.toLocalDateTime(_tmp_3);
                  final String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfPayOutFrom)) {
                    _tmp_4 = null;
                  } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfPayOutFrom);
                  }
                  final LocalDateTime _tmpPayOutFrom = TypeConverter.INSTANCE.toLocalDateTime(_tmp_4);
                  // The same rule applies to payOutFrom: if it is null, the read fails.
                  if (_tmpPayOutFrom == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                  } else {
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfPayOutTo)) {
                      _tmp_5 = null;
                    } else {
                      _tmp_5 = _cursor.getString(_cursorIndexOfPayOutTo);
                    }
                    final LocalDateTime _tmpPayOutTo = TypeConverter.INSTANCE.toLocalDateTime(_tmp_5);
                    // The _1 suffix keeps the currency name apart from _tmpName, which holds the
                    // campaign name read earlier in the same row.
                    final String _tmpName_1;
                    if (_cursor.isNull(_cursorIndexOfCurrencyName)) {
                      _tmpName_1 = null;
                    } else {
                      _tmpName_1 = _cursor.getString(_cursorIndexOfCurrencyName);
                    }
                    final String _tmpSymbol;
                    if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
                      _tmpSymbol = null;
                    } else {
                      _tmpSymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
                    }
                    final String _tmpCurrencyCode;
                    if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                      _tmpCurrencyCode = null;
                    } else {
                      _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                    }
                    final Integer _tmpNumberOfDecimals;
                    if (_cursor.isNull(_cursorIndexOfCurrencyNumberOfDecimals)) {
                      _tmpNumberOfDecimals = null;
                    } else {
                      // The column is read with getInt and boxed. NULL was already mapped to null
                      // just above, so a stored 0 and a missing value stay distinct.
                      _tmpNumberOfDecimals = _cursor.getInt(_cursorIndexOfCurrencyNumberOfDecimals);
                    }
                    // The embedded object is built for every row, even when all four currency
                    // columns are NULL. That keeps getCurrencyColumns non-null for entities loaded
                    // here, which the binders dereference without a check.
                    final CurrencyColumns _tmpCurrencyColumns = new CurrencyColumns(_tmpName_1, _tmpSymbol, _tmpCurrencyCode, _tmpNumberOfDecimals);
                    _item = new CampaignEntity(_tmpCode, _tmpName, _tmpTeaserTitle, _tmpTeaserSubtitle, _tmpTeaserText, _tmpTeaserImageUrl, _tmpParticipationTitle, _tmpParticipationSubtitle, _tmpParticipationText, _tmpParticipationImageUrl, _tmpAboutTitle, _tmpAboutSubtitle, _tmpAboutText, _tmpAboutImageUrl, _tmpPrivacyPolicy, _tmpTerms, _tmpRewardsImageUrl, _tmpValidFrom, _tmpValidTo, _tmpPayInFrom, _tmpPayInTo, _tmpPayOutFrom, _tmpPayOutTo, _tmpCurrencyColumns);
                    final long _tmpModified;
                    // modified is read with getLong without an isNull check, matching the binders
                    // that write it as a primitive long.
                    _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                    // modified is not a constructor argument, so it is set afterwards. The stored
                    // value replaces whatever the constructor left there.
                    _item.setModified(_tmpModified);
                    // Every code read here was added to the map in the first pass, so this lookup
                    // always finds a list. The list is empty when the campaign has no rewards.
                    final ArrayList<RewardEntity> _tmpRewardsCollection = _collectionRewards.get(_cursor.getString(_cursorIndexOfCode));
                    // The result holds the same list object that the map holds. If two rows had
                    // the same code, both results would share that one list.
                    _item_1 = new CampaignDetailResult(_item, _tmpRewardsCollection);
                    _result.add(_item_1);
                  }
                }
              }
            }
            // Marking success lets endTransaction finish normally. An exception thrown above skips
            // this line, and the read transaction is rolled back, which loses no data.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Cursor and query are cleaned up before endTransaction runs in the outer finally,
            // whether the read succeeded or threw.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg0);
  }

  @Override
  @Nullable
  public Object getByCode(@NonNull final String code,
      @NonNull final Continuation<? super CampaignDetailResult> arg1) {
    // This matches with =, so % and _ inside the code are plain characters and case matters.
    // Reward lists are fetched for every matched code, but only the first matching row becomes
    // the result.
    final String _sql = "SELECT * FROM loyalty_campaign WHERE code = ?";
    // One placeholder for the code. The value is bound here on the caller's side, before the
    // callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, code);
    // As in getAll, the signal is tied to the coroutine's cancellation through
    // CoroutinesRoom.execute.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<CampaignDetailResult>() {
      @Override
      @Nullable
      public CampaignDetailResult call() throws Exception {
        __db.beginTransaction();
        try {
          // As in getAll, the cursor is read in a transaction so that the campaign row and its
          // rewards come from one database state.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTeaserTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserTitle");
            final int _cursorIndexOfTeaserSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserSubtitle");
            final int _cursorIndexOfTeaserText = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserText");
            final int _cursorIndexOfTeaserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserImageUrl");
            final int _cursorIndexOfParticipationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "participationTitle");
            final int _cursorIndexOfParticipationSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "participationSubtitle");
            final int _cursorIndexOfParticipationText = CursorUtil.getColumnIndexOrThrow(_cursor, "participationText");
            final int _cursorIndexOfParticipationImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "participationImageUrl");
            final int _cursorIndexOfAboutTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutTitle");
            final int _cursorIndexOfAboutSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutSubtitle");
            final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
            final int _cursorIndexOfAboutImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutImageUrl");
            final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicy");
            final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
            final int _cursorIndexOfRewardsImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsImageUrl");
            final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
            final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
            final int _cursorIndexOfPayInFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "payInFrom");
            final int _cursorIndexOfPayInTo = CursorUtil.getColumnIndexOrThrow(_cursor, "payInTo");
            final int _cursorIndexOfPayOutFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "payOutFrom");
            final int _cursorIndexOfPayOutTo = CursorUtil.getColumnIndexOrThrow(_cursor, "payOutTo");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyName");
            final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
            final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
            final int _cursorIndexOfCurrencyNumberOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyNumberOfDecimals");
            // Same first pass as in getAll: it collects the matched codes, usually one, so that
            // the relation fetch can fill their reward lists before the row is built.
            final ArrayMap<String, ArrayList<RewardEntity>> _collectionRewards = new ArrayMap<String, ArrayList<RewardEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
              if (!_collectionRewards.containsKey(_tmpKey)) {
                _collectionRewards.put(_tmpKey, new ArrayList<RewardEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            // The relation fetch fills the lists in place. When the map is empty because no row
            // matched, the fetch returns at once without querying loyalty_reward.
            __fetchRelationshiployaltyRewardAsde_tortanixLoyaltyDataDbEntityRewardEntity(_collectionRewards);
            final CampaignDetailResult _result;
            // moveToFirst positions at row one directly, so the rewind above is not needed for
            // this read. Only the first matching row is used.
            if (_cursor.moveToFirst()) {
              final CampaignEntity _item;
              final String _tmpCode;
              // code and name are read without isNull, matching the binders that never write them
              // as NULL.
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpTeaserTitle;
              if (_cursor.isNull(_cursorIndexOfTeaserTitle)) {
                _tmpTeaserTitle = null;
              } else {
                _tmpTeaserTitle = _cursor.getString(_cursorIndexOfTeaserTitle);
              }
              final String _tmpTeaserSubtitle;
              if (_cursor.isNull(_cursorIndexOfTeaserSubtitle)) {
                _tmpTeaserSubtitle = null;
              } else {
                _tmpTeaserSubtitle = _cursor.getString(_cursorIndexOfTeaserSubtitle);
              }
              final String _tmpTeaserText;
              if (_cursor.isNull(_cursorIndexOfTeaserText)) {
                _tmpTeaserText = null;
              } else {
                _tmpTeaserText = _cursor.getString(_cursorIndexOfTeaserText);
              }
              final String _tmpTeaserImageUrl;
              if (_cursor.isNull(_cursorIndexOfTeaserImageUrl)) {
                _tmpTeaserImageUrl = null;
              } else {
                _tmpTeaserImageUrl = _cursor.getString(_cursorIndexOfTeaserImageUrl);
              }
              final String _tmpParticipationTitle;
              if (_cursor.isNull(_cursorIndexOfParticipationTitle)) {
                _tmpParticipationTitle = null;
              } else {
                _tmpParticipationTitle = _cursor.getString(_cursorIndexOfParticipationTitle);
              }
              final String _tmpParticipationSubtitle;
              if (_cursor.isNull(_cursorIndexOfParticipationSubtitle)) {
                _tmpParticipationSubtitle = null;
              } else {
                _tmpParticipationSubtitle = _cursor.getString(_cursorIndexOfParticipationSubtitle);
              }
              final String _tmpParticipationText;
              if (_cursor.isNull(_cursorIndexOfParticipationText)) {
                _tmpParticipationText = null;
              } else {
                _tmpParticipationText = _cursor.getString(_cursorIndexOfParticipationText);
              }
              final String _tmpParticipationImageUrl;
              if (_cursor.isNull(_cursorIndexOfParticipationImageUrl)) {
                _tmpParticipationImageUrl = null;
              } else {
                _tmpParticipationImageUrl = _cursor.getString(_cursorIndexOfParticipationImageUrl);
              }
              final String _tmpAboutTitle;
              if (_cursor.isNull(_cursorIndexOfAboutTitle)) {
                _tmpAboutTitle = null;
              } else {
                _tmpAboutTitle = _cursor.getString(_cursorIndexOfAboutTitle);
              }
              final String _tmpAboutSubtitle;
              if (_cursor.isNull(_cursorIndexOfAboutSubtitle)) {
                _tmpAboutSubtitle = null;
              } else {
                _tmpAboutSubtitle = _cursor.getString(_cursorIndexOfAboutSubtitle);
              }
              final String _tmpAboutText;
              if (_cursor.isNull(_cursorIndexOfAboutText)) {
                _tmpAboutText = null;
              } else {
                _tmpAboutText = _cursor.getString(_cursorIndexOfAboutText);
              }
              final String _tmpAboutImageUrl;
              if (_cursor.isNull(_cursorIndexOfAboutImageUrl)) {
                _tmpAboutImageUrl = null;
              } else {
                _tmpAboutImageUrl = _cursor.getString(_cursorIndexOfAboutImageUrl);
              }
              final String _tmpPrivacyPolicy;
              if (_cursor.isNull(_cursorIndexOfPrivacyPolicy)) {
                _tmpPrivacyPolicy = null;
              } else {
                _tmpPrivacyPolicy = _cursor.getString(_cursorIndexOfPrivacyPolicy);
              }
              final String _tmpTerms;
              if (_cursor.isNull(_cursorIndexOfTerms)) {
                _tmpTerms = null;
              } else {
                _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
              }
              final String _tmpRewardsImageUrl;
              if (_cursor.isNull(_cursorIndexOfRewardsImageUrl)) {
                _tmpRewardsImageUrl = null;
              } else {
                _tmpRewardsImageUrl = _cursor.getString(_cursorIndexOfRewardsImageUrl);
              }
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfValidFrom);
              }
              // Same conversion rule as in getAll: validTo, payInTo and payOutTo may be null,
              // while the other three dates must not be.
              final LocalDateTime _tmpValidFrom = TypeConverter.INSTANCE.toLocalDateTime(_tmp);
              // As in getAll, a null validFrom, payInFrom or payOutFrom fails the lookup instead
              // of returning null.
              if (_tmpValidFrom == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
              } else {
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfValidTo)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfValidTo);
                }
                final LocalDateTime _tmpValidTo = TypeConverter.INSTANCE.toLocalDateTime(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPayInFrom)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfPayInFrom);
                }
                final LocalDateTime _tmpPayInFrom = TypeConverter.INSTANCE.toLocalDateTime(_tmp_2);
                if (_tmpPayInFrom == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                } else {
                  final String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfPayInTo)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPayInTo);
                  }
                  final LocalDateTime _tmpPayInTo = TypeConverter.INSTANCE.toLocalDateTime(_tmp_3);
                  final String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfPayOutFrom)) {
                    _tmp_4 = null;
                  } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfPayOutFrom);
                  }
                  final LocalDateTime _tmpPayOutFrom = TypeConverter.INSTANCE.toLocalDateTime(_tmp_4);
                  if (_tmpPayOutFrom == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                  } else {
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfPayOutTo)) {
                      _tmp_5 = null;
                    } else {
                      _tmp_5 = _cursor.getString(_cursorIndexOfPayOutTo);
                    }
                    final LocalDateTime _tmpPayOutTo = TypeConverter.INSTANCE.toLocalDateTime(_tmp_5);
                    final String _tmpName_1;
                    if (_cursor.isNull(_cursorIndexOfCurrencyName)) {
                      _tmpName_1 = null;
                    } else {
                      _tmpName_1 = _cursor.getString(_cursorIndexOfCurrencyName);
                    }
                    final String _tmpSymbol;
                    if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
                      _tmpSymbol = null;
                    } else {
                      _tmpSymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
                    }
                    final String _tmpCurrencyCode;
                    if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                      _tmpCurrencyCode = null;
                    } else {
                      _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                    }
                    final Integer _tmpNumberOfDecimals;
                    if (_cursor.isNull(_cursorIndexOfCurrencyNumberOfDecimals)) {
                      _tmpNumberOfDecimals = null;
                    } else {
                      _tmpNumberOfDecimals = _cursor.getInt(_cursorIndexOfCurrencyNumberOfDecimals);
                    }
                    // An all-NULL currency still yields a CurrencyColumns object here, as in
                    // getAll.
                    final CurrencyColumns _tmpCurrencyColumns = new CurrencyColumns(_tmpName_1, _tmpSymbol, _tmpCurrencyCode, _tmpNumberOfDecimals);
                    _item = new CampaignEntity(_tmpCode, _tmpName, _tmpTeaserTitle, _tmpTeaserSubtitle, _tmpTeaserText, _tmpTeaserImageUrl, _tmpParticipationTitle, _tmpParticipationSubtitle, _tmpParticipationText, _tmpParticipationImageUrl, _tmpAboutTitle, _tmpAboutSubtitle, _tmpAboutText, _tmpAboutImageUrl, _tmpPrivacyPolicy, _tmpTerms, _tmpRewardsImageUrl, _tmpValidFrom, _tmpValidTo, _tmpPayInFrom, _tmpPayInTo, _tmpPayOutFrom, _tmpPayOutTo, _tmpCurrencyColumns);
                    final long _tmpModified;
                    _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                    _item.setModified(_tmpModified);
                    // The key is re-read from the cursor, the same code the first pass put into
                    // the map, so this lookup finds a list, empty when the campaign has no
                    // rewards.
                    final ArrayList<RewardEntity> _tmpRewardsCollection = _collectionRewards.get(_cursor.getString(_cursorIndexOfCode));
                    _result = new CampaignDetailResult(_item, _tmpRewardsCollection);
                  }
                }
              }
            } else {
              // When no code matches, the result is null and no exception is thrown.
              _result = null;
            }
            // Set on both branches, so a lookup that finds nothing also finishes its read
            // transaction normally and returns null.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  @Nullable
  public Object lastModified(@NonNull final Continuation<? super Long> arg0) {
    // MIN returns the smallest, that is the oldest, modified value across all campaigns, not the
    // newest. An aggregate without GROUP BY always yields one row, and on an empty table that row
    // holds NULL, so the result is null.
    final String _sql = "SELECT MIN(modified) FROM loyalty_campaign";
    // No placeholders, so the pooled query is acquired with zero arguments and released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the callable on Room's query dispatcher rather than the transaction
    // dispatcher.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        // This is a single-statement read, so no transaction is needed, unlike the
        // relation-loading reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // The aggregate returns one row even on an empty table, so the else branch is reached
          // only if the cursor is empty for some other reason.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // Column 0 is the only column, MIN(modified). It is NULL when the table is empty, and
            // that NULL becomes a null Long rather than 0.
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
    }, arg0);
  }

  @Override
  @Nullable
  public Object lastModifiedByCode(@NonNull final String code,
      @NonNull final Continuation<? super Long> arg1) {
    // Only the first returned row is read. Without ORDER BY, if several rows had this code, which
    // one's value comes back depends on SQLite.
    final String _sql = "SELECT modified FROM loyalty_campaign WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, code);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Single statement, no relations, so the false flag is used and no transaction is opened.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // The result is null when no campaign has this code. It is also null if the stored
          // modified value is NULL.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // getLong on column 0 unboxes the stored value into a Long for the caller. A
              // non-null result comes only from this branch.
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
    }, arg1);
  }

  @Override
  protected Object deleteExceptByCodes(@NonNull final List<String> codes,
      @NonNull final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // NOT code IN (...) deletes every campaign whose code is not in the list. With an empty
        // list SQLite reads IN () as false, so the condition is true for every row and the whole
        // table is emptied. Each code uses one bind parameter, bound in list order starting at
        // index 1.
        _stringBuilder.append("DELETE FROM loyalty_campaign WHERE NOT code IN (");
        final int _inputSize = codes.size();
        // appendPlaceholders writes one question mark per code, separated by commas. With codes A
        // and B the SQL becomes DELETE FROM loyalty_campaign WHERE NOT code IN (?,?), and A is
        // bound at 1 and B at 2.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on every call, because the number of placeholders depends on
        // the list size. It cannot come from a shared prepared statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The codes are bound in list order. A duplicate code takes its own placeholder and
        // changes nothing in the result, since IN matches it either way.
        for (String _item : codes) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // Binding happens before the transaction begins. Only the execute step runs inside it.
        __db.beginTransaction();
        try {
          // The row count is ignored, so the caller cannot tell how many campaigns were removed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are listed, because TypeConverter is called directly through its
    // INSTANCE.
    return Collections.emptyList();
  }

  // Fills each list in the map with the rewards whose code equals that key. The lists are modified
  // in place and nothing is returned. Callers must create every key's list beforehand.
  private void __fetchRelationshiployaltyRewardAsde_tortanixLoyaltyDataDbEntityRewardEntity(
      @NonNull final ArrayMap<String, ArrayList<RewardEntity>> _map) {
    // The key set is the map's own view. Its iteration order sets the bind order below, and a
    // key's position has no other meaning.
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, so the query is skipped entirely.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks within SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk goes back through this method, so every chunk gets the empty check and the
      // bound IN query below.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshiployaltyRewardAsde_tortanixLoyaltyDataDbEntityRewardEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Built on each call, because the number of placeholders equals the number of keys in this
    // chunk.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Rewards are matched only by equality of their code column with a campaign code. Rewards
    // whose code matches no key are not selected at all.
    _stringBuilder.append("SELECT `rewardId`,`code`,`title`,`description`,`imageUrl`,`pluCodes`,`originalPrice`,`discountPrice`,`pointsCost`,`modified` FROM `loyalty_reward` WHERE `code` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no parameters besides the keys: n keys need n bind arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order from index 1. For keys A, B and C the clause reads IN
    // (?,?,?), with A at 1, B at 2 and C at 3.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The false flag asks for no copy of the cursor, since it is walked only once, forward, and
    // closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 for a missing column instead of throwing, which is what the
      // check below relies on.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "code");
      // Without a code column no reward can be matched to a key, so every list is left as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order in the SELECT above. Reordering that column
      // list means changing these indexes.
      final int _cursorIndexOfRewardId = 0;
      final int _cursorIndexOfCode = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfDescription = 3;
      final int _cursorIndexOfImageUrl = 4;
      final int _cursorIndexOfPluCodes = 5;
      final int _cursorIndexOfOriginalPrice = 6;
      final int _cursorIndexOfDiscountPrice = 7;
      final int _cursorIndexOfPointsCost = 8;
      final int _cursorIndexOfModified = 9;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // The key is read through the looked-up index, while the fields further down use fixed
        // positions. Both point at code, because code is second in the SELECT list.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rewards with a NULL code, or with a code not among the keys, are skipped.
        if (_tmpKey != null) {
          // A null here means the reward's code is not a key of this map, which can happen when
          // this call handles one chunk of a larger map.
          final ArrayList<RewardEntity> _values = _map.get(_tmpKey);
          if (_values != null) {
            final RewardEntity _item_1;
            final String _tmpRewardId;
            // rewardId and title are read without isNull, so these columns are expected to hold
            // non-null text.
            _tmpRewardId = _cursor.getString(_cursorIndexOfRewardId);
            final String _tmpCode;
            // At this point the code equals _tmpKey, which was checked non-null above, so the null
            // branch does not apply to rows that reach here.
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPluCodes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPluCodes);
            }
            // pluCodes is stored as a single text value and rebuilt into a list by
            // TypeConverter.toStringList. Whether a NULL column yields null or a list depends on
            // that converter.
            final List<String> _tmpPluCodes = TypeConverter.INSTANCE.toStringList(_tmp);
            // pluCodes must convert to a non-null list. Otherwise the whole campaign read fails,
            // not just this reward.
            if (_tmpPluCodes == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
            } else {
              final double _tmpOriginalPrice;
              // Prices are read as double and pointsCost as int. A NULL in these columns comes
              // back as 0 through the Cursor getters.
              _tmpOriginalPrice = _cursor.getDouble(_cursorIndexOfOriginalPrice);
              final double _tmpDiscountPrice;
              _tmpDiscountPrice = _cursor.getDouble(_cursorIndexOfDiscountPrice);
              final int _tmpPointsCost;
              _tmpPointsCost = _cursor.getInt(_cursorIndexOfPointsCost);
              // modified is not a constructor argument of RewardEntity, so it is set right after
              // construction, as for campaigns.
              _item_1 = new RewardEntity(_tmpRewardId, _tmpCode, _tmpTitle, _tmpDescription, _tmpImageUrl, _tmpPluCodes, _tmpOriginalPrice, _tmpDiscountPrice, _tmpPointsCost);
              final long _tmpModified;
              _tmpModified = _cursor.getLong(_cursorIndexOfModified);
              _item_1.setModified(_tmpModified);
              // Rewards are appended in cursor order. The query has no ORDER BY, so the list order
              // is whatever SQLite returns.
              _values.add(_item_1);
            }
          }
        }
      }
    } finally {
      // The cursor is closed on every exit path, including the early return when the code column
      // is missing and the exception for a null pluCodes list.
      _cursor.close();
    }
  }
}
