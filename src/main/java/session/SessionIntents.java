/*
 * Builds the explicit intent that opens ConjugationsActivity for one verb, with the selection
 * carried as extras under the keys that ConjugationsFragment reads from the activity's intent.
 */
package session;

import android.content.Context;
import android.content.Intent;

/** The intent that opens the conjugations of one verb in ConjugationsActivity. */
public final class SessionIntents {

    private SessionIntents() {
    }

    public static Intent createIntent(Context context, int position, long id, String language,
            String localised, boolean isFavourite) {
        // The target is named by a string, so a wrong class name shows up only when the intent is
        // started.
        Intent intent = new Intent().setClassName(context,
                "verbs.itipton.com.verbconjugationsandroid.ConjugationsActivity");
        // The id goes in as a long; ConjugationsFragment reads it with a default of -1, which it
        // treats as no verb.
        intent.putExtra("selectedVerbId", id);
        intent.putExtra("selectedVerbPosition", position);
        intent.putExtra("selectedVerbLanguage", language);
        intent.putExtra("selectedVerbLocalised", localised);
        intent.putExtra("selectedVerbIsFavourite", isFavourite);
        return intent;
    }

    public static Intent conjugationsIntent(Context context, int position, long id, String language,
            String localised, boolean isFavourite) {
        return createIntent(context, position, id, language, localised, isFavourite);
    }
}
