package app.support;

import android.content.Context;

/**
 * Runs when the age signal has been worked out: if the ads SDK is already started, its child
 * treatment is set from the new signal (otherwise the SDK applies it when it starts).
 */
public final class AgeRestrictionTask implements Runnable {
    public final Context context;

    public AgeRestrictionTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (AdsInitializer.initialized) {
            AdsInitializer.configureAgeRestriction(context.getApplicationContext());
        }
    }
}
