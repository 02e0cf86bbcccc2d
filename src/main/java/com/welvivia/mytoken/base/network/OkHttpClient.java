/*
 * Wraps one shared OkHttp client for the app's HTTP calls. doRequest checks connectivity, builds a
 * GET or a form POST with fixed headers and enqueues it, then hands back either the body or a
 * mapped error code and message on the main thread, opening and closing an optional loading dialog
 * around the call. A cookie jar keeps cookies per host in cookieStore and merges new ones from API
 * responses. It writes the whole map to preferences on each save, and the constructor reloads it,
 * so sessions survive a restart. getCookieValue, getCookie and isValuableCookie read that map, and
 * logout clears it together with the stored token.
 */
package com.welvivia.mytoken.base.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.LoadingDialogInterface;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.tools.OkhttpLogInterceptor;
import com.welvivia.mytoken.tools.Umeng;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClient {

    /**
     * Built once in the constructor with two interceptors, 15-second timeouts and the per-host
     * cookie jar; every doRequest call creates its Call from it.
     */
    private okhttp3.OkHttpClient okHttpClient;
    public final static int READ_TIME_OUT = 15;
    private final int WRITE_TIME_OUT = 15;
    private final int CONNECT_TIME_OUT = 15;
    /**
     * Bound to the main looper, so dialog updates and every DataCallback call from doRequest run
     * on the UI thread.
     */
    private Handler mainHandler;
    /**
     * Created lazily on the first newInstance call and reused after that.
     */
    private static OkHttpClient okClient;
    /**
     * Maps a host name to its cookie list. The jar reads and writes it while locked on this
     * instance, and loadLocalCookies replaces the whole map object.
     */
    private HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    /**
     * logout writes an empty string under this key, which loadLocalCookies treats as nothing
     * saved.
     */
    private static final String TAG_COOKIES = "okHttpCookies";//保存之前完整的cookie

    private OkHttpClient() {
        // The logger callback does nothing, so the BODY-level text this interceptor produces is
        // discarded.
        OkhttpLogInterceptor logging =
                new OkhttpLogInterceptor(new OkhttpLogInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                    }
                });
        logging.setLevel(OkhttpLogInterceptor.Level.BODY);
        // Application interceptors run in the order they are added, so Chuck sees each call before
        // the logging interceptor does.
        okHttpClient = new okhttp3.OkHttpClient()
                .newBuilder()
                .addInterceptor(new ChuckInterceptor(AppApplication.getInstance()))
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Only cookies from URLs containing the API root are stored. New cookies
                        // replace stored ones with the same name, domain and path, the rest are
                        // kept, and every save rewrites the whole map.
                        if (url.toString().contains(ApiConfig.getInstance().getApiRoot())) {
                            synchronized (OkHttpClient.this) {
                                List<Cookie> merged = new ArrayList<Cookie>();
                                List<Cookie> old = cookieStore.get(url.host());
                                if (old != null) {
                                    // Example, with everything on the same domain and path: stored
                                    // [sid=a, lang=en] plus incoming [sid=b] gives merged
                                    // [lang=en, sid=b]. Old cookies that match no incoming cookie
                                    // stay, and all incoming cookies are appended after them.
                                    for (Cookie c : old) {
                                        boolean replaced = false;
                                        for (Cookie n : cookies) {
                                            if (n.name().equals(c.name()) && n.domain().equals(c.domain())
                                                    && n.path().equals(c.path())) {
                                                replaced = true;
                                                break;
                                            }
                                        }
                                        if (!replaced) {
                                            merged.add(c);
                                        }
                                    }
                                }
                                merged.addAll(cookies);
                                cookieStore.put(url.host(), merged);
                                // Runs while the lock is still held, so the JSON written matches
                                // the map just updated.
                                saveCookies();
                            }
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> valid = new ArrayList<Cookie>();
                        synchronized (OkHttpClient.this) {
                            List<Cookie> cookies = cookieStore.get(url.host());
                            if (cookies != null) {
                                long now = System.currentTimeMillis();
                                for (Cookie c : cookies) {
                                    if (c.expiresAt() > now) {
                                        valid.add(c);
                                    }
                                }
                            }
                        }
                        return valid;
                    }
                })
                .build();
        // Must come after build(). It may swap in the saved map, and the jar reads cookieStore
        // through the field on every call, so it picks up the new map.
        loadLocalCookies();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the shared instance, building it and loading saved cookies on first use.
     */
    public static OkHttpClient newInstance() {
        if (okClient == null) {
            okClient = new OkHttpClient();
        }
        return okClient;
    }

    /**
     * Clears the saved JSON, the in-memory map and the token, so both sources that
     * isValuableCookie checks come back empty.
     */
    public void logout() {
        PreferenceUtils.setPrefString(TAG_COOKIES, "");
        cookieStore.clear();
        TokenManager.logout();
    }

    /**
     * Walks every key and keeps the list of whichever host the HashMap iteration yields last. It
     * returns the value of the first cookie named mytoken_sid in that list, or an empty string if
     * there is none. With one stored host, that host is the one searched.
     */
    public String getCookieValue() {
        List<Cookie> cookies = null;
        for (String key : cookieStore.keySet()) {
            cookies = cookieStore.get(key);
        }
        String cookieString = "";
        if (cookies != null && cookies.size() != 0) {
            for (Cookie cookie : cookies) {
                if (cookie.name().equals("mytoken_sid")) {
                    cookieString = cookie.value();
                    break;
                }
            }
        }
        return cookieString;
    }

    /**
     * Joins the API root host's cookies in Cookie.toString form, each followed by a newline; a
     * missing or empty list gives an empty string.
     */
    public String getCookie() {
        StringBuilder sb = new StringBuilder("");
        List<Cookie> cookies = cookieStore.get(HttpUrl.parse(ApiConfig.getInstance().getApiRoot()).host());

        if (cookies == null || cookies.size() == 0) {
            return "";
        }
        for (Cookie c : cookies) {
            sb.append(c.toString() + "\n");
        }
        return sb.toString();
    }

    /**
     * A non-empty local token is enough to return true; otherwise at least one stored cookie for
     * the API root's host is needed. Cookie expiry is not checked. getLocalToken can fall back to
     * the mytoken_sid cookie, so a stored session cookie can pass the first check on its own.
     */
    public boolean isValuableCookie() {
        if (!TextUtils.isEmpty(TokenManager.getLocalToken())) {
            return true;
        } else if (cookieStore == null || cookieStore.size() == 0) {
            return false;
        }

        List<Cookie> cookies = cookieStore.get(HttpUrl.parse(ApiConfig.getInstance().getApiRoot()).host());
        if (cookies == null || cookies.size() == 0) {
            return false;
        }
        return true;
    }

    private void saveCookies() {
        // Serialises the entire host map each time through Gson's reflective field mapping of
        // Cookie.
        String json = new Gson().toJson(cookieStore);
        PreferenceUtils.setPrefString(TAG_COOKIES, json);
    }


    private void loadLocalCookies() {
        String json = PreferenceUtils.getPrefString(TAG_COOKIES, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Rebuilds the host-to-cookies map from the saved JSON, restoring each Cookie from its
        // fields.
        cookieStore = new Gson().fromJson(json, new
                TypeToken<HashMap<String, List<Cookie>>>() {
                }.getType());
    }

    /**
     * When the network is down it reports no_network_error through onError, if a callback was
     * given, and returns null, so callers must handle a null Call. Otherwise it returns the
     * enqueued Call, which callers can cancel.
     */
    public Call doRequest(ApiClient.Method method,
                                     String url,
                                     RequestBody body,
                                     final LoadingDialogInterface loadingDialogInterface,
                                     final DataCallback<String> dataCallback) {
        if (!PhoneUtils.checkNetworkEnable(AppApplication.getInstance())) {
            if (dataCallback != null) {
                dataCallback.onError(ErrorCode.DEFAULT.getCode(), ResourceUtils.getResString(R.string.no_network_error));
            }
            return null;
        }
        Request request;
        // Only POST sends a body; every other Method value builds a GET, and the body is ignored.
        switch (method) {
            case POST:
                request = buildPostRequest(url, body);
                break;
            default:
                request = buildGetRequest(url);
        }

        Call call = okHttpClient.newCall(request);
        // The dialog is shown on the calling thread before enqueue, and each completion path below
        // cancels it on the main thread.
        if (loadingDialogInterface != null) {
            loadingDialogInterface.showLoadingDialog();
        }
        // In the background the URL is reported without its query, e.g. .../list?page=2 becomes
        // .../list.
        if (AppApplication.getInstance().isInBack()) {
            String requestUrl = url;
            int indexOf = url.indexOf("?");
            if (indexOf != -1) {
                requestUrl = url.substring(0, indexOf);
            }
            Umeng.requestInBack(requestUrl);
        }
        Umeng.addRequest();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Covers both network errors and cancelled calls; processError tells them apart.
                mainHandler.post(() -> {
                    if (call != null) {
                        Umeng.addRequestError(call.request().toString(), e);
                    }
                    if (loadingDialogInterface != null) {
                        loadingDialogInterface.cancelLoadingDialog();
                    }
                    if (dataCallback == null) return;
                    processError(e, dataCallback);
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    // Read on OkHttp's worker thread because string() does I/O and consumes the
                    // body; only the finished string is passed to the main thread.
                    final String responseStr = response.body().string();
                    mainHandler.post(() -> {
                        if (loadingDialogInterface != null) {
                            loadingDialogInterface.cancelLoadingDialog();
                        }
                        if (dataCallback == null) return;
                        // For a non-2xx status the body that was read is dropped and only the
                        // status code is mapped.
                        if (response.isSuccessful()) {
                            dataCallback.onSuccess(responseStr);
                        } else {
                            processErrorStatusCode(response.code(), dataCallback);
                        }
                    });
                } catch (final IOException e) {
                    e.printStackTrace();
                    // A failure while reading the body is reported like a network failure;
                    // processError returns early when the callback is null.
                    mainHandler.post(() -> {
                        if (loadingDialogInterface != null) {
                            loadingDialogInterface.cancelLoadingDialog();
                        }
                        processError(e, dataCallback);
                    });
                }
            }
        });
        return call;
    }

    private Request buildPostRequest(String url, RequestBody body) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);
        addDefaultHeader(builder);
        return builder.build();
    }

    /**
     * Same steps as buildPostRequest, but with the JSON Content-Type headers.
     */
    private Request buildJsonPostRequest(String url, RequestBody body) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);
        addJsonHeader(builder);
        return builder.build();
    }

    private Request buildGetRequest(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        addDefaultHeader(builder);
        return builder.build();
    }

    /**
     * header() replaces any earlier value, so each of these names is sent once per request.
     */
    private void addDefaultHeader(Request.Builder builder) {
        builder.header("Content-Type", "application/x-www-form-urlencoded");
        builder.header("Accept", "application/json;charset=utf-8");
        builder.header("version", PhoneUtils.getOSVersion(AppApplication.getInstance()));
        builder.header("platform", "android");
    }

    private void addJsonHeader(Request.Builder builder) {
        builder.header("Content-Type", "application/json;charset=utf-8");
        builder.header("Accept", "application/json;charset=utf-8");
        builder.header("version", PhoneUtils.getOSVersion(AppApplication.getInstance()));
        builder.header("platform", "android");
    }


    /**
     * Checks run in order: a Canceled message from call.cancel(), then a timeout, then a file or
     * permission error, then a general server error. A DebugDataCallBack also gets the raw
     * exception with code -1 before the normal onError, except on cancellation.
     */
    private void processError(IOException e, DataCallback dataCallback) {
        if (dataCallback == null) return;
        if (e.toString().contains("Canceled")) {
            dataCallback.onError(ErrorCode.UN_KNOEW.getCode(), ResourceUtils.getResString(R.string.ok_http_cancelled));
        } else {
            if (dataCallback instanceof DebugDataCallBack) {
                ((DebugDataCallBack) dataCallback).onError(-1, e);
            }
            // Matches on the exception type or the message text, so any IOException whose message
            // contains timeout also maps to TIMEOUT.
            if (e instanceof SocketTimeoutException ||
                    (e.getMessage() != null &&
                            e.getMessage().contains("timeout"))) {
                dataCallback.onError(ErrorCode.TIMEOUT.getCode(),
                        ResourceUtils.getResString(R.string.timeout));
            } else if ((e instanceof FileNotFoundException) ||
                    (e.getMessage() != null &&
                            e.getMessage().contains("Permission denied"))) {
                // Reports the TIMEOUT code together with the permission-settings message.
                dataCallback.onError(ErrorCode.TIMEOUT.getCode(),
                        ResourceUtils.getResString(R.string.setting_permissions));
            } else {
                dataCallback.onError(ErrorCode.CONNECT_SERVER_ERROR.getCode(),
                        ResourceUtils.getResString(R.string.server_error));
            }
        }
    }

    /**
     * 401 and 403 map to an authorization error, 502 and 503 to the timeout message, and any other
     * status, such as 404 or 500, to SERVER_ERROR.
     */
    private void processErrorStatusCode(int code, DataCallback datCallback) {
        if (datCallback == null) return;
        switch (code) {
            case 401:
            case 403: {
                datCallback.onError(ErrorCode.AUTHORIZATION_ERROR.getCode(),
                        ResourceUtils.getResString(R.string.authorization_error));
                break;
            }
            case 502:
            case 503: {
                datCallback.onError(ErrorCode.TIMEOUT.getCode(),
                        ResourceUtils.getResString(R.string.timeout));
                break;
            }
            default:
                datCallback.onError(ErrorCode.SERVER_ERROR.getCode(),
                        ResourceUtils.getResString(R.string.server_error));

        }
    }
}
