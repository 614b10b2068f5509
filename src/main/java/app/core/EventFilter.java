/*
 * Predicate interface over a jl2 event with separate accept and reject questions.
 */
package app.core;

import ads_mobile_sdk.jl2;

public interface EventFilter {
    boolean accepts(jl2 event);

    boolean rejects(jl2 event);
}
