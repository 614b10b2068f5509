/*
 * Handles a dialog button by opening the package named by AppHelper.getProPackageName. It does
 * nothing when that package is not installed or has no launch intent.
 */
package app.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.util.AppHelper;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

public final class LaunchAppClickListener implements DialogInterface.OnClickListener {
    public final IndexActivity activity;
    public LaunchAppClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = activity;
        // Outside the pro app, the package must be installed: getPackageInfo throws
        // NameNotFoundException when it is not, and the method returns without launching.
        if (!AppHelper.isProApp(context)) {
            PackageManager pm = context.getPackageManager();
            String proPackage = AppHelper.getProPackageName(context);
            try {
                pm.getPackageInfo(proPackage, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException ignored) {
                // Not installed - nothing to open, the dialog just closes
                return;
            }
        }

        String targetPackage = AppHelper.getProPackageName(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(targetPackage);
        // getLaunchIntentForPackage returns null when the package has no launchable activity, and
        // then nothing starts.
        if (launch != null) {
            context.startActivity(launch);
        }
    }
}
