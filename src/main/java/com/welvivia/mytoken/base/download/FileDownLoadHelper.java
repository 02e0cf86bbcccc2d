package com.welvivia.mytoken.base.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files over HTTP into a given path; the listener is told on the main thread. Files are
 * named after the last part of their URL, and isExistFile looks for them in the app's "MyToken"
 * folder on external storage.
 */
public class FileDownLoadHelper {
    private static FileDownLoadHelper helper;
    private final OkHttpClient client;
    private final Handler mainHandler;

    private FileDownLoadHelper() {
        client = new OkHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static FileDownLoadHelper newInstance() {
        if (helper == null) {
            helper = new FileDownLoadHelper();
        }
        return helper;
    }

    /**
     * The part of the URL after its last "/", e.g. "https://host/a/b.png" gives "b.png".
     */
    public String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Whether a file of this name is in the "MyToken" folder on external storage.
     */
    public boolean isExistFile(String fileName) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "MyToken", fileName);
        return file.getCanonicalFile().isFile();
    }

    /**
     * Starts the download of url into saveFile (its folder is created). A partial file is deleted
     * when the download fails. listener may be null.
     */
    public void download(String url, String saveFile, OnDownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(saveFile);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        notifyFailed(listener);
                        return;
                    }
                    writeFile(body, file, listener);
                    if (listener != null) {
                        mainHandler.post(listener::onDownloadSuccess);
                    }
                } catch (IOException e) {
                    file.delete();
                    notifyFailed(listener);
                }
            }
        });
    }

    private void writeFile(ResponseBody body, File file, OnDownloadListener listener) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long total = body.contentLength();
        long written = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                written += count;
                // Without a known length the progress stays 0 until the end.
                int progress = total > 0 ? (int) (written * 100 / total) : 0;
                if (progress != lastProgress && listener != null) {
                    lastProgress = progress;
                    mainHandler.post(() -> listener.onDownloading(progress, total));
                }
            }
            out.flush();
        }
    }

    private void notifyFailed(OnDownloadListener listener) {
        if (listener != null) {
            mainHandler.post(listener::onDownloadFailed);
        }
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        /**
         * @param progress percent done, 0 to 100
         * @param fileSize total bytes, or -1 when the server did not say
         */
        void onDownloading(int progress, long fileSize);

        void onDownloadFailed();
    }
}
