/*
 * Stores the search items of every category and reads them back for local search, with all methods
 * working on the one database held in __db. insertAll hands a whole list to the insertion adapter,
 * which runs the INSERT OR REPLACE statement once per item after bind has copied its fields into
 * the placeholders. getItemList and getFunctionList each build a LIKE query, bind category, text
 * and limit through bindString, and pass the statement to query. query runs it and turns each row
 * into an ItemData with convertCursorToItemData.
 */
package com.welvivia.mytoken.db;

import android.arch.persistence.db.SupportSQLiteProgram;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.welvivia.mytoken.db.model.ItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the ItemData table. Writes run in one transaction, so a list is stored all or
 * nothing.
 */
public class ItemDataDao_Impl implements ItemDataDao {
  /**
   * The database that runs every transaction and query of this class.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor, then reused by every insertAll call, which feeds it each item
   * of the list in turn.
   */
  private final EntityInsertionAdapter __insertionAdapterOfItemData;

  public ItemDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemData = new EntityInsertionAdapter<ItemData>(__db) {
      @Override
      public String createQuery() {
        // An item whose logicId is already stored replaces the old row. The bind order 1-15
        // must follow this column list.
        return "INSERT OR REPLACE INTO `ItemData`(`logicId`,`id`,`name`,`searchField`,`logo`,`category`,`alias`,`symbol`,`contract_type`,`exchange_id`,`future_symbol`,`future_anchor`,`contract_type_name`,`market_name`,`title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemData value) {
        bindString(stmt, 1, value.logicId);
        // id goes through bindLong with no null check, unlike the text columns around it.
        stmt.bindLong(2, value.id);
        bindString(stmt, 3, value.name);
        bindString(stmt, 4, value.searchField);
        bindString(stmt, 5, value.logo);
        bindString(stmt, 6, value.category);
        bindString(stmt, 7, value.alias);
        bindString(stmt, 8, value.symbol);
        bindString(stmt, 9, value.contract_type);
        bindString(stmt, 10, value.exchange_id);
        bindString(stmt, 11, value.future_symbol);
        bindString(stmt, 12, value.future_anchor);
        bindString(stmt, 13, value.contract_type_name);
        bindString(stmt, 14, value.market_name);
        // The title column is filled from getTitle rather than a field, and is read back through
        // setTitle.
        bindString(stmt, 15, value.getTitle());
      }
    };
  }

  /**
   * bindString does not accept null, so a null value is bound as NULL.
   */
  private static void bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertAll(List<ItemData> itemDataList) {
    // If insert throws, setTransactionSuccessful is never reached, so endTransaction in the
    // finally block rolls back every row already written from the list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemData.insert(itemDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ItemData> getItemList(String category, String searchStr, int limit) {
    // Wrapping the bound text in '%' matches it anywhere in searchField, so "eth" finds
    // "ethereum". An empty text matches every row whose searchField is not NULL. A null text binds
    // NULL, and LIKE against NULL is never true, so nothing is found.
    final String _sql = "select * from ItemData where category = ?"
            + " and searchField like '%' || ? || '%'"
            + " limit ?";
    // The count passed to acquire, 3 here, must equal the number of placeholders in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    bindString(_statement, 1, category);
    bindString(_statement, 2, searchStr);
    // SQLite treats a negative limit as no limit, so -1 returns every match.
    _statement.bindLong(3, limit);
    return query(_statement);
  }

  @Override
  public List<ItemData> getFunctionList(String category, String searchStr, int limit) {
    // The search text is bound twice, once for each column it is matched against.
    final String _sql = "select * from ItemData where category = ?"
            + " and (name like '%' || ? || '%' or searchField like '%' || ? || '%')"
            + " limit ?";
    // Four placeholders: the category, the text twice and the limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    bindString(_statement, 1, category);
    bindString(_statement, 2, searchStr);
    bindString(_statement, 3, searchStr);
    _statement.bindLong(4, limit);
    return query(_statement);
  }

  /**
   * Shared by both lookups. The statement must not be used after this call, because the finally
   * block always releases it.
   */
  private List<ItemData> query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount only sizes the list in advance; the loop still reads every row.
      final List<ItemData> _result = new ArrayList<ItemData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(convertCursorToItemData(_cursor));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally keeps both from leaking even
      // when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Columns are looked up by name. A column missing from the cursor (index -1) leaves that field
   * at ItemData's default value.
   */
  private ItemData convertCursorToItemData(Cursor cursor) {
    // Called once per row, so these name lookups are repeated for each item.
    final int _cursorIndexOfLogicId = cursor.getColumnIndex("logicId");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfSearchField = cursor.getColumnIndex("searchField");
    final int _cursorIndexOfLogo = cursor.getColumnIndex("logo");
    final int _cursorIndexOfCategory = cursor.getColumnIndex("category");
    final int _cursorIndexOfAlias = cursor.getColumnIndex("alias");
    final int _cursorIndexOfSymbol = cursor.getColumnIndex("symbol");
    final int _cursorIndexOfContractType = cursor.getColumnIndex("contract_type");
    final int _cursorIndexOfExchangeId = cursor.getColumnIndex("exchange_id");
    final int _cursorIndexOfFutureSymbol = cursor.getColumnIndex("future_symbol");
    final int _cursorIndexOfFutureAnchor = cursor.getColumnIndex("future_anchor");
    final int _cursorIndexOfContractTypeName = cursor.getColumnIndex("contract_type_name");
    final int _cursorIndexOfMarketName = cursor.getColumnIndex("market_name");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final ItemData _item = new ItemData();
    if (_cursorIndexOfLogicId != -1) {
      _item.logicId = cursor.getString(_cursorIndexOfLogicId);
    }
    if (_cursorIndexOfId != -1) {
      _item.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfName != -1) {
      _item.name = cursor.getString(_cursorIndexOfName);
    }
    if (_cursorIndexOfSearchField != -1) {
      _item.searchField = cursor.getString(_cursorIndexOfSearchField);
    }
    if (_cursorIndexOfLogo != -1) {
      _item.logo = cursor.getString(_cursorIndexOfLogo);
    }
    if (_cursorIndexOfCategory != -1) {
      _item.category = cursor.getString(_cursorIndexOfCategory);
    }
    if (_cursorIndexOfAlias != -1) {
      _item.alias = cursor.getString(_cursorIndexOfAlias);
    }
    if (_cursorIndexOfSymbol != -1) {
      _item.symbol = cursor.getString(_cursorIndexOfSymbol);
    }
    if (_cursorIndexOfContractType != -1) {
      _item.contract_type = cursor.getString(_cursorIndexOfContractType);
    }
    if (_cursorIndexOfExchangeId != -1) {
      _item.exchange_id = cursor.getString(_cursorIndexOfExchangeId);
    }
    if (_cursorIndexOfFutureSymbol != -1) {
      _item.future_symbol = cursor.getString(_cursorIndexOfFutureSymbol);
    }
    if (_cursorIndexOfFutureAnchor != -1) {
      _item.future_anchor = cursor.getString(_cursorIndexOfFutureAnchor);
    }
    if (_cursorIndexOfContractTypeName != -1) {
      _item.contract_type_name = cursor.getString(_cursorIndexOfContractTypeName);
    }
    if (_cursorIndexOfMarketName != -1) {
      _item.market_name = cursor.getString(_cursorIndexOfMarketName);
    }
    if (_cursorIndexOfTitle != -1) {
      _item.setTitle(cursor.getString(_cursorIndexOfTitle));
    }
    // Fields whose column holds NULL come back as null strings.
    return _item;
  }
}
