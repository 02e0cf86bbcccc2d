/*
 * Keeps one websocket open to the ticker list server, whose address comes from AppWsConfigBean or
 * a built-in default. Connecting, sending and closing all do their socket work on one
 * single-thread executor, while the listener callbacks update isConnect and isMakeConnecting.
 * Binary frames are parsed as protobuf responses and passed to StringEventManger, where
 * sendMessage first registers each callback. A closed or failed connection triggers reConnect,
 * unless close has set ignoreClosed, and status listeners held through weak references are told
 * when a connection opens.
 */
package com.welvivia.mytoken.base.socket;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.quote.AppWsConfigBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class ListSocketClient {
    private static final String SERVER = "wss://list.ws.api.example/ticker.pb";
    private static ListSocketClient socketClient;
    /**
     * Separate from the app's HTTP client, with no cookie jar or interceptors, 30-second read and
     * write timeouts and a 10-second connect timeout.
     */
    private OkHttpClient okHttpClient;
    private final int WRITE_TIME_OUT = 30;
    public final static int READ_TIME_OUT = 30;
    private final int CONNECT_TIME_OUT = 10;
    private final int HEARTBEAT_TIME = 10;
    private boolean isConnect;
    private boolean isMakeConnecting; //正在建立连接
    private WebSocket curWebSocket;
    /**
     * Held through weak references so that registering does not keep a listener alive; guarded by
     * synchronizing on the list itself.
     */
    private ArrayList<WeakReference<SocketStatusListener>> statusListeneList;
    private boolean ignoreClosed = false;//当手动关闭连接时，忽略onFailure检测
    private ExecutorService writeService;
    private Map<String, StringEventCallBack> eventCallBackList = new HashMap<>();


    public static ListSocketClient getInstance() {
        if (socketClient == null) {
            socketClient = new ListSocketClient();
        }
        return socketClient;
    }

    private ListSocketClient() {
        okHttpClient = new OkHttpClient().newBuilder().
                writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        statusListeneList = new ArrayList<>();
        this.writeService = Executors.newSingleThreadExecutor();
    }

    public String getWsServer() {
        // Read each time a connection is built; the built-in address is used when no config is
        // stored or its link is empty.
        AppWsConfigBean wsInfoBean = AppWsConfigBean.getRate();
        if (wsInfoBean == null || TextUtils.isEmpty(wsInfoBean.wsLink)) {
            return SERVER;
        } else {
            return wsInfoBean.wsLink;
        }
    }

    /**
     * 注册连接状态监听
     */
    public void registerStatusListener(SocketStatusListener statusListener) {
        if (statusListener == null) return;
        // Running checkIn under the same lock means a listener that is already present, by
        // equals(), is not added twice.
        synchronized (statusListeneList) {
            WeakReference<SocketStatusListener> existData = checkIn(statusListener);
            if (existData != null) return;
            statusListeneList.add(new WeakReference<>(statusListener));
        }

    }

    /**
     * 取消链接状态监听
     */
    public void unRegisterStatusListener(SocketStatusListener statusListener) {
        if (statusListener == null) return;
        synchronized (statusListeneList) {
            WeakReference<SocketStatusListener> existData = checkIn(statusListener);
            if (existData != null) {
                statusListeneList.remove(existData);
            }
        }
    }

    //检测是否已经添加
    private WeakReference<SocketStatusListener> checkIn(SocketStatusListener listener) {
        // Entries whose listener has been collected are skipped here but stay in the list.
        for (WeakReference<SocketStatusListener> reference : statusListeneList) {
            if (reference.get() == null) continue;
            if (reference.get().equals(listener)) {
                return reference;
            }
        }
        return null;
    }


    /**
     * 停止链接
     */
    public void close() {
        // The socket calls are queued behind any pending connect or send on the executor, while
        // the two flags below change at once on the caller's thread.
        writeService.execute(() -> {
            if (curWebSocket != null) {
                curWebSocket.cancel();
                curWebSocket.close(1000, "-");
            }
        });
        isConnect = false;
        // onFailure clears this flag after using it once, so a later failure reconnects again.
        ignoreClosed = true; //手动关闭，忽略onFailure检测
    }

    public void initConnect() {
        // isMakeConnecting is set before the executor runs, so back-to-back calls queue only one
        // connection attempt.
        if (isConnect || isMakeConnecting) {
            return;
        }
        isMakeConnecting = true;
        writeService.execute(new Runnable() {
            @Override
            public void run() {
                // The server address is resolved on the executor thread at the moment of
                // connecting.
                Request request = new Request.Builder().url(getWsServer()).build();
                curWebSocket = okHttpClient.newWebSocket(request, new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        super.onOpen(webSocket, response);
                        // The socket is stored when the connection starts; isConnect() needs both
                        // the socket and the flag.
                        curWebSocket = webSocket;
                        isConnect = true;
                        isMakeConnecting = false;
                        isMakeConnecting = false;
                        ArrayList<WeakReference<SocketStatusListener>> listeners;
                        synchronized (statusListeneList) {
                            // Listeners are copied under the lock and called outside it, so a
                            // listener can register or unregister during onOpen.
                            listeners = new ArrayList<>(statusListeneList);
                        }
                        for (WeakReference<SocketStatusListener> listener : listeners) {
                            if (listener.get() != null) {
                                listener.get().onOpen();
                            }
                        }
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        super.onMessage(webSocket, text);
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, ByteString bytes) {
                        super.onMessage(webSocket, bytes);
                        try {
                            // Each binary frame is parsed as one PBResponse; a frame that fails to
                            // parse is printed and skipped.
                            com.welvivia.mytoken.proto.Request.PBResponse response = com.welvivia.mytoken.proto.Request.PBResponse.parseFrom(bytes.toByteArray());
                            StringEventManger.getInstance().processResponse(response);
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        super.onClosing(webSocket, code, reason);
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        super.onClosed(webSocket, code, reason);
                        // After a close handshake both flags are cleared and reConnect runs,
                        // whatever ignoreClosed holds.
                        isConnect = false;
                        isMakeConnecting = false;
                        reConnect();
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        super.onFailure(webSocket, t, response);
                        t.printStackTrace();
                        // Both flags are cleared first so that the reConnect call gets past
                        // initConnect's guard.
                        isMakeConnecting = false;
                        isConnect = false;
                        if (!ignoreClosed) {
                            reConnect();
                        }
                        ignoreClosed = false;
                    }
                });
            }
        });

    }

    public boolean isConnect() {
        return curWebSocket != null && isConnect;
    }

    public String sendMessage(final com.welvivia.mytoken.proto.Request.PBRequest wsRequest, final StringEventCallBack callBack) {
        // When not connected, the callback receives a locally built code -1 response, a reconnect
        // is started, and "-1" is returned as the request id.
        if (!isConnect()) {
            if (callBack != null) {
                callBack.onError(false, getNoConnectResponse());
            }
            reConnect();
            return "-1";
        }
        writeService.execute(() -> {
            // Callback registration and send run in this order on the executor thread.
            StringEventManger.getInstance().addRequest(wsRequest, callBack);
            curWebSocket.send(ByteString.of(wsRequest.toByteArray()));
        });
        try {
            if ("ticker".equals(wsRequest.getEvent())) {
                // Returns the id from the params on the caller's thread without waiting for the
                // send. Ticker events carry Params and all other events carry PBFutureParams; a
                // parse failure returns an empty string.
                return com.welvivia.mytoken.proto.Request.Params.parseFrom(wsRequest.getParams()).getRequestID();
            } else {
                return com.welvivia.mytoken.proto.Request.PBFutureParams.parseFrom(wsRequest.getParams()).getRequestID();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Built with code -1 and the no-connection message, so callers can handle it through the same
     * onError path as a server response.
     */
    private com.welvivia.mytoken.proto.Request.PBResponse getNoConnectResponse() {
        com.welvivia.mytoken.proto.Request.PBResponse.Builder builder = com.welvivia.mytoken.proto.Request.PBResponse.newBuilder();
        builder.setCode(-1);
        builder.setMsg(ResourceUtils.getResString(R.string.no_connect));
        return builder.build();
    }

    /**
     * 重连机制，满足重连条件进行重连
     */
    private void reConnect() {
        // Just calls initConnect, so its flags decide whether a new attempt starts; there is no
        // delay and no retry limit.
        initConnect();
    }


}
