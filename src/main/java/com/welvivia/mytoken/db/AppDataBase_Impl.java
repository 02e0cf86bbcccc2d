/*
 * Defines the Room database at schema version 5 with four tables (pair, ItemData, AdModel,
 * futureitem) and hands out one lazily created DAO per table. createOpenHelper wraps a delegate in
 * a RoomOpenHelper. The delegate creates the tables on a fresh file, runs the registered callbacks
 * on create and open, and checks the on-disk schema after migrations. The same schema hash string
 * is both written into room_master_table and passed to RoomOpenHelper, and the two must stay
 * identical. The DAO getters share this instance as their lock and publish each DAO through a
 * volatile field.
 */
package com.welvivia.mytoken.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDataBase_Impl extends AppDataBase {
  /**
   * Volatile so that the unlocked null check in each getter sees a fully built DAO published by
   * another thread; the other three DAO fields follow the same rule.
   */
  private volatile PairDao _pairDao;

  private volatile FutureItemDao _futureItemDao;

  private volatile AdModelDao _adModelDao;

  private volatile ItemDataDao _itemDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 is the schema version Room compares with the file's stored version to decide whether
    // to create the tables or run migrations, so it must equal the highest target version among
    // the migrations registered in DbHelper.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file has no tables yet; column types, NOT NULL flags and primary keys
        // here must match what validateMigration expects, or an upgraded file and a new file would
        // differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pair` (`pair` TEXT NOT NULL, PRIMARY KEY(`pair`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ItemData` (`logicId` TEXT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `searchField` TEXT, `logo` TEXT, `category` TEXT, `alias` TEXT, `symbol` TEXT, `contract_type` TEXT, `exchange_id` TEXT, `future_symbol` TEXT, `future_anchor` TEXT, `contract_type_name` TEXT, `market_name` TEXT, `title` TEXT, PRIMARY KEY(`logicId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdModel` (`id` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `endAt` INTEGER NOT NULL, `imgUrl` TEXT, `link` TEXT, `lastSeconds` INTEGER NOT NULL, `times` INTEGER NOT NULL, `showTimes` INTEGER NOT NULL, `day` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `futureitem` (`symbol` TEXT NOT NULL, `amountTag` TEXT, `amount` TEXT, `priceTag` TEXT, `price` TEXT, `buySell` TEXT, `combine` TEXT, PRIMARY KEY(`symbol`))");
        // Room reads the hash back from this table on open and compares it with the hash given to
        // RoomOpenHelper, so changing the schema text without changing both hash strings makes an
        // existing file look mismatched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"29a8b3f6ce7f1829ff0b7850686f0e4c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same four tables that createAllTables makes but leaves room_master_table in
        // place.
        _db.execSQL("DROP TABLE IF EXISTS `pair`");
        _db.execSQL("DROP TABLE IF EXISTS `ItemData`");
        _db.execSQL("DROP TABLE IF EXISTS `AdModel`");
        _db.execSQL("DROP TABLE IF EXISTS `futureitem`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added to the builder, hence the guard before
        // iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before any user callback runs, so a
        // callback that queries inside onOpen already sees a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after migrations: each table's expected shape is built here and compared with
        // TableInfo.read from the file. A Column takes name, SQL type, notNull flag and
        // primary-key position, where 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsPair = new HashMap<String, TableInfo.Column>(1);
        _columnsPair.put("pair", new TableInfo.Column("pair", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPair = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPair = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPair = new TableInfo("pair", _columnsPair, _foreignKeysPair, _indicesPair);
        final TableInfo _existingPair = TableInfo.read(_db, "pair");
        // Equality covers columns, foreign keys and indices, so a migration that leaves out a NOT
        // NULL flag or a column makes the app fail at open with both shapes printed.
        if (! _infoPair.equals(_existingPair)) {
          throw new IllegalStateException("Migration didn't properly handle pair(com.welvivia.mytoken.db.model.Pair).\n"
                  + " Expected:\n" + _infoPair + "\n"
                  + " Found:\n" + _existingPair);
        }
        final HashMap<String, TableInfo.Column> _columnsItemData = new HashMap<String, TableInfo.Column>(15);
        // logicId is key position 1 and NOT NULL, while id is NOT NULL but has position 0, because
        // the table's primary key is logicId alone.
        _columnsItemData.put("logicId", new TableInfo.Column("logicId", "TEXT", true, 1));
        _columnsItemData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsItemData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsItemData.put("searchField", new TableInfo.Column("searchField", "TEXT", false, 0));
        _columnsItemData.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
        _columnsItemData.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsItemData.put("alias", new TableInfo.Column("alias", "TEXT", false, 0));
        _columnsItemData.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0));
        _columnsItemData.put("contract_type", new TableInfo.Column("contract_type", "TEXT", false, 0));
        _columnsItemData.put("exchange_id", new TableInfo.Column("exchange_id", "TEXT", false, 0));
        _columnsItemData.put("future_symbol", new TableInfo.Column("future_symbol", "TEXT", false, 0));
        _columnsItemData.put("future_anchor", new TableInfo.Column("future_anchor", "TEXT", false, 0));
        _columnsItemData.put("contract_type_name", new TableInfo.Column("contract_type_name", "TEXT", false, 0));
        _columnsItemData.put("market_name", new TableInfo.Column("market_name", "TEXT", false, 0));
        _columnsItemData.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemData = new TableInfo("ItemData", _columnsItemData, _foreignKeysItemData, _indicesItemData);
        final TableInfo _existingItemData = TableInfo.read(_db, "ItemData");
        if (! _infoItemData.equals(_existingItemData)) {
          throw new IllegalStateException("Migration didn't properly handle ItemData(com.welvivia.mytoken.db.model.ItemData).\n"
                  + " Expected:\n" + _infoItemData + "\n"
                  + " Found:\n" + _existingItemData);
        }
        final HashMap<String, TableInfo.Column> _columnsAdModel = new HashMap<String, TableInfo.Column>(9);
        // Every INTEGER column here is expected NOT NULL, so a migrated AdModel table whose
        // INTEGER columns lack NOT NULL fails this check.
        _columnsAdModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAdModel.put("startedAt", new TableInfo.Column("startedAt", "INTEGER", true, 0));
        _columnsAdModel.put("endAt", new TableInfo.Column("endAt", "INTEGER", true, 0));
        _columnsAdModel.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0));
        _columnsAdModel.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsAdModel.put("lastSeconds", new TableInfo.Column("lastSeconds", "INTEGER", true, 0));
        _columnsAdModel.put("times", new TableInfo.Column("times", "INTEGER", true, 0));
        _columnsAdModel.put("showTimes", new TableInfo.Column("showTimes", "INTEGER", true, 0));
        _columnsAdModel.put("day", new TableInfo.Column("day", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdModel = new TableInfo("AdModel", _columnsAdModel, _foreignKeysAdModel, _indicesAdModel);
        final TableInfo _existingAdModel = TableInfo.read(_db, "AdModel");
        if (! _infoAdModel.equals(_existingAdModel)) {
          throw new IllegalStateException("Migration didn't properly handle AdModel(com.welvivia.mytoken.model.AdModel).\n"
                  + " Expected:\n" + _infoAdModel + "\n"
                  + " Found:\n" + _existingAdModel);
        }
        final HashMap<String, TableInfo.Column> _columnsFutureitem = new HashMap<String, TableInfo.Column>(7);
        _columnsFutureitem.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1));
        _columnsFutureitem.put("amountTag", new TableInfo.Column("amountTag", "TEXT", false, 0));
        _columnsFutureitem.put("amount", new TableInfo.Column("amount", "TEXT", false, 0));
        _columnsFutureitem.put("priceTag", new TableInfo.Column("priceTag", "TEXT", false, 0));
        _columnsFutureitem.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsFutureitem.put("buySell", new TableInfo.Column("buySell", "TEXT", false, 0));
        _columnsFutureitem.put("combine", new TableInfo.Column("combine", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFutureitem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFutureitem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFutureitem = new TableInfo("futureitem", _columnsFutureitem, _foreignKeysFutureitem, _indicesFutureitem);
        final TableInfo _existingFutureitem = TableInfo.read(_db, "futureitem");
        if (! _infoFutureitem.equals(_existingFutureitem)) {
          throw new IllegalStateException("Migration didn't properly handle futureitem(com.welvivia.mytoken.db.model.FutureItemData).\n"
                  + " Expected:\n" + _infoFutureitem + "\n"
                  + " Found:\n" + _existingFutureitem);
        }
      }
    }, "29a8b3f6ce7f1829ff0b7850686f0e4c");
    // The helper receives the file name from the Room configuration and the callback built above,
    // and the configured factory supplies the concrete SQLite open helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must be the tables created above; observers of any other name would not be
    // notified of changes.
    return new InvalidationTracker(this, "pair","ItemData","AdModel","futureitem");
  }

  @Override
  public PairDao pairDao() {
    if (_pairDao != null) {
      return _pairDao;
    } else {
      synchronized(this) {
        if(_pairDao == null) {
          _pairDao = new PairDao_Impl(this);
        }
        return _pairDao;
      }
    }
  }

  @Override
  public FutureItemDao futureItemDao() {
    if (_futureItemDao != null) {
      return _futureItemDao;
    } else {
      synchronized(this) {
        if(_futureItemDao == null) {
          _futureItemDao = new FutureItemDao_Impl(this);
        }
        return _futureItemDao;
      }
    }
  }

  @Override
  public AdModelDao adDao() {
    if (_adModelDao != null) {
      return _adModelDao;
    } else {
      synchronized(this) {
        if(_adModelDao == null) {
          _adModelDao = new AdModelDao_Impl(this);
        }
        return _adModelDao;
      }
    }
  }

  @Override
  public ItemDataDao itemDataDao() {
    if (_itemDataDao != null) {
      return _itemDataDao;
    } else {
      synchronized(this) {
        if(_itemDataDao == null) {
          _itemDataDao = new ItemDataDao_Impl(this);
        }
        return _itemDataDao;
      }
    }
  }
}
