package app.trace;

import android.os.Trace;

import app.core.StringUtils;

public abstract class TraceSections implements AutoCloseable {
    public static void beginSection(String section) {
        // Section names longer than 127 characters are cut to 124 plus an ellipsis.
        if (section.length() > 127)
            section = StringUtils.concat(section.substring(0, 124), "...");

        // Trace.beginSection throws on names over 127 characters; 124 plus "..." is exactly 127.
        Trace.beginSection(section);
    }
}
