package com.quavetia.sai.jonsnow;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welvivia.mytoken.library.BaseApplication;
import com.welvivia.mytoken.library.tool.SnowLog;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class SnowWebChromeClient extends WebChromeClient {

    /**
     * Seven characters long, which is why the payload is read with substring(7).
     */
    public static final String SCHEME = "snow://";

    /**
     * Implemented by GeorgeRRMartin.SnowHandler.
     */
    public interface SnowWatcher {
        void exec(String service, String action, String returnId, String params);

        boolean isUrlWhiteListed(String url);
    }

    private SnowWatcher mWatcher;

    SnowWebChromeClient(SnowWatcher watcher) {
        mWatcher = watcher;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (view instanceof SnowWebView) {
            ((SnowWebView) view).onProgressChanged(newProgress);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {

        // The whitelist consulted below is SnowConfig's, not the watcher's isUrlWhiteListed.
        SnowLog.d("onJsPrompt", "url:" + url + ",message:" + message + ",defaultValue:" + defaultValue + ",result:" + result);
        SnowLog.writeLog("onJsPrompt","收到信息：url="+url+";defaultValue="+defaultValue);
        // Only accept requests from whitelisted URLs
        if (SnowConfig.isUrlWhiteListed(url)) {
            // Check for the scheme
            if (defaultValue != null && defaultValue.length() > 7 && defaultValue.startsWith(SCHEME)) {
                try {
                    SnowLog.d("onJsPrompt",defaultValue.substring(7));
                    JSONArray jsonArray = new JSONArray(defaultValue.substring(7));
                    String service = jsonArray.getString(0);
                    String action = jsonArray.getString(1);
                    String callbackId = jsonArray.getString(2);
                    String resultStr = exec(service,action,callbackId,jsonArray.getString(3));
                    // exec here always returns null, so the page's prompt call gets an empty
                    // string. Returning true stops WebView from showing its own prompt dialog.
                    result.confirm(resultStr == null ?"":resultStr);
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    SnowLog.writeLog("onJsPrompt-解析错误","错误信息："+e.getMessage());
                }
            }
        }
        // Returning false leaves the prompt to WebView's default handling.
        return false;
    }
    

    /**
     * Forwards to the watcher if there is one and always returns null.
     */
    private String exec(String service, String action, String returnId, String params) {
        if (mWatcher != null){
            mWatcher.exec(service,action,returnId,params);
        }
        return null;
    }


    //<editor-fold desc="文件上传相关">

    private ValueCallback<Uri>      uploadFile;
    /**
     * The callback WebView is waiting on; each path that answers it also sets it back to null.
     */
    private ValueCallback<Uri[]>    uploadFiles;
    /**
     * CHOOSE_REQUEST_CODE marks a camera capture and CHOOSE_REQUEST_CODE2 a gallery pick;
     * onActivityResult branches on these.
     */
    private static final int        CHOOSE_REQUEST_CODE  = 0x9001;
    private static final int        CHOOSE_REQUEST_CODE2 = 0x9002;
    /**
     * Where the camera writes the photo; the camera result is reported with this Uri and not with
     * the returned intent's data.
     */
    private Uri                     ImageUri;
    
    @Override
    public boolean onShowFileChooser(final WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
        
        Log.e(SnowWebChromeClient.class.getSimpleName(),"onShowFileChooser");
        
        // The dialog item index selects the path: 0 opens the camera, 1 the gallery, and 2
        // cancels.
        final String[] items = {"相机", "从图库选择", "取消"};
        new android.support.v7.app.AlertDialog.Builder(webView.getContext())
                .setIcon(null)
                .setTitle("请选择")
                .setCancelable(false)
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            // The WebView's context must be an Activity, or the cast throws
                            // ClassCastException.
                            openFileChooseProcess((Activity) webView.getContext());
                        } else if (item == 1) {
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            i.setType("image/*");
                            ((Activity) webView.getContext()).startActivityForResult(Intent.createChooser(i, "Choose"), CHOOSE_REQUEST_CODE2);
                        } else {
                            if (uploadFile != null) {
                                uploadFile.onReceiveValue(null);
                                uploadFile = null;
                            }
                            if (uploadFiles != null) {
                                uploadFiles.onReceiveValue(null);
                                uploadFiles = null;
                            }
                            dialog.dismiss();
                        }
                    }
                })
                .create()
                .show();
        // Stored after show() returns, but before the user can pick. The dialog can't be
        // cancelled, so one of the three items must be chosen. Returning true tells WebView the
        // callback will be answered.
        uploadFiles = filePathCallback;
        return true;
        
    }

    private void openFileChooseProcess(final Activity webView) {
        // 创建File对象，用于存储拍照后的图片
        final File outputImage = new File(webView.getExternalCacheDir(), "outputImage.jpg");
        // The same file name is used each time, so the file is deleted and recreated empty for
        // every capture.
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            ImageUri = FileProvider.getUriForFile(webView, BaseApplication.getInstance().getApplicationContext().getPackageName() + ".provider", outputImage);
        } else {
            ImageUri = Uri.fromFile(outputImage);
        }
        // When permission is missing, only the request (code 103) is made and no camera starts, so
        // the pending callback is answered with null here.
        if (ContextCompat.checkSelfPermission(webView, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(webView, new String[]{Manifest.permission.CAMERA}, 103);
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }else {
            // The capture intent is wrapped in a chooser and writes to ImageUri through
            // EXTRA_OUTPUT.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUri);
            webView.startActivityForResult(Intent.createChooser(intent, "Choose"), CHOOSE_REQUEST_CODE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(SnowWebChromeClient.class.getSimpleName(),"onActivityResult");
        // Only RESULT_OK and RESULT_CANCELED are handled, and an unknown request code with
        // RESULT_OK answers nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_REQUEST_CODE2:
                    if (uploadFile != null) {
                        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                        if (result != null) {
                            uploadFile.onReceiveValue(result);
                        } else {
                            uploadFile.onReceiveValue(null);
                        }
                        uploadFile = null;
                    }
                    if (uploadFiles != null) {
                        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                        // A gallery result without data still delivers an array holding one null
                        // element.
                        uploadFiles.onReceiveValue(new Uri[]{result});
                        uploadFiles = null;
                    }
                    break;
                case CHOOSE_REQUEST_CODE:
                    if (uploadFile != null) {
                        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                        if (result != null) {
                            uploadFile.onReceiveValue(result);
                        } else {
                            uploadFile.onReceiveValue(null);
                        }
                        uploadFile = null;
                    }
                    if (uploadFiles != null) {
                        // The camera saves to EXTRA_OUTPUT, so the prepared ImageUri is delivered
                        // and not intent data.
                        uploadFiles.onReceiveValue(new Uri[]{ImageUri});
                        uploadFiles = null;
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel answers whichever callback is pending with null, so WebView can open the
            // chooser again.
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    //</editor-fold>
}
