/*
 * Binder proxy for RemoteService that hands the binder, interface descriptor and code unchanged to
 * its base class.
 */
package app.core;

import android.os.IBinder;

import app.binder.BaseBinderProxy;

public final class BinderProxy extends BaseBinderProxy implements RemoteService {
    public BinderProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
