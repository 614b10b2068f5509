package app.core;

import android.content.pm.Checksum;
import android.content.pm.PackageManager;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

/**
 * This class contains calls to Android APIs that are not supported in all platform
 * versions.
 */
public abstract class PlatformCompat {

    /**
     * Requests whole-file SHA-256 checksums of a package; the result goes to {@code listener}.
     *
     * @throws CertificateEncodingException if an error occurs while encoding the X.509 certificate.
     */
    public static void requestPackageChecksums(
            PackageManager manager,
            String packageName,
            ArrayList trustedInstallers,
            ChecksumListener listener)
            throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // includeSplits false limits the request to the base package. Requires API 31.
        manager.requestChecksums(
                packageName,
                /* includeSplits= */ false,
                Checksum.TYPE_WHOLE_SHA256,
                trustedInstallers,
                listener);
    }

    /**
     * Each corner getter needs API 31 and returns null when the display reports no rounding for
     * that corner.
     */
    public static RoundedCorner getBottomLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }

    public static RoundedCorner getBottomRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }
}
