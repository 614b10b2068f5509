/*
 * Declares optional hooks for setup, requests, results, refresh, saving, loading, events and
 * shutdown. Each default either returns the shared ra.l_2.a value or does nothing, so an
 * implementer overrides only the hooks it uses.
 */
package app.core;

import ads_mobile_sdk.tu0;

public interface ActionHandler {
    
    default Object onInit(va.c_2 continuation) {
        return ra.l_2.a;
    }

    default ra.l_2 onReady() { return ra.l_2.a; };

    /**
     * The method is declared to throw tu0 so overriding implementations may throw it; the default
     * never throws.
     */
    default ra.l_2 onRequest(String str, String str2, va.c_2 continuation) throws tu0 {
        return ra.l_2.a;
    };

    default Object onResult(va.c_2 continuation) {
        return ra.l_2.a;
    }

    default Object onRefresh(va.c_2 continuation) {
        return ra.l_2.a;
    }

    default Object onBackground(va.c_2 continuation) {
        return ra.l_2.a;
    }

    default Object onSave(va.c_2 continuation) {
        return ra.l_2.a;
    }

    default Object onLoad(va.c_2 continuation) {
        return ra.l_2.a;
    }

    default Object handleEvent(p5.q_2 query, va.c_2 continuation) {
        return ra.l_2.a;
    }

    default void onEvent(String str, va.c_2 continuation) {
    }

    default void onMessage(p5.k_2 key, va.c_2 continuation) {
    }

    default void onRelease(va.c_2 continuation) {
    }

    default void onClose(va.c_2 continuation) {
    }
}
