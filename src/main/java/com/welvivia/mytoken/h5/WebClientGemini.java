/*
 * Lets web screens read and change the H5 screen state in H5Manager, whichever process they run
 * in. The constructor reads AppInfo.isWeb() once. When it is true, each operation is packed into
 * call(...) arrays, with the operation name in the first string slot, for the WebService named by
 * getServiceName. When it is false, the H5Manager singleton is read or written directly. Requests
 * coming the other way reach onCall, which hands "runJs" and "toast" to the abstract methods that
 * subclasses implement.
 */
package com.welvivia.mytoken.h5;

import android.text.TextUtils;

import com.quavetia.sai.apptools.aidl.AIDLClient;
import com.quavetia.sai.apptools.aidl.AppInfo;
import com.quavetia.sai.apptools.aidl.BehindGuy;

import org.json.JSONException;

public abstract class WebClientGemini extends BehindGuy.ClientBehindGuy {

    /**
     * Fixed at construction; every method below uses it to choose between the remote call path and
     * direct H5Manager access.
     */
    boolean processWeb;
    /**
     * Set while joining and cleared by linked(); nothing else in this class reads it.
     */
    boolean starting = false;
    protected WebClientGemini() {
        processWeb = AppInfo.isWeb();
        if (processWeb) {
            starting = true;
            // The registration name is the concrete subclass's name, so each subclass joins under
            // its own name.
            AIDLClient.join(this.getClass().getName(),this);
        }
    }

    protected void setIsNewView(boolean isNewView){
        if (processWeb) {
            // The flag goes in the boolean slot and the name in dataString[0], which matches the
            // "setIsNewView" branch of WebService.onCall.
            call(null, null, new boolean[]{isNewView}, null, null
                    , new String[]{"setIsNewView"}
            );
        } else {
            H5Manager.getInstance().isNewView=isNewView;
        }
    }


    protected boolean isNewView(){
        if (processWeb) {
           String str= call(null, null, null, null, null
                    , new String[]{"getIsNewView"}
            );
           // A null or empty reply counts as true. Passing it to Boolean.parseBoolean would give
           // false instead.
           if(TextUtils.isEmpty(str)){
               return true;
           }
           return Boolean.parseBoolean(str);
        } else {
          return H5Manager.getInstance().isNewView;
        }
    }


    /**
     * Returns null when the remote reply is not "succeed". Slot layout: booleans 0 to 3 are native
     * title, mix, isHtmlData and hardWare; strings 1 to 7 are title, html, url, safeDomain, left
     * title, right title and context JSON. It must match WebService.getUIData.
     */
    protected UIData getUIData() {
        UIData data = new UIData();
        if (processWeb) {
            boolean[] ints = new boolean[4];
            String[] str = new String[8];
            str[0] = "getUIData";
            // Slot 0 carries the request name, so WebService writes its results only into slots 1
            // to 7.
            if (!"succeed".equals(call(null, null, ints, null, null, str))) {
                return null;
            }
            data.isShowNativeTitle = ints[0];
            data.titleStr = str[1];
            data.mix = ints[1];
            data.isHtmlData = ints[2];
            data.hardWare = ints[3];
            data.html = str[2];
            data.url = str[3];
            data.safeDomain = str[4];
            data.titleLeftStr = str[5];
            data.titleRightStr = str[6];
            // The service writes str[7] only when a context map exists. A JSON parse failure is
            // printed, and context is left unset.
            if (str[7] != null) {
                try {
                    data.context = JsonUtils.jsonToMap(str[7]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            data.isShowNativeTitle = H5Manager.getInstance().isShowNativeTitle;
            data.titleStr = H5Manager.getInstance().nativeTitleStr;
            data.mix = H5Manager.getInstance().mix;
            data.isHtmlData = H5Manager.getInstance().isHtmlData;
            data.html = H5Manager.getInstance().html;
            data.url = H5Manager.getInstance().url;
            data.safeDomain = H5Manager.getInstance().safeDomain;
            data.titleLeftStr = H5Manager.getInstance().titleLeftStr;
            data.titleRightStr = H5Manager.getInstance().titleRightStr;
            data.context = H5Manager.getInstance().context;
            data.hardWare=H5Manager.getInstance().hardWare;
        }
        return data;
    }

    /**
     * Resume and pause notices are sent only from the web process; locally nothing happens.
     */
    protected void callResumed() {
        if (processWeb) {
            call(null, null, null, null, null
                    , new String[]{"Resumed"}
            );
        }
    }
    protected void callPaused() {
        if (processWeb) {
            call(null, null, null, null, null
                    , new String[]{"Paused"}
            );
        }
    }
    /**
     * Locally, the close result goes straight to WebService.onClose through H5Manager. Remotely,
     * callId travels in string slot 1 and the flag in boolean slot 0.
     */
    protected void onClose(String callId, boolean data) {
        if (processWeb) {
            call(null, null, new boolean[]{data}, null, null
                    , new String[]{"onClose",callId}
            );
        } else {
            H5Manager.getInstance().mWebService.onClose(callId, data);
        }
    }

    public abstract void runJS(String callId, String js);

    public abstract void runJSAndSyncData(String callId, String js);
    public abstract void showToast(String str, int duration);



    @Override
    public String getServiceName() {
        return WebService.class.getName();
    }

    /**
     * The two checks are separate ifs on dataString[0]. "runJs" takes callId and script from
     * string slots 1 and 2. "toast" takes the text from slot 1 and the duration from dataInt[0].
     * The reply is always null.
     */
    @Override
    public String onCall(int[] dataInt, long[] dataLong, boolean[] dataBoolean, float[] dataFloat, double[] dataDouble, String[] dataString) {
        if ("runJs".equals(dataString[0])) {
            runJS(dataString[1], dataString[2]);
        }
        if("toast".equals(dataString[0])){
            showToast(dataString[1],dataInt[0]);
        }
        return null;
    }

    /**
     * Marks the link as established by clearing starting.
     */
    @Override
    public void linked() {
        starting = false;
    }

}
