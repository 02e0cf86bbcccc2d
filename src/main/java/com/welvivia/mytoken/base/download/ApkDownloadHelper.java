/*
 * Runs in-app updates. checkUpdate shows an update dialog for a Version, and downloadApk fetches
 * an APK into the app's external files directory while showing a progress notification. On success
 * the system installer is opened; on failure a failure notification is posted. A single shared
 * instance keeps a map from download URL to its ApkDownload record: downloadApk adds an entry, and
 * processDownloadState, called from the download listener, reads the entry and removes it.
 */
package com.welvivia.mytoken.base.download;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.RemoteViews;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.library.BaseApplication;
import com.welvivia.mytoken.library.tool.IntentUtils;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.Version;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class ApkDownloadHelper {
    /**
     * Serves both as the SharedPreferences file name and as the key of the notification-id counter
     * inside it.
     */
    private static final String APK_DOWNLOAD_CODE = "APK_DOWNLOAD_CODE";

    private Context mContext;
    private NotificationManager mNotifiManager;
    private HashMap<String, ApkDownload> mDownloadMap;
    private static ApkDownloadHelper mDownloadHelper;
    public OnDialogPositive onDialogPositive;

    private ApkDownloadHelper(Context mContext) {
        this.mContext = mContext;
        mNotifiManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mDownloadMap = new HashMap<>();
        initFile();
    }

    /**
     * Creates the instance with the first context given; later calls ignore their argument and
     * return that same instance.
     */
    public static ApkDownloadHelper getInstance(Context context) {
        if (mDownloadHelper == null) {
            mDownloadHelper = new ApkDownloadHelper(context);
        }
        return mDownloadHelper;
    }

    private boolean isGooglePlay() {
        // The channel name "play" marks a store build; every other channel takes the
        // direct-download paths.
        return "play".equals(PhoneUtils.getChannelName(AppApplication.getInstance()));
    }

    /**
     * Shows nothing and returns null unless version and activity are non-null and the version
     * needs an update. For a forced update the cancel button reads as exit, and the dialog cannot
     * be cancelled.
     */
    public Dialog checkUpdate(final Activity activity, final Version version, final OnDialogPositive onDialogPositive) {
        if (version != null && version.isNeedUpdate() && activity != null) {
            String cancel;
            if (version.isForceUpdate()) {
                cancel = ResourceUtils.getResString(R.string.app_update_exit);
            } else {
                cancel = ResourceUtils.getResString(R.string.app_update_cancel);
            }
            Dialog dialog = DialogUtils.showNormalDialog(activity,
                    ResourceUtils.getResString(R.string.app_update_value_able_format, version.version),
                    version.description,
                    ResourceUtils.getResString(R.string.app_update_confirm),
                    cancel,
                    ResourceUtils.getResString(R.string.app_update_confirm_web),
                    new DialogUtils.OnAction() {
                        @Override
                        public void onPositive() {
                            if (isGooglePlay()) {
                                IntentUtils.toGooglePlay();
                            } else {
                                // Non-store builds hand the confirmation to the caller's callback
                                // instead of downloading here.
                                onDialogPositive.onUpdatePositive();
                            }
                        }

                        @Override
                        public void onNegative() {
                            // Declining a forced update finishes the activity only when it is
                            // MainActivity; in all other cases the dialog just closes.
                            if (version.isForceUpdate() && activity instanceof MainActivity) {
                                activity.finish();
                            }
                        }

                        @Override
                        public void onNeutral() {
                            // Store builds open the store listing for this package; other builds
                            // let the user pick an app to open version.url.
                            if (isGooglePlay()) {
                                IntentUtils.open("https://play.google.com/store/apps/details?id=" + BaseApplication.getInstance().getPackageName());
                            } else {
                                Intent marketIntent = new Intent();
                                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                marketIntent.setAction("android.intent.action.VIEW");
                                marketIntent.setData(Uri.parse(version.url));
                                activity.startActivity(Intent.createChooser(marketIntent, ResourceUtils.getResString(R.string.select)));
                            }
                        }
                    });
            if (version.isForceUpdate()) {
                dialog.setCancelable(false);
            }
            return dialog;
        }
        return null;
    }

    public void downloadApk(String apkDownloadUrl, String apkName) {
        // A URL already in the map returns at once, so the same URL is never downloaded twice at
        // the same time.
        if (mDownloadMap.get(apkDownloadUrl) != null) {
            return;
        }
        if (!checkHaveSDCard()) {
            ToastUtils.makeToast(ResourceUtils.getResString(R.string.no_sdcard));
            return;
        }
        // Adds the .apk suffix when it is missing, so "update" becomes "update.apk" while
        // "update.apk" is kept as it is.
        if (!apkName.endsWith(".apk")) {
            apkName = apkName + ".apk";
            this.apkname = apkName;
        }
        file = new File(rootFile + "/" + apkName);
        // Any earlier file of the same name is deleted and recreated empty; a failed create is
        // only logged, and the download still goes ahead.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            Log.e("IOException", "文件新建失败");
        }
        // The custom layout starts at 0% with the file name as its title; progress updates later
        // edit this layout through notifi.contentView.
        RemoteViews remoteViews = new RemoteViews(AppApplication.getInstance().getPackageName(), R.layout.notification_download);
        remoteViews.setTextViewText(R.id.dolowad_tvPercent, "0%");
        remoteViews.setTextViewText(R.id.dolowad_tvTitle, apkName);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "mytoken_normal");
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_notify);
        } else {
            builder.setSmallIcon(R.drawable.ic_launcher);
        }
        builder.setTicker(ResourceUtils.getResString(R.string.download_format, apkName));
        builder.setContent(remoteViews);
        // An ongoing notification cannot be swiped away while the download runs.
        builder.setOngoing(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        builder.setVibrate(new long[]{0L});
        builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher));
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(), 0);
        builder.setContentIntent(pendingIntent);
        final ApkDownload apkDownload = new ApkDownload();
        apkDownload.setApkName(apkName);
        apkDownload.setApkDownloadUrl(apkDownloadUrl);
        apkDownload.setApkFile(file.getAbsolutePath());
        // Each download gets a fresh id from the persisted counter. The failure notification later
        // reuses this id, so it replaces the progress notification.
        apkDownload.setApkNotifiCode(getDownloadCode());
        final Notification notifi = builder.build();
        mNotifiManager.notify(apkDownload.getApkNotifiCode(), notifi);
        FileDownLoadHelper.newInstance().download(apkDownload.getApkDownloadUrl(), apkDownload.getApkFile(), new FileDownLoadHelper.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                processDownloadState(apkDownload.getApkDownloadUrl(), true);
            }

            @Override
            public void onDownloading(int progress, long fileSize) {
                // Re-posts only when the percentage changes, so many callbacks at 42 cause a
                // single update. The progress bar's maximum is 100, so progress is treated as a
                // percentage.
                if (progress != last) {
                    notifi.contentView.setTextViewText(R.id.dolowad_tvPercent, progress + "%");
                    notifi.contentView.setProgressBar(R.id.download_proBar, 100, progress, false);
                    mNotifiManager.notify(apkDownload.getApkNotifiCode(), notifi);
                    last = progress;
                }
            }

            @Override
            public void onDownloadFailed() {
                processDownloadState(apkDownload.getApkDownloadUrl(), false);
            }
        });
        // The record is stored after the download starts; processDownloadState looks the URL up
        // here.
        mDownloadMap.put(apkDownloadUrl, apkDownload);
    }

    private boolean checkIsWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Field initializers run before the constructor body, so rootFile is already set when the
     * constructor calls initFile.
     */
    private String rootFile = AppApplication.getInstance().getExternalFilesDir(null) + "/apk";
    private String apkname = "";
    private File file;

    private void initFile() {
        File file = new File(rootFile);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Only the exact mounted state counts; a read-only mount is a different state and is rejected.
     */
    private boolean checkHaveSDCard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Reads the stored count, increments it and commits it synchronously, so ids keep rising
     * across restarts. A stored 4 returns and saves 5; the very first call returns 1.
     */
    private int getDownloadCode() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APK_DOWNLOAD_CODE, Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt(APK_DOWNLOAD_CODE, 0);
        count += 1;
        sharedPreferences.edit().putInt(APK_DOWNLOAD_CODE, count).commit();
        return count;
    }

    private int last;

    /**
     * Starts chmod as a separate process and does not wait for it; only a failure to start the
     * process is caught and printed.
     */
    public static void setPermission(String absolutePath) {
        String command = "chmod 777 " + absolutePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for an unknown URL. In both outcomes the entry is removed at the end, which
     * lets downloadApk start the same URL again.
     */
    private void processDownloadState(String apkDownloadUrl, boolean isSuccess) {
        ApkDownload apkDownload = mDownloadMap.get(apkDownloadUrl);
        if (apkDownload != null) {
            if (isSuccess) {
                mNotifiManager.cancel(apkDownload.getApkNotifiCode());
                Intent marketIntent = new Intent();
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.setAction("android.intent.action.VIEW");
                marketIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(apkDownload.getApkFile());
                // From Android N the file is shared as a content URI through the FileProvider
                // whose authority is the package name plus ".provider", using the read grant flag
                // set above. Earlier versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    marketIntent.setDataAndType(
                            FileProvider.getUriForFile(
                                    mContext,
                                    mContext.getApplicationContext().getPackageName() + ".provider",
                                    file), "application/vnd.android.package-archive");
                } else {
                    marketIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                mContext.startActivity(marketIntent);
            } else {
                // Posts a high-priority, auto-cancelling notification under the same id, replacing
                // the ongoing progress notification.
                Intent intent = new Intent("");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 3, intent, 0);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "mytoken");
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setSmallIcon(R.drawable.ic_notify);
                } else {
                    builder.setSmallIcon(R.drawable.ic_launcher);
                }
                builder.setTicker(ResourceUtils.getResString(R.string.app_dowload_failed, apkDownload.getApkName()));
                builder.setAutoCancel(true);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setDefaults(Notification.DEFAULT_ALL);
                builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher));
                builder.setContentIntent(pendingIntent);
                Notification notifi = builder.build();
                mNotifiManager.notify(apkDownload.getApkNotifiCode(), notifi);
            }
            mDownloadMap.remove(apkDownloadUrl);
        }
    }

    public interface OnDialogPositive {
        void onUpdatePositive();
    }
}
