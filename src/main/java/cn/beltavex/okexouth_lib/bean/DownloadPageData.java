package cn.beltavex.okexouth_lib.bean;

/**
 * Where the exchange's app can be downloaded.
 */
public class DownloadPageData {

    private String download;

    public String getDownload() {
        return download;
    }
}
