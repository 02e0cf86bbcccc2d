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
 * and again every few seconds while the socket is open; a "future" subscription (PBFutureParams,
 * "f" and the contract id) likewise with a PBFutureData per contract. {@link #quotes} is the quote
 * socket (wss://, SocketClient, Tcp.WSRequest/WSResponse), see {@link QuoteSocket}.
 */
public final class Sockets {
    private static final long PUSH_SECONDS = 5;

    public final Channel ticker = new TickerChannel();
    public final QuoteSocket quotes = new QuoteSocket();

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
                Runnable push;
                if ("future".equals(request.getEvent())) {
                    com.welvivia.mytoken.proto.Request.PBFutureParams params =
                            com.welvivia.mytoken.proto.Request.PBFutureParams.parseFrom(request.getParams());
                    push = () -> pushFutureTicks(webSocket, params);
                } else if ("ticker".equals(request.getEvent())) {
                    com.welvivia.mytoken.proto.Request.Params params =
                            com.welvivia.mytoken.proto.Request.Params.parseFrom(request.getParams());
                    push = () -> pushTicks(webSocket, params);
                } else {
                    return;
                }
                push.run();
                pusher.scheduleWithFixedDelay(() -> {
                    if (!open.contains(webSocket)) {
                        throw new IllegalStateException("closed"); // ends this repetition
                    }
                    push.run();
                }, PUSH_SECONDS, PUSH_SECONDS, TimeUnit.SECONDS);
            } catch (InvalidProtocolBufferException e) {
                System.err.println("[stand-in server] list socket frame not understood: " + e);
            }
        }

        private void pushTicks(WebSocket webSocket, com.welvivia.mytoken.proto.Request.Params params) {
            double cnyPerUsd = num(Coins.legalCurrency("CNY"), "rate");
            for (long id : params.getIdsList()) {
                JsonObject coin = Coins.byOnMarketId(id);
                Markets.Pair pair = coin == null ? Markets.byOnMarketId(id) : null;
                if (coin == null && pair == null) {
                    continue;
                }
                // a pair on an exchange ticks its price in its anchor, a coin its USD price
                double priceUsd = pair == null ? num(coin, "price_usd") : pair.priceUsd();
                if (pair != null) coin = pair.coin;
                com.welvivia.mytoken.proto.Request.PBTick tick = com.welvivia.mytoken.proto.Request.PBTick.newBuilder()
                        .setId(id)
                        .setPrice(pair == null ? priceUsd : pair.price())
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

        /** One PBFutureData per contract ("f5001"): price, price in CNY, changes as fractions. */
        private void pushFutureTicks(WebSocket webSocket, com.welvivia.mytoken.proto.Request.PBFutureParams params) {
            double cnyPerUsd = num(Coins.legalCurrency("CNY"), "rate");
            for (String id : params.getIdsList()) {
                JsonObject contract = Contracts.byId(id);
                if (contract == null) {
                    continue;
                }
                double price = Contracts.price(contract);
                com.welvivia.mytoken.proto.Request.PBFuture tick = com.welvivia.mytoken.proto.Request.PBFuture.newBuilder()
                        .setContractId(contract.get("id").getAsLong())
                        .setPrice(price)
                        .setPriceDisplayCny(price * cnyPerUsd)
                        .setPercent(Contracts.change(contract) / 100)
                        .setUtc8Percent(Contracts.changeUtc8(contract) / 100)
                        .build();
                com.welvivia.mytoken.proto.Request.PBResponse response = com.welvivia.mytoken.proto.Request.PBResponse.newBuilder()
                        .setCode(0)
                        .setRequestID(params.getRequestID())
                        .setData(com.welvivia.mytoken.proto.Request.PBFutureData.newBuilder().setTick(tick).build().toByteString())
                        .build();
                webSocket.send(ByteString.of(response.toByteArray()));
            }
        }
    }
}
