package app.ui2;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import app.support.UserDataBackup;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import sync.SyncTask;

/**
 * One observer class serves several owners; kind selects the behaviour and fixes the runtime type
 * of target. Kind 0 expects a FavouritesFragment, 1 a HistoryFragment, 2 a VerbListFragment, 3 a
 * Context. A mismatched pair fails with ClassCastException
 * only when a change arrives.
 */
public final class DataObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    public DataObserver(Handler handler, Context context) {
        super(handler);
        this.kind = 3;
        this.target = context;
    }


    /**
     * kind must match the fragment's concrete type (0, 1 or 2 as above). Any other value makes
     * onChange cast the fragment to the wrong type.
     */
    public DataObserver(BaseVerbFragment verbFragment, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.target = verbFragment;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Every kind except 3 also reacts to changes this observer's own owner triggered, so local
        // edits refresh the list immediately.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // Only kind 3 handles the Uri overload. For the other kinds, super forwards to
        // onChange(boolean), so kind 3 never reaches the handler below.
        switch (this.kind) {
            case 3:
                Context context = (Context) this.target;
                // Start a sync only if none is running yet
                if (UserDataBackup.syncRunning.compareAndSet(false, true)) {
                    UserDataBackup.executor.execute(new SyncTask(context, 4));
                    return;
                }
                return;
            default:
                super.onChange(selfChange, uri);
                return;
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0:
                super.onChange(selfChange);
                FavouritesFragment favouritesFragment = (FavouritesFragment) target;
                // Changes that arrive while the fragment is not added are dropped rather than
                // touching its loader.
                if (favouritesFragment.isAdded()) {
                    LoaderManager loaderManager = LoaderManager.getInstance(favouritesFragment);
                    Loader loader = loaderManager.getLoader(0);
                    // A missing loader, or one that has not started, is created afresh;
                    // an existing one with data is reloaded in place.
                    if (loader == null || !loader.isStarted()) {
                        loaderManager.initLoader(0, null, favouritesFragment);
                        return;
                    } else {
                        loaderManager.restartLoader(0, null, favouritesFragment);
                        return;
                    }
                }
                return;
            case 1:
                super.onChange(selfChange);
                HistoryFragment historyFragment = (HistoryFragment) target;
                if (historyFragment.isAdded()) {
                    LoaderManager historyLoaderManager = LoaderManager.getInstance(historyFragment);
                    Loader historyLoader = historyLoaderManager.getLoader(0);
                    if (historyLoader == null || !historyLoader.isStarted()) {
                        historyLoaderManager.initLoader(0, null, historyFragment);
                        return;
                    } else {
                        historyLoaderManager.restartLoader(0, null, historyFragment);
                        return;
                    }
                }
                return;
            case 2:
                super.onChange(selfChange);
                VerbListFragment verbListFragment = (VerbListFragment) target;
                if (verbListFragment.isAdded()) {
                    LoaderManager verbListLoaderManager = LoaderManager.getInstance(verbListFragment);
                    Loader verbListLoader = verbListLoaderManager.getLoader(0);
                    if (verbListLoader == null || !verbListLoader.isStarted()) {
                        verbListLoaderManager.initLoader(0, null, verbListFragment);
                        return;
                    } else {
                        verbListLoaderManager.restartLoader(0, null, verbListFragment);
                        return;
                    }
                }
                return;
            default:
                super.onChange(selfChange);
                return;
        }
    }
}
