package app.core;

import ads_mobile_sdk.cy0;
import ads_mobile_sdk.ey0;
import ads_mobile_sdk.ix0;

import android.net.Uri;

import app.coroutine.SuspendBlock;
import app.jobs.PendingResult;
import app.suspend.SuspendCall;

public interface ContentLoader {
    /**
     * Parameter names such as first and second do not match positions; go by type.
     */
    Object loadUri(cy0 third, Uri second, ey0 first);

    Object loadText(cy0 second, String first, SuspendBlock third);

    Object loadWithType(String first, ContentType type, SuspendCall second);

    Object loadWithSource(String first, PendingResult source, ix0 second);
}
