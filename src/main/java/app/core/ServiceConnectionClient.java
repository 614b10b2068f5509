/*
 * Service client for one of two remote services, chosen by kind: 0 is the ads request service and
 * any other kind the measurement service. The descriptor, start action and minimum APK version
 * returned for a kind belong together. createServiceInterface turns the bound IBinder into that
 * service's interface. Every setting other than kind passes unchanged to ServiceClient.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import measurement.MeasurementService;
import measurement.MeasurementServiceProxy;

import runtime.Strings;

import services.ConnectionListener;
import services.FailureListener;
import services.ServiceClient;

public final class ServiceConnectionClient extends ServiceClient {

    public final int kind;

    public ServiceConnectionClient(Context context, Looper looper, int serviceId, ConnectionListener connectionListener, FailureListener failureListener, int kind) {
        super(serviceId, context, looper, connectionListener, failureListener);
        // Kind is set after super(), which Java requires to come first.
        this.kind = kind;
    }

    @Override // services.ServiceClient
    public final IInterface createServiceInterface(IBinder binder) {
        MeasurementService service;
        switch (this.kind) {
            case 0:
                Strings.checkParameter(binder, "binder");
                int marker = AdRequestServiceBase.marker;
                // queryLocalInterface returns the local object when the service lives in this
                // process; otherwise calls go through a new proxy over the binder.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdRequestService");
                return localInterface instanceof AdRequestService ? (AdRequestService) localInterface : new AdRequestServiceProxy(binder, "com.google.android.gms.ads.internal.request.IAdRequestService", 1);
            default:
                // A null binder yields null here without any lookup.
                if (binder == null) {
                    service = null;
                } else {
                    IInterface localInterface2 = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
                    service = localInterface2 instanceof MeasurementService ? (MeasurementService) localInterface2 : new MeasurementServiceProxy(binder);
                }
                return service;
        }
    }

    @Override // services.ServiceClient
    public final int getMinApkVersion() {
        switch (this.kind) {
            case 0:
                // Kind 0 requires the higher of the two minimum versions.
                return 243300000;
            default:
                return 12451000;
        }
    }

    @Override // services.ServiceClient
    public final String getServiceDescriptor() {
        switch (this.kind) {
            case 0:
                // Must match the string passed to queryLocalInterface, or the local object is
                // never found.
                return "com.google.android.gms.ads.internal.request.IAdRequestService";
            default:
                return "com.google.android.gms.measurement.internal.IMeasurementService";
        }
    }

    @Override // services.ServiceClient
    public final String getStartServiceAction() {
        switch (this.kind) {
            case 0:
                return "com.google.android.gms.ads.service.START";
            default:
                return "com.google.android.gms.measurement.START";
        }
    }
}
