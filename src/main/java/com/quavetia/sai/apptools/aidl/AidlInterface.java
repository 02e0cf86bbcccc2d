/*
 * Binder interface between app processes and the remote service, with two calls. callService
 * passes a target key plus int, long, boolean, float, double and String arrays and returns a
 * String; link hands over a client callback binder. Stub is the receiving side: onTransact checks
 * the interface token, reads the arguments in a fixed order, calls the implementation, and writes
 * the result and all six arrays back. Proxy is the calling side: it writes the same fields in the
 * same order, transacts synchronously, and copies the returned arrays into the caller's arrays.
 * asInterface picks the local object in the same process and a Proxy otherwise.
 */
package com.quavetia.sai.apptools.aidl;

/**
 * 给服务调用的跨进程通信接口
 */
public interface AidlInterface extends android.os.IInterface {
    /**
     * 呼叫被通知服务
     */
    public String callService(String serviceKey, int[] intData, long[] longData, boolean[] boolData, float[] floatData, double[] doubleData, String[] strData) throws android.os.RemoteException;

    public void link(String client, AidlInterfaceClient aidlInterfaceClient) throws android.os.RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements AidlInterface {
        /**
         * Proxy writes this string as the interface token and onTransact checks it with
         * enforceInterface, so both processes must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.quavetia.sai.apptools.aidl.AidlInterface";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object so that queryLocalInterface on the same binder returns it.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.quavetia.sai.apptools.aidl.AidlInterface interface,
         * generating a proxy if needed.
         */
        public static AidlInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the binder lives in this process, so calls go straight to
            // the object without parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AidlInterface))) {
                return ((AidlInterface) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_callService: {
                    // enforceInterface throws SecurityException when the token does not match
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String serviceKey = data.readString();
                    // Reads must follow the Proxy's write order exactly: key, then int, long,
                    // boolean, float, double and String arrays; a null array written by the caller
                    // comes back as null.
                    int[] intData = data.createIntArray();
                    long[] longData = data.createLongArray();
                    boolean[] boolData = data.createBooleanArray();
                    float[] floatData = data.createFloatArray();
                    double[] doubleData = data.createDoubleArray();
                    java.lang.String[] strData = data.createStringArray();
                    java.lang.String _result = this.callService(serviceKey, intData, longData, boolData, floatData, doubleData, strData);
                    reply.writeNoException();
                    reply.writeString(_result);
                    // The arrays are echoed back after the call so that changes made by the
                    // implementation reach the caller's arrays.
                    reply.writeIntArray(intData);
                    reply.writeLongArray(longData);
                    reply.writeBooleanArray(boolData);
                    reply.writeFloatArray(floatData);
                    reply.writeDoubleArray(doubleData);
                    reply.writeStringArray(strData);
                    return true;
                }
                case TRANSACTION_link: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String client = data.readString();
                    // Turns the received binder into a proxy for the caller's callback, or into
                    // the local object if both sides share a process.
                    AidlInterfaceClient aidlInterfaceClient = AidlInterfaceClient.Stub.asInterface(data.readStrongBinder());
                    this.link(client, aidlInterfaceClient);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes fall to Binder's default handling, which makes transact return
                    // false on the caller's side.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements AidlInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * 呼叫被通知服务
             */
            @Override
            public String callService(String serviceKey, int[] intData, long[] longData, boolean[] boolData, float[] floatData, double[] doubleData, String[] strData) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceKey);
                    _data.writeIntArray(intData);
                    _data.writeLongArray(longData);
                    _data.writeBooleanArray(boolData);
                    _data.writeFloatArray(floatData);
                    _data.writeDoubleArray(doubleData);
                    _data.writeStringArray(strData);
                    // Flags 0 make this a two-way call that blocks until the reply parcel is
                    // filled.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_callService, _data, _reply, 0);
                    // False means the remote did not handle the code; a registered default
                    // implementation then answers instead.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().callService(serviceKey, intData, longData, boolData, floatData, doubleData, strData);
                    }
                    // Rethrows an exception written by the remote; otherwise it consumes the
                    // no-exception marker.
                    _reply.readException();
                    _result = _reply.readString();
                    // Copies the returned values into the caller's arrays; Parcel throws if a
                    // returned length differs from the array passed in, for example a 3-element
                    // int[] coming back with 4 entries.
                    _reply.readIntArray(intData);
                    _reply.readLongArray(longData);
                    _reply.readBooleanArray(boolData);
                    _reply.readFloatArray(floatData);
                    _reply.readDoubleArray(doubleData);
                    _reply.readStringArray(strData);
                } finally {
                    // Both parcels go back to the pool in finally, including when transact or a
                    // read throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void link(String client, AidlInterfaceClient aidlInterfaceClient) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(client);
                    // A null callback is sent as a null binder, which asInterface on the receiving
                    // side turns back into null.
                    _data.writeStrongBinder((((aidlInterfaceClient != null)) ? (aidlInterfaceClient.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_link, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().link(client, aidlInterfaceClient);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by all proxies of this interface.
             */
            public static AidlInterface sDefaultImpl;
        }

        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in declaration order, and sender and
         * receiver must agree on them.
         */
        static final int TRANSACTION_callService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_link = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        public static boolean setDefaultImpl(AidlInterface impl) {
            // Set once: only the first non-null implementation is stored, and later calls return
            // false.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static AidlInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation that returns null, usable with setDefaultImpl.
     */
    class Default implements AidlInterface {
        @Override
        public String callService(String serviceKey, int[] intData, long[] longData, boolean[] boolData, float[] floatData, double[] doubleData, String[] strData) throws android.os.RemoteException {
            return null;
        }

        @Override
        public void link(String client, AidlInterfaceClient aidlInterfaceClient) throws android.os.RemoteException {

        }

        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
