package app.core;

import ads_mobile_sdk.nn3;

import app.continuation.SuspendContinuation;

/** Handles a message, resuming the given continuation. */
public interface ProcessorFunction {
    /**
     * Implementations receive both the message and the continuation to resume.
     */
    Object apply(nn3 message, SuspendContinuation continuation);
}
