/*
 * Implements the ad DAO for Room with hand-written SQL. The constructor builds three statement
 * adapters once, for insert-or-replace, delete by id and update by id, and each binds an AdModel's
 * columns to its statement. Each write method wraps its adapter call in a transaction that commits
 * only if setTransactionSuccessful is reached, so an exception partway through a list rolls back
 * the whole batch. The two read methods run a query and map each row through
 * convertCursorToAdModel. They close the cursor and release the pooled statement in finally.
 */
package com.welvivia.mytoken.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.welvivia.mytoken.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class AdModelDao_Impl implements AdModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAdModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAdModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAdModel;

  public AdModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdModel = new EntityInsertionAdapter<AdModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row whose id already exists instead of failing, so insert
        // also serves as an upsert.
        return "INSERT OR REPLACE INTO `AdModel`(`id`,`startedAt`,`endAt`,`imgUrl`,`link`,`lastSeconds`,`times`,`showTimes`,`day`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdModel value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.startedAt);
        stmt.bindLong(3, value.endAt);
        // String columns get bindNull when the field is null. Numeric fields are bound with
        // bindLong and have no null check.
        if (value.imgUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imgUrl);
        }
        if (value.link == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.link);
        }
        stmt.bindLong(6, value.lastSeconds);
        stmt.bindLong(7, value.times);
        stmt.bindLong(8, value.showTimes);
        if (value.day == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.day);
        }
      }
    };
    this.__deletionAdapterOfAdModel = new EntityDeletionOrUpdateAdapter<AdModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AdModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdModel value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAdModel = new EntityDeletionOrUpdateAdapter<AdModel>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint conflict. The id fills both the
        // first SET slot and the WHERE slot, so an update never moves an AdModel to another row.
        return "UPDATE OR ABORT `AdModel` SET `id` = ?,`startedAt` = ?,`endAt` = ?,`imgUrl` = ?,`link` = ?,`lastSeconds` = ?,`times` = ?,`showTimes` = ?,`day` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdModel value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.startedAt);
        stmt.bindLong(3, value.endAt);
        if (value.imgUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imgUrl);
        }
        if (value.link == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.link);
        }
        stmt.bindLong(6, value.lastSeconds);
        stmt.bindLong(7, value.times);
        stmt.bindLong(8, value.showTimes);
        if (value.day == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.day);
        }
        // Slot 10 is the WHERE key. It must match the row's existing id, or no row is updated.
        stmt.bindLong(10, value.id);
      }
    };
  }

  @Override
  public void insert(List<AdModel> adModels) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // back every row of the list. The same pattern guards delete and both updates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdModel.insert(adModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<AdModel> adModels) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each element. An id that matches no row is simply
      // left without effect.
      __deletionAdapterOfAdModel.handleMultiple(adModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(List<AdModel> adModels) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAdModel.handleMultiple(adModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSingle(AdModel adModels) {
    __db.beginTransaction();
    try {
      // handle updates a single entity but still runs inside its own transaction.
      __updateAdapterOfAdModel.handle(adModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AdModel> getIntimeAdList(long time) {
    // The same time is bound to both placeholders, and both bounds are strict. For example, with
    // time 1000, a row with startedAt 900, endAt 1200, showTimes 2 and times 5 is returned. A row
    // with startedAt 1000, or one with showTimes 5 and times 5, is left out.
    final String _sql = "select * from AdModel adModel where adModel.startedAt < ?" // 1.开始时间小于现在
            + " and adModel.endAt > ?" // 2.结束时间大于现在
            + " and adModel.showTimes < adModel.times"; // 3.时间内展示次数小于广告总共可展示次数
    // The second argument is the placeholder count, 2 here. The statement comes from Room's pool,
    // so finally must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<AdModel> _result = new ArrayList<AdModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdModel _item;
        _item = convertCursorToAdModel(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdModel> getAllAdList() {
    final String _sql = "select * from AdModel";
    // No placeholders, so zero arguments are bound and every row is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<AdModel> _result = new ArrayList<AdModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdModel _item;
        _item = convertCursorToAdModel(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks each column up by name, so it works for any query that selects these columns, in any
   * order. A column absent from the result gives index -1 and leaves that field as new AdModel()
   * set it. It is called once per row, so the nine lookups repeat for every row.
   */
  private AdModel convertCursorToAdModel(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");

    final int _cursorIndexOfStartedAt = cursor.getColumnIndex("startedAt");

    final int _cursorIndexOfEndAt = cursor.getColumnIndex("endAt");

    final int _cursorIndexOfImgUrl = cursor.getColumnIndex("imgUrl");

    final int _cursorIndexOfLink = cursor.getColumnIndex("link");

    final int _cursorIndexOfLastSeconds = cursor.getColumnIndex("lastSeconds");

    final int _cursorIndexOfTimes = cursor.getColumnIndex("times");

    final int _cursorIndexOfShowTimes = cursor.getColumnIndex("showTimes");

    final int _cursorIndexOfDay = cursor.getColumnIndex("day");

    AdModel _item;
    _item = new AdModel();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _item.id = _tmpId;
    }

    if (_cursorIndexOfStartedAt != -1) {
      final long _tmpStartedAt;
      _tmpStartedAt = cursor.getLong(_cursorIndexOfStartedAt);
      _item.startedAt = _tmpStartedAt;
    }

    if (_cursorIndexOfEndAt != -1) {
      final long _tmpEndAt;
      _tmpEndAt = cursor.getLong(_cursorIndexOfEndAt);
      _item.endAt = _tmpEndAt;
    }

    if (_cursorIndexOfImgUrl != -1) {
      final String _tmpImgUrl;
      // For SQLite cursors, getString returns null for a SQL NULL, matching the bindNull used when
      // the row was written.
      _tmpImgUrl = cursor.getString(_cursorIndexOfImgUrl);
      _item.imgUrl = _tmpImgUrl;
    }

    if (_cursorIndexOfLink != -1) {
      final String _tmpLink;
      _tmpLink = cursor.getString(_cursorIndexOfLink);
      _item.link = _tmpLink;
    }

    if (_cursorIndexOfLastSeconds != -1) {
      final int _tmpLastSeconds;
      _tmpLastSeconds = cursor.getInt(_cursorIndexOfLastSeconds);
      _item.lastSeconds = _tmpLastSeconds;
    }

    if (_cursorIndexOfTimes != -1) {
      final int _tmpTimes;
      _tmpTimes = cursor.getInt(_cursorIndexOfTimes);
      _item.times = _tmpTimes;
    }

    if (_cursorIndexOfShowTimes != -1) {
      final int _tmpShowTimes;
      _tmpShowTimes = cursor.getInt(_cursorIndexOfShowTimes);
      _item.showTimes = _tmpShowTimes;
    }

    if (_cursorIndexOfDay != -1) {
      final String _tmpDay;
      _tmpDay = cursor.getString(_cursorIndexOfDay);
      _item.day = _tmpDay;
    }

    return _item;
  }
}
