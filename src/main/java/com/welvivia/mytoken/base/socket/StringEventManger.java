/*
 * Maps string request ids to weakly held StringEventCallBack objects and routes Request.PBResponse
 * replies to them. addRequest pulls the id out of the request's serialized params. processResponse
 * looks that id up, calls onSuc for code 0 or onError otherwise, and drops the entry unless the
 * callback reports isBindPush. getEventId hands out increasing numeric ids starting at 501.
 */
package com.welvivia.mytoken.base.socket;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.welvivia.mytoken.proto.Request;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StringEventManger {
    /**
     * Keys are the requestID strings taken from request params. Values are weak, so a callback
     * that has been garbage-collected stops getting replies, and its entry stays until checkEmpty
     * runs.
     */
    private ConcurrentHashMap<String, WeakReference<StringEventCallBack>> callBackMap;
    private long requestId;
    private static final long INIT_REQUEST_ID = 500;
    private static StringEventManger eventManger;

    public long getEventId() {
        // The first call returns 501. At Long.MAX_VALUE the counter goes back to 500, so the next
        // id is 501 instead of overflowing.
        if (requestId == Long.MAX_VALUE) {
            requestId = INIT_REQUEST_ID;
        }
        return ++requestId;
    }

    public static StringEventManger getInstance() {
        if (eventManger == null) {
            eventManger = new StringEventManger();
        }
        return eventManger;
    }

    private StringEventManger() {
        requestId = INIT_REQUEST_ID;
        callBackMap = new ConcurrentHashMap<>();
    }

    public void addRequest(Request.PBRequest request, StringEventCallBack stringEventCallBack) {
        if (request == null || stringEventCallBack == null) {
            return;
        }
        // Ticker requests carry Request.Params and every other event carries PBFutureParams; both
        // supply the string id used as the map key. If the params fail to parse, the error is
        // printed and no callback is registered.
        if ("ticker".equals(request.getEvent())) {
            try {
                Request.Params params = Request.Params.parseFrom(request.getParams());
                callBackMap.put(params.getRequestID(),
                        new WeakReference<>(stringEventCallBack));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Request.PBFutureParams params = Request.PBFutureParams.parseFrom(request.getParams());
                callBackMap.put(params.getRequestID(),
                        new WeakReference<>(stringEventCallBack));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Removing the entry also sweeps out every entry whose callback has been collected.
     */
    public void removeCallback(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        if (callBackMap.containsKey(requestId)) {
            callBackMap.remove(requestId);
        }
        synchronized (new Object()) {
            checkEmpty();
        }
    }


    private void checkEmpty() {
        Iterator<Map.Entry<String, WeakReference<StringEventCallBack>>> it =
                callBackMap.entrySet().iterator();
        while (it.hasNext()) {
            WeakReference<StringEventCallBack> callBackWeakReference = it.next().getValue();
            if (callBackWeakReference == null || callBackWeakReference.get() == null) {
                it.remove();
            }
        }
    }


    public void processResponse(Request.PBResponse response) {
        String requestId = response.getRequestID();
        WeakReference<StringEventCallBack> callBackWeakReference = callBackMap.get(requestId);
        if (callBackWeakReference == null) {
            return;
        }
        StringEventCallBack stringEventCallBack =
                callBackWeakReference.get();
        if (stringEventCallBack == null) {
            return;
        }
        // Code 0 goes to onSuc and any other code to onError, with false as the first argument.
        if (response.getCode() == 0) {
            stringEventCallBack.onSuc(response);
        } else {
            stringEventCallBack.onError(false, response);
        }
        // Callbacks that report isBindPush stay registered to receive later pushes under the same
        // id; all others are removed after their first reply.
        if (!stringEventCallBack.isBindPush()) {
            callBackMap.remove(requestId);
        }
    }
}
