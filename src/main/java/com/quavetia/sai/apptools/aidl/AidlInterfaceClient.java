/*
 * Callback interface that the remote service uses to call back into a linked app process. Its one
 * method, callClient, takes a client id and the same six arrays as AidlInterface.callService and
 * returns a String. Stub receives transactions in the client's process, reads the arguments in a
 * fixed order, runs callClient, and writes the result and arrays back. Proxy, used by the service,
 * writes the same fields, blocks on transact, and copies the arrays back. asInterface returns the
 * local Stub when caller and callee share a process.
 */
package com.quavetia.sai.apptools.aidl;

/**
 * 给客户端调用的跨进程通信接口
 */
public interface AidlInterfaceClient extends android.os.IInterface {

    public String callClient(String client, int[] intData, long[] longData, boolean[] boolData, float[] floatData, double[] doubleData, String[] strData) throws android.os.RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements AidlInterfaceClient {
        /**
         * Must match on both ends, since Proxy writes it as the interface token and onTransact
         * enforces it.
         */
        private static final java.lang.String DESCRIPTOR = "com.quavetia.sai.apptools.aidl.AidlInterfaceClient";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Makes this Stub discoverable through queryLocalInterface in its own process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.quavetia.sai.apptools.aidl.AidlInterfaceClient interface,
         * generating a proxy if needed.
         */
        public static AidlInterfaceClient asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A same-process binder returns the Stub itself, so calls skip parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AidlInterfaceClient))) {
                return ((AidlInterfaceClient) iin);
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
                    // Answers the framework's query for the interface name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_callClient: {
                    // Rejects a parcel whose token is not DESCRIPTOR by throwing
                    // SecurityException.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String client = data.readString();
                    // Read order matches the Proxy's writes: client id, then int, long, boolean,
                    // float, double and String arrays.
                    int[] intData = data.createIntArray();
                    long[] longData = data.createLongArray();
                    boolean[] boolData = data.createBooleanArray();
                    float[] floatData = data.createFloatArray();
                    double[] doubleData = data.createDoubleArray();
                    java.lang.String[] strData = data.createStringArray();
                    // In AIDLClient this looks up the handler by client id and returns null for an
                    // unknown id.
                    java.lang.String _result = this.callClient(client, intData, longData, boolData, floatData, doubleData, strData);
                    reply.writeNoException();
                    reply.writeString(_result);
                    // Arrays are written back so the caller sees any changes the implementation
                    // made to them.
                    reply.writeIntArray(intData);
                    reply.writeLongArray(longData);
                    reply.writeBooleanArray(boolData);
                    reply.writeFloatArray(floatData);
                    reply.writeDoubleArray(doubleData);
                    reply.writeStringArray(strData);
                    return true;
                }
                default: {
                    // Any other code goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements AidlInterfaceClient {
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

            @Override
            public String callClient(String client, int[] intData, long[] longData, boolean[] boolData, float[] floatData, double[] doubleData, String[] strData) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(client);
                    _data.writeIntArray(intData);
                    _data.writeLongArray(longData);
                    _data.writeBooleanArray(boolData);
                    _data.writeFloatArray(floatData);
                    _data.writeDoubleArray(doubleData);
                    _data.writeStringArray(strData);
                    // Flag 0 means a blocking two-way call; the result and arrays are then read
                    // from the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_callClient, _data, _reply, 0);
                    // When the remote does not handle the code and a default implementation is
                    // set, that implementation answers locally with the original arrays.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().callClient(client, intData, longData, boolData, floatData, doubleData, strData);
                    }
                    // Rethrows any exception the Stub side wrote to the reply.
                    _reply.readException();
                    _result = _reply.readString();
                    // Overwrites the caller's arrays in place; a length mismatch makes Parcel
                    // throw.
                    _reply.readIntArray(intData);
                    _reply.readLongArray(longData);
                    _reply.readBooleanArray(boolData);
                    _reply.readFloatArray(floatData);
                    _reply.readDoubleArray(doubleData);
                    _reply.readStringArray(strData);
                } finally {
                    // Parcels are recycled in finally whether or not the transaction succeeds.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static AidlInterfaceClient sDefaultImpl;
        }

        /**
         * The only transaction code; it must equal the case in the Stub's switch on the receiving
         * side.
         */
        static final int TRANSACTION_callClient = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public static boolean setDefaultImpl(AidlInterfaceClient impl) {
            // Only the first non-null implementation is kept, and later calls return false.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static AidlInterfaceClient getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op callback that returns null, usable as a default implementation.
     */
    class Default implements AidlInterfaceClient {

        @Override
        public String callClient(String client, int[] intData, long[] longData, boolean[] boolData, float[] floatData, double[] doubleData, String[] strData) throws android.os.RemoteException {
            return null;
        }

        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
