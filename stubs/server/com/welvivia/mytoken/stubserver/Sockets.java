package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import static com.welvivia.mytoken.stubserver.DataSet.num;

/**
 * Part of the stand-in for the app's backend: its two sockets, both speaking the app's protobuf
 * frames. {@link #ticker} is the list socket (ws://, ListSocketClient, Request.PBRequest and
 * PBResponse): a "ticker" subscription is answered at once with one PBTickData per coin id it names,
 * and again every few seconds while the socket is open. {@link #quotes} is the quote socket (wss://,
 * SocketClient, Tcp.WSRequest/WSResponse): it accepts and keeps what it receives; its operations
 * (candles, order books, trades, rates) are answered by the areas that use them.
 */
public final class Sockets {
    private static final long PUSH_SECONDS = 5;

    public final Channel ticker = new TickerChannel();
    public final Channel quotes = new Channel();

    /** One socket endpoint: the open connections and the binary frames received on them. */
    public static class Channel extends WebSocketListener {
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

    /** The list socket: ticks of the coins a "ticker" request names, by their global-market id. */
    static final class TickerChannel extends Channel {
        private final ScheduledExecutorService pusher = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "stand-in ticker pushes");
            thread.setDaemon(true);
            return thread;
        });

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            try {
                com.welvivia.mytoken.proto.Request.PBRequest request =
                        com.welvivia.mytoken.proto.Request.PBRequest.parseFrom(bytes.toByteArray());
                if (!"ticker".equals(request.getEvent())) {
                    return; // futures ticks: no contracts in the data set yet
                }
                com.welvivia.mytoken.proto.Request.Params params =
                        com.welvivia.mytoken.proto.Request.Params.parseFrom(request.getParams());
                pushTicks(webSocket, params);
                pusher.scheduleWithFixedDelay(() -> {
                    if (!open.contains(webSocket)) {
                        throw new IllegalStateException("closed"); // ends this repetition
                    }
                    pushTicks(webSocket, params);
                }, PUSH_SECONDS, PUSH_SECONDS, TimeUnit.SECONDS);
            } catch (InvalidProtocolBufferException e) {
                System.err.println("[stand-in server] list socket frame not understood: " + e);
            }
        }

        private void pushTicks(WebSocket webSocket, com.welvivia.mytoken.proto.Request.Params params) {
            double cnyPerUsd = num(Coins.legalCurrency("CNY"), "rate");
            for (long id : params.getIdsList()) {
                JsonObject coin = Coins.byOnMarketId(id);
                if (coin == null) {
                    continue;
                }
                double priceUsd = num(coin, "price_usd");
                com.welvivia.mytoken.proto.Request.PBTick tick = com.welvivia.mytoken.proto.Request.PBTick.newBuilder()
                        .setId(id)
                        .setPrice(priceUsd)
                        .setPriceUsd(priceUsd)
                        .setPriceCny(priceUsd * cnyPerUsd)
                        .setPercentChangeUtc0(num(coin, "percent_change_24h"))
                        .setPercentChangeUtc8(num(coin, "percent_change_utc8"))
                        .build();
                com.welvivia.mytoken.proto.Request.PBResponse response = com.welvivia.mytoken.proto.Request.PBResponse.newBuilder()
                        .setCode(0)
                        .setRequestID(params.getRequestID())
                        .setData(com.welvivia.mytoken.proto.Request.PBTickData.newBuilder().setTick(tick).build().toByteString())
                        .build();
                webSocket.send(ByteString.of(response.toByteArray()));
            }
        }
    }
}
