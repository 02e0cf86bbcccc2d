/*
 * Picks, paces and refreshes locally stored ads. All database and preference work in getAdModel,
 * checkTheDay and checkNewData runs on one single-thread executor, so those tasks run one at a
 * time in the order they are submitted. Results return through a main-looper Handler. checkNewData
 * merges a server list into the ad table, carries show counts across and keeps the images under a
 * "MyToken" folder on external storage in step with the table. checkTheDay zeroes the counts once
 * per calendar day, and saveShowTime with checkTimeSapce enforces a minimum gap between two
 * displays.
 */
package com.welvivia.mytoken.db.local;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.welvivia.mytoken.base.download.FileDownLoadHelper;
import com.welvivia.mytoken.db.DbHelper;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.model.AdModel;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdHelper {

    private static AdHelper adHelper;
    /**
     * One worker thread shared by all background tasks, so a daily reset and a merge never touch
     * the table at the same time.
     */
    private ExecutorService workService;
    private Handler handler;
    /**
     * checkTheDay compares yyyy-MM-dd strings, so a change of calendar date, not 24 hours passing,
     * triggers the reset.
     */
    private SimpleDateFormat theDayFormat;
    private static final String AD_DAY = "theAdDay";
    private static final String AD_SHOW_TIME = "adShowTime";
    /**
     * Minimum gap between displays, in the units of PhoneUtils.getTimeStampValue; the check is
     * strict, so a gap of exactly SPACE fails.
     */
    private static final int SPACE = 300;

    public static AdHelper getInstance() {
        if (adHelper == null) {
            adHelper = new AdHelper();
        }
        return adHelper;
    }

    private AdHelper() {
        workService = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
        theDayFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * 记录广告显示时间-用于显示间隔
     */
    public void saveShowTime() {
        // checkTimeSapce measures from this stored value, so call this each time an ad is actually
        // shown.
        PreferenceUtils.setLong(AD_SHOW_TIME, PhoneUtils.getTimeStampValue());
    }

    /**
     * 查看两次广告时间间隔是否满足要求
     *
     * @return true 满足
     */
    public boolean checkTimeSapce() {
        // With nothing stored the default 0 makes the first check pass. Example: stored 1000, now
        // 1300 gives 300, which is not above SPACE, so false; now 1301 gives true.
        long lastShowTime = PreferenceUtils.getLong(AD_SHOW_TIME, 0L);
        long nowStamp = PhoneUtils.getTimeStampValue();
        return nowStamp - lastShowTime > SPACE;
    }

    /**
     * 获取广告数据
     */
    public void getAdModel(OnGetAdModel onGetAdModel) {
        if (onGetAdModel == null) {
            return;
        }
        workService.execute(() -> {
            try {
                long nowStamp = PhoneUtils.getTimeStampValue();
                // Only the first row is used, so the DAO's ordering decides which valid ad is
                // shown.
                List<AdModel> list = DbHelper.getInstance().getAdModelDao()
                        .getIntimeAdList(nowStamp);
                if (list == null || list.size() == 0) {
                    handler.post(() -> onGetAdModel.onGetAdModel(null));
                    return;
                }
                AdModel adModel = list.get(0);
                // The count is raised before posting, so the callback sees the new value; the
                // later database write swallows failures and can leave the stored count one
                // behind.
                adModel.showTimes = adModel.showTimes + 1;
                handler.post(() -> onGetAdModel.onGetAdModel(adModel));
                try {
                    DbHelper.getInstance().getAdModelDao().updateSingle(adModel);
                } catch (Exception ignored) {
                }
            } catch (Exception e) {
                // Any failure in the query is reported as null, the same as having no ad.
                handler.post(() -> onGetAdModel.onGetAdModel(null));
            }
        });
    }

    /**
     * 检查 theDay
     */
    public void checkTheDay() {
        workService.execute(() -> {

            String lastDay =
                    PreferenceUtils
                            .getPrefString(AD_DAY, "");
            Calendar calendar = Calendar.getInstance();
            String currentDay = theDayFormat.format(calendar.getTime());
            if (currentDay.equals(lastDay)) {
                return;
            }
            // The day is saved before the counts are reset, so a failed reset is not retried until
            // the next calendar day.
            PreferenceUtils.setPrefString(AD_DAY, currentDay);

            List<AdModel> list = null;
            try {
                list = DbHelper.getInstance().getAdModelDao().getAllAdList();
            } catch (Exception e) {
                list = new ArrayList<>();
            }
            if (list == null) {
                return;
            }
            // Every stored ad's showTimes goes back to 0 so per-day limits start fresh.
            for (AdModel adModel : list) {
                adModel.showTimes = 0;
            }
            try {
                DbHelper.getInstance().getAdModelDao().updateList(list);
            } catch (Exception e) {
            }
        });
    }

    /**
     * 检查新数据
     */
    public void checkNewData(ArrayList<AdModel> adModelArrayList) {
        // Null or empty input returns at once, so expired ads are only purged when a non-empty
        // list arrives.
        if (adModelArrayList == null || adModelArrayList.size() == 0) {
            return;
        }
        workService.execute(() -> {

            List<AdModel> oldList;
            try {
                oldList = DbHelper.getInstance().getAdModelDao().getAllAdList();
            } catch (Exception e) {
                oldList = new ArrayList<>();
            }
            long nowStamp = PhoneUtils.getTimeStampValue();
            //将已过期数据删除DB，并删除本地文件
            List<AdModel> deleteList = new ArrayList<AdModel>(oldList);
            List<AdModel> deleteListReal = new ArrayList<>();
            for (int i = 0; i < deleteList.size(); i++) {
                AdModel temp = deleteList.get(i);
                // Expired means endAt strictly before now, and its image file is deleted. An ad
                // with endAt equal to now is neither deleted here nor downloaded further down.
                if (temp.endAt < nowStamp) {
                    deleteListReal.add(temp);
                    deleteSingleFile(Environment.getExternalStorageDirectory()
                            .toString()
                            + File.separator
                            + "MyToken"
                            + File.separator
                            + FileDownLoadHelper.newInstance().getNameFromUrl(temp.imgUrl));
                } else {
                    try {
                        // A still-valid stored ad gets its image only if no file with the
                        // URL-derived name exists; download errors are ignored so the loop
                        // continues.
                        if (!FileDownLoadHelper.newInstance()
                                .isExistFile(FileDownLoadHelper.newInstance().getNameFromUrl
                                        (deleteList.get(i).imgUrl))) {
                            FileDownLoadHelper.newInstance()
                                    .download(deleteList.get(i).imgUrl,
                                            Environment
                                                    .getExternalStorageDirectory() +
                                                    File.separator
                                                    + "MyToken" + File.separator + FileDownLoadHelper
                                                    .newInstance()
                                                    .getNameFromUrl(deleteList.get
                                                            (i).imgUrl),
                                            null);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            deleteList.removeAll(deleteListReal);
            //删除数据库中过期数据
            try {
                DbHelper.getInstance().getAdModelDao().delete(deleteListReal);
            } catch (Exception e) {
            }

            //1.处理旧数据 2.处理新数据 3.插入数据库

            //处理旧数据
            for (int i = 0; i < deleteList.size(); i++) {
                AdModel oldData = deleteList.get(i);
                for (AdModel mTemp : adModelArrayList) {
                    // A new ad with the same id inherits the stored showTimes, so a refresh keeps
                    // today's count. If its image URL changed, the old file is deleted. Stored ads
                    // missing from the new list stay in the table.
                    if (mTemp.id == oldData.id) {
                        //更新内存中的旧数据
                        mTemp.showTimes = oldData.showTimes;

                        if (!mTemp.imgUrl.equals(oldData.imgUrl)) {
                            deleteSingleFile(Environment.getExternalStorageDirectory().toString() + File.separator + "MyToken" + File.separator + FileDownLoadHelper.newInstance().getNameFromUrl(oldData.imgUrl));
                        }
                    }
                }
            }

            //处理新数据
            for (int i = 0; i < adModelArrayList.size(); i++) {
                try {
                    if (!FileDownLoadHelper.newInstance().
                            isExistFile(FileDownLoadHelper.newInstance().
                                    getNameFromUrl(adModelArrayList.get(i).imgUrl)) && adModelArrayList
                            .get(i).endAt > nowStamp) {
                        FileDownLoadHelper.newInstance()
                                .download(adModelArrayList.get(i).imgUrl, Environment
                                        .getExternalStorageDirectory() +
                                        File.separator
                                        + "MyToken" + File.separator + FileDownLoadHelper
                                        .newInstance()
                                        .getNameFromUrl(adModelArrayList.get(i).imgUrl), null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            //插入新数据
            try {
                // Inserts the whole incoming list, expired entries included; how an existing id is
                // treated depends on the DAO.
                DbHelper.getInstance().getAdModelDao().insert(adModelArrayList);
            } catch (Exception e) {
            }
        });
    }

    /**
     * Deletes only a regular file; a missing path or a directory returns false.
     */
    private boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Receives the chosen ad on the main thread, or null when none is valid or the lookup failed.
     */
    public interface OnGetAdModel {
        void onGetAdModel(AdModel adModel);
    }
}
