/*
 * Factory interface that builds a ResourceLookup from an n13 and an a2_2.
 */
package app.core;

import ads_mobile_sdk.a2_2;
import ads_mobile_sdk.n13;

public interface ViewFactory {
    ResourceLookup create(n13 highlightColor, a2_2 config);
}
