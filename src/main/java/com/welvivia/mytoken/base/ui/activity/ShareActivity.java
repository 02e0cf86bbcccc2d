/*
 * Routes third-party share results to registered callbacks. Weibo results arrive as new intents
 * through WbShareHandler. QQ, Facebook and Twitter results come back in onActivityResult. They end
 * either in a direct onShareSuc call or in ShareFactory.sendSudAction. A receiver registered in
 * onCreate for the share-success action passes the broadcast's channel to onShareSuc, which
 * notifies the callbacks. Subclasses must call initShare before addShareCallBack, because that
 * method creates the callback list.
 */
package com.welvivia.mytoken.base.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.welvivia.mytoken.news.newsflash.NewsFlashDetailActivity;
import com.welvivia.mytoken.share.FacebookChannel;
import com.welvivia.mytoken.share.ShareFactory;
import com.welvivia.mytoken.share.TwitterChannel;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class ShareActivity extends UmengActivity implements WbShareCallback{
    /**
     * Created only when Weibo is installed; otherwise null, and onNewIntent skips Weibo handling.
     */
    private WbShareHandler shareHandler;
    /**
     * Soft references let callbacks be reclaimed under memory pressure. Entries whose referent is
     * gone stay in the list and are skipped when notifying.
     */
    private ArrayList<SoftReference<ShareCallBack>> shareCallBackList;
    /**
     * Set true only when initShare finishes without a RuntimeException. It gates both the Weibo
     * and the QQ result handling.
     */
    private boolean needShare;
    private QQUIListener qqUiListener;

    /**
     * If a RuntimeException interrupts this, needShare stays false, while the list and QQ listener
     * may already exist.
     */
    protected void initShare(){
        try {
            shareCallBackList =  new ArrayList<>();
            qqUiListener = new QQUIListener();
            if(WbSdk.isWbInstall(this)){
                shareHandler = new WbShareHandler(this);
                shareHandler.registerApp();
            }
            needShare = true;
        }catch (RuntimeException e){
            e.printStackTrace();
        }
    }
    protected void onShareSuc(int shareType){
        if(shareCallBackList != null && shareCallBackList.size() != 0){
            // Walks from newest to oldest callback. It stops right after notifying a
            // NewsFlashDetailActivity, so older callbacks are not told about that share.
            for (int i = shareCallBackList.size() - 1; i >= 0; i--) {
                SoftReference<ShareCallBack> shareCallBackSoftReference = shareCallBackList.get(i);
                ShareCallBack shareCallBack = shareCallBackSoftReference.get();
                if(shareCallBack != null){
                    shareCallBack.shareCallBack(shareType);
                    if (shareCallBack instanceof NewsFlashDetailActivity)
                        return;
                }
            }
        }
    }

    public void addShareCallBack(ShareCallBack shareCallBack){
        // Throws NullPointerException if initShare was never called or onDestroy has already run.
        shareCallBackList.add(new SoftReference<>(shareCallBack));
    }

    public void removeShareCallBack(ShareCallBack shareCallBack){
        if(shareCallBackList  != null && shareCallBackList.size() != 0){
            // Breaking right after the remove keeps the for-each iterator from throwing
            // ConcurrentModificationException. Only the first matching entry is removed.
            for (SoftReference<ShareCallBack> shareCallBackSoftReference : shareCallBackList) {
                ShareCallBack callBack = shareCallBackSoftReference.get();
                if (callBack != null && callBack.equals(shareCallBack)) {
                    shareCallBackList.remove(shareCallBackSoftReference);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered in onCreate. Removing that registration makes this unregister
        // call throw IllegalArgumentException.
        unregisterReceiver(shareReceiver);
        if(shareCallBackList != null){
            shareCallBackList.clear();
            shareCallBackList = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(shareReceiver, new IntentFilter("com.welvivia.mytoken.shareAction.suc"));
    }

    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing channel extra arrives as -1 and is still passed on to onShareSuc.
            int channel = intent.getIntExtra("channel", -1);
            onShareSuc(channel);
        }
    };

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns the share result as a new intent. The handler reads it and calls back into
        // the onWbShare methods below.
        if (needShare && shareHandler != null)
            shareHandler.doResultIntent(intent, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook and Twitter successes go straight to onShareSuc with fixed type codes and
        // return, skipping the QQ check below.
        if (resultCode == RESULT_OK && requestCode == FacebookChannel.FB_REQUEST_CODE) {
            onShareSuc(6);
            return;
        } else if (resultCode == RESULT_OK && requestCode == TwitterChannel.TWITTER_REQUEST_CODE) {
            onShareSuc(7);
            return;
        }
        // QQ results are read from the returned data. Only action "action_share" with result
        // "complete" counts as success, and then the listener's onComplete fires.
        if (needShare && data != null) {
            String action = data.getStringExtra("key_action");
            String result = data.getStringExtra("result");
            data.getStringExtra("response");
            if ("action_share".equals(action) && "complete".equals(result)) {
                qqUiListener.onComplete(null);
            }
        }
    }

    //微博分享回调
    @Override
    public void onWbShareSuccess() {
        // Only Weibo success reports type 5 through ShareFactory; cancel and failure do nothing.
        ShareFactory.sendSudAction(5);
    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }

    private class QQUIListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // QQ completion reports type 3 through ShareFactory; errors and cancels are ignored.
            ShareFactory.sendSudAction(3);
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }
}
