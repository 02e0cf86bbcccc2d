/*
 * Keeps one shared instance with fields that describe a web page to show (titles, URL or inline
 * HTML, safe domain, context map, mixed-content and hardware flags, transaction details), along
 * with the action names that page script can send to native code. WebClient compares incoming
 * actions against these constants in its dispatcher, and it sends H5_ACTION_REFRESH back to the
 * page from refreshData.
 */
package com.welvivia.mytoken.h5;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class H5Manager {
    protected static final String ACTION_HUD = "hudLoading";
    protected static final String ACTION_GETDEVICE = "getDeviceInfo";
    protected static final String ACTION_SETTITLE = "setTitle";
    protected static final String ACTION_CLOSEWEBVIEW = "closeWebView";
    protected static final String ACTION_TOAST = "toast";
    protected static final String ACTION_GETUSER = "getUserInfo";
    protected static final String ACTION_COPY = "copy";
    protected static final String ACTION_SHARE = "share";
    protected static final String ACTION_WECHAT_AUTH = "wechatAuth";
    /**
     * Created eagerly when the class loads. Because the constructor is private, getInstance is the
     * only way to reach it.
     */
    private static H5Manager h5Manager = new H5Manager();
    protected static final String ACTION_WALLET = "mwallet";
    protected static final String ACTION_VERIFY = "verify";
    protected static final String ACTION_SET_MENU = "setMenu";
    protected static final String H5_ACTION_REFRESH = "refreshData";
    WebClientGemini client;
    public interface WebBizEventReceiver {
        String onEvent(String actionName);

        void onClose(boolean isBack);
    }

    String nativeTitleStr;
    String titleLeftStr;
    String titleRightStr;
    boolean isShowNativeTitle = false;
    boolean isNewView = false;
    Map<String, String> context;
    String safeDomain;
    String url;
    protected String html;
    protected boolean isHtmlData = false;
    boolean mix;
    String data;
    TransactionInfo transactionInfo;
    public boolean hardWare;

    public void onClose() {

    }

    /**
     * WebClient subclasses this anonymously. doRunJs passes a callback name and its data straight
     * to the inherited runJS.
     */
    abstract static class Ygritte extends com.quavetia.sai.jonsnow.Ygritte {

        public Ygritte() {

        }

        public void doRunJs(String callback, String data) {
            super.runJS(callback, data);
        }
    }

    /**
     * Receivers are held through WeakReference, so an entry here does not keep its receiver
     * reachable. Once a receiver is collected, get on its reference returns null.
     */
    HashMap<String, WeakReference<WebBizEventReceiver>> eventReceivers = new HashMap();
    WebService mWebService = new WebService();

    private H5Manager() {
        html = "";
        isHtmlData = false;
    }

    public static H5Manager getInstance() {
        return h5Manager;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing H5Manager.
     */
    class TransactionInfo {
        public String to;
        public String value;
        public String data;
        public long getLimit;
        public BigDecimal getPrice;
    }
}
