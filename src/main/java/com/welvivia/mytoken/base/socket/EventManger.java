/*
 * Matches websocket responses to their callers by request id. Each request's callback sits behind
 * a weak reference in a concurrent map, and processResponse sends the response to onSuc or onError
 * by its code. The entry is dropped afterwards unless the callback is bound to push updates.
 */
package com.welvivia.mytoken.base.socket;

import com.welvivia.mytoken.proto.Tcp;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventManger {
    private static final long INIT_REQUEST_ID = 500L;
    /**
     * Ids are handed out above 500. Once the counter reaches Long.MAX_VALUE it resets, so the next
     * id is 501.
     */
    private long requestId = INIT_REQUEST_ID;
    private ConcurrentHashMap<Long, WeakReference<EventCallBack>> callBackMap = new ConcurrentHashMap<>();
    private static EventManger eventManger;

    private EventManger() {
    }

    public long getEventId() {
        if (requestId == Long.MAX_VALUE) {
            requestId = INIT_REQUEST_ID;
        }
        return ++requestId;
    }

    public static EventManger getInstance() {
        if (eventManger == null) {
            eventManger = new EventManger();
        }
        return eventManger;
    }

    public void addRequest(Tcp.WSRequest wsRequest, EventCallBack callBack) {
        if (wsRequest != null && callBack != null) {
            // A later request with the same id replaces the earlier callback. With a weak
            // reference the caller's object can be garbage-collected, and checkEmpty later removes
            // entries whose referent is gone.
            callBackMap.put(wsRequest.getRequestId(), new WeakReference<EventCallBack>(callBack));
        }
    }

    /**
     * 手动取消订阅
     */
    public void removeCallback(long requestId) {
        if (callBackMap.containsKey(requestId)) {
            callBackMap.remove(requestId);
        }

        checkEmpty();
    }

    /**
     * 检查回调是否为空
     */
    private void checkEmpty() {
        Iterator<Map.Entry<Long, WeakReference<EventCallBack>>> iterator = callBackMap.entrySet().iterator();

        while (iterator.hasNext()) {
            WeakReference<EventCallBack> item = iterator.next().getValue();
            if (item == null || item.get() == null) {
                iterator.remove();
            }
        }
    }

    public void processResponse(final Tcp.WSResponse response) {
        final long requestId = response.getRequestId();
        WeakReference<EventCallBack> callBackWeakReference = callBackMap.get(requestId);
        if (callBackWeakReference == null) {
            return;
        }
        EventCallBack eventCallBack = callBackWeakReference.get();

        if (eventCallBack == null) {
            return;
        }
        if (response.getCode() == 0) {
            eventCallBack.onSuc(response);
        } else {
            eventCallBack.onError(false, response);
        }


        // Push-bound callbacks stay registered, so every later response with the same id reaches
        // them until removeCallback is called.
        if (!eventCallBack.isBindPush()) {
            callBackMap.remove(requestId);
        }

    }
}
