/*
 * Keeps one shared WebSocket connection to the quote server, opened through OkHttp with a
 * 10-second ping, and passes each incoming binary protobuf frame to EventManger. initConnect
 * builds the socket on a single-thread executor. The listener's onOpen stores the socket, sets
 * isConnect and notifies the weakly held SocketStatusListeners, while onClosed and onFailure clear
 * the flags and call initConnect again. sendMessage stamps each WSRequest with an id from
 * EventManger and queues callback registration plus the send on that same executor, so writes run
 * one at a time in call order. The isConnect and isMakeConnecting flags make initConnect return
 * early while a connection is open or being made.
 */
package com.welvivia.mytoken.base.socket;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.proto.OrderBook;
import com.welvivia.mytoken.proto.Tcp;
import com.welvivia.mytoken.quote.detail.remind.LocalService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class SocketClient {
    /**
     * Fallback URL, returned by getWsServer only when ConfigData supplies no host.
     */
    private static final String SERVER = "wss://ws.quotes.example";
    public static final int READ_TIME_OUT = 30;
    private final int WRITE_TIME_OUT = 30;
    private final int CONNECT_TIME_OUT = 10;
    /**
     * Used as OkHttp's ping interval; when a ping gets no pong in time OkHttp fails the socket,
     * which reaches onFailure and so triggers a reconnect unless ignoreClosed is set.
     */
    private final int HEARTBEAT_TIME = 10;
    private static SocketClient socketClient;

    private WebSocket curWebSocket;
    /**
     * Listeners are held weakly, so registering does not keep them alive; cleared entries are
     * skipped during lookup and notification but stay in the list.
     */
    private ArrayList<WeakReference<SocketStatusListener>> statusListeneList;
    private OkHttpClient mOkHttpClient;
    private boolean isMakeConnecting;
    private boolean isConnect;
    /**
     * Set by close() and cleared by the next onFailure, so the first failure after close() skips
     * the reconnect.
     */
    private boolean ignoreClosed = false;

    public String getWsServer() {
        String wsHost = ConfigData.getWsHost();
        if (TextUtils.isEmpty(wsHost)) {
            return SERVER;
        }
        if (!wsHost.startsWith("wss://")) {
            return "wss://" + wsHost;
        }
        return wsHost;
    }

    /**
     * Single thread, so connection setup and every send run one at a time in the order they were
     * submitted.
     */
    private ExecutorService writeSevice;

    public static SocketClient getInstance() {
        if (socketClient == null) {
            socketClient = new SocketClient();
        }
        return socketClient;
    }

    private SocketClient() {
        mOkHttpClient = new OkHttpClient().newBuilder()
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .pingInterval(HEARTBEAT_TIME, TimeUnit.SECONDS)
                .build();
        statusListeneList = new ArrayList<>();
        writeSevice = Executors.newSingleThreadExecutor();
    }

    /**
     * Ignores null and any listener already present by equals, so registering twice leaves one
     * entry.
     */
    public synchronized void registerStatusListener(SocketStatusListener statusListener) {
        if (statusListener == null) {
            return;
        }
        if (checkIn(statusListener) != null) {
            return;
        }
        statusListeneList.add(new WeakReference<>(statusListener));
    }

    public synchronized void unRegisterStatusListener(SocketStatusListener statusListener) {
        if (statusListener == null) {
            return;
        }
        WeakReference<SocketStatusListener> listener = checkIn(statusListener);
        if (listener != null) {
            statusListeneList.remove(listener);
        }
    }


    /**
     * Linear search by equals over live references; both callers are synchronized, so the list is
     * read under the instance monitor.
     */
    private WeakReference<SocketStatusListener> checkIn(SocketStatusListener listener) {
        for (WeakReference<SocketStatusListener> statusListenerWeakReference : statusListeneList) {
            if (statusListenerWeakReference == null || statusListenerWeakReference.get() == null) {
                continue;
            }
            if (statusListenerWeakReference.get().equals(listener)) {
                return statusListenerWeakReference;
            }
        }
        return null;
    }

    /**
     * Cancels the socket and sends the normal close code 1000, then sets ignoreClosed even when no
     * socket exists.
     */
    public void close() {
        if (curWebSocket != null) {
            curWebSocket.cancel();
            curWebSocket.close(1000, "-");
            isConnect = false;
        }
        ignoreClosed = true;
    }

    public void initConnect() {
        // Returns early while a socket is open or an attempt is still pending, so calls made
        // during that time start nothing.
        if (isConnect || isMakeConnecting) {
            return;
        }
        // Set before the task is queued, so calls that arrive before onOpen or a failure see it
        // and return.
        isMakeConnecting = true;
        writeSevice.execute(new Runnable() {
            @Override
            public void run() {
                // The URL is read at connect time, so a changed host in ConfigData takes effect on
                // the next connection.
                Request request = new Request.Builder()
                        .url(getWsServer())
                        .build();
                WebSocketListener webSocketListener =
                        new WebSocketListener() {
                            @Override
                            public void onOpen(WebSocket webSocket, Response response) {
                                super.onOpen(webSocket, response);
                                User loginUser = User.getLoginUser();
                                // The local service is started only for a user logged in by email
                                // who has the reminder switch on.
                                if (loginUser != null && loginUser.isLoginByEmail() && SettingHelper.getReminderSwitch()) {
                                    //开启前台服务
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // From API 26 a service meant to run in the foreground
                                        // must be started with startForegroundService; older
                                        // versions use startService.
                                        AppApplication.getInstance().startForegroundService(new Intent(AppApplication.getInstance(), LocalService.class));
                                    } else {
                                        AppApplication.getInstance().startService(new Intent(AppApplication.getInstance(), LocalService.class));
                                    }
                                }
                                // The socket is stored only here, so sendMessage cannot write
                                // until the first open completes.
                                curWebSocket = webSocket;
                                isConnect = true;
                                isMakeConnecting = false;
                                ArrayList<WeakReference<SocketStatusListener>> listeners;
                                // Copies the list under the lock, then notifies outside it, so a
                                // listener may register or unregister during onOpen without
                                // disturbing the loop.
                                synchronized (SocketClient.this) {
                                    listeners = new ArrayList<>(statusListeneList);
                                }
                                for (WeakReference<SocketStatusListener> statusListenerWeakReference : listeners) {
                                    if (statusListenerWeakReference == null || statusListenerWeakReference.get() == null) {
                                        continue;
                                    }
                                    statusListenerWeakReference.get().onOpen();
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
                                    // Parse errors are caught below; the frame is dropped after
                                    // its stack trace is printed.
                                    Tcp.WSResponse wsResponse = Tcp.WSResponse.parseFrom(bytes.toByteArray());
                                    // Operation value 1 carries a SubTradeOrderResponse in its
                                    // body; frames with zero trade orders are discarded here and
                                    // never reach EventManger.
                                    if (wsResponse.getOperaitonValue() == 1) {
                                        OrderBook.SubTradeOrderResponse tradeOrderResponse = OrderBook.SubTradeOrderResponse.parseFrom(wsResponse.getBody());
                                        if (tradeOrderResponse.getTradeOrdersCount() == 0) {
                                            return;
                                        }
                                    }
                                    // size totals the bytes of frames handed to EventManger;
                                    // filtered and unparseable frames are not counted.
                                    size += bytes.size();
                                    EventManger.getInstance().processResponse(wsResponse);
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
                                // A close always reconnects, whatever ignoreClosed holds.
                                isConnect = false;
                                isMakeConnecting = false;
                                reConnect();
                            }

                            @Override
                            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                                super.onFailure(webSocket, t, response);
                                isMakeConnecting = false;
                                isConnect = false;
                                // A failure reconnects unless close() set ignoreClosed; the flag
                                // is then cleared for later failures.
                                if (!ignoreClosed){
                                    reConnect();
                                }
                                ignoreClosed = false;
                            }
                        };
                mOkHttpClient.newWebSocket(request, webSocketListener);
            }
        });
    }

    long size = 0;

    public boolean isConnect() {
        // curWebSocket stays non-null after close(), so the flag decides.
        return curWebSocket != null && isConnect;
    }

    public long sendMessage(Tcp.WSRequest wsRequest, EventCallBack eventCallBack) {
        // When not connected, a non-null callback gets a code -1 response at once, a reconnect is
        // started, and -1 is returned instead of a request id.
        if (!isConnect()) {
            if (eventCallBack != null){
                eventCallBack.onError(false, getNoConnectResponse());
            }
            reConnect();
            return -1;
        }
        long requestId = EventManger.getInstance().getEventId();
        // Protobuf messages are immutable, so this builds a copy that carries the id and leaves
        // the caller's request unchanged.
        Tcp.WSRequest requestWithId = wsRequest.toBuilder().setRequestId(requestId).build();
        writeSevice.execute(() -> {
            // Runs on the write executor. The callback is registered first under the request id,
            // then the frame is sent.
            //推入队列
            EventManger.getInstance().addRequest(requestWithId, eventCallBack);
            curWebSocket.send(ByteString.of(requestWithId.toByteArray()));
        });
        return requestId;
    }

    /**
     * Builds a reply with code -1 and the no_connect string resource, which is handed to onError
     * when nothing can be sent.
     */
    private Tcp.WSResponse getNoConnectResponse() {
        Tcp.WSResponse.Builder builder = Tcp.WSResponse.newBuilder();
        builder.setCode(-1);
        builder.setMsg(ResourceUtils.getResString(R.string.no_connect));
        return builder.build();
    }

    private void reConnect() {
        initConnect();
    }
}
