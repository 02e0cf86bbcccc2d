/*
 * Provides an app-wide event bus in which each event key, optionally joined with a tag, maps to
 * one shared LiveData held in a concurrent map. subscribe creates the entry on first use and marks
 * it as no longer first on later calls. postEvent posts through that same entry, creating it if
 * needed. Observers are wrapped so that a subscriber joining an entry that already holds a value
 * skips the replay of that value and sees only later posts. clear drops an entry from the map.
 */
package com.welvivia.mytoken.base.tools;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class LiveBusUtil {

    private final ConcurrentHashMap<Object, LiveBusData<Object>> mLiveBus;

    /**
     * Volatile together with the double-checked lock in getDefault ensures that another thread
     * never sees a partly built instance.
     */
    private volatile static LiveBusUtil instance;

    private LiveBusUtil() {
        mLiveBus = new ConcurrentHashMap<>();
    }


    public static LiveBusUtil getDefault() {
        if (instance == null) {
            synchronized (LiveBusUtil.class) {
                if (instance == null) {
                    instance = new LiveBusUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 订阅事件
     */
    public <T> MutableLiveData<T> subscribe(Object eventKey) {
        // An empty tag and the null tag used by other overloads both leave the key unchanged.
        return subscribe(eventKey, "");
    }

    /**
     * 根据订阅标签订阅事件
     * 此时无需关注目标类
     */
    public <T> MutableLiveData<T> subscribe(Object eventKey, String eventTag) {
        // The Class argument only drives the unchecked cast; no type check happens at runtime.
        return subscribe(eventKey, eventTag, (Class<T>) (Class<?>) Object.class);
    }

    /**
     * 订阅事件
     */
    public <T> MutableLiveData<T> subscribe(Object eventKey, Class<T> type) {
        return subscribe(eventKey, null, type);
    }

    /**
     * 订阅事件
     */
    public <T> MutableLiveData<T> subscribe(Object eventKey, String eventTag, Class<T> type) {
        eventKey = mergeEventKey(eventKey, eventTag);
        // putIfAbsent is atomic, so concurrent first subscribers share one instance; any later
        // call, including one from postEvent, clears isFirstSubscribe on that shared entry.
        if (mLiveBus.putIfAbsent(eventKey, new LiveBusData<>(true)) != null) {
            mLiveBus.get(eventKey).isFirstSubscribe = false;
        }
        return (MutableLiveData<T>) mLiveBus.get(eventKey);
    }

    /**
     * 发送事件
     */
    public <T> MutableLiveData<T> postEvent(Object eventKey, T value) {
        return postEvent(eventKey, null, value);
    }

    /**
     * 发送事件
     */
    public <T> MutableLiveData<T> postEvent(Object eventKey, String eventTag, T value) {
        eventKey = mergeEventKey(eventKey, eventTag);
        // The key is already merged, and subscribe's empty tag leaves it unchanged; postValue
        // hands the value to the main thread, where setValue marks hasValue.
        MutableLiveData<T> mutableLiveData = subscribe(eventKey);
        mutableLiveData.postValue(value);
        return mutableLiveData;
    }

    /**
     * 合并标记
     */
    private String mergeEventKey(Object eventKey, String eventTag) {
        // Example: key "login" with tag "ok" becomes "loginok"; with no tag the key must already
        // be a String, or the cast throws.
        if (!TextUtils.isEmpty(eventTag))
            eventKey = eventKey + eventTag;
        return (String) eventKey;
    }

    /**
     * 清除事件
     */
    public void clear(Object eventKey) {
        clear(eventKey, null);
    }

    /**
     * 清除事件
     */
    public void clear(Object eventKey, String eventTag) {
        if (null == mLiveBus || mLiveBus.size() <= 0) {
            return;
        }
        eventKey = mergeEventKey(eventKey, eventTag);
        // Holders of the removed instance keep it, but a later subscribe creates a fresh one, so
        // they no longer receive new posts.
        mLiveBus.remove(eventKey);
    }

    public static class LiveBusData<T> extends MutableLiveData<T> {

        private boolean isFirstSubscribe;
        private boolean hasValue;

        LiveBusData(boolean isFirstSubscribe) {
            this.isFirstSubscribe = isFirstSubscribe;
        }

        @Override
        public void setValue(T value) {
            hasValue = true;
            super.setValue(value);
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<T> observer) {
            // The wrapper, not the caller's observer, is what LiveData registers; it skips the
            // first delivery only when the entry is no longer first and already has a value.
            super.observe(owner, new ObserverWrapper<T>(observer, isFirstSubscribe || !hasValue));
        }

    }

    private static class ObserverWrapper<T> implements Observer<T> {

        private Observer<T> observer;
        private boolean isChanged;

        private ObserverWrapper(Observer<T> observer, boolean isChanged) {
            this.observer = observer;
            this.isChanged = isChanged;
        }

        @Override
        public void onChanged(T t) {
            // the first delivered value is skipped unless this is the first subscription
            if (isChanged) {
                if (observer != null) {
                    observer.onChanged(t);
                }
            } else {
                isChanged = true;
            }
        }
    }
}
