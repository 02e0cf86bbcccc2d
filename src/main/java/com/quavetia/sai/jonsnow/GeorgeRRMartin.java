/*
 * Configures a SnowWebView for one page and keeps a string key-value store shared between two
 * processes. startSnow builds a SnowHandler from the caller's context map and semicolon-separated
 * safe domains. It wires that handler, the Ygritte, the chrome client and the view client into the
 * view, then loads inline HTML, a form POST or a plain URL. Where AppInfo.isWeb() is false, get,
 * put, remove and removeAll act on the static Hashtable data. In the web process they go through
 * MartinClient to MartinService, which applies them to the table in the other process. init must
 * run first in the web process, because those calls dereference mMartinClient.
 */
package com.quavetia.sai.jonsnow;

import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.quavetia.sai.apptools.aidl.AIDLClient;
import com.quavetia.sai.apptools.aidl.AIDLRemoteService;
import com.quavetia.sai.apptools.aidl.AppInfo;
import com.quavetia.sai.apptools.aidl.BehindGuy;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * <pre>
 * 管理Web和数据共享 Manager & Client
 * </pre>
 */

public class GeorgeRRMartin {

    /**
     * Service name that SnowHandler.exec routes to snowShadow; the other two service names below
     * both go to realYgritte.
     */
    private final static String                       SERVICE_FLAG_SNOW     = "snow";

    private final static String                       SETVICE_FLAG_MYTOKEN  = "myToken";
    private final static String                       SETVICE_FLAG_KNOWNOTHIN  = "knowNothing";

    /**
     * Command tags sent as s[0] of the string array passed through call and matched in
     * MartinService.onCall; s[1] carries the key and s[2] the value.
     */
    private final static String                       KEY_GET_CLIENTID  = "KEY_GET_CLIENTID";
    private final static String                       KEY_SYNDATA_PUT   = "KEY_SYNDATA_PUT";
    private final static String                       KEY_SYNDATA_GET   = "KEY_SYNDATA_GET";
    private final static String                       KEY_SYNDATA_REMOVE = "KEY_SYNDATA_REMOVE";
    private final static String                       KEY_SYNDATA_REMOVEALL = "KEY_SYNDATA_REMOVEALL";

    /**
     * init creates only one of these, chosen by AppInfo.isWeb(), so the other stays null in that
     * process.
     */
    static MartinService             mMartinService;
    static MartinClient              mMartinClient;

    private GeorgeRRMartin() {
    }

    /**
     * Eager singleton; every field it could use is static, so the instance itself carries no
     * state.
     */
    private static GeorgeRRMartin mManager = new GeorgeRRMartin();

    public static GeorgeRRMartin getManager() {
        return mManager;
        
    }

    /**
     * Must run before get, put, remove or removeAll in the web process, otherwise mMartinClient is
     * still null there.
     */
    public static void init(){
        if (AppInfo.isWeb()) {
            initClient();
        } else {
            initService();
        }
    }

    private static void initService(){
        mMartinService = new MartinService();
    }

    private static void initClient(){
        mMartinClient = new MartinClient();
    }

    /**
     * Static, so the ten-minute window is shared by every view started here. Starting at 0 means
     * the first call bypasses the cache unless the device has been up for ten minutes or less.
     */
    private static long lastLoadTime = 0;
    /**
     * 管理启动
     */
    public static void startSnow(SnowWebView webview, Ygritte ygritte, String url, String data,
                                 String safeDomain, Map<String,String> context,boolean px12) {
        // The handler keeps a reference to the caller's own map, so later changes the caller makes
        // to it are visible to the handler.
        SnowHandler hd = new SnowHandler(context);
        hd.setSafeDomain(safeDomain);
        // Returns false and wires nothing if any argument is null; the result is not checked here.
        updateYgritte(webview, ygritte, hd);
        SnowWebChromeClient wcc = new SnowWebChromeClient(hd);
        SnowWebViewClient wvc = new SnowWebViewClient(safeDomain,hd);
        // 10*60*1000 = 600000 ms. The cache mode is only ever set here, so a view that got
        // LOAD_NO_CACHE keeps it.
        if((SystemClock.elapsedRealtime() - lastLoadTime) > 10*60*1000){
            webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存10分钟清理一次缓存
            lastLoadTime = SystemClock.elapsedRealtime();
        }
        // Kept on the view so the host activity can reach it and forward onActivityResult for the
        // file chooser.
        webview.snowWebChromeClient = wcc;
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setUserAgentString(webview.getSettings().getUserAgentString() + " MT");
        
        webview.setWebChromeClient(wcc);
        webview.setWebViewClient(wvc);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // This is a static, process-wide switch and affects every WebView, not just this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SnowWebView.setWebContentsDebuggingEnabled(false);
        }
        if(px12){
            webview.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }

        // Null or empty url means data is shown as HTML with no base URL.
        if(TextUtils.isEmpty(url)){
            webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }else {
            // For a matching URL ending in /product/1?userId=7&version=2, the POST goes to the URL
            // up to /product/1 with body clientInfo=7&clientVersion=2&os=<device model>. A missing
            // parameter is concatenated as the text null.
            if(url.contains("support.qq.com/product")) {
                Uri uri = Uri.parse(url);
                String body = "clientInfo=" + uri.getQueryParameter("userId")
                        + "&clientVersion=" + uri.getQueryParameter("version")
                        + "&os=" + Build.MODEL;
                int queryStart = url.indexOf("?");
                // getBytes() with no argument encodes the body in the platform default charset.
                webview.postUrl(queryStart < 0 ? url : url.substring(0, queryStart), body.getBytes());
            }else {
                webview.loadUrl(url);
            }
        }
    }

    /**
     * 更新Ygritte
     */
    public static boolean updateYgritte(SnowWebView web, Ygritte hdYgritte, SnowHandler hd) {
        // The view, the Ygritte and the handler's snowShadow are linked both ways, so bridge calls
        // coming from the page can reach either target and go back to the same view.
        if (web != null && hdYgritte != null && hd != null) {
            hdYgritte.setSnowView(web);
            hd.snowShadow.setSnowView(web);
            hd.realYgritte = hdYgritte;
            hd.realYgritte.setEventHandler(hd);
            web.setHandler(hd);
            return true;
        }
        return false;
    }

    /**
     * Always returns an empty string; the remote lookup lives in MartinClient.getClientId.
     */
    public String getClientId() {
        return "";
    }
    
    
    /**
     * Hashtable locks each single call; removeAllData also locks the table itself so that its
     * whole scan runs as one step. Null keys or values make Hashtable throw NullPointerException.
     */
    public static Map<String,String> data = new Hashtable<>();

    /**
     * Web process: blocking remote read through MartinClient. Other process: local lookup, which
     * gives null for a missing key.
     */
    public static String get(String key) {
        if (AppInfo.isWeb()) {
            return mMartinClient.synDataGet(key);
        } else {
            return data.get(key);
        }
    }

    public static void put(String key,String value) {
        if (AppInfo.isWeb()) {
            mMartinClient.synDataPut(key,value);
        } else {
            data.put(key, value);
        }
    }
    
    public static void remove(String key) {
        if (AppInfo.isWeb()) {
            mMartinClient.synDataRemove(key);
        } else {
            data.remove(key);
        }
    }

    public static void removeAll(String keyStartWith) {
        if (AppInfo.isWeb()) {
            mMartinClient.synDataRemoveAll(keyStartWith);
        } else {
            removeAllData(keyStartWith);
        }
    }
    
    /**
     * Removes every key with the given prefix; for keys a.x, a.y and b with prefix "a.", only b is
     * left. An empty prefix matches and clears every key.
     */
    protected static void removeAllData(String keyStartWith){
        synchronized (data) {
            Iterator<Map.Entry<String,String>> it = data.entrySet().iterator();
            while(it.hasNext()){
                if (it.next().getKey().startsWith(keyStartWith)){
                    it.remove();
                }
            }
        }
    }

    /**
     * Service side, created in the non-web process; it registers itself under its class name when
     * constructed.
     */
    static class MartinService extends BehindGuy.ServiceBehindGuy{

        MartinService(){
            AIDLRemoteService.join(getClass().getName(),this);
        }

        @Override
        public String gegetProcessName() {
            // Reports the current process name with the :web suffix added.
            return AppInfo.getProcessName()+":web";
        }

        @Override
        public String getClientName() {
            return MartinClient.class.getName();
        }

        @Override
        public String onCall(int[] i, long[] ll, boolean[] b, float[] f, double[] d, String[] s) {

            // The tags are distinct, so at most one branch runs. Only GET returns a value; every
            // other command returns null.
            if (KEY_SYNDATA_GET.equals(s[0])){
                return data.get(s[1]);
            }
            if (KEY_SYNDATA_PUT.equals(s[0])){
                data.put(s[1],s[2]);
            }
            if (KEY_SYNDATA_REMOVE.equals(s[0])){
                data.remove(s[1]);
            }
            if (KEY_SYNDATA_REMOVEALL.equals(s[0])){
                removeAllData(s[1]);
            }
            if (KEY_GET_CLIENTID.equals(s[0])){
                // MartinClient.getClientId reads s[1] from the array it sent once call has
                // returned.
                s[1] = "";
            }
            return null;
        }

        @Override
        public void linked() {
        }
    }

    /**
     * Web-process side of the channel, registered under its class name when constructed. Each
     * method packs a command tag and its arguments into the string array and leaves the other
     * arrays null.
     */
    static class MartinClient extends BehindGuy.ClientBehindGuy {
        MartinClient(){
            AIDLClient.join(getClass().getName(),this);
        }
        
        @Override
        public String getServiceName() {
            return MartinService.class.getName();
        }

        @Override
        public void linked() {}

        public String synDataGet(String key){
            return call(null,null,null,null,null,new String[]{KEY_SYNDATA_GET,key});
        }

        public void synDataPut(String key,String value){
            call(null,null,null,null,null,new String[]{KEY_SYNDATA_PUT,key,value});
        }

        public void synDataRemove(String key){
            call(null,null,null,null,null,new String[]{KEY_SYNDATA_REMOVE,key});
        }
        
        public String getClientId() {
            // Slot 1 starts empty and is returned as it stands once the call completes.
            String[] params = new String[]{KEY_GET_CLIENTID,""};
            call(null,null,null,null,null,params);
            return params[1];
        }

        public void synDataRemoveAll(String key){
            call(null,null,null,null,null,new String[]{KEY_SYNDATA_REMOVEALL,key});
        }
        
        @Override
        public String onCall(int[] i, long[] ll, boolean[] b, float[] f, double[] d, String[] s) {
            return null;
        }
    }

    /**
     * Receives bridge calls from the chrome client and dispatches them by service name. URL
     * whitelist checks go to its own SnowWhitelist.
     */
    public static class SnowHandler implements SnowWebChromeClient.SnowWatcher, Ygritte.EventHandler {

        SnowShadow             snowShadow;
        Ygritte                realYgritte;
        SnowWhitelist mHDSnowWhitelist;

        Map<String, String> context;

        SnowHandler(Map<String, String> context) {
            snowShadow = new SnowShadow(this);
            mHDSnowWhitelist = new SnowWhitelist();
            // The HashMap created here is replaced at once, so the field ends up referencing the
            // caller's map.
            this.context = new HashMap<>();
            this.context = context;
        }

        @Override
        public void exec(String service, String action, String returnId, String params) {

            // A null service throws NullPointerException here; an unknown service is ignored.
            if (service.equals(SERVICE_FLAG_SNOW)) {
                snowShadow.exec(action, returnId, params);
            } else if (service.equals(SETVICE_FLAG_KNOWNOTHIN)) {
                realYgritte.exec(action, returnId, params);
            } else if (service.equals(SETVICE_FLAG_MYTOKEN)) {
                
                realYgritte.exec(action, returnId, params);
            }
        }

        @Override
        public boolean isUrlWhiteListed(String url) {
            return mHDSnowWhitelist.isUrlWhiteListed(url);
        }

        @Override
        public String getEventFunction(String actionType) {
            return snowShadow.getEventFunction(actionType);
        }
        
        /**
         * Splits on ';' and appends '*' to each part, so "a.com;b.com" adds a.com* and b.com*.
         * split drops trailing empty parts, and a null or empty input adds nothing.
         */
        public void setSafeDomain(String safeDomain){
            if (TextUtils.isEmpty(safeDomain))return;
            String[] split = safeDomain.split(";");
            for (String sd : split){
                mHDSnowWhitelist.addWhiteListEntry(sd+"*",false);
            }
        }
    }
}
