/*
 * Turns one verb's conjugations into text and sends it by SMS, e-mail, the share sheet or the
 * clipboard. The caller passes 24 lists of ListItem, each item expected to be a ConjugationItem.
 * getVerb groups the lists into indicative, subjunctive, conditional and other sections, pairs
 * each list with a label resource and renders the result as HTML or plain text. The labels are
 * translated or English depending on the "descriptions_translated" preference, which is read again
 * on every call. Every public action rebuilds the text through getVerb.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.ShareCompat;
import androidx.core.text.HtmlCompat;

import com.google.android.material.snackbar.Snackbar;
import com.itipton.englishverbs.pro.R;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import items.ConjugationItem;
import items.ListItem;

public class Export {
    private final Activity context;
    private final String english;
    private final String localised;
    /**
     * The constructor replaces these empty lists with the caller's lists, storing references only.
     * Later changes the caller makes appear in the next export, and a null argument fails with
     * NullPointerException when its section is iterated.
     */
    private List<ListItem> infinitive = new ArrayList<>();
    private List<ListItem> participle = new ArrayList<>();
    private List<ListItem> gerund = new ArrayList<>();
    private List<ListItem> indPresent = new ArrayList<>();
    private List<ListItem> indPerfect = new ArrayList<>();
    private List<ListItem> indPast = new ArrayList<>();
    private List<ListItem> indPluperfect = new ArrayList<>();
    private List<ListItem> indFuture = new ArrayList<>();
    private List<ListItem> indFuturePerfect = new ArrayList<>();
    private List<ListItem> subPresent1 = new ArrayList<>();
    private List<ListItem> subPresent2 = new ArrayList<>();
    private List<ListItem> subImperfect = new ArrayList<>();
    private List<ListItem> subPluperfect = new ArrayList<>();
    private List<ListItem> conPresent = new ArrayList<>();
    private List<ListItem> conPerfect = new ArrayList<>();
    private List<ListItem> imperative = new ArrayList<>();
    private List<ListItem> progIndPresent = new ArrayList<>();
    private List<ListItem> progIndPerfect = new ArrayList<>();
    private List<ListItem> progIndPast = new ArrayList<>();
    private List<ListItem> progIndPluperfect = new ArrayList<>();
    private List<ListItem> progIndFuture = new ArrayList<>();
    private List<ListItem> progIndFuturePerfect = new ArrayList<>();
    private List<ListItem> progConPresent = new ArrayList<>();
    private List<ListItem> progConPerfect;

    /**
     * The activity, the verb and its translation as the conjugations screen reads them back.
     */
    public final Activity activity;
    /**
     * These hold the same objects as context, english and localised, exposed publicly.
     */
    public final String verbLanguage;
    public final String verbLocalised;

    /**
     * All 24 list parameters share one type, so passing two in swapped positions compiles but
     * files those conjugations under the wrong heading.
     */
    public Export(Activity context, String english, String localised, List<ListItem> infinitive,
                  List<ListItem> participle, List<ListItem> gerund, List<ListItem> indPresent,
                  List<ListItem> indPerfect, List<ListItem> indPast, List<ListItem> indPluperfect,
                  List<ListItem> indFuture, List<ListItem> indFuturePerfect, List<ListItem> subPresent1,
                  List<ListItem> subPresent2, List<ListItem> subImperfect, List<ListItem> subPluperfect,
                  List<ListItem> conPresent, List<ListItem> conPerfect, List<ListItem> imperative,
                  List<ListItem> progIndPresent, List<ListItem> progIndPerfect, List<ListItem> progIndPast,
                  List<ListItem> progIndPluperfect, List<ListItem> progIndFuture,
                  List<ListItem> progIndFuturePerfect, List<ListItem> progConPresent, List<ListItem> progConPerfect) {

        this.context = context;
        this.english = english;
        this.localised = localised;
        this.infinitive = infinitive;
        this.participle = participle;
        this.gerund = gerund;
        this.indPresent = indPresent;
        this.indPerfect = indPerfect;
        this.indPast = indPast;
        this.indPluperfect = indPluperfect;
        this.indFuture = indFuture;
        this.indFuturePerfect = indFuturePerfect;
        this.subPresent1 = subPresent1;
        this.subPresent2 = subPresent2;
        this.subImperfect = subImperfect;
        this.subPluperfect = subPluperfect;
        this.conPresent = conPresent;
        this.conPerfect = conPerfect;
        this.imperative = imperative;
        this.progIndPresent = progIndPresent;
        this.progIndPerfect = progIndPerfect;
        this.progIndPast = progIndPast;
        this.progIndPluperfect = progIndPluperfect;
        this.progIndFuture = progIndFuture;
        this.progIndFuturePerfect = progIndFuturePerfect;
        this.progConPresent = progConPresent;
        this.progConPerfect = progConPerfect;
        this.activity = context;
        this.verbLanguage = english;
        this.verbLocalised = localised;
    }

    /**
     * The conjugations as HTML (type 1, for e-mail) or as plain text (any other type).
     */
    public String buildText(int type) {
        // For example, buildText(1) returns markup starting with "<h2>", while buildText(0) or
        // buildText(2) returns text starting with the subject followed by a blank line.
        return getVerb(type == 1 ? ExportType.HTML : ExportType.TEXT);
    }

    public void sendSMS() {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // The SMS body is always plain text. It is sent with the "sms_body" extra and the mms-sms
        // type so that messaging apps pick it up.
        sendIntent.putExtra("sms_body", getVerb(ExportType.TEXT));
        sendIntent.setType("vnd.android-dir/mms-sms");
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.menu_sms_intent_title)));
    }

    public void sendEmail() {
        Intent sendIntent = getHtmlShareIntent();
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.menu_email_intent_title)));
    }

    public Intent getHtmlShareIntent() {
        // Create the subject and content
        String subject = String.format(context.getString(R.string.formatted_subject), localised, english);

        // Intent to send the email
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/html");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, "");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // EXTRA_TEXT carries the HTML parsed into styled text for apps that read only that extra,
        // and EXTRA_HTML_TEXT carries the raw markup. Each extra calls getVerb separately, so the
        // text is built twice.
        sendIntent.putExtra(Intent.EXTRA_TEXT, HtmlCompat.fromHtml(getVerb(ExportType.HTML), HtmlCompat.FROM_HTML_MODE_LEGACY));
        sendIntent.putExtra(Intent.EXTRA_HTML_TEXT, getVerb(ExportType.HTML));

        return sendIntent;
    }

    public void share(Activity activity) {
        String body = getVerb(ExportType.TEXT);
        new ShareCompat.IntentBuilder(activity)
                .setType("text/plain")
                .setText(body)
                .setChooserTitle(R.string.menu_share)
                .startChooser();
    }

    public void copyVerbToClipboard() {
        // Create the subject and content
        String subject = context.getString(R.string.formatted_subject, localised, english);
        String body = getVerb(ExportType.TEXT);

        // Get the clipboard, and add the content to it
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The subject becomes the clip's label and the plain-text export becomes its content.
        ClipData clip = ClipData.newPlainText(subject, body);
        clipboard.setPrimaryClip(clip);

        // Show the user a message
        Snackbar.make(context.findViewById(android.R.id.content), R.string.menu_copy_success, Snackbar.LENGTH_SHORT).show();
    }

    private String getVerb(ExportType exportType) {

        // The default is true, so when the setting has never been saved the export uses translated
        // labels.
        SharedPreferences settings = context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE);
        boolean translated = settings.getBoolean("descriptions_translated", true);

        // Convert the integer values into String values -- using translated or English values
        Integer[] indLabels;
        // Each label array and its value list are paired by index. For example, indLabels[2]
        // (indPast) labels indValues.get(2) (indPast). Reordering one side without the other
        // mislabels the tenses.
        if (translated) {
            indLabels = new Integer[]{
                    R.string.indPresent,
                    R.string.indPerfect,
                    R.string.indPast,
                    R.string.indPluperfect,
                    R.string.indFuture,
                    R.string.indFuturePerfect,
                    R.string.progIndPresent,
                    R.string.progIndPerfect,
                    R.string.progIndPast,
                    R.string.progIndPluperfect,
                    R.string.progIndFuture,
                    R.string.progIndFuturePerfect};
        } else {
            indLabels = new Integer[]{
                    R.string.indPresent_english,
                    R.string.indPerfect_english,
                    R.string.indPast_english,
                    R.string.indPluperfect_english,
                    R.string.indFuture_english,
                    R.string.indFuturePerfect_english,
                    R.string.progIndPresent_english,
                    R.string.progIndPerfect_english,
                    R.string.progIndPast_english,
                    R.string.progIndPluperfect_english,
                    R.string.progIndFuture_english,
                    R.string.progIndFuturePerfect_english,
            };
        }

        List<List<ListItem>> indValues = new ArrayList<>();
        indValues.add(indPresent);
        indValues.add(indPerfect);
        indValues.add(indPast);
        indValues.add(indPluperfect);
        indValues.add(indFuture);
        indValues.add(indFuturePerfect);
        indValues.add(progIndPresent);
        indValues.add(progIndPerfect);
        indValues.add(progIndPast);
        indValues.add(progIndPluperfect);
        indValues.add(progIndFuture);
        indValues.add(progIndFuturePerfect);

        Integer[] subLabels;
        if (translated) {
            subLabels = new Integer[]{
                    R.string.subPresent1,
                    R.string.subPresent2,
                    R.string.subImperfect,
                    R.string.subPluperfect,
            };
        } else {
            subLabels = new Integer[]{
                    R.string.subPresent1_english,
                    R.string.subPresent2_english,
                    R.string.subImperfect_english,
                    R.string.subPluperfect_english,
            };
        }

        List<List<ListItem>> subValues = new ArrayList<>();
        subValues.add(subPresent1);
        subValues.add(subPresent2);
        subValues.add(subImperfect);
        subValues.add(subPluperfect);

        Integer[] conLabels;
        if (translated) {
            conLabels = new Integer[]{
                    R.string.conPresent,
                    R.string.conPerfect,
                    R.string.progConPresent,
                    R.string.progConPerfect,
            };
        } else {
            conLabels = new Integer[]{
                    R.string.conPresent_english,
                    R.string.conPerfect_english,
                    R.string.progConPresent_english,
                    R.string.progConPerfect_english,
            };
        }

        List<List<ListItem>> conValues = new ArrayList<>();
        conValues.add(conPresent);
        conValues.add(conPerfect);
        conValues.add(progConPresent);
        conValues.add(progConPerfect);

        // This section lists imperative first, then infinitive, participle and gerund, which
        // differs from the constructor's parameter order.
        Integer[] otherLabels;
        if (translated) {
            otherLabels = new Integer[]{
                    R.string.imperative,
                    R.string.infinitive,
                    R.string.participle,
                    R.string.gerund
            };
        } else {
            otherLabels = new Integer[]{
                    R.string.imperative_english,
                    R.string.infinitive_english,
                    R.string.participle_english,
                    R.string.gerund_english
            };
        }

        List<List<ListItem>> otherValues = new ArrayList<>();
        otherValues.add(imperative);
        otherValues.add(infinitive);
        otherValues.add(participle);
        otherValues.add(gerund);

        StringBuilder builder = new StringBuilder();

        // The same subject heads both formats: as an h2 element in HTML, and as the first line
        // followed by a blank line in text.
        String subject = context.getString(R.string.formatted_subject, localised, english);

        if (exportType == ExportType.HTML) {
            builder.append(String.format("<h2>%s</h2>", subject));

            builder.append(getConjugationsAsHtml(context.getString(R.string.indicative), indLabels, indValues));
            builder.append(getConjugationsAsHtml(context.getString(R.string.subjunctive), subLabels, subValues));
            builder.append(getConjugationsAsHtml(context.getString(R.string.conditional), conLabels, conValues));
            builder.append(getConjugationsAsHtml(context.getString(R.string.other), otherLabels, otherValues));
        } else {
            builder.append(subject).append("\n\n");

            builder.append(getConjugationsAsText(context.getString(R.string.indicative), indLabels, indValues));
            builder.append(getConjugationsAsText(context.getString(R.string.subjunctive), subLabels, subValues));
            builder.append(getConjugationsAsText(context.getString(R.string.conditional), conLabels, conValues));
            builder.append(getConjugationsAsText(context.getString(R.string.other), otherLabels, otherValues));
        }

        return builder.toString();
    }

    private String getConjugationsAsHtml(String name, Integer[] categories, List<List<ListItem>> inputValues) {
        StringBuilder builder = new StringBuilder();
        builder.append("<h3>").append(name).append("</h3>");

        // The loop stops at the shorter of the labels and the lists, so an extra label or list is
        // dropped without error. The current pairs have 12, 4, 4 and 4 entries on both sides.
        for (int k = 0; k < categories.length && k < inputValues.size(); k++) {
            String title = context.getString(categories[k]);
            List<ListItem> values = inputValues.get(k);
            builder.append("<h4>").append(title).append("</h4>");

            for (ListItem item : values) {
                // An item that is not a ConjugationItem throws ClassCastException here.
                ConjugationItem conjugationValue = (ConjugationItem) item;
                // No pronoun, so only the verb is shown
                if (conjugationValue.pronoun == null) {
                    builder.append(String.format("%s<br />\n", conjugationValue.verb));
                } else {
                    builder.append(String.format("<strong>%s</strong> %s<br />\n", conjugationValue.pronoun, conjugationValue.verb));
                }
            }
        }

        return builder.toString();
    }

    private String getConjugationsAsText(String name, Integer[] categories, List<List<ListItem>> inputValues) {
        StringBuilder builder = new StringBuilder();
        builder.append("=== ").append(name).append(" ===\n\n");

        for (int k = 0; k < categories.length && k < inputValues.size(); k++) {
            String title = context.getString(categories[k]);
            List<ListItem> values = inputValues.get(k);
            builder.append(title).append("\n\n");

            for (ListItem item : values) {
                ConjugationItem conjugationValue = (ConjugationItem) item;
                // If there is no pronoun, only the verb is shown
                if (conjugationValue.pronoun == null || conjugationValue.pronoun.trim().isEmpty()) {
                    builder.append(String.format("%s\n", conjugationValue.verb));
                } else {
                    builder.append(String.format("%s %s\n", conjugationValue.pronoun, conjugationValue.verb));
                }
            }

            // After the last line's own newline, this leaves two blank lines before the next tense
            // title.
            builder.append("\n\n");
        }

        // Three more newlines separate this section from the next one, and trail the final
        // section.
        builder.append("\n\n\n");
        return builder.toString();
    }

    /**
     * Package-private, so code outside this package cannot name the format and uses buildText's
     * int type instead.
     */
    enum ExportType {HTML, TEXT}
}
