/*
 * Provider interface with seven load methods, each taking a single input of its own type, plus
 * create, setEnabled and setActive. Every method returns an untyped Object, so callers must cast
 * the result to the type they expect.
 */
package app.core;

import ads_mobile_sdk.av2;
import ads_mobile_sdk.dr2;
import ads_mobile_sdk.eq2;
import ads_mobile_sdk.i8_2;
import ads_mobile_sdk.ih1;
import ads_mobile_sdk.j71;

import app.requests.AdRequestConfig;

public interface ValueProvider {
    Object loadAdInfo(av2 info);

    Object loadSignals(dr2 signals);

    Object loadConfig(eq2 config);

    Object loadCache(i8_2 cache);

    Object loadRequest(AdRequestConfig request);

    Object loadPlacement(ih1 placement);

    Object loadTrackers(j71 trackers);

    Object setEnabled(boolean enabled);

    Object create();

    Object setActive(boolean active);
}
