package items;

import android.content.Context;

import app.util.AppHelper;

/**
 * An example sentence for one conjugated form: the form (shown in bold) and the sentence in each
 * language of the database.
 */
public final class VerbRowItem extends ListItem {
    public String verb;
    public String sampleEn;
    public String sampleEs;
    public String sampleFr;
    public String sampleIt;
    public String samplePt;
    public String sampleDe;
    public String sampleNl;
    public String samplePl;

    /**
     * The sentence in the language the app teaches, taken from the package name; English when no
     * other language matches.
     */
    public String getSentence(Context context) {
        String packageName = context.getPackageName();
        if (packageName.contains("spanish")) {
            return sampleEs;
        } else if (AppHelper.isFrenchApp(context)) {
            return sampleFr;
        } else if (AppHelper.isItalianApp(context)) {
            return sampleIt;
        } else if (packageName.contains("portuguese")) {
            return samplePt;
        } else if (packageName.contains("german")) {
            return sampleDe;
        }
        return sampleEn;
    }
}
