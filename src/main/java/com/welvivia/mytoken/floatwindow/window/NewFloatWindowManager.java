/*
 * Keeps a single floating overlay window that lists the user's chosen coins on top of other apps,
 * using the app context throughout. Coins flow in through checkPreView, which reads the saved JSON
 * list from preferences, and through addCoin, which attaches the window on first use; every change
 * to dataList is written back to the same preference. A Handler on the constructing thread repeats
 * a -999 message every 10 seconds to refresh the list, and the collapse and expand buttons stop
 * and restart it. The two edge icons and isClose track whether the window is collapsed and which
 * screen side it sits on.
 */
package com.welvivia.mytoken.floatwindow.window;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.floatwindow.FloatSettingActivity;
import com.welvivia.mytoken.floatwindow.FloatWindowService;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewFloatWindowManager {
    public static final int FLOAT_NOTIFI_ID = 9527;
    private static NewFloatWindowManager floatWindowManger;
    private FloatAdapter mAdapter;
    private LinearLayoutManager llManage;

    /**
     * Built in a field initializer, so it uses the Looper of the thread that first calls
     * getInstance, which must therefore have one.
     */
    private RefreshUIHandler mRefreshHandler = new RefreshUIHandler(this);

    /**
     * Lazy singleton; synchronized so that two threads racing on the first call cannot each build
     * a window.
     */
    public static synchronized NewFloatWindowManager getInstance() {
        if (floatWindowManger == null) {
            floatWindowManger = new NewFloatWindowManager();
        }
        return floatWindowManger;
    }

    /**
     * The view tree is inflated once and reused across every open and close, since rootView is
     * only set here.
     */
    private NewFloatWindowManager() {
        if (rootView == null) {
            rootView = View.inflate(AppApplication.getInstance(), R.layout.item_float_view, null);
            mFloatView = rootView.findViewById(R.id.float_view);
            mRecy = rootView.findViewById(R.id.rv_data);
            mRightIcon = rootView.findViewById(R.id.iv_close);
            mLeftIcon = rootView.findViewById(R.id.iv_open);
            // Same dark-mode-to-drawable mapping as changeColor, so both paths agree.
            mFloatView.setBackground(ResourceUtils.getDrawable(SettingHelper.isFloatDark() ?
                    R.drawable.corner_float_bg :
                    R.drawable.corner_float_bg_dark));
            // floatPositionX is still 0 here, so this snaps to the left edge and wires the icon
            // listeners before any window exists.
            setFloatViewShow();
        }
    }

    /**
     * Rebuilds the window from the saved list. With isRefresh true it returns after confirming
     * that saved coins exist, without touching the window or the service.
     */
    public void checkPreView(boolean isRefresh) {
        if (!FloatSettingActivity.isShowFloat()) {
            return;
        }
        String coin = PreferenceUtils.getPrefString("FloatWindowCoin", "");
        if (TextUtils.isEmpty(coin)) {
            return;
        }
        // Gson gives null for an empty or "null" JSON, which the next check treats like an empty
        // list.
        ArrayList<Coin> coins = new Gson().fromJson(coin, new TypeToken<ArrayList<Coin>>() {
        }.getType());
        if (coins != null && coins.size() > 0) {
            if (isRefresh) {
                return;
            }
            // Cleared first so the saved list replaces, rather than extends, whatever the window
            // held.
            dataList.clear();
            for (Coin model : coins) {
                addCoin(model);
            }
            Intent intent = new Intent(AppApplication.getInstance(), FloatWindowService.class);
            // A running service is stopped before being started again, so it restarts with the new
            // list.
            if (NewFloatWindowManager.isRunService(AppApplication.getInstance(), "com.welvivia.mytoken.floatwindow.FloatWindowService")) {
                AppApplication.getInstance().stopService(intent);
            }
            AppApplication.getInstance().startService(intent);
            // The hasMessages guard keeps a second refresh chain from starting beside a running
            // one.
            if (!mRefreshHandler.hasMessages(-999)) {
                mRefreshHandler.sendEmptyMessageDelayed(-999, 10000);
            }
        }
    }

    /**
     * Hides the window, stops the service and cancels the refresh chain, keeping the saved coins
     * on disk.
     */
    public void closeFloatWindow() {
        if (dataList == null) {
            return;
        }
        // Saving happens before the clear, so the stored list still holds these coins for the next
        // checkPreView. An empty list is not saved, so a window never shown keeps the stored coins.
        if (dataList.size() != 0) {
            saveFloatToLocal();
        }
        dataList.clear();
        Intent intent = new Intent(AppApplication.getInstance(), FloatWindowService.class);
        if (NewFloatWindowManager.isRunService(AppApplication.getInstance(), "com.welvivia.mytoken.floatwindow.FloatWindowService")) {
            AppApplication.getInstance().stopService(intent);
        }
        // Exceptions from removeView are caught and printed so a failed removal does not abort the
        // close.
        try {
            if (mRefreshHandler.hasMessages(-999)) {
                mRefreshHandler.removeMessages(-999);
            }
            if (mAdapter != null && windowManager != null) {
                windowManager.removeView(rootView);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<Coin> dataList = new ArrayList<>();
    private WindowManager windowManager;
    private View rootView;
    private FloatLayout mFloatView;
    private RecyclerView mRecy;
    private WindowManager.LayoutParams windowParams;

    /**
     * Adds a coin if not already present by equals, attaches the window if it is detached, then
     * saves the list.
     */
    public void addCoin(Coin model) {
        if (mAdapter == null) {
            llManage = new LinearLayoutManager(AppApplication.getInstance());
            // The adapter holds the same dataList object, so later edits to dataList show up after
            // notifyDataSetChanged without passing a new list.
            mAdapter = new FloatAdapter(dataList, AppApplication.getInstance());
            mRecy.setLayoutManager(llManage);
            mRecy.setAdapter(mAdapter);
        }
        if (!dataList.contains(model)) {
            dataList.add(model);
        }
        mAdapter.notifyDataSetChanged();
        // A null window token means the view is not attached, so this branch both positions and
        // adds the window.
        if (rootView.getWindowToken() == null) {
            floatPositionX = PreferenceUtils.getPrefFloat("floatPositionX", 0);
            floatPositionY = PreferenceUtils.getPrefFloat("floatPositionY", 0);
            if (windowManager == null) {
                windowManager = getWindowManager();
            }
            if (windowParams == null) {
                windowParams = new WindowManager.LayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                windowParams.format = 1;
                windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                windowParams.gravity = Gravity.START | Gravity.TOP;
                windowParams.width = ResourceUtils.getDimen(R.dimen.float_view_width);
                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            // Only a negative (or NaN) saved x falls to the else branch, which resets both
            // coordinates to 0.
            if (floatPositionX > 0 || floatPositionX >= 0) {
                windowParams.x = (int) floatPositionX;
                windowParams.y = (int) floatPositionY;
            } else {
                windowParams.x = 0;
                windowParams.y = 0;
            }
            // addView can fail, for example without overlay permission; the exception is printed
            // and the coin still gets saved below.
            try {
                mFloatView.setParams(windowParams);
                windowManager.addView(rootView, windowParams);
                changeAlpha(SettingHelper.getFloatAlpha());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        saveFloatToLocal();
    }


    /**
     * Uses equals to find the coin; assumes addCoin has already created mAdapter.
     */
    public void removeCoin(Coin model) {
        if (!dataList.contains(model)) {
            return;
        }
        dataList.remove(model);
        mAdapter.notifyDataSetChanged();
        saveFloatToLocal();
    }

    /**
     * Filters the caller's list in place so it keeps only coins already shown, then copies its
     * contents into dataList. An alarmID of -999 starts a further self-repeating refresh chain.
     * Other negative values are ignored.
     */
    public void updateAdapterData(ArrayList<Coin> lists, int alarmID) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        Iterator<Coin> iterator = lists.iterator();
        while (iterator.hasNext()) {
            if (!dataList.contains(iterator.next())) {
                iterator.remove();
            }
        }
        // When the caller passes dataList itself, clearing it would also empty lists, so the copy
        // is skipped and the filtered list stays in place.
        if (lists != dataList) {
            dataList.clear();
            dataList.addAll(lists);
        }
        // Non-negative IDs refresh the row at that position; -999 starts another repeating
        // refresh.
        mRefreshHandler.sendEmptyMessage(alarmID);
    }

    /**
     * Does nothing while the window shows no coins.
     */
    public void changeAlpha(int alpha) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        mFloatView.setBgAlpha(alpha);
    }

    public void changeColor() {
        boolean isDark = SettingHelper.isFloatDark();
        mFloatView.setBackground(ResourceUtils.getDrawable(isDark ?
                R.drawable.corner_float_bg :
                R.drawable.corner_float_bg_dark));
        // Reapplies the saved alpha after swapping the background drawable.
        mFloatView.setBgAlpha(SettingHelper.getFloatAlpha());
    }

    /**
     * Compares the new JSON with the stored string to skip a write when nothing changed.
     */
    private void saveFloatToLocal() {
        String coin = PreferenceUtils.getPrefString("FloatWindowCoin", "");
        String newCoins = new Gson().toJson(dataList);
        if (coin.equals(newCoins)) {
            return;
        }
        PreferenceUtils.setPrefString("FloatWindowCoin", newCoins);
    }

    /**
     * Puts the window's coins first in newData, in window order, marked isShowFloat. For example,
     * window [A, B] and newData [C, A, D] give [A, B, C, D]. The copy is shallow, so the flag is
     * set on the same Coin objects dataList holds.
     */
    public void checkSelf(ArrayList<Coin> newData) {
        ArrayList<Coin> list = new ArrayList<>();
        list.addAll(dataList);
        for (Coin coin : list) {
            coin.isShowFloat = true;
        }
        newData.removeAll(list);
        newData.addAll(0, list);
    }

    /**
     * Hands out the live list, not a copy, so callers' edits change the window's data.
     */
    public ArrayList<Coin> getWindowCoins() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    private WindowManager getWindowManager() {
        if (windowManager == null) {
            windowManager = (WindowManager) AppApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public static Notification makeFloatNotifi() {
        NotificationManager mManager = (NotificationManager) AppApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(AppApplication.getInstance(), "mytoken");
            builder.setTicker(ResourceUtils.getResString(R.string.float_service_start));
            builder.setContentTitle(ResourceUtils.getResString(R.string.app_name));
            builder.setContentText(ResourceUtils.getResString(R.string.float_service_start));
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(AppApplication.getInstance());
            builder.setTicker(ResourceUtils.getResString(R.string.float_service_start));
            builder.setContentTitle(ResourceUtils.getResString(R.string.app_name));
            builder.setContentText(ResourceUtils.getResString(R.string.float_service_start));
            notification = builder.build();
        }
        return notification;
    }

    /**
     * Matches by fully qualified class name against every running service the system reports.
     */
    public static boolean isRunService(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = am
                .getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfos) {
            if (serviceName.equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set by the location listener; false when the view reports location 0.
     */
    private boolean isInRight;
    // true is close state;false is open state;
    private boolean isClose;
    private float floatPositionX;
    private float floatPositionY;
    private ImageView mRightIcon;
    private ImageView mLeftIcon;

    /**
     * True only while rootView is attached to a window.
     */
    public boolean IsFloatShow() {
        if (rootView != null && rootView.getWindowToken() != null) {
            return true;
        }
        return false;
    }

    /**
     * Snaps x to the nearest screen edge and saves it. With a 1080-pixel-wide screen, x = 500 is
     * at most 540 and becomes 0, while x = 600 becomes 1080. It also installs the location and
     * click listeners.
     */
    public void setFloatViewShow() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (floatPositionX <= dm.widthPixels / 2) {
            floatPositionX = 0;
            // On the left edge the right icon is the visible control, and the reverse on the right
            // edge.
            mRightIcon.setVisibility(View.VISIBLE);
            mLeftIcon.setVisibility(View.INVISIBLE);
        } else {
            floatPositionX = dm.widthPixels;
            mRightIcon.setVisibility(View.INVISIBLE);
            mLeftIcon.setVisibility(View.VISIBLE);
        }
        PreferenceUtils.setPrefFloat("floatPositionX", floatPositionX);
        // The visible icon depends on side and state together: the right icon for
        // right-and-collapsed or left-and-open, the left icon for the other two cases.
        mFloatView.setUpdateLocationListener(location -> {
            if (location == 0) {
                isInRight = false;
            } else {
                isInRight = true;
            }
            if (isInRight && isClose) {
                mRightIcon.setVisibility(View.VISIBLE);
                mLeftIcon.setVisibility(View.INVISIBLE);
            }
            if (!isInRight && !isClose) {
                mRightIcon.setVisibility(View.VISIBLE);
                mLeftIcon.setVisibility(View.INVISIBLE);
            }
            if (!isInRight && isClose) {
                mLeftIcon.setVisibility(View.VISIBLE);
                mRightIcon.setVisibility(View.INVISIBLE);
            }
            if (isInRight && !isClose) {
                mLeftIcon.setVisibility(View.VISIBLE);
                mRightIcon.setVisibility(View.INVISIBLE);
            }
        });
        // Toggles between open and collapsed. Opening restores the full width and restarts the
        // refresh chain; collapsing hides the list, shrinks the width and cancels pending
        // refreshes. isClose flips only after the branch has run.
        mLeftIcon.setOnClickListener(v -> {
            if (isClose) {
                mRightIcon.setVisibility(View.VISIBLE);
                mRecy.setVisibility(View.VISIBLE);
                mLeftIcon.setVisibility(View.INVISIBLE);
                // Window updates are skipped while the window was never attached, since
                // windowParams and windowManager are set only in addCoin.
                if (windowParams != null && mFloatView != null && windowManager != null) {
                    windowParams.width = ResourceUtils.getDimen(R.dimen.float_view_width);
                    mFloatView.setParams(windowParams);
                    windowManager.updateViewLayout(rootView, windowParams);
                }
                if (!mRefreshHandler.hasMessages(-999)) {
                    mRefreshHandler.sendEmptyMessageDelayed(-999, 10000);
                }
            } else {
                mRecy.setVisibility(View.GONE);
                mLeftIcon.setVisibility(View.GONE);
                mRightIcon.setVisibility(View.VISIBLE);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (windowParams != null && mFloatView != null && windowManager != null) {
                    windowParams.width = ResourceUtils.getDimen(R.dimen.float_view_close_width);
                    mFloatView.setParams(windowParams);
                    windowManager.updateViewLayout(rootView, windowParams);
                }
                if (mRefreshHandler.hasMessages(-999)) {
                    mRefreshHandler.removeMessages(-999);
                }
            }
            isClose = !isClose;
        });
        // Mirror of the left-icon toggle with the icon roles swapped, so collapsing from the right
        // side leaves the left icon visible.
        mRightIcon.setOnClickListener(v -> {
            if (isClose) {
                mLeftIcon.setVisibility(View.VISIBLE);
                mRecy.setVisibility(View.VISIBLE);
                mRightIcon.setVisibility(View.INVISIBLE);
                if (windowParams != null && mFloatView != null && windowManager != null) {
                    windowParams.width = ResourceUtils.getDimen(R.dimen.float_view_width);
                    mFloatView.setParams(windowParams);
                    windowManager.updateViewLayout(rootView, windowParams);
                }
                if (!mRefreshHandler.hasMessages(-999)) {
                    mRefreshHandler.sendEmptyMessageDelayed(-999, 10000);
                }
            } else {
                mRecy.setVisibility(View.GONE);
                mLeftIcon.setVisibility(View.VISIBLE);
                mRightIcon.setVisibility(View.GONE);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (windowParams != null && mFloatView != null && windowManager != null) {
                    windowParams.width = ResourceUtils.getDimen(R.dimen.float_view_close_width);
                    mFloatView.setParams(windowParams);
                    windowManager.updateViewLayout(rootView, windowParams);
                }
                if (mRefreshHandler.hasMessages(-999)) {
                    mRefreshHandler.removeMessages(-999);
                }
            }
            isClose = !isClose;
        });
    }

    /**
     * Static with a weak reference so queued messages do not keep the manager strongly reachable.
     */
    public static class RefreshUIHandler extends Handler {
        private WeakReference<NewFloatWindowManager> floatManager;

        public RefreshUIHandler(NewFloatWindowManager manager) {
            floatManager = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what is used as an adapter position when it is 0 or more.
            if (msg.what >= 0) {
                floatManager.get().mAdapter.notifyItemChanged(msg.what);
            }
            if (msg.what == -999) {
                floatManager.get().mAdapter.changeItem();
                // Re-posting itself makes -999 a chain that runs every 10 seconds until
                // removeMessages(-999) cancels it.
                sendEmptyMessageDelayed(-999, 10000);
            }
        }
    }
}
