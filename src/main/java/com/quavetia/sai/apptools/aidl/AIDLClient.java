/*
 * Connects the app's process to the AIDLRemoteService binder and routes calls between them. A
 * single instance is created when the class loads, and its constructor starts the service and
 * binds to it. While the start fails, it retries every ten seconds. Once connected, it registers
 * its own callback binder under the process name and tells each joined BehindGuy that it is
 * linked. While an activity is resumed, it also reports this process to the service. Incoming
 * callClient requests are looked up by client id and handed to that BehindGuy's onCall.
 */
package com.quavetia.sai.apptools.aidl;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.util.ArrayMap;

public class AIDLClient implements Application.ActivityLifecycleCallbacks {
    /**
     * Remote service proxy; it is null until onServiceConnected runs and becomes null again after
     * a disconnect.
     */
    protected AidlInterface mAidlInterface;

    static AIDLClient sInstance = new AIDLClient();
    ArrayMap<String, BehindGuy> clients = new ArrayMap<>();
    /**
     * True from onLine until onServiceConnected has notified the joined clients; join calls
     * linked() at once only when this is false.
     */
    boolean linking = false;
    /**
     * Set by the activity resume and pause callbacks; it lets onServiceConnected send a foreground
     * report that was missed while unbound.
     */
    boolean top = false;
    private final AidlInterfaceClient.Stub mBinder = new AidlInterfaceClient.Stub() {
        @Override
        public String callClient(String clientId, int[] intData, long[] longData, boolean[] boolData, float[] floatData, double[] doubleData, String[] strData) throws RemoteException {
            BehindGuy guy;
            synchronized (clients) {
                guy = clients.get(clientId);
            }
            // An unknown client id yields null to the remote caller.
            if (guy != null) {
                return guy.onCall(intData, longData, boolData, floatData, doubleData, strData);
            }
            return null;
        }
    };

    private AIDLClient() {
        onLine();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = true;
        if (mAidlInterface != null) {
            try {
                // Empty arrays fill the fixed call shape; the service treats its own class name as
                // the target and reads strData as the command, then the process name.
                mAidlInterface.callService(AIDLRemoteService.class.getName(), new int[]{}, new long[]{}, new boolean[]{}, new float[]{}, new double[]{}, new String[]{"updateProcess", AppInfo.getProcessName()});
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        top = false;
    }

    public void onLine() {
        linking = true;
        Intent intent = AIDLRemoteService.onLine();
        if (intent == null) {
            // A null intent means startService threw, so the whole start-and-bind is retried after
            // 10000 ms.
            RunnablePocket.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLine();
                }
            }, 10000L);
            return;
        }
        AppInfo.getContext().bindService(new Intent(intent), mServiceConnection, Context.BIND_AUTO_CREATE);
        AppInfo.getContext().registerActivityLifecycleCallbacks(this);
    }

    public static boolean join(String clientId, BehindGuy guy) {
        if (sInstance == null) {
            return false;
        }
        synchronized (sInstance.clients) {
            sInstance.clients.put(clientId, guy);
        }
        guy.onJoin(sInstance, clientId);
        // If the service is already connected, linked() follows right away; otherwise
        // onServiceConnected calls it later.
        if (!sInstance.linking) {
            guy.linked();
        }
        return true;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mAidlInterface = AidlInterface.Stub.asInterface(service);
            try {
                mAidlInterface.link(AppInfo.getProcessName(), mBinder);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Clients that joined while the bind was pending learn of the connection here.
            for (int i = 0; i < clients.size(); i++) {
                clients.valueAt(i).linked();
            }
            linking = false;
            // An activity resumed before the connection existed skipped its report because
            // mAidlInterface was null, so the report is sent now.
            if (top) {
                try {
                    mAidlInterface.callService(AIDLRemoteService.class.getName(), new int[]{}, new long[]{}, new boolean[]{}, new float[]{}, new double[]{}, new String[]{"updateProcess", AppInfo.getProcessName()});
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mAidlInterface = null;
        }
    };
}
