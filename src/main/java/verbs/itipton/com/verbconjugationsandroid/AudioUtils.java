/*
 * Builds the relative path of the audio clip for one displayed conjugation. The path joins the
 * lowercased verb, a mood chosen from the tab type, a tense chosen from the value's numeric
 * conjugation type, the stored audio version, and the value's voice file. Mood and tense are
 * picked independently, and nothing checks that they agree.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.content.Context;

import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationValue;
import verbs.itipton.com.verbconjugationsandroid.utils.AppUtils;

public class AudioUtils {

    /**
     * The context, conjugation value and tab type must be non-null: a null enum in the switch
     * throws. The conjugation type must be a decimal integer string, or parsing throws
     * NumberFormatException.
     */
    public static String generateAudioUrl(Context context, ConjugationValue conjugationValue, ConjugationsFragment.ConjugationType tabType, String verbName) {
        // A null verb becomes an empty path segment rather than failing.
        String verb = (verbName == null) ? "" : verbName.toLowerCase();
        String mood = "";
        String tense = "";

        // A tab type with no case here leaves the mood empty, so the path gets an empty segment
        // between two slashes.
        switch (tabType) {
            case CONJUGATIONS_IND:
                mood = "indicative";
                break;
            case CONJUGATIONS_SUB:
                mood = "subjunctive";
                break;
            case CONJUGATIONS_CON:
                mood = "conditional";
                break;
            case CONJUGATIONS_OTHER:
                mood = "other";
                break;
            default:
                break;
        }

        // Codes 1 to 24 map to tense names, for example "5" gives "indPerfect". Any other number
        // leaves the tense segment empty.
        switch (Integer.parseInt(conjugationValue.conjugationType)) {
            case 1:
                tense = "infinitive";
                break;
            case 2:
                tense = "participle";
                break;
            case 3:
                tense = "gerund";
                break;
            case 4:
                tense = "indPresent";
                break;
            case 5:
                tense = "indPerfect";
                break;
            case 6:
                tense = "indPast";
                break;
            case 7:
                tense = "indPluperfect";
                break;
            case 8:
                tense = "indFuture";
                break;
            case 9:
                tense = "indFuturePerfect";
                break;
            case 10:
                tense = "subPresent1";
                break;
            case 11:
                tense = "subPresent2";
                break;
            case 12:
                tense = "subImperfect";
                break;
            case 13:
                tense = "subPluperfect";
                break;
            case 14:
                tense = "conPresent";
                break;
            case 15:
                tense = "conPerfect";
                break;
            case 16:
                tense = "imperative";
                break;
            case 17:
                tense = "progIndPresent";
                break;
            case 18:
                tense = "progIndPerfect";
                break;
            case 19:
                tense = "progIndPast";
                break;
            case 20:
                tense = "progIndPluperfect";
                break;
            case 21:
                tense = "progIndFuture";
                break;
            case 22:
                tense = "progIndFuturePerfect";
                break;
            case 23:
                tense = "progConPresent";
                break;
            case 24:
                tense = "progConPerfect";
                break;
            default:
                break;
        }

        // The version is read from the "audio_version" preference, falling back to the app's
        // default country version. For verb "Go", an indicative tab, type "4", version v and voice
        // file f, the result is "/english/go/indicative/indPresent/v/f".
        return String.format("/english/%s/%s/%s/%s/%s",
                verb,
                mood,
                tense,
                context.getSharedPreferences(AppUtils.getPreferencesKey(context), Context.MODE_PRIVATE)
                        .getString("audio_version", AppUtils.getDefaultAudioCountryVersion(context)),
                conjugationValue.voiceFile);
    }
}
