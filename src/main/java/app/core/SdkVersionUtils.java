/*
 * Static wrappers over platform calls: SDK extension versions for fixed SDK levels, window insets
 * for two type masks, and process exit records for a package. Each platform call used here first
 * appears in API 30, so callers must check Build.VERSION.SDK_INT before calling.
 */
package app.core;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;

import java.util.List;

public abstract class SdkVersionUtils {
    public static int getSdkExtensionVersion33() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU);
    }

    public static int getExtensionVersion1000000() {
        return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }

    public static Insets getInsetsFlags128(WindowInsets windowInsets) {
        return windowInsets.getInsets(128);
    }

    public static Insets getInsetsFlags135(WindowInsets windowInsets) {
        // 135 is 128 with bits 1, 2 and 4 also set, so this requests more inset types than
        // getInsetsFlags128.
        return windowInsets.getInsets(135);
    }

    public static List getHistoricalProcessExitReasons(ActivityManager activityManager, String packageName) {
        // pid 0 matches any process of the package, and maxNum 1 keeps only the most recent
        // record.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 1);
    }

    public static List getHistoricalProcessExitReasonsLimited(ActivityManager activityManager, String packageName, int maxCount) {
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, maxCount);
    }

    public static int getSdkExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    public static int getSdkExtensionVersion34() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.UPSIDE_DOWN_CAKE);
    }
}
