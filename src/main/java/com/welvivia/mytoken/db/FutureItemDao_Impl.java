/*
 * Implements the futureitem DAO by hand-binding SQL against the Room database passed in. insert
 * writes a FutureItemData with INSERT OR REPLACE inside a transaction. queryBySymbol binds one
 * argument, walks the cursor and turns each row into an object through the cursor converter. The
 * statement and the cursor are always released in finally blocks.
 */
package com.welvivia.mytoken.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.welvivia.mytoken.db.model.FutureItemData;

import java.util.ArrayList;
import java.util.List;

public class FutureItemDao_Impl implements FutureItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFutureItemData;

  public FutureItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter caches one compiled statement for the query below and calls bind
    // before each execution.
    this.__insertionAdapterOfFutureItemData = new EntityInsertionAdapter<FutureItemData>(__db) {
      @Override
      public String createQuery() {
        // The primary key is symbol, so inserting an item whose symbol already exists replaces
        // that row instead of failing; for example, two inserts with the same symbol and different
        // prices leave one row holding the second price.
        return "INSERT OR REPLACE INTO `futureitem`(`symbol`,`amountTag`,`amount`,`priceTag`,`price`,`buySell`,`combine`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FutureItemData value) {
        // Binding positions 1 to 7 follow the column order in the INSERT text, so adding a column
        // means changing both together. symbol is declared NOT NULL, so a null symbol is rejected
        // by SQLite rather than stored.
        if (value.symbol == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.symbol);
        }
        if (value.amountTag == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.amountTag);
        }
        if (value.amount == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.amount);
        }
        if (value.priceTag == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.priceTag);
        }
        if (value.price == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.price);
        }
        if (value.buySell == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.buySell);
        }
        if (value.combine == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.combine);
        }
      }
    };
  }

  @Override
  public void insert(FutureItemData futureItemData) {
    // The transaction is committed only if setTransactionSuccessful is reached; if insert throws,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFutureItemData.insert(futureItemData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FutureItemData> queryBySymbol(String symbol) {
    // symbol is the primary key, so the list holds at most one item. A null argument binds NULL,
    // and "= NULL" matches no row in SQL, so the result is then an empty list.
    final String _sql = "select * from futureitem future where future.symbol = ?";
    // Takes a pooled query object sized for one argument; release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<FutureItemData> _result = new ArrayList<FutureItemData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comHashMytokenDbModelFutureItemData(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private FutureItemData __entityCursorConverter_comHashMytokenDbModelFutureItemData(
      Cursor cursor) {
    // getColumnIndex returns -1 for a column absent from the result, and such fields keep their
    // default value. The indexes are looked up again for every row, because this method is called
    // once per row.
    final int _cursorIndexOfSymbol = cursor.getColumnIndex("symbol");
    final int _cursorIndexOfAmountTag = cursor.getColumnIndex("amountTag");
    final int _cursorIndexOfAmount = cursor.getColumnIndex("amount");
    final int _cursorIndexOfPriceTag = cursor.getColumnIndex("priceTag");
    final int _cursorIndexOfPrice = cursor.getColumnIndex("price");
    final int _cursorIndexOfBuySell = cursor.getColumnIndex("buySell");
    final int _cursorIndexOfCombine = cursor.getColumnIndex("combine");
    final FutureItemData _item;
    _item = new FutureItemData();
    if (_cursorIndexOfSymbol != -1) {
      _item.symbol = cursor.getString(_cursorIndexOfSymbol);
    }
    if (_cursorIndexOfAmountTag != -1) {
      _item.amountTag = cursor.getString(_cursorIndexOfAmountTag);
    }
    if (_cursorIndexOfAmount != -1) {
      _item.amount = cursor.getString(_cursorIndexOfAmount);
    }
    if (_cursorIndexOfPriceTag != -1) {
      _item.priceTag = cursor.getString(_cursorIndexOfPriceTag);
    }
    if (_cursorIndexOfPrice != -1) {
      _item.price = cursor.getString(_cursorIndexOfPrice);
    }
    if (_cursorIndexOfBuySell != -1) {
      _item.buySell = cursor.getString(_cursorIndexOfBuySell);
    }
    if (_cursorIndexOfCombine != -1) {
      _item.combine = cursor.getString(_cursorIndexOfCombine);
    }
    return _item;
  }
}
