/*
 * Keeps a local table of trading pair names in step with the server and searches it.
 * loadFromServer replaces the whole table when SettingHelper says a load is due, and searchPair
 * queries the table. Both use one single-thread executor, so a search queued after a refresh's
 * database task runs after it, and search results come back on the main thread.
 */
package com.welvivia.mytoken.db.local;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.db.DbHelper;
import com.welvivia.mytoken.db.model.Pair;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PairListHelper {

    private static PairListHelper pairListHelper;

    private Handler handler;
    private ExecutorService executorService;

    private PairListHelper() {
        handler = new Handler(Looper.getMainLooper());
        executorService = Executors.newSingleThreadExecutor();
    }

    public static PairListHelper getInstance() {
        if (pairListHelper == null) {
            pairListHelper = new PairListHelper();
        }
        return pairListHelper;
    }

    public void loadFromServer() {
        if (!SettingHelper.needLoadPair()) return;
        PairListRequest request = new PairListRequest(new DataCallback<Result<ArrayList<Pair>>>() {
            @Override
            public void onSuccess(Result<ArrayList<Pair>> result) {
                if (result.isSuccess(true) && result.data.size() > 0) {
                    // The load is marked done before the table is rewritten; the clear and the
                    // insert are two separate DAO calls on the worker thread.
                    SettingHelper.loadPairSuc();
                    executorService.execute(() -> {
                        DbHelper.getInstance().getPairDao().emptyPair();//清空数据
                        DbHelper.getInstance().getPairDao().insertAll(result.data);//插入数据
                    });
                }
            }

            @Override
            public void onError(int typeCode, String message) {
            }
        });
        request.doRequest(null);
    }

    public void searchPair(String searchStr, OnGetPair onGetPair) {
        // Empty text or a null callback returns silently, and no callback is made.
        if (TextUtils.isEmpty(searchStr)) {
            return;
        }
        if (onGetPair == null) {
            return;
        }

        executorService.execute(() -> {
            List<Pair> pairList = DbHelper.getInstance().getPairDao().getLikeList(searchStr);
            handler.post(() -> {
                if (onGetPair != null) {
                    onGetPair.onGetPair(pairList);
                }
            });
        });
    }

    public interface OnGetPair {
        void onGetPair(List<Pair> pairList);
    }
}
