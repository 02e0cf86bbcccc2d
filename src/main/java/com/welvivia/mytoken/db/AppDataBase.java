/*
 * Declares the Room database root, whose four abstract accessors return the DAOs for pairs, future
 * items, ads and item data.
 */
package com.welvivia.mytoken.db;

import android.arch.persistence.room.RoomDatabase;

public abstract class AppDataBase extends RoomDatabase {
    public abstract PairDao pairDao();

    public abstract FutureItemDao futureItemDao();

    public abstract AdModelDao adDao();

    public abstract ItemDataDao itemDataDao();
}
