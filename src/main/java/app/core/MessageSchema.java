/*
 * Per-type operations on ku0 messages: writing to an e7_2 writer, merging from an l_2 buffer or a
 * byte range, copying one message into another, checking initialization, sizing, comparing types,
 * freezing and hashing.
 */
package app.core;

import ads_mobile_sdk.bj1;
import ads_mobile_sdk.e7_2;
import ads_mobile_sdk.ku0;
import ads_mobile_sdk.ul0;

import androidx.datastore.preferences.protobuf.l_2;

import com.google.android.gms.internal.measurement.p0_2;

import java.io.IOException;

public interface MessageSchema {
    ku0 defaultInstance();

    void writeTo(Object msg, e7_2 writer) throws IOException;

    void mergeFrom(Object msg, l_2 buffer, ul0 extensions) throws IOException;

    void copyFrom(Object dst, Object src);

    void mergeFrom(Object msg, byte[] data, int offset, int limit, p0_2 token) throws bj1;

    boolean isInitialized(Object msg);

    int getSerializedSize(ku0 msg);

    boolean isSameType(ku0 first, ku0 second);

    void makeImmutable(Object msg);

    int getHashCode(ku0 msg);
}
