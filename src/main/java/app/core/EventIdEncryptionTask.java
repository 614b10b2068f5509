/*
 * Produces a URL-safe, unwrapped, unpadded Base64 string by encrypting the task's string d with
 * encryptor b. Kind 0 always uses a fresh pd built from Bytes.ofLength(24). Other kinds use the
 * stored pd from e inside a qg3 trace tagged EVENT_ID_ENCRYPTION, and retry with a fresh pd when
 * the stored one raises IllegalArgumentException.
 */
package app.core;

import ads_mobile_sdk.fl0;
import ads_mobile_sdk.j63;
import ads_mobile_sdk.le;
import ads_mobile_sdk.pd;
import ads_mobile_sdk.qg3;
import ads_mobile_sdk.th3;

import android.util.Base64;

import java.util.concurrent.Callable;

public final class EventIdEncryptionTask implements Callable {

    public final int kind;
    public final j63 input;

    public EventIdEncryptionTask(j63 input, int kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                j63 task = this.input;
                ads_mobile_sdk.a_2 encryptor = task.b;
                String data = task.d;
                MessageBuilder builder = pd.w();
                builder.setValue(Bytes.ofLength(24));
                // Without padding, 16 encrypted bytes become 22 characters instead of 24, and '-'
                // and '_' replace '+' and '/'.
                return Base64.encodeToString(encryptor.a(((pd) builder.build()).a(), data, true), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            }
            default: {
                j63 task = this.input;
                th3 tracker = task.g;
                // The trace gets a() exactly once: after success, or in the finally after a(e)
                // when anything in the try throws, the fallback included.
                qg3 trace = new qg3(fl0.EVENT_ID_ENCRYPTION, tracker.b, tracker.a);
                String encoded;
                try {
                    trace.b();
                    ads_mobile_sdk.a_2 encryptor = task.b;
                    ads_mobile_sdk.g_2 key = (pd) task.e.a();
                    // encoded starts as the plaintext and is replaced only when an encryption call
                    // returns.
                    encoded = task.d;
                    try {
                        encoded = Base64.encodeToString(((le) encryptor.a(encoded, key.a()).a()).a(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    } catch (IllegalArgumentException e) {
                        // Falls back to a freshly generated key when the stored one is rejected.
                        MessageBuilder builder = pd.w();
                        builder.setValue(Bytes.ofLength(24));
                        encoded = Base64.encodeToString(encryptor.a(((pd) builder.build()).a(), encoded, true), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    }
                } catch (Throwable e) {
                    try {
                        trace.a(e);
                        throw e;
                    } finally {
                        trace.a();
                    }
                }
                trace.a();
                return encoded;
            }
        }
    }
}
