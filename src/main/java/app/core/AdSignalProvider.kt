/*
 * Returns the first capture group of SignalPatterns.regex found in signal, or null when signal is
 * null or does not match.
 */
package app.core

interface AdSignalProvider {
    val signal: Any?
        get() = null

    suspend fun fetchValue(): String? {
        return (signal as String?)?.let { key -> SignalPatterns.regex.find(key)?.groupValues?.get(1) }
    }

    suspend fun fetchSignal(): String?
}
