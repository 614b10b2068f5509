/*
 * Provider interface exposing an hg0 holder and a ConfigSource.
 */
package app.core;

import ads_mobile_sdk.hg0;

public interface ConfigProvider extends BaseProvider {
    hg0 getHolder();

    ConfigSource getSource();
}
