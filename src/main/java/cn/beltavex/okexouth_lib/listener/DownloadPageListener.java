package cn.beltavex.okexouth_lib.listener;

import cn.beltavex.okexouth_lib.bean.DownloadPageData;

/**
 * Result of looking up the exchange app's download page, delivered on the main thread.
 */
public interface DownloadPageListener {
    void downloadSuccess(DownloadPageData download);

    /**
     * msg may be null.
     */
    void downloadFaild(String msg);
}
