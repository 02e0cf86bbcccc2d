/*
 * Service side of the bridge: it keeps BehindGuy handlers keyed by service id and client callback
 * binders keyed by the process name sent in link. Its binder sends callService to the handler for
 * the given id. The one exception is an id equal to this class's own name, which carries the
 * "updateProcess" command that records the foreground process. join starts the service when no
 * instance exists yet, and each start command hands the running instance to every registered
 * handler.
 */
package com.quavetia.sai.apptools.aidl;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.util.ArrayMap;

public class AIDLRemoteService extends Service implements Application.ActivityLifecycleCallbacks {

    /**
     * Set on the first onStartCommand of each service instance; it stays null until the service
     * has been started.
     */
    static AIDLRemoteService sInstance;
    static ArrayMap<String, BehindGuy> services = new ArrayMap<>();
    static ArrayMap<String, AidlInterfaceClient> clients = new ArrayMap<>();
    String topProcess;

    private final AidlInterface.Stub mBinder = new AidlInterface.Stub() {
        @Override
        public String callService(String serviceId, int[] intData, long[] longData, boolean[] boolData, float[] floatData, double[] doubleData, String[] strData) {
            if (AIDLRemoteService.class.getName().equals(serviceId)) {
                // Expects the command at strData index 0 and the process name at index 1.
                if ("updateProcess".equals(strData[0])) {
                    topProcess = strData[1];
                }
                return null;
            }
            BehindGuy guy;
            synchronized (services) {
                guy = services.get(serviceId);
            }
            if (guy != null) {
                return guy.onCall(intData, longData, boolData, floatData, doubleData, strData);
            }
            return null;
        }

        @Override
        public void link(String clientId, AidlInterfaceClient aidlInterfaceClient) {
            synchronized (clients) {
                clients.put(clientId, aidlInterfaceClient);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public static boolean join(String serviceId, BehindGuy guy) {
        if (sInstance == null) {
            // onLine only asks the platform to start the service; sInstance is set later in
            // onStartCommand, which then calls onJoin(sInstance) on every registered handler.
            onLine();
        }
        guy.onJoin(sInstance, serviceId);
        synchronized (services) {
            services.put(serviceId, guy);
        }
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs for every startService call, so lifecycle callbacks are registered
        // only once per instance.
        if (sInstance != this) {
            sInstance = this;
            AppInfo.getContext().registerActivityLifecycleCallbacks(this);
        }
        for (int i = 0; i < services.size(); i++) {
            services.valueAt(i).onJoin(sInstance);
        }
        // Returns the platform's default restart mode for a started service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        AppInfo.getContext().unregisterActivityLifecycleCallbacks(this);
        super.onDestroy();
    }

    protected static Intent onLine() {
        Intent intent = new Intent(AppInfo.getContext(), AIDLRemoteService.class);
        try {
            AppInfo.getContext().startService(intent);
            return intent;
        } catch (Exception e) {
            // Null tells AIDLClient.onLine that the start failed and must be retried.
            return null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // An activity resumed in the service's own process marks that process as the foreground
        // one.
        topProcess = AppInfo.getProcessName();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
