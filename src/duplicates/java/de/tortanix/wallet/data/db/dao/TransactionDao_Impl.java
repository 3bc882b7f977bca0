/*
 * Stores payment transactions and their segments in two SQLite tables through Room, and reads them
 * back as TransactionDetailResult pairs of one transaction row plus its segment list. Writes go
 * through two upsertion adapters: each tries a plain INSERT and, when the key already exists, runs
 * a keyed UPDATE for the same entity. Deletes use shared prepared statements, or a statement built
 * for a variable-length id list. Reads run the parent query, collect its transactionIds into an
 * ArrayMap, fill that map with one batched segment query, and then assemble each result from the
 * cursor and the map. Most methods hand a Callable to CoroutinesRoom and open a database
 * transaction inside it, while updateAll runs the superclass logic inside withTransaction instead.
 */
package de.tortanix.wallet.data.db.dao;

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
import de.tortanix.wallet.data.db.TransactionDetailResult;
import de.tortanix.wallet.data.db.entity.DeviceColumns;
import de.tortanix.wallet.data.db.entity.TransactionEntity;
import de.tortanix.wallet.data.db.entity.TransactionSegmentEntity;
import de.tortanix.whitelabel.data.db.entity.CurrencyColumns;

import j$.time.LocalDate;
import j$.time.OffsetDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the abstract TransactionDao members against the RoomDatabase passed to the
 * constructor. It holds one adapter or shared statement per fixed write operation, created once
 * and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionDao_Impl extends TransactionDao {
  // Database that every adapter, shared statement, query and transaction in this class runs
  // against. Each adapter built in the constructor is bound to this same instance.
  private final RoomDatabase __db;

  // Upsert path for user_transaction rows. Its insert half raises a unique-key conflict for an
  // existing transactionId, and EntityUpsertionAdapter answers that conflict by running the update
  // half with the same entity.
  private final EntityUpsertionAdapter<TransactionEntity> __transactionEntity_upsertionAdapterOfTransactionEntity;

  // Insert-then-update upsert for transaction_segment rows. The update half matches on the pair
  // transactionId and processingOrder, so a single parent transaction can own several segment
  // rows.
  private final EntityUpsertionAdapter<TransactionSegmentEntity> __transactionSegmentEntity_upsertionAdapterOfTransactionSegmentEntity;

  // Reusable statement that empties user_transaction. acquire and release hand out a compiled
  // statement for each call instead of compiling the SQL text every time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable single-parameter delete. The id is bound at index 1 on each use, and the binding
  // lasts only until the statement is released.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only builds the adapters and shared statements. Each createQuery text is compiled when its
  // statement is first acquired, not here.
  public TransactionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The first adapter's query is a plain INSERT with no conflict clause, so an existing
    // transactionId makes it fail. That failure is what triggers the fallback to the UPDATE
    // adapter passed second.
    this.__transactionEntity_upsertionAdapterOfTransactionEntity = new EntityUpsertionAdapter<TransactionEntity>(new EntityInsertionAdapter<TransactionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // 25 placeholders, one per listed column in this order. The bind method below must fill
        // indices 1 to 25 in exactly the same order, or values land in the wrong columns.
        return "INSERT INTO `user_transaction` (`transactionId`,`paymentId`,`receiptId`,`traceNumber`,`basketNumber`,`terminalId`,`amount`,`status`,`merchantId`,`merchantName`,`merchantReference`,`storeId`,`storeName`,`transactionDate`,`cancellationDate`,`modified`,`currencyName`,`currencySymbol`,`currencyCode`,`currencyNumberOfDecimals`,`deviceId`,`deviceManufacturer`,`deviceModel`,`devicePlatform`,`deviceOs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TransactionEntity entity) {
        // transactionId is bound without a null check, and so are the merchant and store ids and
        // names below. The optional string fields each map a null value to SQL NULL.
        statement.bindString(1, entity.getId());
        if (entity.getPaymentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPaymentId());
        }
        if (entity.getReceiptId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getReceiptId());
        }
        if (entity.getTraceNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTraceNumber());
        }
        if (entity.getBasketNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBasketNumber());
        }
        if (entity.getTerminalId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTerminalId());
        }
        // amount is stored as a REAL and status as an INTEGER. Neither has a null branch, so the
        // entity must always supply both.
        statement.bindDouble(7, entity.getAmount());
        statement.bindLong(8, entity.getStatus());
        statement.bindString(9, entity.getMerchantId());
        statement.bindString(10, entity.getMerchantName());
        if (entity.getMerchantReference() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMerchantReference());
        }
        statement.bindString(12, entity.getStoreId());
        statement.bindString(13, entity.getStoreName());
        // Dates are bound as the string TypeConverter produces, and a null string is stored as
        // NULL. Reading a NULL transactionDate back through getAll or getById throws, so only
        // cancellationDate can usefully be left empty.
        String _tmp = TypeConverter.INSTANCE.fromOffsetDateTime(entity.getTransactionDate());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp);
        }
        String _tmp_1 = TypeConverter.INSTANCE.fromOffsetDateTime(entity.getCancellationDate());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
        // modified is written like any other column. On reads it is not a constructor argument and
        // is restored afterwards through setModified.
        statement.bindLong(16, entity.getModified());
        // Currency data is flattened into four columns of the same row. The holder itself is used
        // without a null check, while each of its four fields may be null on its own.
        final CurrencyColumns _currencyColumns = entity.getCurrencyColumns();
        if (_currencyColumns.getName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _currencyColumns.getName());
        }
        if (_currencyColumns.getSymbol() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _currencyColumns.getSymbol());
        }
        if (_currencyColumns.getCurrencyCode() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _currencyColumns.getCurrencyCode());
        }
        if (_currencyColumns.getNumberOfDecimals() == null) {
          statement.bindNull(20);
        } else {
          // numberOfDecimals is a nullable Integer, so it is checked for null before being widened
          // to a long for bindLong.
          statement.bindLong(20, _currencyColumns.getNumberOfDecimals());
        }
        // Device data is optional as a whole group. A null holder stores NULL in all five device
        // columns, and the read path turns an all-NULL group back into a null holder.
        final DeviceColumns _deviceColumns = entity.getDeviceColumns();
        if (_deviceColumns != null) {
          statement.bindString(21, _deviceColumns.getDeviceId());
          statement.bindString(22, _deviceColumns.getManufacturer());
          statement.bindString(23, _deviceColumns.getModel());
          statement.bindLong(24, _deviceColumns.getPlatform());
          statement.bindString(25, _deviceColumns.getOs());
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<TransactionEntity>(__db) {
      // Fallback half of the upsert. It rewrites every column of the row whose transactionId
      // equals the entity's id and leaves other rows untouched.
      @Override
      @NonNull
      protected String createQuery() {
        // 26 placeholders: the 25 SET values in insert order, followed by the key for the WHERE
        // clause.
        return "UPDATE `user_transaction` SET `transactionId` = ?,`paymentId` = ?,`receiptId` = ?,`traceNumber` = ?,`basketNumber` = ?,`terminalId` = ?,`amount` = ?,`status` = ?,`merchantId` = ?,`merchantName` = ?,`merchantReference` = ?,`storeId` = ?,`storeName` = ?,`transactionDate` = ?,`cancellationDate` = ?,`modified` = ?,`currencyName` = ?,`currencySymbol` = ?,`currencyCode` = ?,`currencyNumberOfDecimals` = ?,`deviceId` = ?,`deviceManufacturer` = ?,`deviceModel` = ?,`devicePlatform` = ?,`deviceOs` = ? WHERE `transactionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TransactionEntity entity) {
        // Indices 1 to 25 mirror the insert binding exactly, so both halves of the upsert write
        // the same values. Only index 26 is extra.
        statement.bindString(1, entity.getId());
        if (entity.getPaymentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPaymentId());
        }
        if (entity.getReceiptId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getReceiptId());
        }
        if (entity.getTraceNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTraceNumber());
        }
        if (entity.getBasketNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBasketNumber());
        }
        if (entity.getTerminalId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTerminalId());
        }
        statement.bindDouble(7, entity.getAmount());
        statement.bindLong(8, entity.getStatus());
        statement.bindString(9, entity.getMerchantId());
        statement.bindString(10, entity.getMerchantName());
        if (entity.getMerchantReference() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMerchantReference());
        }
        statement.bindString(12, entity.getStoreId());
        statement.bindString(13, entity.getStoreName());
        String _tmp = TypeConverter.INSTANCE.fromOffsetDateTime(entity.getTransactionDate());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp);
        }
        String _tmp_1 = TypeConverter.INSTANCE.fromOffsetDateTime(entity.getCancellationDate());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
        statement.bindLong(16, entity.getModified());
        final CurrencyColumns _currencyColumns = entity.getCurrencyColumns();
        if (_currencyColumns.getName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _currencyColumns.getName());
        }
        if (_currencyColumns.getSymbol() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _currencyColumns.getSymbol());
        }
        if (_currencyColumns.getCurrencyCode() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _currencyColumns.getCurrencyCode());
        }
        if (_currencyColumns.getNumberOfDecimals() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _currencyColumns.getNumberOfDecimals());
        }
        final DeviceColumns _deviceColumns = entity.getDeviceColumns();
        if (_deviceColumns != null) {
          statement.bindString(21, _deviceColumns.getDeviceId());
          statement.bindString(22, _deviceColumns.getManufacturer());
          statement.bindString(23, _deviceColumns.getModel());
          statement.bindLong(24, _deviceColumns.getPlatform());
          statement.bindString(25, _deviceColumns.getOs());
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
        }
        // Binds the WHERE key. The same id was also set at index 1, so an update through this
        // adapter never changes the row's primary key.
        statement.bindString(26, entity.getId());
      }
    });
    // Segment upsert built the same way: a plain INSERT first, and a keyed UPDATE when the insert
    // hits a key conflict.
    this.__transactionSegmentEntity_upsertionAdapterOfTransactionSegmentEntity = new EntityUpsertionAdapter<TransactionSegmentEntity>(new EntityInsertionAdapter<TransactionSegmentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // 18 placeholders for 18 columns. transactionId links each segment to its parent row in
        // user_transaction.
        return "INSERT INTO `transaction_segment` (`transactionId`,`processingOrder`,`paymentMethodId`,`action`,`name`,`pan`,`type`,`code`,`amount`,`purchaseAmount`,`purchaseAmountCurrencyCode`,`chargeDate`,`sepaMandateReference`,`modified`,`currencyName`,`currencySymbol`,`currencyCode`,`currencyNumberOfDecimals`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TransactionSegmentEntity entity) {
        // transactionId, processingOrder, name, type and amount are bound without null checks. The
        // remaining fields map null to NULL.
        statement.bindString(1, entity.getTransactionId());
        statement.bindLong(2, entity.getProcessingOrder());
        if (entity.getPaymentMethodId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPaymentMethodId());
        }
        // action is a nullable Integer, so it needs a null branch even though it is stored as an
        // INTEGER.
        if (entity.getAction() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getAction());
        }
        statement.bindString(5, entity.getName());
        if (entity.getPan() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPan());
        }
        statement.bindLong(7, entity.getType());
        if (entity.getCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCode());
        }
        statement.bindDouble(9, entity.getAmount());
        // purchaseAmount is a nullable Double, unlike the required amount bound just above it.
        if (entity.getPurchaseAmount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getPurchaseAmount());
        }
        if (entity.getPurchaseAmountCurrencyCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPurchaseAmountCurrencyCode());
        }
        // chargeDate is stored as the string TypeConverter returns for a LocalDate, and a null
        // string stays NULL.
        final String _tmp = TypeConverter.INSTANCE.fromLocalDate(entity.getChargeDate());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        if (entity.getSepaMandateReference() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSepaMandateReference());
        }
        statement.bindLong(14, entity.getModified());
        // Same four flattened currency columns as on user_transaction, here at indices 15 to 18.
        final CurrencyColumns _currencyColumns = entity.getCurrencyColumns();
        if (_currencyColumns.getName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _currencyColumns.getName());
        }
        if (_currencyColumns.getSymbol() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _currencyColumns.getSymbol());
        }
        if (_currencyColumns.getCurrencyCode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _currencyColumns.getCurrencyCode());
        }
        if (_currencyColumns.getNumberOfDecimals() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _currencyColumns.getNumberOfDecimals());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<TransactionSegmentEntity>(__db) {
      // Fallback half of the segment upsert. It replaces all 18 columns of the one segment that
      // has the same transactionId and processingOrder.
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE clause matches both transactionId and processingOrder, so a segment is
        // identified by the pair. There are 20 placeholders in all.
        return "UPDATE `transaction_segment` SET `transactionId` = ?,`processingOrder` = ?,`paymentMethodId` = ?,`action` = ?,`name` = ?,`pan` = ?,`type` = ?,`code` = ?,`amount` = ?,`purchaseAmount` = ?,`purchaseAmountCurrencyCode` = ?,`chargeDate` = ?,`sepaMandateReference` = ?,`modified` = ?,`currencyName` = ?,`currencySymbol` = ?,`currencyCode` = ?,`currencyNumberOfDecimals` = ? WHERE `transactionId` = ? AND `processingOrder` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TransactionSegmentEntity entity) {
        // Indices 1 to 18 repeat the insert binding exactly, so insert and update store identical
        // values.
        statement.bindString(1, entity.getTransactionId());
        statement.bindLong(2, entity.getProcessingOrder());
        if (entity.getPaymentMethodId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPaymentMethodId());
        }
        if (entity.getAction() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getAction());
        }
        statement.bindString(5, entity.getName());
        if (entity.getPan() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPan());
        }
        statement.bindLong(7, entity.getType());
        if (entity.getCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCode());
        }
        statement.bindDouble(9, entity.getAmount());
        if (entity.getPurchaseAmount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getPurchaseAmount());
        }
        if (entity.getPurchaseAmountCurrencyCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPurchaseAmountCurrencyCode());
        }
        final String _tmp = TypeConverter.INSTANCE.fromLocalDate(entity.getChargeDate());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        if (entity.getSepaMandateReference() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSepaMandateReference());
        }
        statement.bindLong(14, entity.getModified());
        final CurrencyColumns _currencyColumns = entity.getCurrencyColumns();
        if (_currencyColumns.getName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _currencyColumns.getName());
        }
        if (_currencyColumns.getSymbol() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _currencyColumns.getSymbol());
        }
        if (_currencyColumns.getCurrencyCode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _currencyColumns.getCurrencyCode());
        }
        if (_currencyColumns.getNumberOfDecimals() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _currencyColumns.getNumberOfDecimals());
        }
        // Binds the two WHERE keys after the 18 SET values. They repeat the values at indices 1
        // and 2, so an update never moves a segment to another key.
        statement.bindString(19, entity.getTransactionId());
        statement.bindLong(20, entity.getProcessingOrder());
      }
    });
    // Deletes from user_transaction only. The statement text does not name transaction_segment.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_transaction";
        return _query;
      }
    };
    // Removes the one row whose transactionId equals the bound value exactly. It uses = rather
    // than the LIKE that getById uses.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_transaction WHERE transactionId = ?";
        return _query;
      }
    };
  }

  // Reports no converter classes for outside supply. Every conversion here calls
  // TypeConverter.INSTANCE directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the abstract class's own updateAll body inside one Room transaction. Any DAO calls that
  // body makes join this transaction, so they commit or roll back together, and the transactions
  // those methods open themselves become part of it.
  @Nullable
  @Override
  public Object updateAll(
      @NonNull final List<TransactionEntity> transactions,
      @NonNull final List<TransactionSegmentEntity> segments,
      @NonNull final Continuation<? super Unit> $completion) {
    // TransactionDao_Impl.super names the superclass body, not this override, so the call does not
    // recurse back into this method.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TransactionDao_Impl.super.updateAll(transactions, segments, __cont), $completion);
  }

  // Empties user_transaction in a single write transaction and completes with Unit.
  @NonNull
  @Override
  public Object deleteAll(@NonNull final Continuation<? super Unit> $completion) {
    // The true argument runs the Callable on Room's transaction executor. The Callable then begins
    // and ends the database transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before both try blocks, so the outer finally can always return
        // it. Release happens after endTransaction, whether the delete succeeded or threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the delete back.
            _stmt.executeUpdateDelete();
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

  // Deletes the user_transaction row whose transactionId equals id, and completes with Unit even
  // when no row matched.
  @NonNull
  @Override
  public Object deleteById(@NonNull final String id,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction begins. The delete itself still runs inside that
        // transaction.
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Upserts every segment in the list inside one transaction. Each element is inserted, or updated
  // on a key conflict, and a failure on any element rolls back the whole list. An empty list
  // commits an empty transaction.
  @Nullable
  @Override
  protected Object upsertPaymentMethodList(
      @NonNull final List<TransactionSegmentEntity> segments,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __transactionSegmentEntity_upsertionAdapterOfTransactionSegmentEntity.upsert(segments);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts every transaction entity in the list inside one transaction. Existing ids are updated
  // in place and new ids are inserted. If any element fails, none of the list is kept.
  @Nullable
  @Override
  protected Object upsertList(
      @NonNull final List<TransactionEntity> transactions,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __transactionEntity_upsertionAdapterOfTransactionEntity.upsert(transactions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Loads every user_transaction row with its segments attached, in the order the cursor returns
  // them. The result is an empty list when the table is empty.
  @Nullable
  @Override
  public Object getAll(
      @NonNull final Continuation<? super List<TransactionDetailResult>> $completion) {
    final String _sql = "SELECT * FROM user_transaction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room abort the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<TransactionDetailResult>>() {
      @Override
      @NonNull
      public List<TransactionDetailResult> call() throws Exception {
        // Opened before the parent query, so the segment query run by the fetch helper reads the
        // same database state as the parent rows.
        __db.beginTransaction();
        try {
          // maybeCopy is true, so DBUtil may copy the result into an in-memory cursor. In either
          // case the cursor allows the rewind done below.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name once, before both loops. A missing column
            // makes getColumnIndexOrThrow throw instead of reading the wrong slot.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptId");
            final int _cursorIndexOfTraceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "traceNumber");
            final int _cursorIndexOfBasketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "basketNumber");
            final int _cursorIndexOfTerminalId = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalId");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantName");
            final int _cursorIndexOfMerchantReference = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantReference");
            final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
            final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
            final int _cursorIndexOfCancellationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationDate");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyName");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
            final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
            final int _cursorIndexOfNumberOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyNumberOfDecimals");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceManufacturer");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePlatform");
            final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOs");
            // Maps each transactionId to the list its segments will be added to. The containsKey
            // check keeps a single list per id.
            final ArrayMap<String, ArrayList<TransactionSegmentEntity>> _collectionSegments = new ArrayMap<String, ArrayList<TransactionSegmentEntity>>();
            // The first pass only collects keys. That way every segment can be fetched with one IN
            // query instead of one query per transaction.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionSegments.containsKey(_tmpKey)) {
                _collectionSegments.put(_tmpKey, new ArrayList<TransactionSegmentEntity>());
              }
            }
            // Rewinds to before the first row, so the second loop's moveToNext starts again at row
            // 0.
            _cursor.moveToPosition(-1);
            __fetchRelationshiptransactionSegmentAsdeTortanixWalletDataDbEntityTransactionSegmentEntity(_collectionSegments);
            // Presized to the row count, because each row produces exactly one result.
            final List<TransactionDetailResult> _result = new ArrayList<TransactionDetailResult>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TransactionDetailResult _item;
              final TransactionEntity _tmpTransactionUser;
              final String _tmpUuid;
              // The key column is read again, here as the entity's id. It is read without a null
              // check, because the insert binding never stores NULL there.
              _tmpUuid = _cursor.getString(_cursorIndexOfId);
              final String _tmpPaymentId;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpPaymentId = null;
              } else {
                _tmpPaymentId = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpReceiptId;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpReceiptId = null;
              } else {
                _tmpReceiptId = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpTraceNumber;
              if (_cursor.isNull(_cursorIndexOfTraceNumber)) {
                _tmpTraceNumber = null;
              } else {
                _tmpTraceNumber = _cursor.getString(_cursorIndexOfTraceNumber);
              }
              final String _tmpBasketNumber;
              if (_cursor.isNull(_cursorIndexOfBasketNumber)) {
                _tmpBasketNumber = null;
              } else {
                _tmpBasketNumber = _cursor.getString(_cursorIndexOfBasketNumber);
              }
              final String _tmpTerminalId;
              if (_cursor.isNull(_cursorIndexOfTerminalId)) {
                _tmpTerminalId = null;
              } else {
                _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
              }
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId_3);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpMerchantReference;
              if (_cursor.isNull(_cursorIndexOfMerchantReference)) {
                _tmpMerchantReference = null;
              } else {
                _tmpMerchantReference = _cursor.getString(_cursorIndexOfMerchantReference);
              }
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_4);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              final OffsetDateTime _tmpTransactionDate;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTransactionDate);
              }
              // transactionDate must convert to a non-null value. A NULL column, or a string the
              // converter maps to null, aborts the whole call with IllegalStateException.
              final OffsetDateTime _tmp_1 = TypeConverter.INSTANCE.toOffsetDateTime(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
              } else {
                _tmpTransactionDate = _tmp_1;
              }
              final OffsetDateTime _tmpCancellationDate;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCancellationDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCancellationDate);
              }
              // cancellationDate may be NULL and is passed on as the converter returns it, with no
              // non-null check.
              _tmpCancellationDate = TypeConverter.INSTANCE.toOffsetDateTime(_tmp_2);
              final CurrencyColumns _tmpCurrencyColumns;
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
              }
              final String _tmpSymbol;
              if (_cursor.isNull(_cursorIndexOfSymbol)) {
                _tmpSymbol = null;
              } else {
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
              }
              final String _tmpCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                _tmpCurrencyCode = null;
              } else {
                _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
              }
              final Integer _tmpNumberOfDecimals;
              if (_cursor.isNull(_cursorIndexOfNumberOfDecimals)) {
                _tmpNumberOfDecimals = null;
              } else {
                _tmpNumberOfDecimals = _cursor.getInt(_cursorIndexOfNumberOfDecimals);
              }
              // The currency holder is always created, even when all four of its columns are NULL.
              _tmpCurrencyColumns = new CurrencyColumns(_tmpName_2,_tmpSymbol,_tmpCurrencyCode,_tmpNumberOfDecimals);
              final DeviceColumns _tmpDeviceColumns;
              // The device holder is null only when all five device columns are NULL. If any one
              // of them holds a value, all five are read into a new DeviceColumns.
              if (_cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfManufacturer) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfPlatform) && _cursor.isNull(_cursorIndexOfOs)) {
                _tmpDeviceColumns = null;
              } else {
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                final String _tmpManufacturer;
                _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
                final String _tmpModel;
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
                final int _tmpPlatform;
                _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
                final String _tmpOs;
                _tmpOs = _cursor.getString(_cursorIndexOfOs);
                _tmpDeviceColumns = new DeviceColumns(_tmpDeviceId,_tmpManufacturer,_tmpModel,_tmpPlatform,_tmpOs);
              }
              // The constructor order differs from the column order. Currency comes after amount,
              // device after store name, and the two dates come last.
              _tmpTransactionUser = new TransactionEntity(_tmpUuid,_tmpPaymentId,_tmpReceiptId,_tmpTraceNumber,_tmpBasketNumber,_tmpTerminalId,_tmpAmount,_tmpCurrencyColumns,_tmpStatus,_tmpId,_tmpName,_tmpMerchantReference,_tmpId_1,_tmpName_1,_tmpDeviceColumns,_tmpTransactionDate,_tmpCancellationDate);
              final long _tmpModified;
              _tmpModified = _cursor.getLong(_cursorIndexOfModified);
              // modified is not a constructor argument, so it is set on the new entity afterwards.
              _tmpTransactionUser.setModified(_tmpModified);
              // Every id was put in the map during the first pass, so this returns a list. The
              // list is empty when the transaction has no segments.
              final ArrayList<TransactionSegmentEntity> _tmpSegments = _collectionSegments.get(_cursor.getString(_cursorIndexOfId));
              _item = new TransactionDetailResult(_tmpTransactionUser,_tmpSegments);
              _result.add(_item);
            }
            // Marks the transaction successful so that endTransaction commits instead of rolling
            // back. Only reads happened inside it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the pooled query released on every exit, including when the
            // transactionDate check throws.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the first row that matches id, together with its segments, or null when no row
  // matches.
  @Nullable
  @Override
  public Object getById(@NonNull final String id,
      @NonNull final Continuation<? super TransactionDetailResult> $completion) {
    // SQLite's LIKE treats % and _ in the bound value as wildcards and ignores ASCII case. More
    // than one row can therefore match, and only the first is mapped below.
    final String _sql = "SELECT * FROM user_transaction WHERE transactionId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TransactionDetailResult>() {
      @Override
      @Nullable
      public TransactionDetailResult call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptId");
            final int _cursorIndexOfTraceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "traceNumber");
            final int _cursorIndexOfBasketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "basketNumber");
            final int _cursorIndexOfTerminalId = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalId");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantName");
            final int _cursorIndexOfMerchantReference = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantReference");
            final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
            final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
            final int _cursorIndexOfCancellationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationDate");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyName");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
            final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
            final int _cursorIndexOfNumberOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyNumberOfDecimals");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceManufacturer");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePlatform");
            final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOs");
            // Keys are collected for every matching row, so segments for all matches are fetched
            // even though only one result is built.
            final ArrayMap<String, ArrayList<TransactionSegmentEntity>> _collectionSegments = new ArrayMap<String, ArrayList<TransactionSegmentEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionSegments.containsKey(_tmpKey)) {
                _collectionSegments.put(_tmpKey, new ArrayList<TransactionSegmentEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiptransactionSegmentAsdeTortanixWalletDataDbEntityTransactionSegmentEntity(_collectionSegments);
            final TransactionDetailResult _result;
            // moveToFirst is used because the first pass left the cursor before row 0 and only one
            // result is needed.
            if (_cursor.moveToFirst()) {
              final TransactionEntity _tmpTransactionUser;
              final String _tmpUuid;
              _tmpUuid = _cursor.getString(_cursorIndexOfId);
              final String _tmpPaymentId;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpPaymentId = null;
              } else {
                _tmpPaymentId = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpReceiptId;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpReceiptId = null;
              } else {
                _tmpReceiptId = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpTraceNumber;
              if (_cursor.isNull(_cursorIndexOfTraceNumber)) {
                _tmpTraceNumber = null;
              } else {
                _tmpTraceNumber = _cursor.getString(_cursorIndexOfTraceNumber);
              }
              final String _tmpBasketNumber;
              if (_cursor.isNull(_cursorIndexOfBasketNumber)) {
                _tmpBasketNumber = null;
              } else {
                _tmpBasketNumber = _cursor.getString(_cursorIndexOfBasketNumber);
              }
              final String _tmpTerminalId;
              if (_cursor.isNull(_cursorIndexOfTerminalId)) {
                _tmpTerminalId = null;
              } else {
                _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
              }
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId_3);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpMerchantReference;
              if (_cursor.isNull(_cursorIndexOfMerchantReference)) {
                _tmpMerchantReference = null;
              } else {
                _tmpMerchantReference = _cursor.getString(_cursorIndexOfMerchantReference);
              }
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_4);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              final OffsetDateTime _tmpTransactionDate;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTransactionDate);
              }
              final OffsetDateTime _tmp_1 = TypeConverter.INSTANCE.toOffsetDateTime(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
              } else {
                _tmpTransactionDate = _tmp_1;
              }
              final OffsetDateTime _tmpCancellationDate;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCancellationDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCancellationDate);
              }
              _tmpCancellationDate = TypeConverter.INSTANCE.toOffsetDateTime(_tmp_2);
              final CurrencyColumns _tmpCurrencyColumns;
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
              }
              final String _tmpSymbol;
              if (_cursor.isNull(_cursorIndexOfSymbol)) {
                _tmpSymbol = null;
              } else {
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
              }
              final String _tmpCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                _tmpCurrencyCode = null;
              } else {
                _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
              }
              final Integer _tmpNumberOfDecimals;
              if (_cursor.isNull(_cursorIndexOfNumberOfDecimals)) {
                _tmpNumberOfDecimals = null;
              } else {
                _tmpNumberOfDecimals = _cursor.getInt(_cursorIndexOfNumberOfDecimals);
              }
              _tmpCurrencyColumns = new CurrencyColumns(_tmpName_2,_tmpSymbol,_tmpCurrencyCode,_tmpNumberOfDecimals);
              final DeviceColumns _tmpDeviceColumns;
              if (_cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfManufacturer) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfPlatform) && _cursor.isNull(_cursorIndexOfOs)) {
                _tmpDeviceColumns = null;
              } else {
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                final String _tmpManufacturer;
                _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
                final String _tmpModel;
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
                final int _tmpPlatform;
                _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
                final String _tmpOs;
                _tmpOs = _cursor.getString(_cursorIndexOfOs);
                _tmpDeviceColumns = new DeviceColumns(_tmpDeviceId,_tmpManufacturer,_tmpModel,_tmpPlatform,_tmpOs);
              }
              _tmpTransactionUser = new TransactionEntity(_tmpUuid,_tmpPaymentId,_tmpReceiptId,_tmpTraceNumber,_tmpBasketNumber,_tmpTerminalId,_tmpAmount,_tmpCurrencyColumns,_tmpStatus,_tmpId,_tmpName,_tmpMerchantReference,_tmpId_1,_tmpName_1,_tmpDeviceColumns,_tmpTransactionDate,_tmpCancellationDate);
              final long _tmpModified;
              _tmpModified = _cursor.getLong(_cursorIndexOfModified);
              _tmpTransactionUser.setModified(_tmpModified);
              final ArrayList<TransactionSegmentEntity> _tmpSegments = _collectionSegments.get(_cursor.getString(_cursorIndexOfId));
              // The segment list comes from the map filled earlier. It is empty rather than null
              // when the transaction has no segments.
              _result = new TransactionDetailResult(_tmpTransactionUser,_tmpSegments);
            } else {
              // No matching row, so the suspend call completes with null.
              _result = null;
            }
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
    }, $completion);
  }

  // Returns the smallest modified value in user_transaction, or null when the table has no rows.
  @Nullable
  @Override
  public Object lastModified(@NonNull final Continuation<? super Long> $completion) {
    // An aggregate without GROUP BY yields exactly one row, and that row holds NULL when the table
    // is empty. The isNull check below turns it into a null Long.
    final String _sql = "SELECT MIN(modified) FROM user_transaction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read on the ordinary query executor with no transaction, since it is a single
    // statement touching a single table.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // moveToFirst always succeeds for this aggregate. The else branch only guards against a
          // cursor with no rows.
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

  // Deletes every user_transaction row whose id is not in the list. For example, ids a and b over
  // rows a, b and c remove only c.
  @Nullable
  @Override
  protected Object deleteAllExceptWithIds(@NonNull final List<String> transactionIds,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built on each call because the placeholder count depends on the list size.
        // Three ids produce NOT transactionId IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM user_transaction WHERE NOT transactionId IN (");
        // An empty list produces an empty IN list, which SQLite accepts. NOT IN an empty list is
        // true for every row, so every row is deleted.
        final int _inputSize = transactionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled directly instead of through a shared statement, because the SQL text changes
        // with the list length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Values are bound from index 1 upward in list order, one per placeholder. Duplicate ids
        // are bound twice and have no further effect.
        for (String _item : transactionIds) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The transaction opens after binding. The delete runs inside it and is rolled back if it
        // throws.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Fills each list in _map with the transaction_segment rows whose transactionId equals that
  // list's key. Callers add every key first with an empty list, and a key with no segments keeps
  // its empty list. The method opens no transaction itself and runs inside the caller's.
  private void __fetchRelationshiptransactionSegmentAsdeTortanixWalletDataDbEntityTransactionSegmentEntity(
      @NonNull final ArrayMap<String, ArrayList<TransactionSegmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys, the method returns before building any query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters, so key sets larger than RoomDatabase.MAX_BIND_PARAMETER_CNT
    // are split by RelationUtil into smaller maps. Each smaller map is passed back into this
    // method. With a cap of 999, 2000 keys take three segment queries.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshiptransactionSegmentAsdeTortanixWalletDataDbEntityTransactionSegmentEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list fixes the column order, so the constant indices 0 to 17 below line
    // up with it.
    _stringBuilder.append("SELECT `transactionId`,`processingOrder`,`paymentMethodId`,`action`,`name`,`pan`,`type`,`code`,`amount`,`purchaseAmount`,`purchaseAmountCurrencyCode`,`chargeDate`,`sepaMandateReference`,`modified`,`currencyName`,`currencySymbol`,`currencyCode`,`currencyNumberOfDecimals` FROM `transaction_segment` WHERE `transactionId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key. No other parameter appears in the query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // maybeCopy is false because the cursor is read once, front to back, and then closed.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it is absent, the method returns and every list stays
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "transactionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 17 follow the SELECT list exactly. Reordering that list requires changing
      // these constants.
      final int _cursorIndexOfTransactionId = 0;
      final int _cursorIndexOfProcessingOrder = 1;
      final int _cursorIndexOfPaymentMethodId = 2;
      final int _cursorIndexOfAction = 3;
      final int _cursorIndexOfName = 4;
      final int _cursorIndexOfPan = 5;
      final int _cursorIndexOfType = 6;
      final int _cursorIndexOfCode = 7;
      final int _cursorIndexOfAmount = 8;
      final int _cursorIndexOfPurchaseAmount = 9;
      final int _cursorIndexOfPurchaseAmountCurrencyCode = 10;
      final int _cursorIndexOfChargeDate = 11;
      final int _cursorIndexOfSepaMandateReference = 12;
      final int _cursorIndexOfModified = 13;
      final int _cursorIndexOfName_1 = 14;
      final int _cursorIndexOfSymbol = 15;
      final int _cursorIndexOfCurrencyCode = 16;
      final int _cursorIndexOfNumberOfDecimals = 17;
      while (_cursor.moveToNext()) {
        // Finds the list for this row's parent. A null result means the key is not in this map,
        // and the row is skipped.
        final ArrayList<TransactionSegmentEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final TransactionSegmentEntity _item_1;
          final String _tmpTransactionId;
          _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
          final int _tmpProcessingOrder;
          // processingOrder is read as a plain int. Together with transactionId it forms the key
          // used by the segment update.
          _tmpProcessingOrder = _cursor.getInt(_cursorIndexOfProcessingOrder);
          final String _tmpPaymentMethodId;
          if (_cursor.isNull(_cursorIndexOfPaymentMethodId)) {
            _tmpPaymentMethodId = null;
          } else {
            _tmpPaymentMethodId = _cursor.getString(_cursorIndexOfPaymentMethodId);
          }
          final Integer _tmpAction;
          if (_cursor.isNull(_cursorIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _cursor.getInt(_cursorIndexOfAction);
          }
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpPan;
          if (_cursor.isNull(_cursorIndexOfPan)) {
            _tmpPan = null;
          } else {
            _tmpPan = _cursor.getString(_cursorIndexOfPan);
          }
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          final Double _tmpPurchaseAmount;
          if (_cursor.isNull(_cursorIndexOfPurchaseAmount)) {
            _tmpPurchaseAmount = null;
          } else {
            _tmpPurchaseAmount = _cursor.getDouble(_cursorIndexOfPurchaseAmount);
          }
          final String _tmpPurchaseAmountCurrencyCode;
          if (_cursor.isNull(_cursorIndexOfPurchaseAmountCurrencyCode)) {
            _tmpPurchaseAmountCurrencyCode = null;
          } else {
            _tmpPurchaseAmountCurrencyCode = _cursor.getString(_cursorIndexOfPurchaseAmountCurrencyCode);
          }
          final LocalDate _tmpChargeDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfChargeDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfChargeDate);
          }
          // chargeDate is converted even when the column is NULL. The converter receives null in
          // that case.
          _tmpChargeDate = TypeConverter.INSTANCE.toLocalDate(_tmp);
          final String _tmpSepaMandateReference;
          if (_cursor.isNull(_cursorIndexOfSepaMandateReference)) {
            _tmpSepaMandateReference = null;
          } else {
            _tmpSepaMandateReference = _cursor.getString(_cursorIndexOfSepaMandateReference);
          }
          final CurrencyColumns _tmpCurrencyColumns;
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          final String _tmpSymbol;
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          final String _tmpCurrencyCode;
          if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
            _tmpCurrencyCode = null;
          } else {
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
          }
          final Integer _tmpNumberOfDecimals;
          if (_cursor.isNull(_cursorIndexOfNumberOfDecimals)) {
            _tmpNumberOfDecimals = null;
          } else {
            _tmpNumberOfDecimals = _cursor.getInt(_cursorIndexOfNumberOfDecimals);
          }
          // A currency holder is built for every segment, even when all four columns are NULL.
          _tmpCurrencyColumns = new CurrencyColumns(_tmpName_1,_tmpSymbol,_tmpCurrencyCode,_tmpNumberOfDecimals);
          // As with transactions, modified is not a constructor argument. It is set on the new
          // segment right after construction.
          _item_1 = new TransactionSegmentEntity(_tmpTransactionId,_tmpProcessingOrder,_tmpPaymentMethodId,_tmpAction,_tmpName,_tmpPan,_tmpType,_tmpCode,_tmpAmount,_tmpPurchaseAmount,_tmpPurchaseAmountCurrencyCode,_tmpChargeDate,_tmpSepaMandateReference,_tmpCurrencyColumns);
          final long _tmpModified;
          _tmpModified = _cursor.getLong(_cursorIndexOfModified);
          _item_1.setModified(_tmpModified);
          // Segments are appended in cursor order. The query has no ORDER BY, so it does not fix
          // their order by processingOrder.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even when the key column was missing and the method returned early.
      _cursor.close();
    }
  }
}
