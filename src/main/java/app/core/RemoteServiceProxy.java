/*
 * AdsBinderInterface backed by BinderProxy; the binder, descriptor and code reach BinderProxy
 * unchanged.
 */
package app.core;

import android.os.IBinder;

import binder.BinderProxy;

public final class RemoteServiceProxy extends BinderProxy implements AdsBinderInterface {
    public RemoteServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
