/*
 * Performs process-wide setup when the application starts. It applies the stored night mode and
 * starts the age-category request with AgeRestrictionTask chained after it. It then initializes
 * ads, keeps an AppOpenManager, and registers one DataObserver for favourites and progress changes
 * before queuing a SyncTask. The static UserDataBackup.observer field serves as the once-only
 * guard for that last step.
 */
package verbs.itipton.com.verbconjugationsandroid;

import app.util.AppHelper;

import app.support.AgeRestrictionTask;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import sync.SyncTask;

import app.ui.AppOpenManager;

import app.ui2.DataObserver;

import androidx.appcompat.app.AppCompatDelegate;

import app.support.AdsInitializer;
import app.support.AgeSignalsRepository;
import app.support.UserDataBackup;

public class VerbApplication extends Application {

    public static final int INITIAL_STATE = 0;

    public AppOpenManager appOpenManager;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Apply the saved night-mode selection on every app start.
        final String preferencesName = AppHelper.getPreferencesName(this);
        SharedPreferences prefs = getSharedPreferences(preferencesName, MODE_PRIVATE);
        // The stored string maps to a code and the code to an AppCompat mode. FOLLOW_SYSTEM and
        // AUTO both follow the system, and NO and YES force light and dark. An absent or unknown
        // value gives -1 and leaves the default mode untouched.
        String nightModeValue = prefs.getString("night_mode_language", "");
        int savedMode;
        switch (nightModeValue) {
            case "FOLLOW_SYSTEM":
                savedMode = 0;
                break;
            case "NO":
                savedMode = 1;
                break;
            case "YES":
                savedMode = 2;
                break;
            case "AUTO":
                savedMode = 3;
                break;
            default:
                savedMode = -1;
                break;
        }
        switch (savedMode) {
            case 0:
            case 3:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                break;
        }

        // AgeRestrictionTask is chained to run after the age-category request completes; onCreate
        // goes on without waiting.
        AgeSignalsRepository.requestAgeCategory(this)
                .thenRun(new AgeRestrictionTask(this));
        AdsInitializer.initialize(this);

        // Stored in a field, so the manager lives as long as the application object.
        appOpenManager = new AppOpenManager(this);

        // Register the content observer once and start the initial sync.
        // The class lock and the null check on the static field register the observer and start
        // the initial sync at most once per process.
        synchronized (UserDataBackup.class) {
            if (UserDataBackup.observer == null) {
                Context applicationContext = getApplicationContext();
                // A Handler on the main looper delivers the observer's callbacks on the main
                // thread, and the application context ties it to no activity.
                UserDataBackup.observer = new DataObserver(new Handler(Looper.getMainLooper()), applicationContext);
                ContentResolver contentResolver = applicationContext.getContentResolver();
                // notifyForDescendants is true, so changes to URIs beneath each base URI also
                // reach the observer.
                contentResolver.registerContentObserver(VerbContentProvider.CONTENT_URI_FAVOURITES, true, UserDataBackup.observer);
                contentResolver.registerContentObserver(VerbContentProvider.PROGRESS_URI, true, UserDataBackup.observer);
                // The initial sync is handed to UserDataBackup.executor instead of being called
                // directly here.
                UserDataBackup.executor.execute(new SyncTask(applicationContext, 3));
            }
        }
    }
}
