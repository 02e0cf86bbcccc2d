package com.welvivia.mytoken.base.download;

/**
 * One running apk download of ApkDownloadHelper: its name, source, target file and the id of its
 * progress notification.
 */
public class ApkDownload {
    private String apkName;
    private String apkDownloadUrl;
    private String apkFile;
    private int apkNotifiCode;

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }

    public void setApkDownloadUrl(String apkDownloadUrl) {
        this.apkDownloadUrl = apkDownloadUrl;
    }

    public String getApkFile() {
        return apkFile;
    }

    public void setApkFile(String apkFile) {
        this.apkFile = apkFile;
    }

    public int getApkNotifiCode() {
        return apkNotifiCode;
    }

    public void setApkNotifiCode(int apkNotifiCode) {
        this.apkNotifiCode = apkNotifiCode;
    }
}
