/*
 * Defines a Binder interface with one call, basicTypes, which sends an int, long, boolean, float,
 * double and String across processes. Stub is the receiving side: onTransact reads the arguments
 * in exactly the order Proxy writes them, then calls the implementation. asInterface returns the
 * local object when the binder lives in the same process and wraps it in Proxy otherwise. When
 * transact reports false, Proxy falls back to a default set through setDefaultImpl, if one exists.
 * Default is an implementation whose methods do nothing.
 */
package com.welvivia.mytoken.debug;

public interface IMyAidlInterface extends android.os.IInterface {
    public abstract class Stub extends android.os.Binder implements IMyAidlInterface {
        /**
         * Both sides check this string: Proxy writes it with writeInterfaceToken and onTransact
         * verifies it with enforceInterface, so a mismatch rejects the call.
         */
        private static final String DESCRIPTOR = "com.welvivia.mytoken.debug.IMyAidlInterface";

        /**
         * The single transaction code that Proxy sends and onTransact dispatches on.
         */
        static final int TRANSACTION_basicTypes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it in-process,
            // letting asInterface return it directly without a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IMyAidlInterface interface,
         * generating a proxy if needed.
         */
        public static IMyAidlInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means caller and service share a process, so calls stay direct
            // Java calls with no parceling.
            android.os.IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            if (iface != null && (iface instanceof IMyAidlInterface)) {
                return (IMyAidlInterface) iface;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // Answers the system's descriptor query, so remote callers can learn which
                // interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_basicTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    boolean _arg2;
                    // The boolean travels as an int; Proxy writes 1 or 0, and any nonzero value
                    // reads back as true.
                    _arg2 = (0 != data.readInt());
                    float _arg3;
                    _arg3 = data.readFloat();
                    double _arg4;
                    _arg4 = data.readDouble();
                    String _arg5;
                    _arg5 = data.readString();
                    this.basicTypes(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    // Marks the reply as successful, so readException on the Proxy side returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes this interface does not handle are passed to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IMyAidlInterface {
            /**
             * Static, so one fallback is shared by every Proxy; setDefaultImpl lets it be set only
             * once.
             */
            public static IMyAidlInterface sDefaultImpl;
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString)
                    throws android.os.RemoteException {
                // Both parcels come from a pool and are recycled in finally, even when transact or
                // readException throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(anInt);
                    data.writeLong(aLong);
                    data.writeInt(aBoolean ? 1 : 0);
                    data.writeFloat(aFloat);
                    data.writeDouble(aDouble);
                    data.writeString(aString);
                    // Flags of 0 make this a blocking call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_basicTypes, data, reply, 0);
                    // The fallback runs only when transact returns false and a default was
                    // registered; it returns before the reply is read.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static boolean setDefaultImpl(IMyAidlInterface impl) {
            // Only the first non-null implementation is kept; every later call, or a null
            // argument, returns false.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IMyAidlInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

    }
    /**
     * Does nothing for basicTypes and returns a null binder.
     */
    class Default implements IMyAidlInterface {
        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString)
            throws android.os.RemoteException;


}
