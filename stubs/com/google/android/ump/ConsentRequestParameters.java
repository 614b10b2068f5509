// Stand-in for the User Messaging Platform's ConsentRequestParameters: a plain stand-in, not the
// library. The app sets no options.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
