package app.ui2;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import adapter.CursorHolder;
import app.support.UserDataBackup;
import loader.CursorLoader;
import loader.LoadTask;
import manager.LoaderManager;
import sync.SyncTask;

/**
 * One observer class serves several owners; kind selects the behaviour and fixes the runtime type
 * of target. Kind 0 expects a FavouritesFragment, 1 a HistoryFragment, 2 a VerbListFragment, 3 a
 * Context, 4 a CursorLoader and 5 a CursorHolder. A mismatched pair fails with ClassCastException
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

    public DataObserver(CursorLoader cursorLoader) {
        super(new Handler());
        this.kind = 4;
        this.target = cursorLoader;
    }

    public DataObserver(CursorHolder cursorHolder) {
        super(new Handler());
        this.kind = 5;
        this.target = cursorHolder;
    }

    /**
     * option must match the fragment's concrete type (0, 1 or 2 as above). Any other value makes
     * onChange cast the fragment to the wrong type.
     */
    public DataObserver(BaseVerbFragment verbFragment, Handler handler, int option) {
        super(handler);
        this.kind = option;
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
            case 4:
            case 5:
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
        Object target = this.target;
        switch (this.kind) {
            case 0:
                super.onChange(selfChange);
                FavouritesFragment favouritesFragment = (FavouritesFragment) target;
                // Changes that arrive while the fragment is not added are dropped rather than
                // touching its loader.
                if (favouritesFragment.isAdded()) {
                    LoaderManager loaderManager = LoaderManager.getInstance(favouritesFragment);
                    CursorLoader loader = loaderManager.getLoader();
                    // A missing loader, or one that has not yet delivered data, is created afresh;
                    // an existing one with data is reloaded in place.
                    if (loader == null || !loader.hasData) {
                        loaderManager.initLoader(0, null, favouritesFragment);
                        return;
                    } else {
                        loaderManager.reloadLoader(null, favouritesFragment);
                        return;
                    }
                }
                return;
            case 1:
                super.onChange(selfChange);
                HistoryFragment HistoryFragment = (HistoryFragment) target;
                if (HistoryFragment.isAdded()) {
                    LoaderManager fragmentManagerForLoader = LoaderManager.getInstance(HistoryFragment);
                    CursorLoader historyLoader = fragmentManagerForLoader.getLoader();
                    if (historyLoader == null || !historyLoader.hasData) {
                        fragmentManagerForLoader.initLoader(0, null, HistoryFragment);
                        return;
                    } else {
                        fragmentManagerForLoader.reloadLoader(null, HistoryFragment);
                        return;
                    }
                }
                return;
            case 2:
                super.onChange(selfChange);
                VerbListFragment VerbListFragment = (VerbListFragment) target;
                if (VerbListFragment.isAdded()) {
                    LoaderManager fragmentManagerForLoader2 = LoaderManager.getInstance(VerbListFragment);
                    CursorLoader verbListLoader = fragmentManagerForLoader2.getLoader();
                    if (verbListLoader == null || !verbListLoader.hasData) {
                        fragmentManagerForLoader2.initLoader(0, null, VerbListFragment);
                        return;
                    } else {
                        fragmentManagerForLoader2.reloadLoader(null, VerbListFragment);
                        return;
                    }
                }
                return;
            case 4:
                CursorLoader cursorLoader = (CursorLoader) target;
                // While started, any running load is cancelled and replaced by a fresh LoadTask
                // before forcing a load. When stopped, the change is only recorded in
                // contentChanged.
                if (cursorLoader.started) {
                    cursorLoader.cancelLoad();
                    cursorLoader.task = new LoadTask(cursorLoader);
                    cursorLoader.forceLoad();
                    return;
                }
                cursorLoader.contentChanged = true;
                return;
            case 5:
                CursorHolder cursorHolder = (CursorHolder) target;
                // Nothing is requeried unless the holder is observing and its cursor is open.
                // requeried keeps the result of requery().
                if (cursorHolder.observing) {
                    Cursor cursor = cursorHolder.cursor;
                    if (cursor == null || cursor.isClosed()) {
                        return;
                    }
                    cursorHolder.requeried = cursorHolder.cursor.requery();
                    return;
                }
                return;
            default:
                super.onChange(selfChange);
                return;
        }
    }
}
