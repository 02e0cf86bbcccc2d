/*
 * Runs the home-screen widget. Placing or updating a widget starts WidgetService as a foreground
 * service, and removing the last widget stops it. onReceive reacts to ACTION_REFRESH by requesting
 * the favourite coin list. A usable result is saved locally, its size is logged to Umeng, and
 * every widget's list is told to reload, which makes TokenWidgetService's factory read the saved
 * list. A failed or empty response only logs -1.
 */
package com.welvivia.mytoken.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.quotelist.CoinListRequest;
import com.welvivia.mytoken.tools.Umeng;

/**
 * Home-screen price widget. While a widget is placed, WidgetService runs and sends ACTION_REFRESH
 * every minute; each refresh loads the user's favourite coins, keeps them as the local self list
 * and has the widget list read them again through TokenWidgetService.
 */
public class TokenWidgetProvider extends AppWidgetProvider {
    /**
     * onReceive matches the action with equals, so senders must use exactly this string.
     */
    public static final String ACTION_REFRESH = "com.welvivia.mytoken.refreshWidget";

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // startForegroundService obliges the started service to call startForeground soon after,
        // or the system stops the app.
        startService(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Called on each periodic update as well, so a service that has stopped gets started
        // again; a running one just receives another start command.
        startService(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // onDisabled runs only when the last widget of this provider is removed.
        context.stopService(new Intent(context, WidgetService.class));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget broadcasts to onEnabled, onUpdate and onDisabled;
        // the custom refresh action is handled only by the check below.
        super.onReceive(context, intent);
        if (ACTION_REFRESH.equals(intent.getAction())) {
            // The request answers after onReceive has returned, so the callback holds the
            // application context rather than the receiver's short-lived one.
            refresh(context.getApplicationContext());
        }
    }

    private static void startService(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, WidgetService.class));
    }

    private static void refresh(final Context context) {
        CoinListRequest request = new CoinListRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                // A result missing its success flag, its data or its coin list is treated like a
                // network error.
                if (result.isSuccess() && result.data != null && result.data.coinList != null) {
                    // Saved before the notify so that the factory's onDataSetChanged reads the new
                    // list.
                    result.data.saveToLocal();
                    Umeng.addWidgetRefresh(ACTION_REFRESH, result.data.coinList.size());
                    notifyListChanged(context);
                } else {
                    Umeng.addWidgetRefresh(ACTION_REFRESH, -1);
                }
            }

            @Override
            public void onError(int code, String error) {
                Umeng.addWidgetRefresh(ACTION_REFRESH, -1);
            }
        });
        // Selects the favourite-coin query; it has to be set before doRequest sends the request.
        request.setSelfParams();
        request.doRequest(null);
    }

    private static void notifyListChanged(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // All placed instances of this widget are refreshed together; R.id.lv_widget must be the
        // id of their list view.
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, TokenWidgetProvider.class));
        manager.notifyAppWidgetViewDataChanged(ids, R.id.lv_widget);
    }
}
