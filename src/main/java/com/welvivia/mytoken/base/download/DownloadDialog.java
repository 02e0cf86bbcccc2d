package com.welvivia.mytoken.base.download;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * Starts the download of a new app version (arguments "apkName", "downloadUrl" and "version")
 * through ApkDownloadHelper, which shows the progress in a notification and opens the installer
 * when done, and tells the user so.
 */
public class DownloadDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String apkName = arguments.getString("apkName");
        String downloadUrl = arguments.getString("downloadUrl");
        String version = arguments.getString("version");
        // The helper ignores a URL that is already downloading, so showing the dialog twice starts
        // one download.
        if (savedInstanceState == null) {
            ApkDownloadHelper.getInstance(AppApplication.getInstance()).downloadApk(downloadUrl, apkName);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(ResourceUtils.getResString(R.string.app_update_value_able_format, version))
                .setMessage(ResourceUtils.getResString(R.string.download_format, apkName))
                .setPositiveButton(R.string.confirm, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
