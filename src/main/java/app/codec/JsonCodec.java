/*
 * Turns a JSON string into a value and a value into a JSON string, both guided by a serializer and
 * its descriptor. decode runs a StreamDecoder over a TokenReader for the input, then scans the
 * rest of the string and accepts the result only if that scan yields token code 10. encode borrows
 * a char buffer from the shared CharArrays pool, hands it to the receiver, writes through an
 * ObserverHolder and returns the receiver's text.
 */
package app.codec;

import androidx.datastore.preferences.protobuf.k_2;

import app.flashcards.PracticeItem;

import collections.ArrayQueue;

import com.google.android.gms.common.api.internal.i0_2;

import jsonbase.CharArrays;
import jsonbase.CharTokens;
import jsonbase.WriteMode;

import modules.DefaultModules;

import reader.StreamDecoder;
import reader.TokenReader;

import support.FullyDrawnFuture;

import util.Strings;

public final class JsonCodec {

    /**
     * Shared instance built with default settings and the empty module registry.
     */
    public static final JsonCodec defaultInstance = new JsonCodec();

    public final settings.JsonSettings config;
    public final FullyDrawnFuture registry;
    public final PracticeItem stringPool;

    public JsonCodec() {
        this.config = new settings.JsonSettings();
        this.registry = DefaultModules.empty;
        this.stringPool = new PracticeItem(14);
    }

    public final Object decode(serial.Serializer deserializer, String input) {
        Strings.checkNotNull(deserializer, "deserializer");
        this.config.getClass();
        TokenReader jsonTokenTable = new TokenReader(input);
        StreamDecoder jsonReader = new StreamDecoder(this, WriteMode.OBJ, jsonTokenTable, deserializer.descriptor());
        Object decode = jsonReader.decodeValue(deserializer);
        // Reads the reader's source and position after decoding, so the trailing scan starts
        // exactly where the value ended.
        String str = (String) jsonTokenTable.source;
        int i = jsonTokenTable.position;
        // Starts at 10 so that running off the end of the string, with only whitespace seen,
        // leaves it at 10 and returns the value.
        byte consumeNextToken = 10;
        // Skip trailing whitespace; anything else after the value is an error.
        while (true) {
            // A position of -1 is treated the same as reaching the end of the string.
            if (i == -1 || i >= str.length()) {
                jsonTokenTable.position = str.length();
                break;
            }
            int i2 = i + 1;
            char charAt = str.charAt(i);
            if (charAt == ' ' || charAt == '\n' || charAt == '\r' || charAt == '\t') {
                i = i2;
            } else {
                // Position is set one past the first non-whitespace character, so the error
                // message below reads it back with position - 1.
                jsonTokenTable.position = i2;
                consumeNextToken = CharTokens.tokenOf(charAt);
                break;
            }
        }
        if (consumeNextToken == 10) {
            return decode;
        }
        TokenReader.fail(jsonTokenTable, "Expected EOF after parsing, but had " + input.charAt(jsonTokenTable.position - 1) + " instead", 0, 6);
        throw null;
    }

    public final String encode(serial.Serializer serializer, Object value) {
        Strings.checkNotNull(serializer, "serializer");
        i0_2 eventReceiver = new i0_2(5);
        // Reuse a pooled char buffer when one is available.
        k_2 charPool = CharArrays.pool;
        char[] buffer;
        // The pool is shared, so the empty check and the removal happen under one lock; otherwise
        // two callers could both take the same array.
        synchronized (charPool) {
            ArrayQueue arrays = (ArrayQueue) charPool.b_3;
            boolean empty = arrays.isEmpty();
            buffer = null;
            char[] cached = (char[]) (empty ? null : arrays.removeLast());
            if (cached != null) {
                // Subtracts the taken array's length from charPool.a while still holding the lock.
                charPool.a -= cached.length;
                buffer = cached;
            }
        }
        // Falls back to a fresh 128-char buffer when the pool had nothing to lend.
        eventReceiver.c = buffer == null ? new char[128] : buffer;
        try {
            WriteMode mode = WriteMode.OBJ;
            // One cache slot per WriteMode entry, sized from the enum's entry count.
            writer.ObserverHolder[] modeReuseCache = new writer.ObserverHolder[WriteMode.entries.size()];
            this.config.getClass();
            session.SessionHandler jsonTreeWriter = new session.SessionHandler(eventReceiver);
            new writer.ObserverHolder(jsonTreeWriter, this, mode, modeReuseCache).encode(serializer, value);
            return eventReceiver.toString();
        } finally {
            // Runs whether encoding returns or throws, after toString has already produced the
            // result.
            eventReceiver.e();
        }
    }
}
