package app.ui;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

/**
 * Keeps one index activity, fixed at construction.
 */
public final class ActivityHolder {
    public final IndexActivity activity;

    public ActivityHolder(IndexActivity activity) {
        this.activity = activity;
    }
}
