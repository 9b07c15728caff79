package com.belnono.ovpn3.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import util.StringDecoder;

public interface ExternalCertificateProvider extends IInterface {
    byte[] getCertificate(String type, byte[] data, Bundle metaInfo) throws RemoteException;

    byte[] signData(String type, byte[] data) throws RemoteException;

    public static abstract class Stub extends Binder implements ExternalCertificateProvider {
        public static final String DESCRIPTOR = StringDecoder.decode("", "");

        public static class Proxy implements ExternalCertificateProvider {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public byte[] signData(String type, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode("", ""));
                    _data.writeString(type);
                    _data.writeByteArray(data);
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    byte[] _result = _reply.createByteArray();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public byte[] getCertificate(String type, byte[] data, Bundle metaInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode("", ""));
                    _data.writeString(type);
                    _data.writeByteArray(data);
                    if (metaInfo != null) {
                        _data.writeInt(1);
                        metaInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    byte[] _result = _reply.createByteArray();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
