package com.welvivia.mytoken.stubserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Part of the stand-in for the app's backend: its two sockets. {@link #ticker} is the list socket
 * (ws://, ListSocketClient, protobuf Request.PBRequest/PBResponse), {@link #quotes} the quote socket
 * (wss://, SocketClient, protobuf Tcp.WSRequest/WSResponse). Both accept connections and keep the
 * frames they receive; answering subscriptions waits for the generated protobuf classes (Tcp,
 * Request, OrderBook) that the app's sockets parse.
 */
public final class Sockets {
    public final Channel ticker = new Channel();
    public final Channel quotes = new Channel();

    /** One socket endpoint: the open connections and the binary frames received on them. */
    public static final class Channel extends WebSocketListener {
        public final List<WebSocket> open = new CopyOnWriteArrayList<>();
        public final List<ByteString> received = new CopyOnWriteArrayList<>();

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            open.add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            received.add(bytes);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            open.remove(webSocket);
            webSocket.close(code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            open.remove(webSocket);
        }
    }
}
