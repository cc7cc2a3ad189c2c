/*
 * Binder interface for setting the date, the time, automatic time and time zone, and the 24-hour
 * format across processes. A client gets an IDateTimeService from Stub.asInterface. In the same
 * process this is the service's Stub subclass itself; otherwise it is a Proxy that writes the
 * interface token and arguments into a Parcel, transacts with a numeric code, and reads back an
 * exception marker and an int result. On the service side Stub.onTransact checks the token, reads
 * the arguments in the same order, calls the implementation and writes the reply. A process-wide
 * default set once through setDefaultImpl answers calls the remote side did not handle.
 */
package com.quanotra.api.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDateTimeService extends IInterface {
    public static abstract class Stub extends Binder implements IDateTimeService {
        private static final String DESCRIPTOR = "com.quanotra.api.server.IDateTimeService";
        /**
         * Codes shared by Proxy and onTransact.
         */
        static final int TRANSACTION_set24Hour = 5;
        /**
         * Each code must be unique and identical in client and service builds, since Proxy sends
         * it and onTransact switches on it.
         */
        static final int TRANSACTION_setAutoTime = 3;
        static final int TRANSACTION_setAutoTimeZone = 4;
        static final int TRANSACTION_setDate = 1;
        static final int TRANSACTION_setTime = 2;

        private static class Proxy implements IDateTimeService {
            /**
             * Shared by all proxies in the process and written only through Stub.setDefaultImpl.
             */
            public static IDateTimeService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public boolean setDate(int year, int month, int day) throws RemoteException {
                boolean _result;
                // Both parcels are pooled and recycled in finally, so they are returned on the
                // normal path, on the early default-implementation return and on any exception.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token lets enforceInterface in onTransact reject a parcel meant for
                    // another interface; the arguments follow in the order the service reads them.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(year);
                    _data.writeInt(month);
                    _data.writeInt(day);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setDate, _data, _reply, 0);
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only with a default installed, is the call answered locally.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setDate(year, month, day);
                    }
                    // readException rethrows an exception the service recorded in the reply;
                    // otherwise the next int is the result, with nonzero meaning true.
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public boolean setTime(int hourOfDay, int minute) throws RemoteException {
                boolean _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(hourOfDay);
                    _data.writeInt(minute);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setTime, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTime(hourOfDay, minute);
                    }
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public boolean setAutoTime(boolean enable) throws RemoteException {
                // Starts true and becomes false only on a 0 reply, which matches the nonzero test
                // used in setDate.
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setAutoTime, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().setAutoTime(enable);
                        return _result;
                    }
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public boolean setAutoTimeZone(boolean enable) throws RemoteException {
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setAutoTimeZone, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().setAutoTimeZone(enable);
                        return _result;
                    }
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public boolean set24Hour(boolean is24Hour) throws RemoteException {
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(is24Hour ? 1 : 0);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_set24Hour, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().set24Hour(is24Hour);
                        return _result;
                    }
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface in the same process finds
            // it and skips parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IDateTimeService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns null for a binder from another process, which leads to a
            // Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IDateTimeService)) {
                return new Proxy(obj);
            }
            return (IDateTimeService) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared by the three boolean cases. It starts true, and since each case returns, only
            // one case per call can set it false: a 0 from the Proxy gives false and any other int
            // gives true.
            boolean _arg2 = true;
            switch (code) {
                case TRANSACTION_setDate:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg22 = data.readInt();
                    boolean _result = setDate(_arg0, _arg1, _arg22);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case TRANSACTION_setTime:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readInt is hourOfDay
                    // and the second is minute, matching the Proxy's write order.
                    boolean _result2 = setTime(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;
                case TRANSACTION_setAutoTime:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() == 0) {
                        _arg2 = false;
                    }
                    boolean _result3 = setAutoTime(_arg2);
                    reply.writeNoException();
                    reply.writeInt(_result3 ? 1 : 0);
                    return true;
                case TRANSACTION_setAutoTimeZone:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() == 0) {
                        _arg2 = false;
                    }
                    boolean _result4 = setAutoTimeZone(_arg2);
                    reply.writeNoException();
                    reply.writeInt(_result4 ? 1 : 0);
                    return true;
                case TRANSACTION_set24Hour:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() == 0) {
                        _arg2 = false;
                    }
                    boolean _result5 = set24Hour(_arg2);
                    reply.writeNoException();
                    reply.writeInt(_result5 ? 1 : 0);
                    return true;
                // Answers a descriptor query without enforcing the token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not listed here go to Binder.onTransact, which returns false for codes
                    // it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static boolean setDefaultImpl(IDateTimeService impl) {
            // Only one default can be set per process: any call after one is set throws whatever
            // its argument, and null returns false while leaving the slot empty.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public static IDateTimeService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Fallback whose methods all return false; asBinder returns null because no binder stands
     * behind it.
     */
    public static class Default implements IDateTimeService {
        public boolean setDate(int year, int month, int day) throws RemoteException {
            return false;
        }

        public boolean setTime(int hourOfDay, int minute) throws RemoteException {
            return false;
        }

        public boolean setAutoTime(boolean enable) throws RemoteException {
            return false;
        }

        public boolean setAutoTimeZone(boolean enable) throws RemoteException {
            return false;
        }

        public boolean set24Hour(boolean is24Hour) throws RemoteException {
            return false;
        }

        public IBinder asBinder() {
            return null;
        }
    }

    boolean set24Hour(boolean is24Hour) throws RemoteException;

    boolean setAutoTime(boolean enable) throws RemoteException;

    boolean setAutoTimeZone(boolean enable) throws RemoteException;

    boolean setDate(int year, int month, int day) throws RemoteException;

    boolean setTime(int hourOfDay, int minute) throws RemoteException;
}
