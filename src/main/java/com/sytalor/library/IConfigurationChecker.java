/*
 * Defines a binder interface of eight calls that take no arguments and each return one int, so the
 * Magisk checks can be asked across processes. On the service side the stub maps each transaction
 * code to one method and writes its result. On the client side the Proxy writes the interface
 * token, sends the code and reads back the int, turning booleans back from 1 or 0. Both sides must
 * agree on the order of the codes and on DESCRIPTOR, because the stub checks the token the proxy
 * wrote before it answers.
 */
package com.sytalor.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IPC interface of the configuration checker service (ConfigurationCheckerService), which runs the
 * Magisk checks in its own process.
 */
public interface IConfigurationChecker extends IInterface
{
    /**
     * Written by the proxy and checked by the stub; if the two sides hold different strings,
     * enforceInterface rejects the call.
     */
    String DESCRIPTOR = "com.sytalor.library.IConfigurationCheckerService";

    boolean isMagiskPresent() throws RemoteException;

    int getMagiskVersion() throws RemoteException;

    boolean isMagiskHidden() throws RemoteException;

    boolean isMagiskInPath() throws RemoteException;

    boolean isMagiskRunning() throws RemoteException;

    boolean hasMagiskSearchPath() throws RemoteException;

    boolean hasMagiskDaemon() throws RemoteException;

    int getMagiskStatus() throws RemoteException;

    /**
     * The service side: answers each transaction by calling the method of the same number.
     */
    abstract class ConfigurationCheckerStub extends Binder implements IConfigurationChecker
    {
        /**
         * The codes are consecutive from FIRST_CALL_TRANSACTION, and onTransact's range check
         * relies on isMagiskPresent being the lowest and getMagiskStatus the highest, so a new
         * code must keep inside those bounds or move them.
         */
        static final int TRANSACTION_isMagiskPresent = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getMagiskVersion = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isMagiskHidden = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isMagiskInPath = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isMagiskRunning = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_hasMagiskSearchPath = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_hasMagiskDaemon = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getMagiskStatus = IBinder.FIRST_CALL_TRANSACTION + 7;

        /**
         * attachInterface lets queryLocalInterface hand this object to callers in the same
         * process, so they call it directly without parcels.
         */
        public ConfigurationCheckerStub()
        {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // Answered before the token check, since this request carries no interface token.
            if (code == INTERFACE_TRANSACTION)
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Other codes go to Binder's own handling, which returns false for unknown ones; only
            // codes in range reach the token check.
            if (code < TRANSACTION_isMagiskPresent || code > TRANSACTION_getMagiskStatus)
                return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            // The no-exception header must come before the result, because the proxy's call reads
            // it with readException before readInt.
            reply.writeNoException();
            switch (code)
            {
                // A boolean travels as 1 or 0; the proxy treats any nonzero value as true.
                case TRANSACTION_isMagiskPresent: reply.writeInt(isMagiskPresent() ? 1 : 0); break;
                case TRANSACTION_getMagiskVersion: reply.writeInt(getMagiskVersion()); break;
                case TRANSACTION_isMagiskHidden: reply.writeInt(isMagiskHidden() ? 1 : 0); break;
                case TRANSACTION_isMagiskInPath: reply.writeInt(isMagiskInPath() ? 1 : 0); break;
                case TRANSACTION_isMagiskRunning: reply.writeInt(isMagiskRunning() ? 1 : 0); break;
                case TRANSACTION_hasMagiskSearchPath: reply.writeInt(hasMagiskSearchPath() ? 1 : 0); break;
                case TRANSACTION_hasMagiskDaemon: reply.writeInt(hasMagiskDaemon() ? 1 : 0); break;
                // Only TRANSACTION_getMagiskStatus reaches this branch, since the range check
                // already sent every other code outside the seven cases elsewhere.
                default: reply.writeInt(getMagiskStatus()); break;
            }
            return true;
        }

        /**
         * The client side for a binder of another process.
         */
        public static class Proxy implements IConfigurationChecker
        {
            private final IBinder remote;

            public Proxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            /**
             * Every method has the same shape, so this one helper serves all eight: it writes the
             * token, sends the code, rethrows an exception the service reported, then reads the
             * int. Both parcels return to the pool in finally, even when transact or readException
             * throws.
             */
            private int call(int code) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call that blocks the calling thread until the
                    // service's method returns.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public boolean isMagiskPresent() throws RemoteException { return call(TRANSACTION_isMagiskPresent) != 0; }
            @Override public int getMagiskVersion() throws RemoteException { return call(TRANSACTION_getMagiskVersion); }
            @Override public boolean isMagiskHidden() throws RemoteException { return call(TRANSACTION_isMagiskHidden) != 0; }
            @Override public boolean isMagiskInPath() throws RemoteException { return call(TRANSACTION_isMagiskInPath) != 0; }
            @Override public boolean isMagiskRunning() throws RemoteException { return call(TRANSACTION_isMagiskRunning) != 0; }
            @Override public boolean hasMagiskSearchPath() throws RemoteException { return call(TRANSACTION_hasMagiskSearchPath) != 0; }
            @Override public boolean hasMagiskDaemon() throws RemoteException { return call(TRANSACTION_hasMagiskDaemon) != 0; }
            @Override public int getMagiskStatus() throws RemoteException { return call(TRANSACTION_getMagiskStatus); }
        }
    }
}
