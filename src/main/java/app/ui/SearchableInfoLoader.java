package app.ui;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;

import app.dispatch.DispatchTask;
import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

/**
 * Reads the searchable configuration of the index screen off the main thread, then hands it to
 * the activity's search view on the main thread.
 */
public final class SearchableInfoLoader implements Runnable {
    public final IndexActivity activity;
    public final SearchManager searchManager;
    public final ComponentName componentName;

    public SearchableInfoLoader(IndexActivity activity, SearchManager searchManager, ComponentName componentName) {
        this.activity = activity;
        this.searchManager = searchManager;
        this.componentName = componentName;
    }

    @Override
    public void run() {
        final SearchableInfo searchableInfo = searchManager.getSearchableInfo(componentName);
        // The searchable info is fetched on this thread and only handed to the UI thread
        // afterwards.
        activity.runOnUiThread(new DispatchTask(activity, 11, searchableInfo));
    }
}
