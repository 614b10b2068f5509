/*
 * Loader interface with four entry points, taking content as a Uri, as text, by name with a
 * ContentType, or by name with a pending source; each also takes a continuation and returns
 * Object.
 */
package app.core;

import ads_mobile_sdk.cy0;
import ads_mobile_sdk.ey0;
import ads_mobile_sdk.ix0;

import android.net.Uri;

import app.coroutine.SuspendBlock;
import app.jobs.PendingResult;
import app.suspend.SuspendCall;

public interface ContentLoader {
    Object loadUri(cy0 source, Uri uri, ey0 continuation);

    Object loadText(cy0 source, String text, SuspendBlock continuation);

    Object loadWithType(String name, ContentType type, SuspendCall continuation);

    Object loadWithSource(String name, PendingResult source, ix0 continuation);
}
