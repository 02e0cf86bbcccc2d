/*
 * Static builders that turn subscribe and unsubscribe calls into Tcp.WSRequest frames and hand
 * them to SocketClient.sendMessage. Each method sets one Tcp.Operaiton, fills a protobuf map
 * message with the caller's values, serializes it as the request body and returns the request id
 * from sendMessage. The return is -1 when the socket is not connected, after a non-null callback
 * has been given the error. The request id field is never set here, because sendMessage stamps it.
 * Numeric ids arrive as strings and go through Long.parseLong, so a null or non-numeric value
 * throws NumberFormatException before anything is sent.
 */
package com.welvivia.mytoken.base.socket;

import com.welvivia.mytoken.proto.Candle;
import com.welvivia.mytoken.proto.ExchangeRate;
import com.welvivia.mytoken.proto.FutureAbove;
import com.welvivia.mytoken.proto.FutureCandle;
import com.welvivia.mytoken.proto.OrderBook;
import com.welvivia.mytoken.proto.Price;
import com.welvivia.mytoken.proto.Tcp;

public class SocketRequest {


    /**
     * 涨跌幅榜
     */
    public static long requestFutureAbove(String legalCurrency, String pairId, EventCallBack eventCallBack) {
        // The legalCurrency argument becomes the market id and pairId the contract id, both parsed
        // as longs; platform is fixed to android. The single map goes into the repeated
        // futureTableAbove list of the body.
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        // Protobuf builder setters return the same builder, so assigning the result back keeps
        // working on the one object.
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.SubFutureTableAbove);
        FutureAbove.PairFutureTableAboveMap.Builder pairExchangMap = FutureAbove.PairFutureTableAboveMap.newBuilder();
        pairExchangMap = pairExchangMap.setMarketId(Long.parseLong(legalCurrency));
        pairExchangMap = pairExchangMap.setContractId(Long.parseLong(pairId));
        pairExchangMap = pairExchangMap.setPlatform("android");

        FutureAbove.SubFutureTableAboveRequest.Builder subTableAboveRequest =
                FutureAbove.SubFutureTableAboveRequest.newBuilder();
        subTableAboveRequest = subTableAboveRequest.addFutureTableAbove(pairExchangMap.build());
        // The body is stored as serialized bytes and WSRequest does not record its type, so the
        // message type built here must match what the receiver expects for this operation.
        wsRequest = wsRequest.setBody(subTableAboveRequest.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 取消订阅涨跌幅榜
     */
    public static long removeFutureAbove(String legalCurrency, String pairId, EventCallBack eventCallBack) {
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        // The body is identical to requestFutureAbove; only the operation differs.
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.UnSubFutureTableAbove);
        FutureAbove.PairFutureTableAboveMap.Builder pairExchangMap = FutureAbove.PairFutureTableAboveMap.newBuilder();
        pairExchangMap = pairExchangMap.setMarketId(Long.parseLong(legalCurrency));
        pairExchangMap = pairExchangMap.setContractId(Long.parseLong(pairId));
        pairExchangMap = pairExchangMap.setPlatform("android");

        FutureAbove.SubFutureTableAboveRequest.Builder subTableAboveRequest =
                FutureAbove.SubFutureTableAboveRequest.newBuilder();
        subTableAboveRequest = subTableAboveRequest.addFutureTableAbove(pairExchangMap.build());
        wsRequest = wsRequest.setBody(subTableAboveRequest.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 期货 - 订阅深度买卖盘
     */
    public static long requestFutureOrderBook(String marketId, String contractId, String combineNum, EventCallBack eventCallBack) {
        // marketId and contractId are parsed as longs, while combineNum is passed through as a
        // string with no parsing.
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.SubFutureOrderBook);
        Tcp.FuturePairExchangMap.Builder pairExchangMap = Tcp.FuturePairExchangMap.newBuilder();
        pairExchangMap = pairExchangMap.setMarketId(Long.parseLong(marketId));
        pairExchangMap = pairExchangMap.setContractId(Long.parseLong(contractId));
        pairExchangMap = pairExchangMap.setCombineNum(combineNum);
        pairExchangMap = pairExchangMap.setPlatform("android");

        Tcp.SubFutureOrderBookRequest.Builder subOrderBookRequest =
                Tcp.SubFutureOrderBookRequest.newBuilder();
        // One entry is appended to the repeated list, so each request carries a single market and
        // contract pair.
        subOrderBookRequest = subOrderBookRequest.addFuturepairExchangs(pairExchangMap.build());
        wsRequest = wsRequest.setBody(subOrderBookRequest.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 期货 - 订阅成交委托
     */
    public static long requestFutureTradeOrder(String marketId, String contractId, EventCallBack eventCallBack) {
        // Uses FutureTradePairExchangMap and SubFutureTradeRequest, which are separate message
        // types from the order-book ones, with platform fixed to android.
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.SubFutureTradeOrder);
        Tcp.FutureTradePairExchangMap.Builder pairExchangMap = Tcp.FutureTradePairExchangMap.newBuilder();
        pairExchangMap = pairExchangMap.setMarketId(Long.parseLong(marketId));
        pairExchangMap = pairExchangMap.setContractId(Long.parseLong(contractId));
        pairExchangMap = pairExchangMap.setPlatform("android");

        Tcp.SubFutureTradeRequest.Builder subTradeRequest =
                Tcp.SubFutureTradeRequest.newBuilder();
        subTradeRequest = subTradeRequest.addFutureTradePairExchangs(pairExchangMap.build());
        wsRequest = wsRequest.setBody(subTradeRequest.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 期货 - 取消订阅买卖盘
     */
    public static long removeFutureOrderBook(String marketId, String contractId, EventCallBack eventCallBack) {
        // Mirrors requestFutureOrderBook but sets no combineNum, so that field keeps its protobuf
        // default.
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.UnSubFutureOrderBook);
        Tcp.FuturePairExchangMap.Builder pairExchangMap = Tcp.FuturePairExchangMap.newBuilder();
        pairExchangMap = pairExchangMap.setMarketId(Long.parseLong(marketId));
        pairExchangMap = pairExchangMap.setContractId(Long.parseLong(contractId));
        pairExchangMap = pairExchangMap.setPlatform("android");

        Tcp.SubFutureOrderBookRequest.Builder subOrderBookRequest =
                Tcp.SubFutureOrderBookRequest.newBuilder();
        subOrderBookRequest = subOrderBookRequest.addFuturepairExchangs(pairExchangMap.build());
        wsRequest = wsRequest.setBody(subOrderBookRequest.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 期货 - 取消订阅成交委托
     */
    public static long removeFutureTradeOrder(String contractId, String marketId, EventCallBack eventCallBack) {
        // Parameters come in contractId, marketId order, unlike requestFutureTradeOrder; each
        // value is still set by name into its matching field.
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.UnSubFutureTradeOrder);
        Tcp.FutureTradePairExchangMap.Builder pairExchangMap = Tcp.FutureTradePairExchangMap.newBuilder();
        pairExchangMap = pairExchangMap.setMarketId(Long.parseLong(marketId));
        pairExchangMap = pairExchangMap.setContractId(Long.parseLong(contractId));
        pairExchangMap = pairExchangMap.setPlatform("android");

        Tcp.SubFutureTradeRequest.Builder subTradeRequest =
                Tcp.SubFutureTradeRequest.newBuilder();
        subTradeRequest = subTradeRequest.addFutureTradePairExchangs(pairExchangMap.build());
        wsRequest = wsRequest.setBody(subTradeRequest.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 订阅深度买卖盘
     */
    public static long loadDepthDataRequest(String pairId, String exchange, EventCallBack eventCallBack) {
        // pairId and exchange are sent as strings with no parsing, so this path cannot throw
        // NumberFormatException; no platform field is set.
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.SubOrderBook);
        OrderBook.PairExchangMap.Builder pairExchangMap = OrderBook.PairExchangMap.newBuilder();
        pairExchangMap = pairExchangMap.setPair(pairId);
        pairExchangMap = pairExchangMap.setExchange(exchange);

        OrderBook.SubOrderBookRequest.Builder subOrderBookRequest =
                OrderBook.SubOrderBookRequest.newBuilder();
        subOrderBookRequest = subOrderBookRequest.addPairExchangs(pairExchangMap.build());
        wsRequest = wsRequest.setBody(subOrderBookRequest.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 取消订阅买卖盘
     */
    public static long removeOrderBook(String pairId, String exchange, EventCallBack eventCallBack) {
        // Same SubOrderBookRequest body as loadDepthDataRequest, sent with UnSubOrderBook.
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.UnSubOrderBook);
        OrderBook.PairExchangMap.Builder pairExchangMap = OrderBook.PairExchangMap.newBuilder();
        pairExchangMap = pairExchangMap.setPair(pairId);
        pairExchangMap = pairExchangMap.setExchange(exchange);

        OrderBook.SubOrderBookRequest.Builder subOrderBookRequest =
                OrderBook.SubOrderBookRequest.newBuilder();
        subOrderBookRequest = subOrderBookRequest.addPairExchangs(pairExchangMap.build());
        wsRequest = wsRequest.setBody(subOrderBookRequest.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 订阅成交委托
     */
    public static long requestTradeOrder(String pairId, String exchange, EventCallBack eventCallBack) {
        // Builds the same OrderBook.SubOrderBookRequest body as the depth subscription; only the
        // SubTradeOrder operation differs.
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.SubTradeOrder);
        OrderBook.PairExchangMap.Builder pairExchangMap = OrderBook.PairExchangMap.newBuilder();
        pairExchangMap = pairExchangMap.setPair(pairId);
        pairExchangMap = pairExchangMap.setExchange(exchange);

        OrderBook.SubOrderBookRequest.Builder subOrderBookRequest =
                OrderBook.SubOrderBookRequest.newBuilder();
        subOrderBookRequest = subOrderBookRequest.addPairExchangs(pairExchangMap.build());
        wsRequest = wsRequest.setBody(subOrderBookRequest.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 取消订阅成交委托
     */
    public static long removeTradeOrder(String pairId, String exchange, EventCallBack eventCallBack) {
        // Same body as requestTradeOrder, sent with UnSubTradeOrder.
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.UnSubTradeOrder);
        OrderBook.PairExchangMap.Builder pairExchangMap = OrderBook.PairExchangMap.newBuilder();
        pairExchangMap = pairExchangMap.setPair(pairId);
        pairExchangMap = pairExchangMap.setExchange(exchange);

        OrderBook.SubOrderBookRequest.Builder subOrderBookRequest =
                OrderBook.SubOrderBookRequest.newBuilder();
        subOrderBookRequest = subOrderBookRequest.addPairExchangs(pairExchangMap.build());
        wsRequest = wsRequest.setBody(subOrderBookRequest.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * k线
     */
    public static long requestKLine(String id, String pair, String filter, String period,
                                    String refer, long limit, String legalCurrency,
                                    String exchange, EventCallBack eventCallBack) {
        // 构建提交请求参数
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        // Unlike the order-book methods, the body is the UserCandleMap itself, with no list
        // wrapper.
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.SubSpotCandle);
        Candle.UserCandleMap.Builder userCandleMap = Candle.UserCandleMap.newBuilder();
        // Argument names differ from field names: id goes to marketId (parsed as a long), pair to
        // symbol, filter to anchor, refer to language, limit to time and exchange to platform.
        userCandleMap = userCandleMap.setMarketId(Long.parseLong(id));
        userCandleMap = userCandleMap.setSymbol(pair);
        userCandleMap = userCandleMap.setPeriod(period);
        userCandleMap = userCandleMap.setAnchor(filter);
        userCandleMap = userCandleMap.setLanguage(refer);
        userCandleMap = userCandleMap.setTime(limit);
        userCandleMap = userCandleMap.setLegalCurrency(legalCurrency);
        userCandleMap = userCandleMap.setPlatform(exchange);

        wsRequest = wsRequest.setBody(userCandleMap.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 取消订阅k线
     */
    public static long removeKline(String id, String pair, String filter, String period,
                                   EventCallBack eventCallBack) {
        // 构建提交请求参数
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        // Sends only marketId, symbol, period and anchor; language, time, legal currency and
        // platform stay at their defaults.
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.UnSubSpotCandle);
        Candle.UserCandleMap.Builder userCandleMap = Candle.UserCandleMap.newBuilder();
        userCandleMap = userCandleMap.setMarketId(Long.parseLong(id));
        userCandleMap = userCandleMap.setSymbol(pair);
        userCandleMap = userCandleMap.setPeriod(period);
        userCandleMap = userCandleMap.setAnchor(filter);

        wsRequest = wsRequest.setBody(userCandleMap.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 期货k线
     */
    public static long requestFutureKLine(String period,
                                          String refer, long limit, String legalCurrency,
                                          String exchange, int contractId,
                                          String marketId, EventCallBack eventCallBack) {
        // 构建提交请求参数
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        // The operation is FutureCandle, with no Sub prefix. contractId arrives as an int and is
        // set directly, while marketId is parsed from a string; no symbol or anchor is set.
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.FutureCandle);
        FutureCandle.UserFutureCandleMap.Builder userCandleMap = FutureCandle.UserFutureCandleMap.newBuilder();
        userCandleMap = userCandleMap.setPeriod(period);
        userCandleMap = userCandleMap.setLanguage(refer);
        userCandleMap = userCandleMap.setTime(limit);
        userCandleMap = userCandleMap.setMarketId(Long.parseLong(marketId));
        userCandleMap = userCandleMap.setLegalCurrency(legalCurrency);
        userCandleMap = userCandleMap.setPlatform(exchange);
        userCandleMap = userCandleMap.setContractId(contractId);

        wsRequest = wsRequest.setBody(userCandleMap.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 取消订阅 期货k线
     */
    public static long removeFutureKline(int contractId,
                                         String period,
                                         String marketId,
                                         EventCallBack eventCallBack) {
        // 构建提交请求参数
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        // Identifies the stream by period, marketId and contractId only, leaving language, time,
        // currency and platform unset.
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.UnSubFutureCandle);
        FutureCandle.UserFutureCandleMap.Builder userFutureCandleMap = FutureCandle.UserFutureCandleMap.newBuilder();
        userFutureCandleMap = userFutureCandleMap.setPeriod(period);
        userFutureCandleMap = userFutureCandleMap.setMarketId(Long.parseLong(marketId));
        userFutureCandleMap = userFutureCandleMap.setContractId(contractId);

        wsRequest = wsRequest.setBody(userFutureCandleMap.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 订阅价格提醒
     */
    public static long requestPriceRemind(String uid, EventCallBack eventCallBack) {
        // 构建提交请求参数
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        // The uid string goes into a UserIdMap that is itself the body, with no list wrapper and
        // no numeric parsing.
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.PriceReminder);
        Price.UserIdMap.Builder userIdMap = Price.UserIdMap.newBuilder();
        userIdMap = userIdMap.setUid(uid);
        wsRequest = wsRequest.setBody(userIdMap.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }


    /**
     * 取消订阅价格提醒
     */
    public static long removePriceRemind(String uid, EventCallBack eventCallBack) {
        // 构建提交请求参数
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        // Same body as requestPriceRemind, sent with UnSubPriceReminder.
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.UnSubPriceReminder);
        Price.UserIdMap.Builder userIdMap = Price.UserIdMap.newBuilder();
        userIdMap = userIdMap.setUid(uid);
        wsRequest = wsRequest.setBody(userIdMap.build().toByteString());
        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 现货 - 交易对汇率
     */
    public static long requestExchangeRate(String marketId, String symbol,
                                           String platform, EventCallBack eventCallBack) {
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.SubExchangeRate);

        // Platform here comes from the caller instead of the fixed android used by the futures
        // methods; marketId is parsed as a long and symbol goes into the pair field.
        ExchangeRate.ExchangeRateMap.Builder exchangeRateMap = ExchangeRate.ExchangeRateMap.newBuilder();
        exchangeRateMap = exchangeRateMap.setMarketId(Long.parseLong(marketId));
        exchangeRateMap = exchangeRateMap.setPair(symbol);
        exchangeRateMap = exchangeRateMap.setPlatform(platform);

        ExchangeRate.SubExchangeRateRequest.Builder subExchangeRateRequest =
                ExchangeRate.SubExchangeRateRequest.newBuilder();
        // One ExchangeRateMap is added to the repeated exchangeRate list.
        subExchangeRateRequest = subExchangeRateRequest.addExchangeRate(exchangeRateMap.build());
        wsRequest = wsRequest.setBody(subExchangeRateRequest.build().toByteString());

        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }

    /**
     * 现货 - 取消订阅交易对汇率
     */
    public static long removeExchangeRate(String marketId, String symbol,
                                          String platform, EventCallBack eventCallBack) {
        Tcp.WSRequest.Builder wsRequest = Tcp.WSRequest.newBuilder();
        // Same body as requestExchangeRate, sent with UnSubExchangeRate.
        wsRequest = wsRequest.setOperaiton(Tcp.Operaiton.UnSubExchangeRate);

        ExchangeRate.ExchangeRateMap.Builder exchangeRateMap = ExchangeRate.ExchangeRateMap.newBuilder();
        exchangeRateMap = exchangeRateMap.setMarketId(Long.parseLong(marketId));
        exchangeRateMap = exchangeRateMap.setPair(symbol);
        exchangeRateMap = exchangeRateMap.setPlatform(platform);

        ExchangeRate.SubExchangeRateRequest.Builder subExchangeRateRequest =
                ExchangeRate.SubExchangeRateRequest.newBuilder();
        subExchangeRateRequest = subExchangeRateRequest.addExchangeRate(exchangeRateMap.build());
        wsRequest = wsRequest.setBody(subExchangeRateRequest.build().toByteString());

        return SocketClient.getInstance().sendMessage(wsRequest.build(), eventCallBack);
    }
}
