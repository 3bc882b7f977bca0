/*
 * Implements ShoppingListCategoryDao over the shopping_list_category table with Room. Writes go
 * through CoroutinesRoom.execute with the transaction flag set, and each opens its own
 * transaction. Reads pass a cancellation signal instead, so cancelling the coroutine can stop the
 * query. The two delete statements are compiled once in the constructor and shared, so every call
 * must acquire and then release them. Rows are mapped back by column name, with modified applied
 * after construction.
 */
package de.tortanix.shoppinglist.data.db.dao;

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

import de.tortanix.shoppinglist.data.db.entity.ShoppingListCategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingListCategoryDao_Impl extends ShoppingListCategoryDao {
  // Database that every statement, transaction and query in this class runs against.
  private final RoomDatabase __db;

  // Compiled once and reused; acquire hands out the cached statement when it is free, and each
  // acquire must be paired with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Runs the insert first and, if it hits a unique-key conflict, runs the update instead, so one
  // upsert call either adds a row or replaces the existing one.
  private final EntityUpsertionAdapter<ShoppingListCategoryEntity> __upsertionAdapterOfShoppingListCategoryEntity;

  public ShoppingListCategoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shopping_list_category";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shopping_list_category WHERE categoryId = ?";
        return _query;
      }
    };
    this.__upsertionAdapterOfShoppingListCategoryEntity = new EntityUpsertionAdapter<ShoppingListCategoryEntity>(new EntityInsertionAdapter<ShoppingListCategoryEntity>(__db) {
      @Override
      protected String createQuery() {
        // Column order here fixes the bind positions below: 1 is the id, 2 the name, 3 the
        // modified value.
        return "INSERT INTO `shopping_list_category` (`categoryId`,`name`,`modified`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ShoppingListCategoryEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getModified());
      }
    }, new EntityDeletionOrUpdateAdapter<ShoppingListCategoryEntity>(__db) {
      @Override
      protected String createQuery() {
        // The fourth placeholder is the WHERE key and is bound to the same id as the first. An
        // update therefore rewrites name and modified of the row with that id and leaves the id
        // unchanged.
        return "UPDATE `shopping_list_category` SET `categoryId` = ?,`name` = ?,`modified` = ? WHERE `categoryId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ShoppingListCategoryEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getModified());
        statement.bindString(4, entity.getId());
      }
    });
  }

  // Runs the DAO's own update logic inside withTransaction, so every query that logic issues
  // through this DAO commits together or is rolled back together.
  @Override
  public Object update(final ShoppingListCategoryEntity category,
      final Continuation<? super Unit> completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ShoppingListCategoryDao_Impl.super.update(category, __cont), completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement is returned even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back instead of committing it.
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
  public Object deleteById(final String categoryId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // categoryId fills the single placeholder before the transaction starts. An id that
        // matches no row changes nothing and still completes normally.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, categoryId);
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

  @Override
  public Object upsert(final ShoppingListCategoryEntity category,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction covers both the insert attempt and any fallback update, so they apply as
        // one unit.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfShoppingListCategoryEntity.upsert(category);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<ShoppingListCategoryEntity>> $completion) {
    final String _sql = "SELECT * FROM shopping_list_category";
    // Pooled query with zero arguments; the finally releases it back to the pool only after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ShoppingListCategoryEntity>>() {
      @Override
      public List<ShoppingListCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          // Pre-sized from the row count; an empty table yields an empty list, not null.
          final List<ShoppingListCategoryEntity> _result = new ArrayList<ShoppingListCategoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShoppingListCategoryEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // The constructor takes only id and name, so modified is read separately and applied
            // with setModified. Skipping that step would drop the stored value.
            _item = new ShoppingListCategoryEntity(_tmpId,_tmpName);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            _item.setModified(_tmpModified);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final String categoryId,
      final Continuation<? super ShoppingListCategoryEntity> $completion) {
    // Matching uses LIKE, not =, so '%' and '_' in categoryId act as wildcards. In SQLite, ASCII
    // letters also compare case-insensitively, so the id "a1" matches a row stored as "A1".
    final String _sql = "SELECT * FROM shopping_list_category WHERE categoryId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, categoryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ShoppingListCategoryEntity>() {
      @Override
      public ShoppingListCategoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final ShoppingListCategoryEntity _result;
          // Only the first matching row is read. With no match the result is null, so callers must
          // handle a missing category.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result = new ShoppingListCategoryEntity(_tmpId,_tmpName);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            _result.setModified(_tmpModified);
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

  // Returns an empty list because every column maps directly to a String or a long, so no type
  // converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
