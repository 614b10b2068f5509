package sync;

import android.content.Context;
import android.util.Log;

import app.support.UserDataBackup;

/**
 * Brings the user-data backup up to date. Kind 3 is the sync at app start; kind 4 the sync after
 * a change to the favourites or the progress, which also lets the next change start a sync.
 */
public final class SyncTask implements Runnable {
    public final Context context;
    public final int kind;

    public SyncTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (kind == 4) {
                // Cleared before reading, so a change made while this sync runs starts another.
                UserDataBackup.syncRunning.set(false);
            }
            UserDataBackup.write(context);
        } catch (Exception e) {
            Log.w("SyncTask", "User-data backup failed", e);
        }
    }
}
