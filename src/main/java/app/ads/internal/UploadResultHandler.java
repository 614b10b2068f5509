/*
 * Serves two roles depending on the constructor used. As a y9.b_2 it builds a ScopedService from
 * three providers. As an x0_2 callback it records a batch upload result: a 200 or 204 status with
 * no error deletes the batch row and then either continues with the app id or moves on, while any
 * other outcome logs, marks the row for retry and moves on. The three fields hold different types
 * for each role.
 */
package app.ads.internal;

import i5.l4;
import i5.m4_2;
import i5.x0_2;
import i5.z0_2;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import w9.e1_2;

public final class UploadResultHandler implements y9.b_2, x0_2 {
    /**
     * Hold providers when built by the first constructor. When built by the second they hold the
     * app id string, the batch and the service, so get and i only work for the matching
     * constructor.
     */
    public final Object appId;
    public final Object retryPolicy;
    public final Object uploader;

    public UploadResultHandler(y9.c_2 contextProvider, y9.c_2 dependencyProvider, y9.c_2 serviceProvider) {
        this.appId = contextProvider;
        this.retryPolicy = dependencyProvider;
        this.uploader = serviceProvider;
    }

    @Override
    public Object get() {
        // Each call fetches from all three providers and creates a new ScopedService.
        return new ScopedService((va.h_2) ((y9.c_2) this.appId).get(), (e1_2) ((y9.c_2) this.retryPolicy).get(), (c1.h_2) ((y9.c_2) this.uploader).get());
    }

    public UploadResultHandler(l4 service, String appIdValue, m4_2 batch) {
        this.appId = appIdValue;
        this.retryPolicy = batch;
        this.uploader = service;
    }

    @Override // i5.x0_2
    public void i(String url, int status, Throwable error, byte[] response, Map headers) {
        m4_2 batch = (m4_2) this.retryPolicy;
        long rowId = batch.a;
        l4 service = (l4) this.uploader;
        String id = (String) this.appId;
        service.d().g();
        service.l0();
        try {
            if (response == null) {
                response = new byte[0];
            }
            // A 204 with no error succeeds. A 200 with an error, or a 500, takes the failure path.
            if (status == 200 || status == 204) {
                if (error == null) {
                    i5.n_2 store = service.c;
                    l4.T(store);
                    store.n(rowId);
                    service.c().n.d("Successfully uploaded batch from upload queue. appId, status", id, Integer.valueOf(status));
                    z0_2 network = service.b_3;
                    l4.T(network);
                    if (network.k()) {
                        i5.n_2 pendingStore = service.c;
                        l4.T(pendingStore);
                        // service.t(id) runs only when both network.k() and pendingStore.m(id)
                        // hold. Otherwise service.N() runs.
                        if (pendingStore.m(id)) {
                            service.t(id);
                            return;
                        }
                    }
                    service.N();
                    return;
                }
            }
            String body = new String(response, StandardCharsets.UTF_8);
            // Math.min caps the log text at 32 characters. A 10-character body is logged whole,
            // while a 100-character body logs its first 32.
            String substring = body.substring(0, Math.min(32, body.length()));
            // The error is logged when present. Otherwise the body prefix is logged.
            service.c().k.e("Network upload failed. Will retry later. appId, status, error", id, Integer.valueOf(status), error == null ? substring : error);
            i5.n_2 store = service.c;
            l4.T(store);
            store.s(rowId);
            service.N();
        } finally {
            // The finally block runs after the early returns as well, so u is reset and O runs on
            // every path.
            service.u = false;
            service.O();
        }
    }
}
