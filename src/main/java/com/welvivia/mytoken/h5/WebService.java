/*
 * Answers requests from WebClientGemini and reads or writes the H5 screen state kept in the
 * H5Manager singleton. onCall decodes the operation name in dataStr[0]. For "getUIData" it fills
 * the caller's arrays in place and returns "succeed". Outgoing call and callTop requests are held
 * back while starting is true, re-posted through RunnablePocket every 100 ms until linked() clears
 * the flag. Its process name is the app's process name with ":web" appended.
 */
package com.welvivia.mytoken.h5;

import android.os.Handler;
import android.os.Looper;

import com.quavetia.sai.apptools.aidl.AIDLRemoteService;
import com.quavetia.sai.apptools.aidl.AppInfo;
import com.quavetia.sai.apptools.aidl.BehindGuy;
import com.quavetia.sai.apptools.aidl.RunnablePocket;

import org.json.JSONObject;

public  class WebService extends BehindGuy.ServiceBehindGuy {
    /**
     * Set by exec. When callClientRunJs is given a non-null client, the script runs directly and
     * skips the call protocol.
     */
    WebClientGemini client;

    protected WebService() {
        // Set before joining, so any outgoing call made before linked() is deferred rather than
        // sent.
        starting = true;
        AIDLRemoteService.join(WebService.class.getName(), this);
    }

    public void exec(String url, String safeDomain, String mix, String jsonStr, WebClientGemini client) {
        this.client = client;
    }

    boolean isReStart = false;

    /**
     * Without a local client, "runJs" is sent with callId and js in string slots 1 and 2, which is
     * the layout WebClientGemini.onCall reads.
     */
    protected void callClientRunJs(String callId, String js, WebClientGemini client) {
        if (client != null) {
            client.runJS(callId, js);
        } else {
            call(null, null, null, null, null, new String[]{"runJs", callId, js});
        }
    }

    /**
     * Notifies the event receiver registered under callId and removes it.
     */
    public void onClose(String callId, boolean data) {
        // The stored reference's get() can return null, so a cleared receiver is skipped. Removal
        // and H5Manager.onClose still run, even when callId was never registered.
        if (H5Manager.getInstance().eventReceivers.containsKey(callId) && H5Manager.getInstance().eventReceivers.get(callId).get() != null) {
            H5Manager.getInstance().eventReceivers.get(callId).get().onClose(data);
        }
        H5Manager.getInstance().eventReceivers.remove(callId);
        H5Manager.getInstance().onClose();
    }



    /**
     * Writes booleans 0 to 3 and strings 1 to 7, leaving slot 0 (the request name) alone. When
     * context is null, str[7] stays as the caller sent it.
     */
    private void getUIData(boolean[] ints, String[] str) {
        ints[0] = H5Manager.getInstance().isShowNativeTitle;
        str[1] = H5Manager.getInstance().nativeTitleStr;
        ints[1] = H5Manager.getInstance().mix;
        ints[2] = H5Manager.getInstance().isHtmlData;
        ints[3] = H5Manager.getInstance().hardWare;
        str[2] = H5Manager.getInstance().html;
        str[3] = H5Manager.getInstance().url;
        str[4] = H5Manager.getInstance().safeDomain;
        str[5] = H5Manager.getInstance().titleLeftStr;
        str[6] = H5Manager.getInstance().titleRightStr;
        if (H5Manager.getInstance().context != null) {
            str[7] = new JSONObject(H5Manager.getInstance().context).toString();
        }
    }

    private void onResumed() {

    }

    @Override
    public String getClientName() {
        return WebClient.class.getName();
    }

    @Override
    public String gegetProcessName() {
        // For example, a process named "app" yields "app:web".
        return AppInfo.getProcessName()+":web";
    }

    private void onPaused() {
    }

   private String getIsNewView(){
        // Returned as the text "true" or "false" because onCall can only return a String.
        return Boolean.toString(H5Manager.getInstance().isNewView);
    }
    private void setISNewView(boolean is){
        H5Manager.getInstance().isNewView=is;
    }



    @Override
    public String onCall(int[] dataint, long[] dataLong, boolean[] dataBoolean, float[] dataFloat, double[] dataDouble, String[] dataStr) {
        if("getIsNewView".equals(dataStr[0])){
          return getIsNewView();
        }
        if("setIsNewView".equals(dataStr[0])){
            setISNewView(dataBoolean[0]);
        }
        if ("getUIData".equals(dataStr[0])) {
           getUIData(dataBoolean,dataStr);
           return "succeed";
        }
        if ("exec".equals(dataStr[0])) {
            // A remote exec passes a null client, so later script runs through callClientRunJs go
            // back over call.
            exec(dataStr[1], dataStr[2], dataStr[3], dataStr[4], null);
        }
        if ("Resumed".equals(dataStr[0])) {
            onResumed();
        }
        if ("Paused".equals(dataStr[0])) {
            onPaused();
        }
        if("onClose".equals(dataStr[0])){
            onClose(dataStr[1],dataBoolean[0]);
        }
        return null;
    }

    boolean starting = false;

    @Override
    public void linked() {
        starting = false;
    }

    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public String call(final int[] dataInt, final long[] dataLong, final boolean[] dataBoolean, final float[] dataFloat, final double[] dataDouble, final String[] dataString) {
        // The caller gets null at once, and the retry's result is discarded. For example, a call
        // made 250 ms before linking is retried at 100, 200 and 300 ms, and it goes through on the
        // first retry after starting clears.
        if (starting) {
            RunnablePocket.postDelayed(new Runnable() {
                @Override
                public void run() {
                    call(dataInt, dataLong, dataBoolean, dataFloat, dataDouble, dataString);
                }
            }, 100);
            return null;
        }
        return super.call(dataInt, dataLong, dataBoolean, dataFloat, dataDouble, dataString);
    }

    @Override
    public boolean callTop(final int[] dataInt, final long[] dataLong, final boolean[] dataBoolean, final float[] dataFloat, final double[] dataDouble, final String[] dataString) {
        // Same deferral as call, returning false while the request waits to be retried.
        if (starting) {
            RunnablePocket.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callTop(dataInt, dataLong, dataBoolean, dataFloat, dataDouble, dataString);
                }
            }, 100);
            return false;
        }
        return super.callTop(dataInt, dataLong, dataBoolean, dataFloat, dataDouble, dataString);
    }

}
