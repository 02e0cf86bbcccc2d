/*
 * Reads and writes FutureItemData rows by symbol on one single-thread executor, so an insert
 * followed by a query for the same symbol runs in that order. Query results come back on the main
 * thread as the first row found, or null.
 */
package com.welvivia.mytoken.db.local;

import android.os.Handler;
import android.os.Looper;

import com.welvivia.mytoken.db.DbHelper;
import com.welvivia.mytoken.db.model.FutureItemData;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FutureHelper {

    private static FutureHelper futureHelper;

    public static FutureHelper getInstance() {
        if (futureHelper == null) {
            futureHelper = new FutureHelper();
        }
        return futureHelper;
    }

    private ExecutorService workService;
    private Handler handler;

    private FutureHelper() {
        workService = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only the first row for the symbol is passed on, and only IllegalStateException is caught.
     */
    public void query(String symbol, OnGetFuture onGetFuture) {
        workService.execute(() -> {
            try {
                List<FutureItemData> list =
                        DbHelper.getInstance().getFutureDao().queryBySymbol(symbol);
                handler.post(() -> {
                    if (list != null && list.size() > 0) {
                        onGetFuture.onGetFuture(list.get(0));
                    } else {
                        onGetFuture.onGetFuture(null);
                    }
                });
            } catch (IllegalStateException e) {
                // On this path the callback is also posted to the main thread, with null.
                handler.post(() -> onGetFuture.onGetFuture(null));
            }

        });
    }

    public void insert(FutureItemData futureItemData) {
        // Queued with no callback and no exception handling here.
        workService.execute(() -> DbHelper.getInstance().getFutureDao().insert(futureItemData));
    }


    public interface OnGetFuture {
        void onGetFuture(FutureItemData futureItemData);
    }
}
