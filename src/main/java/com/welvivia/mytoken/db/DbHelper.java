/*
 * Keeps a single process-wide Room database stored in the file mytoken2.db and hands out its four
 * DAOs. The constructor builds the database with the upgrade steps from version 2 to 5 registered.
 * Room then applies these steps in order when an older file is opened, and AppDataBase_Impl's
 * schema check runs afterwards. Callers reach every DAO through getInstance.
 */
package com.welvivia.mytoken.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.database.sqlite.SQLiteException;

import com.welvivia.mytoken.AppApplication;

public class DbHelper {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static DbHelper dbHelper;
    private AppDataBase appDataBase;
    private static final String DB_NAME = "mytoken2.db";


    /**
     * Adds six nullable TEXT columns to ItemData. If one ALTER throws, for example because that
     * column already exists, the later ALTERs in the list are skipped and the exception is only
     * printed. Room's schema check after the migration then reports any column that is still
     * missing.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE 'ItemData' ADD COLUMN contract_type TEXT");
                database.execSQL("ALTER TABLE 'ItemData' ADD COLUMN exchange_id TEXT");
                database.execSQL("ALTER TABLE 'ItemData' ADD COLUMN future_symbol TEXT");
                database.execSQL("ALTER TABLE 'ItemData' ADD COLUMN future_anchor TEXT");
                database.execSQL("ALTER TABLE 'ItemData' ADD COLUMN contract_type_name TEXT");
                database.execSQL("ALTER TABLE 'ItemData' ADD COLUMN market_name TEXT");
            } catch (SQLiteException e){
                e.printStackTrace();
            }
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Creates futureitem with symbol as a NOT NULL text primary key and six nullable
                // text columns, the same shape validateMigration expects for that table.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'futureitem' ('symbol' TEXT PRIMARY KEY NOT NULL, 'amountTag' TEXT,'amount' TEXT,'priceTag' TEXT,'price' TEXT,'buySell' TEXT,'combine' TEXT)");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    };
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // no schema change between versions 2 and 3
        }
    };

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `newpair` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'pair' TEXT)");
            database.execSQL("INSERT INTO newpair (id,pair) SELECT * FROM pair");
            database.execSQL("DROP TABLE pair");
            database.execSQL("ALTER TABLE newpair RENAME TO pair");

            database.execSQL("CREATE TABLE IF NOT EXISTS `newItemData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'loginId' TEXT NOT NULL,'name' TEXT,'searchField' TEXT,'logo' TEXT,'category' TEXT,'alias' TEXT,'symbol' TEXT)");
            database.execSQL("INSERT INTO newpair (loginId,id,name,searchField,logo,category,alias,symbol) SELECT * FROM pair");
            database.execSQL("DROP TABLE ItemData");
            database.execSQL("ALTER TABLE newItemData RENAME TO ItemData");

            database.execSQL("CREATE TABLE IF NOT EXISTS `newAdModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'startedAt' INTEGER,'endAt' INTEGER,'imgUrl' TEXT,'link' TEXT,'lastSeconds' INTEGER,'times' INTEGER,'showTimes' INTEGER,'day' TEXT)");
            database.execSQL("INSERT INTO newAdModel (id,startedAt,endAt,imgUrl,link,lastSeconds,times,showTimes,day) SELECT * FROM AdModel");
            database.execSQL("DROP TABLE AdModel");
            database.execSQL("ALTER TABLE newAdModel RENAME TO AdModel");
        }
    };

    public static DbHelper getInstance() {
        if (dbHelper == null) {
            dbHelper = new DbHelper();
        }
        return dbHelper;
    }

    private DbHelper() {
        try {
            // Only the 2→3, 3→4 and 4→5 steps are registered, so Room can upgrade a file from
            // version 2 or later. Room opens the file lazily on first use, which is when these
            // migrations run.
            appDataBase =
                    Room.databaseBuilder(AppApplication.getInstance(), AppDataBase.class, DB_NAME)
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4)
                            .addMigrations(MIGRATION_4_5)
                            .build();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public PairDao getPairDao() {
        // Each getter delegates to the database's lazily created DAO, so repeated calls return the
        // same DAO object.
        return appDataBase.pairDao();
    }

    public ItemDataDao getItemDataDao() {
        return appDataBase.itemDataDao();
    }

    public AdModelDao getAdModelDao() {
        return appDataBase.adDao();
    }

    public FutureItemDao getFutureDao() {
        return appDataBase.futureItemDao();
    }

    public boolean isOpen(){
        // Room's isOpen depends on mDatabase, which AppDataBase_Impl assigns in onOpen, so this
        // returns false until some DAO call has actually opened the file.
        return appDataBase.isOpen();
    }

}
