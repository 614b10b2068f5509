/*
 * Gives every thread it creates the name "tts-engine", so these threads are easy to find in thread
 * dumps.
 */
package app.support;

import java.util.concurrent.ThreadFactory;

public final class TtsThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "tts-engine");
    }
}
