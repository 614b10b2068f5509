/*
 * Declares a contract for awaiting a result and reading config, sample rate, enabled.
 */
package app.ads.internal;

public interface ConfigSource {
    public abstract Object awaitResult(va.c_2 continuation);

    public abstract pb.a_2 getConfig();

    public abstract Double getSampleRate();

    public abstract Boolean isEnabled();
}
