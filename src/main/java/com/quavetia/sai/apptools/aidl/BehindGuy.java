package com.quavetia.sai.apptools.aidl;

import android.content.Context;
import android.os.RemoteException;

/**
 * One end of a named channel between the main process and the web process. A ServiceBehindGuy
 * joins AIDLRemoteService under its id and calls its client, which lives in the process
 * gegetProcessName() names; a ClientBehindGuy joins AIDLClient and calls the service it names.
 * Calls carry only primitive and String arrays; a receiver may write replies into the arrays.
 */
public abstract class BehindGuy {
    protected String id;

    /**
     * Handles a call from the other end. The return value goes back to the caller of call().
     */
    public abstract String onCall(int[] dataInt, long[] dataLong, boolean[] dataBoolean, float[] dataFloat,
                                  double[] dataDouble, String[] dataString);

    /**
     * The channel is usable from now on.
     */
    public abstract void linked();

    /**
     * Sends a call to the other end and returns its reply, or null when the other end is not
     * reachable.
     */
    public abstract String call(int[] dataInt, long[] dataLong, boolean[] dataBoolean, float[] dataFloat,
                                double[] dataDouble, String[] dataString);

    /**
     * Joined in a client process under id.
     */
    public void onJoin(AIDLClient client, String id) {
        this.id = id;
    }

    /**
     * Joined to the hub under id; service is null while the hub is not started yet.
     */
    public void onJoin(AIDLRemoteService service, String id) {
        this.id = id;
    }

    /**
     * The hub has started.
     */
    public void onJoin(AIDLRemoteService service) {
    }

    /**
     * The application of this process (AppInfo); activities started from it need a new task.
     */
    public Context getContext() {
        return AppInfo.getContext();
    }

    public static abstract class ServiceBehindGuy extends BehindGuy {

        /**
         * Id under which the client joined.
         */
        public abstract String getClientName();

        /**
         * Name of the process the client lives in.
         */
        public abstract String gegetProcessName();

        @Override
        public String call(int[] dataInt, long[] dataLong, boolean[] dataBoolean, float[] dataFloat,
                           double[] dataDouble, String[] dataString) {
            AidlInterfaceClient client;
            synchronized (AIDLRemoteService.clients) {
                client = AIDLRemoteService.clients.get(gegetProcessName());
            }
            if (client == null) {
                return null;
            }
            try {
                return client.callClient(getClientName(), dataInt, dataLong, dataBoolean, dataFloat, dataDouble, dataString);
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Calls the client only while its process is the one in front, and tells whether it did.
         */
        public boolean callTop(int[] dataInt, long[] dataLong, boolean[] dataBoolean, float[] dataFloat,
                               double[] dataDouble, String[] dataString) {
            AIDLRemoteService hub = AIDLRemoteService.sInstance;
            if (hub == null || hub.topProcess == null || !hub.topProcess.equals(gegetProcessName())) {
                return false;
            }
            call(dataInt, dataLong, dataBoolean, dataFloat, dataDouble, dataString);
            return true;
        }
    }

    public static abstract class ClientBehindGuy extends BehindGuy {

        /**
         * Id under which the service joined the hub.
         */
        public abstract String getServiceName();

        @Override
        public String call(int[] dataInt, long[] dataLong, boolean[] dataBoolean, float[] dataFloat,
                           double[] dataDouble, String[] dataString) {
            AidlInterface service = AIDLClient.sInstance == null ? null : AIDLClient.sInstance.mAidlInterface;
            if (service == null) {
                return null;
            }
            try {
                return service.callService(getServiceName(), dataInt, dataLong, dataBoolean, dataFloat, dataDouble, dataString);
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
