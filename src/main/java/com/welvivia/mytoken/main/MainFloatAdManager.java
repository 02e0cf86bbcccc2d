/*
 * Keeps one floating ad per calendar day in preferences and hands it out under two limits: at
 * least SHOW_SPACE seconds between shows and at most totalDayTimes shows that day. loadMainAd
 * stores a new ad only on the first call of a day; getCurAd checks the date, the gap and the
 * counter, then saves the raised counter and the show time back.
 */
package com.welvivia.mytoken.main;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.model.MainFloatAD;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainFloatAdManager {
    private static final String UPDATE_TIME = "mainAdTime";
    private static final String FLOAT_AD = "mainAd";
    private static final String TAG_PRE_SHOW_TIME = "mainAdPreTime";
    /**
     * Seconds, matched with nowTime below, which is milliseconds divided by 1000.
     */
    private static final int SHOW_SPACE = 600;
    private static MainFloatAdManager mainFloatAdManager;
    /**
     * Day precision only, so the stored date changes at midnight in the device's zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private MainFloatAdManager() {

    }

    public static MainFloatAdManager getInstance() {
        if (mainFloatAdManager == null) {
            mainFloatAdManager = new MainFloatAdManager();
        }
        return mainFloatAdManager;
    }

    /**
     * A second call on the same day is ignored, so the stored curDayShowTimes is not overwritten;
     * clearAd blanks the date so the next call stores again.
     */
    public void loadMainAd(MainFloatAD mainFloatAD) {
        if (mainFloatAD == null) return;
        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        String oldTime = PreferenceUtils.getPrefString(UPDATE_TIME, "");
        if (!TextUtils.equals(date, oldTime)) {
            PreferenceUtils.setPrefString(UPDATE_TIME, date);
            PreferenceUtils.setPrefString(FLOAT_AD, new Gson().toJson(mainFloatAD));
        }
    }

    public void clearAd() {
        PreferenceUtils.setPrefString(UPDATE_TIME, "");
        PreferenceUtils.setPrefString(FLOAT_AD, "");
    }

    public MainFloatAD getCurAd() {
        String curTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        String lastTime = PreferenceUtils.getPrefString(UPDATE_TIME, "");
        if (!TextUtils.equals(curTime, lastTime)) {
            return null;
        }
        String json = PreferenceUtils.getPrefString(FLOAT_AD, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        long nowTime = System.currentTimeMillis() / 1000;
        // E.g. last show at 1000 s: at 1500 the gap is 500 < 600 and nothing is returned; at 1600
        // the ad can show.
        if (nowTime - PreferenceUtils.getLong(TAG_PRE_SHOW_TIME, 0) < SHOW_SPACE) {
            return null;
        }
        MainFloatAD mainFloatAD = new Gson().fromJson(json, MainFloatAD.class);
        // With totalDayTimes 3 the ad is returned while the count is 0, 1 and 2, then null for the
        // rest of the day.
        if (mainFloatAD.totalDayTimes > mainFloatAD.curDayShowTimes) {
            mainFloatAD.curDayShowTimes++;
            PreferenceUtils.setLong(TAG_PRE_SHOW_TIME, nowTime);
            PreferenceUtils.setPrefString(FLOAT_AD, new Gson().toJson(mainFloatAD));
            return mainFloatAD;
        }
        return null;
    }
}
