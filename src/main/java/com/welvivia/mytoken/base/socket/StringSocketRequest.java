/*
 * Builds protobuf PBRequest messages for quote subscriptions and sends them over the shared
 * ListSocketClient. Each request serializes its own params message into the request's params bytes
 * and tags it with an event name: "ticker" for Long ids, "future" for String ids. It sets a
 * request ID taken from StringEventManger and returns whatever sendMessage returns for the given
 * callback.
 */
package com.welvivia.mytoken.base.socket;

import android.util.Log;

import com.welvivia.mytoken.proto.Request;

import java.util.ArrayList;

/**
 * 请求数据
 */

public class StringSocketRequest {

    //请求报价
    public static String requestQuoteList(ArrayList<Long> ids, StringEventCallBack callBack) {
        Request.PBRequest.Builder builder = Request.PBRequest.newBuilder();
        Request.Params.Builder params = Request.Params.newBuilder();
        params.addAllIds(ids);
        params.setRequestID(String.valueOf(StringEventManger.getInstance().getEventId()));
        // Params travel as serialized bytes, so the receiver must parse them with the message type
        // that matches the event name set below.
        builder.setParams(params.build().toByteString());
        builder.setEvent("ticker");
        return ListSocketClient.getInstance().sendMessage(builder.build(), callBack);
    }

    //请求期货报价
    public static String requestFutureList(ArrayList<String> ids, StringEventCallBack callBack) {
        Request.PBRequest.Builder builder = Request.PBRequest.newBuilder();
        Request.PBFutureParams.Builder params = Request.PBFutureParams.newBuilder();
        params.addAllIds(ids);
        params.setRequestID(String.valueOf(StringEventManger.getInstance().getEventId()));
        builder.setParams(params.build().toByteString());
        builder.setEvent("future");
        Log.e("++++++++", "---->" + params.getRequestID());
        return ListSocketClient.getInstance().sendMessage(builder.build(), callBack);

    }
}
