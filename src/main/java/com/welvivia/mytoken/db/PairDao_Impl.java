/*
 * Stores the names of trading pairs and finds them by substring, with every method using the
 * database in __db. insertAll and emptyPair each wrap their single write in a transaction.
 * emptyPair borrows the shared DELETE statement and hands it back when done. getLikeList binds the
 * search text, runs the query and copies the pair column of each row into a new Pair.
 */
package com.welvivia.mytoken.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.welvivia.mytoken.db.model.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the pair table. Writes run in one transaction each.
 */
public class PairDao_Impl implements PairDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPair;

  /**
   * Compiled once and lent out through acquire and release, so repeated emptyPair calls reuse one
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfEmptyPair;

  public PairDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPair = new EntityInsertionAdapter<Pair>(__db) {
      @Override
      public String createQuery() {
        // Inserting "BTC/USDT" twice leaves a single row, the second insert replacing the first.
        return "INSERT OR REPLACE INTO `pair`(`pair`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pair value) {
        // A null name binds NULL, which the NOT NULL primary key rejects.
        if (value.pair == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.pair);
        }
      }
    };
    this.__preparedStmtOfEmptyPair = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM pair";
      }
    };
  }

  @Override
  public void insertAll(List<Pair> pairs) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPair.insert(pairs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void emptyPair() {
    // Acquired before the transaction begins and released in finally after endTransaction, so the
    // statement returns to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyPair.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEmptyPair.release(_stmt);
    }
  }

  @Override
  public List<Pair> getLikeList(String searchStr) {
    // SQLite's LIKE ignores the case of ASCII letters, so "btc" finds "BTC/USDT".
    final String _sql = "select * from pair where pair like '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null text binds NULL; LIKE against NULL is never true, so an empty list comes back.
    if (searchStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchStr);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // A missing column (index -1) leaves each Pair's name null.
      final int _cursorIndexOfPair = _cursor.getColumnIndex("pair");
      final List<Pair> _result = new ArrayList<Pair>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Pair _item = new Pair();
        if (_cursorIndexOfPair != -1) {
          _item.pair = _cursor.getString(_cursorIndexOfPair);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both are closed and released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
