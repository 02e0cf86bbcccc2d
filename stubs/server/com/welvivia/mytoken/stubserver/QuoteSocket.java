package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.welvivia.mytoken.proto.Candle;
import com.welvivia.mytoken.proto.ExchangeRate;
import com.welvivia.mytoken.proto.FutureAbove;
import com.welvivia.mytoken.proto.FutureCandle;
import com.welvivia.mytoken.proto.OrderBook;
import com.welvivia.mytoken.proto.Price;
import com.welvivia.mytoken.proto.Tcp;

import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.Response;
import okhttp3.WebSocket;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: the quote socket (wss://, the app's SocketClient).
 * Each frame is a Tcp.WSRequest; a subscription is answered at once under its request id (code 0,
 * body of the message type the app parses for that operation) and again every few seconds until
 * the matching unsubscribe (same operation family and same pair, contract or user) or until the
 * socket closes. Candles come from {@link Series} like the REST K-lines; order books and trades
 * are made around the present price from seeds of the time slot. A price-reminder subscription
 * waits for {@link #remind}; an unknown or unreadable frame is answered with code 1.
 */
public final class QuoteSocket extends Sockets.Channel {
    private static final long PUSH_SECONDS = 3;
    private static final int LEVELS = 20;

    private final ScheduledExecutorService pusher = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stand-in quote pushes");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    /** One live subscription: who asked, under which request id, and how to make its body. */
    private static final class Subscription {
        final WebSocket socket;
        final long requestId;
        final Tcp.Operaiton operation;
        final String key;
        final Supplier<ByteString> body;
        ScheduledFuture<?> task;

        Subscription(WebSocket socket, long requestId, Tcp.Operaiton operation, String key, Supplier<ByteString> body) {
            this.socket = socket;
            this.requestId = requestId;
            this.operation = operation;
            this.key = key;
            this.body = body;
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
        super.onMessage(webSocket, bytes);
        Tcp.WSRequest request;
        try {
            request = Tcp.WSRequest.parseFrom(bytes.toByteArray());
        } catch (InvalidProtocolBufferException e) {
            System.err.println("[stand-in server] quote socket frame not understood: " + e);
            return;
        }
        try {
            handle(webSocket, request);
        } catch (InvalidProtocolBufferException | RuntimeException e) {
            send(webSocket, request.getRequestId(), request.getOperaiton(), 1, "Not understood: " + e, ByteString.EMPTY);
        }
    }

    private void handle(WebSocket socket, Tcp.WSRequest request) throws InvalidProtocolBufferException {
        long id = request.getRequestId();
        ByteString body = request.getBody();
        switch (request.getOperaiton()) {
            case SubSpotCandle: {
                Candle.UserCandleMap map = Candle.UserCandleMap.parseFrom(body);
                String key = spotKey(map.getMarketId(), map.getSymbol(), map.getAnchor());
                subscribe(socket, id, request.getOperaiton(), key + "|" + map.getPeriod(),
                        () -> spotCandles(key, map.getPeriod(), map.getLegalCurrency(), map.getTime()));
                break;
            }
            case UnSubSpotCandle: {
                Candle.UserCandleMap map = Candle.UserCandleMap.parseFrom(body);
                unsubscribe(socket, id, request.getOperaiton(), Tcp.Operaiton.SubSpotCandle,
                        spotKey(map.getMarketId(), map.getSymbol(), map.getAnchor()) + "|" + map.getPeriod());
                break;
            }
            case SubOrderBook:
            case SubTradeOrder: {
                OrderBook.PairExchangMap pair = OrderBook.SubOrderBookRequest.parseFrom(body).getPairExchangs(0);
                Markets.Pair found = pair(pair.getExchange(), pair.getPair());
                boolean book = request.getOperaiton() == Tcp.Operaiton.SubOrderBook;
                subscribe(socket, id, request.getOperaiton(), found.key(),
                        book ? () -> orderBook(found, pair) : () -> trades(found, pair));
                break;
            }
            case UnSubOrderBook:
            case UnSubTradeOrder: {
                OrderBook.PairExchangMap pair = OrderBook.SubOrderBookRequest.parseFrom(body).getPairExchangs(0);
                Tcp.Operaiton sub = request.getOperaiton() == Tcp.Operaiton.UnSubOrderBook
                        ? Tcp.Operaiton.SubOrderBook : Tcp.Operaiton.SubTradeOrder;
                unsubscribe(socket, id, request.getOperaiton(), sub, pair(pair.getExchange(), pair.getPair()).key());
                break;
            }
            case SubFutureOrderBook: {
                Tcp.FuturePairExchangMap map = Tcp.SubFutureOrderBookRequest.parseFrom(body).getFuturepairExchangs(0);
                JsonObject contract = contract(map.getContractId());
                subscribe(socket, id, request.getOperaiton(), Contracts.key(contract),
                        () -> futureOrderBook(contract, map.getMarketId(), map.getCombineNum()));
                break;
            }
            case UnSubFutureOrderBook: {
                Tcp.FuturePairExchangMap map = Tcp.SubFutureOrderBookRequest.parseFrom(body).getFuturepairExchangs(0);
                unsubscribe(socket, id, request.getOperaiton(), Tcp.Operaiton.SubFutureOrderBook,
                        Contracts.key(contract(map.getContractId())));
                break;
            }
            case SubFutureTradeOrder: {
                Tcp.FutureTradePairExchangMap map = Tcp.SubFutureTradeRequest.parseFrom(body).getFutureTradePairExchangs(0);
                JsonObject contract = contract(map.getContractId());
                subscribe(socket, id, request.getOperaiton(), Contracts.key(contract),
                        () -> futureTrades(contract, map.getMarketId()));
                break;
            }
            case UnSubFutureTradeOrder: {
                Tcp.FutureTradePairExchangMap map = Tcp.SubFutureTradeRequest.parseFrom(body).getFutureTradePairExchangs(0);
                unsubscribe(socket, id, request.getOperaiton(), Tcp.Operaiton.SubFutureTradeOrder,
                        Contracts.key(contract(map.getContractId())));
                break;
            }
            case SubFutureTableAbove: {
                FutureAbove.PairFutureTableAboveMap map = FutureAbove.SubFutureTableAboveRequest.parseFrom(body).getFutureTableAbove(0);
                JsonObject contract = contract(map.getContractId());
                subscribe(socket, id, request.getOperaiton(), Contracts.key(contract), () -> tableAbove(contract));
                break;
            }
            case UnSubFutureTableAbove: {
                FutureAbove.PairFutureTableAboveMap map = FutureAbove.SubFutureTableAboveRequest.parseFrom(body).getFutureTableAbove(0);
                unsubscribe(socket, id, request.getOperaiton(), Tcp.Operaiton.SubFutureTableAbove,
                        Contracts.key(contract(map.getContractId())));
                break;
            }
            case FutureCandle: {
                FutureCandle.UserFutureCandleMap map = FutureCandle.UserFutureCandleMap.parseFrom(body);
                JsonObject contract = contract(map.getContractId());
                subscribe(socket, id, request.getOperaiton(), Contracts.key(contract) + "|" + map.getPeriod(),
                        () -> futureCandles(contract, map.getPeriod(), map.getTime()));
                break;
            }
            case UnSubFutureCandle: {
                FutureCandle.UserFutureCandleMap map = FutureCandle.UserFutureCandleMap.parseFrom(body);
                unsubscribe(socket, id, request.getOperaiton(), Tcp.Operaiton.FutureCandle,
                        Contracts.key(contract(map.getContractId())) + "|" + map.getPeriod());
                break;
            }
            case SubExchangeRate: {
                ExchangeRate.ExchangeRateMap map = ExchangeRate.SubExchangeRateRequest.parseFrom(body).getExchangeRate(0);
                String[] symbols = split(map.getPair());
                subscribe(socket, id, request.getOperaiton(), map.getMarketId() + "|" + map.getPair(),
                        () -> exchangeRate(map.getMarketId(), symbols[0], symbols[1]));
                break;
            }
            case UnSubExchangeRate: {
                ExchangeRate.ExchangeRateMap map = ExchangeRate.SubExchangeRateRequest.parseFrom(body).getExchangeRate(0);
                unsubscribe(socket, id, request.getOperaiton(), Tcp.Operaiton.SubExchangeRate, map.getMarketId() + "|" + map.getPair());
                break;
            }
            case PriceReminder: {
                // answered only when a reminder of this user fires (see remind)
                String uid = Price.UserIdMap.parseFrom(body).getUid();
                subscriptions.add(new Subscription(socket, id, request.getOperaiton(), uid, null));
                break;
            }
            case UnSubPriceReminder: {
                unsubscribe(socket, id, request.getOperaiton(), Tcp.Operaiton.PriceReminder, Price.UserIdMap.parseFrom(body).getUid());
                break;
            }
            default:
                send(socket, id, request.getOperaiton(), 1, "Unknown operation", ByteString.EMPTY);
                break;
        }
    }

    /** Pushes a fired price reminder to the user's subscriptions (for the reminder area); how many got it. */
    public int remind(String uid, Price.UserPriceResponse message) {
        int sent = 0;
        for (Subscription subscription : subscriptions) {
            if (subscription.operation == Tcp.Operaiton.PriceReminder && subscription.key.equals(uid)) {
                send(subscription.socket, subscription.requestId, subscription.operation, 0, "success", message.toByteString());
                sent++;
            }
        }
        return sent;
    }

    private void subscribe(WebSocket socket, long id, Tcp.Operaiton operation, String key, Supplier<ByteString> body) {
        Subscription subscription = new Subscription(socket, id, operation, key, body);
        send(socket, id, operation, 0, "success", body.get());
        subscriptions.add(subscription);
        subscription.task = pusher.scheduleWithFixedDelay(() -> {
            if (!open.contains(socket)) {
                drop(subscription);
                return;
            }
            try {
                send(socket, id, operation, 0, "success", body.get());
            } catch (RuntimeException e) {
                System.err.println("[stand-in server] quote push failed: " + e);
            }
        }, PUSH_SECONDS, PUSH_SECONDS, TimeUnit.SECONDS);
    }

    /** Stops this socket's subscriptions of {@code sub} with this key, and acknowledges. */
    private void unsubscribe(WebSocket socket, long id, Tcp.Operaiton operation, Tcp.Operaiton sub, String key) {
        for (Subscription subscription : subscriptions) {
            if (subscription.socket == socket && subscription.operation == sub && subscription.key.equals(key)) {
                drop(subscription);
            }
        }
        send(socket, id, operation, 0, "success", ByteString.EMPTY);
    }

    private void drop(Subscription subscription) {
        subscriptions.remove(subscription);
        if (subscription.task != null) subscription.task.cancel(false);
    }

    /** The subscriptions now held (for tests of the socket). */
    public int subscriptionCount() {
        return subscriptions.size();
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        dropAll(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        dropAll(webSocket);
    }

    private void dropAll(WebSocket socket) {
        for (Subscription subscription : subscriptions) {
            if (subscription.socket == socket) drop(subscription);
        }
    }

    private static void send(WebSocket socket, long id, Tcp.Operaiton operation, int code, String message, ByteString body) {
        Tcp.WSResponse response = Tcp.WSResponse.newBuilder()
                .setRequestId(id)
                .setOperaiton(operation)
                .setCode(code)
                .setMsg(message)
                .setBody(body)
                .build();
        socket.send(okio.ByteString.of(response.toByteArray()));
    }

    /* ---------- what the frames name ---------- */

    /** Series key of a spot candle subscription: a coin on the global market or a pair on an exchange. */
    private static String spotKey(long marketId, String symbol, String anchor) {
        if (Coins.GLOBAL_MARKET_ID.equals(String.valueOf(marketId))) {
            JsonObject coin = DataSet.find(Coins.all(), "symbol", symbol.toUpperCase(Locale.ROOT));
            if (coin == null) throw new IllegalArgumentException("no coin " + symbol);
            return str(coin, "currency_id");
        }
        String key = Watchlist.key(String.valueOf(marketId), symbol + "_" + anchor);
        if (key == null) throw new IllegalArgumentException("no pair " + symbol + "/" + anchor + " on " + marketId);
        return key;
    }

    private static Markets.Pair pair(String exchange, String couple) {
        Markets.Pair pair = Markets.pairByCouple(exchange, couple);
        if (pair == null) throw new IllegalArgumentException("no pair " + couple + " on " + exchange);
        return pair;
    }

    private static JsonObject contract(long contractId) {
        JsonObject contract = Contracts.byId(String.valueOf(contractId));
        if (contract == null) throw new IllegalArgumentException("no contract " + contractId);
        return contract;
    }

    /** "btc_usdt", "BTC/USDT" or "btcusdt" into symbol and anchor, lower case. */
    private static String[] split(String pair) {
        String p = pair.toLowerCase(Locale.ROOT);
        for (String separator : new String[]{"_", "/", "-"}) {
            int i = p.indexOf(separator);
            if (i > 0) return new String[]{p.substring(0, i), p.substring(i + 1)};
        }
        for (String anchor : new String[]{"usdt", "usd", "btc", "eth"}) {
            if (p.endsWith(anchor) && p.length() > anchor.length()) {
                return new String[]{p.substring(0, p.length() - anchor.length()), anchor};
            }
        }
        throw new IllegalArgumentException("pair " + pair);
    }

    /* ---------- bodies ---------- */

    /** The candles from {@code since} (the app's last candle) to now, and the item's figures. */
    private static ByteString spotCandles(String key, String period, String legalCurrency, long since) {
        JsonObject currency = Coins.legalCurrency(legalCurrency);
        JsonObject row = Watchlist.row(key, currency, null);
        Candle.CandleResponseMessage.Builder out = Candle.CandleResponseMessage.newBuilder();
        for (com.google.gson.JsonElement element : recent(key, period, num(row, "price"), num(row, "volume_24h_from"), since)) {
            JsonObject c = element.getAsJsonObject();
            out.addKline(Candle.CandleKlineData.newBuilder()
                    .setTime(c.get("time").getAsLong())
                    .setOpen(num(c, "open"))
                    .setHigh(num(c, "high"))
                    .setLow(num(c, "low"))
                    .setClose(num(c, "close"))
                    .setVolumefrom(num(c, "volumefrom")));
        }
        out.setDetail(Candle.CandleDetail.newBuilder()
                .setPercentChangeDisplay(String.format(Locale.US, "%.2f", num(row, "percent_change_utc0")))
                .setPercentChangeRange(str(row, "price_change_today"))
                .setVolume24HFrom(num(row, "volume_24h_from"))
                .setLow24H(str(row, "low_24h"))
                .setHigh24H(str(row, "high_24h"))
                .setPriceDisplay(str(row, "price_display"))
                .setHrPriceDisplay(str(row, "hr_price_display") == null ? str(row, "global_price_second_price_display") : str(row, "hr_price_display"))
                .setLegalCurrencyPrice(num(row, "legal_currency_price"))
                .setAnchor(str(row, "anchor")));
        return out.build().toByteString();
    }

    /** Candles at or after {@code since} (at least the newest one), oldest first. */
    private static com.google.gson.JsonArray recent(String key, String period, double last, double volume, long since) {
        long step = Series.seconds(period);
        long newest = Series.align(Series.now(), step);
        int count = since <= 0 ? 1 : (int) Math.max(1, Math.min(50, (newest - since) / step + 1));
        com.google.gson.JsonArray newestFirst = Series.candles(key, period, last, volume, 0, count);
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (int i = newestFirst.size() - 1; i >= 0; i--) out.add(newestFirst.get(i));
        return out;
    }

    private static ByteString futureCandles(JsonObject contract, String period, long since) {
        JsonObject row = Contracts.coinJson(contract, Coins.legalCurrency("USD"), null);
        FutureCandle.CandleFutureResponseMessage.Builder out = FutureCandle.CandleFutureResponseMessage.newBuilder();
        for (com.google.gson.JsonElement element : recent(Contracts.key(contract), period, num(row, "price"), num(row, "volume_24h"), since)) {
            JsonObject c = element.getAsJsonObject();
            out.addKline(FutureCandle.CandleFutureKlineData.newBuilder()
                    .setTime(c.get("time").getAsLong())
                    .setOpen(num(c, "open"))
                    .setHigh(num(c, "high"))
                    .setLow(num(c, "low"))
                    .setClose(num(c, "close"))
                    .setVolumefrom(num(c, "volumefrom")));
        }
        return out.build().toByteString();
    }

    /** The time slot of a push: books and trades change from one to the next. */
    private static long slot() {
        return Series.now() / PUSH_SECONDS;
    }

    /** {price, quantity} levels below (bids) or above (asks) {@code price}, nearest first. */
    private static double[][] levels(String key, double price, double unitVolume, boolean bids) {
        // Unlike a live quote feed, which relays an exchange's orders, these levels are invented.
        // A Random seeded from the key, the side and slot() gives the same book throughout one
        // three-second slot, with prices spaced about 0.02% of the price apart.
        Random random = new Random((key + (bids ? "bid" : "ask")).hashCode() * 31L + slot());
        double[][] out = new double[LEVELS][2];
        double step = price * 0.0002;
        for (int i = 0; i < LEVELS; i++) {
            out[i][0] = Series.round(price + (bids ? -1 : 1) * step * (i + 1 + random.nextDouble() * 0.5));
            out[i][1] = Math.round(unitVolume * (0.2 + random.nextDouble() * 2) * (1 + i * 0.1) * 10000) / 10000.0;
        }
        return out;
    }

    private static ByteString orderBook(Markets.Pair pair, OrderBook.PairExchangMap asked) {
        double price = pair.price();
        double unit = pair.volumeUsd() / pair.priceUsd() / 50000;
        double[][] bids = levels(pair.key(), price, unit, true);
        double[][] asks = levels(pair.key(), price, unit, false);
        OrderBook.ExchangeOrderBook.Builder book = OrderBook.ExchangeOrderBook.newBuilder()
                .setPair(asked.getPair())
                .setExchange(asked.getExchange())
                .setAction(OrderBook.Action.Snapshot)
                .setStep(slot());
        double bidSum = 0;
        double askSum = 0;
        for (int i = 0; i < LEVELS; i++) {
            book.addBuy(OrderBook.OrderBookData.newBuilder().setPrice(Series.text(bids[i][0])).setQuantity(String.valueOf(bids[i][1])));
            book.addSell(OrderBook.OrderBookData.newBuilder().setPrice(Series.text(asks[i][0])).setQuantity(String.valueOf(asks[i][1])));
            bidSum += bids[i][1];
            askSum += asks[i][1];
        }
        // shares of the book as fractions (OrderProportionView draws width * share)
        double buyShare = bidSum / (bidSum + askSum);
        book.setPercentData(OrderBook.PercentData.newBuilder()
                .setBuyPercent(String.format(Locale.US, "%.4f", buyShare))
                .setSellPercent(String.format(Locale.US, "%.4f", 1 - buyShare))
                .setOrderPercent(String.format(Locale.US, "%.4f", buyShare - 0.5)));
        return OrderBook.SubOrderBookResponse.newBuilder().addOderBooks(book).build().toByteString();
    }

    /** A few trades of the present slot around the price, newest first. */
    private static double[][] tradeRows(String key, double price, double unitVolume) {
        // Trades are invented in the same way rather than relayed from an exchange. Seeded by the
        // key and the slot, three to seven of them are made, with timestamps 400 ms apart.
        Random random = new Random((key + "trades").hashCode() * 17L + slot());
        int count = 3 + random.nextInt(5);
        double[][] out = new double[count][4];
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            boolean buy = random.nextBoolean();
            out[i][0] = Series.round(price * (1 + (buy ? 1 : -1) * random.nextDouble() * 0.0004));
            out[i][1] = Math.round(unitVolume * (0.05 + random.nextDouble()) * 10000) / 10000.0;
            out[i][2] = buy ? 0 : 1;
            out[i][3] = (now - i * 400L) / 1000;
        }
        return out;
    }

    private static ByteString trades(Markets.Pair pair, OrderBook.PairExchangMap asked) {
        OrderBook.ExchangeTradeOrder.Builder trades = OrderBook.ExchangeTradeOrder.newBuilder()
                .setPair(asked.getPair())
                .setExchange(asked.getExchange());
        double buys = 0;
        double all = 0;
        for (double[] row : tradeRows(pair.key(), pair.price(), pair.volumeUsd() / pair.priceUsd() / 20000)) {
            trades.addTradeOrders(OrderBook.TradeOrderData.newBuilder()
                    .setPrice(Series.text(row[0]))
                    .setQuantity(String.valueOf(row[1]))
                    .setDirection(row[2] == 0 ? OrderBook.Direction.buy : OrderBook.Direction.sell)
                    .setTimeStamp((long) row[3]));
            all += row[1];
            if (row[2] == 0) buys += row[1];
        }
        trades.setVolPercent(String.format(Locale.US, "%.2f", buys / all * 100));
        return OrderBook.SubTradeOrderResponse.newBuilder().addTradeOrders(trades).build().toByteString();
    }

    /** Levels of a contract, and the same merged into steps of combineNum (price) for the combined view. */
    private static ByteString futureOrderBook(JsonObject contract, long marketId, String combineNum) {
        double price = Contracts.price(contract);
        double unit = Contracts.volumeUsd(contract) / price / 50000;
        double[][] bids = levels(Contracts.key(contract), price, unit, true);
        double[][] asks = levels(Contracts.key(contract), price, unit, false);
        Tcp.FutureExchangeOrderBook.Builder book = Tcp.FutureExchangeOrderBook.newBuilder()
                .setMarketId(marketId)
                .setContractId(contract.get("id").getAsLong())
                .setFutureaction(OrderBook.Action.Snapshot)
                .setStep(slot());
        for (int i = 0; i < LEVELS; i++) {
            book.addBuy(Tcp.FutureOrderBookData.newBuilder().setPrice(Series.text(bids[i][0])).setQuantity(String.valueOf(bids[i][1])));
            book.addSell(Tcp.FutureOrderBookData.newBuilder().setPrice(Series.text(asks[i][0])).setQuantity(String.valueOf(asks[i][1])));
        }
        double merge;
        try {
            merge = Double.parseDouble(combineNum);
        } catch (NumberFormatException e) {
            merge = 0;
        }
        if (merge > 0) {
            for (double[] level : combine(bids, merge, true)) {
                book.addCombineBuy(Tcp.FutureOrderBookData.newBuilder().setPrice(Series.text(level[0])).setQuantity(String.valueOf(level[1])));
            }
            for (double[] level : combine(asks, merge, false)) {
                book.addCombineSell(Tcp.FutureOrderBookData.newBuilder().setPrice(Series.text(level[0])).setQuantity(String.valueOf(level[1])));
            }
        }
        return Tcp.SubFutureOrderBookResponse.newBuilder().addFutureOderBooks(book).build().toByteString();
    }

    /** Levels summed into price buckets of {@code step} (bids rounded down, asks up). */
    private static List<double[]> combine(double[][] levels, double step, boolean bids) {
        List<double[]> out = new java.util.ArrayList<>();
        for (double[] level : levels) {
            double bucket = (bids ? Math.floor(level[0] / step) : Math.ceil(level[0] / step)) * step;
            double[] last = out.isEmpty() ? null : out.get(out.size() - 1);
            if (last != null && Math.abs(last[0] - bucket) < step / 2) {
                last[1] = Math.round((last[1] + level[1]) * 10000) / 10000.0;
            } else {
                out.add(new double[]{Series.round(bucket), level[1]});
            }
        }
        return out;
    }

    private static ByteString futureTrades(JsonObject contract, long marketId) {
        double price = Contracts.price(contract);
        Tcp.ExchangeFutureTradeOrder.Builder trades = Tcp.ExchangeFutureTradeOrder.newBuilder()
                .setMarketId(marketId)
                .setContractId(contract.get("id").getAsLong());
        for (double[] row : tradeRows(Contracts.key(contract), price, Contracts.volumeUsd(contract) / price / 20000)) {
            trades.addFuturetradeOrders(Tcp.FutureTradeOrderData.newBuilder()
                    .setPrice(Series.text(row[0]))
                    .setQuantity(String.valueOf(row[1]))
                    .setDirection(row[2] == 0 ? OrderBook.Direction.buy : OrderBook.Direction.sell)
                    .setTimeStamp((long) row[3]));
        }
        return Tcp.SubFutureTradeOrderResponse.newBuilder().addFuturetradeOrders(trades).build().toByteString();
    }

    /** The contract's price in each legal currency the app shows, its change and premium. */
    private static ByteString tableAbove(JsonObject contract) {
        double price = Contracts.price(contract);
        double index = num(Contracts.coin(contract), "price_usd");
        FutureAbove.FutureTableAboveData.Builder data = FutureAbove.FutureTableAboveData.newBuilder()
                .setContractId(contract.get("id").getAsLong())
                .setPrice(price)
                .setPercent(Contracts.change(contract) / 100)
                .setUtc8Percent(Contracts.changeUtc8(contract) / 100)
                .setPremiumPercent((price / index - 1))
                .setFuturesIndexDisplay(Coins.money(index))
                .setMarkPriceDisplay(Coins.money(price * 0.9999));
        data.setUsd(legal(price, "USD")).setUsdZh(legal(price, "USD"))
                .setCny(legal(price, "CNY")).setCnyZh(legal(price, "CNY"))
                .setJpy(legal(price, "JPY")).setJpyZh(legal(price, "JPY"))
                .setKrw(legal(price, "KRW")).setKrwZh(legal(price, "KRW"))
                .setVnd(legal(price, "VND")).setVndZh(legal(price, "VND"))
                .setIdr(legal(price, "IDR")).setIdrZh(legal(price, "IDR"));
        return FutureAbove.FutureTableAboveResponseMessage.newBuilder().addTableAboveData(data).build().toByteString();
    }

    private static String legal(double usd, String code) {
        return Coins.priced(usd, Coins.legalCurrency(code));
    }

    /** The price of one {@code symbol} in {@code anchor}, from the coins' prices. */
    private static ByteString exchangeRate(long marketId, String symbol, String anchor) {
        double rate = Markets.anchorUsd(symbol.toUpperCase(Locale.ROOT)) / Markets.anchorUsd(anchor.toUpperCase(Locale.ROOT));
        ExchangeRate.ExchangeRateData data = ExchangeRate.ExchangeRateData.newBuilder()
                .setMarketId(marketId)
                .setSymbol(symbol)
                .setAnchor(anchor)
                .setSell2(Series.round(rate * 1.0005))
                .setBuy2(Series.round(rate))
                .setTimeStamp(System.currentTimeMillis())
                .build();
        return ExchangeRate.ExchangeRateResponseMessage.newBuilder().setExchangeRateData(data).build().toByteString();
    }
}
