/*
 * Base class for list fragments that show verbs. It maps the app's package name to a language
 * word, builds a two-entry language order from saved preferences and the device locale, and passes
 * list taps to the abstract onItemClick that subclasses implement. Each instance method calls
 * requireActivity(), so it may run only while the fragment is attached to an activity; otherwise
 * requireActivity throws IllegalStateException. getTabIds is static and needs no activity.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.itipton.englishverbs.pro.R;

import app.util.AppHelper;

import java.util.Locale;
import java.util.Objects;

import androidx.fragment.app.ListFragment;

public abstract class BaseVerbFragment extends ListFragment {

    /**
     * Finds the language by a substring test on the package name, checked in a fixed order:
     * english, spanish, german, italian, portuguese, french. The first hit wins, so a name that
     * contains two of these words returns the one that is checked earlier. A name with none of
     * them returns null, and getLanguageOrder then puts that null into its array unchanged. For
     * example, a package name containing "italian" and no earlier word returns "italian".
     */
    public final String getPackageLanguage() {
        if (requireActivity().getPackageName().contains("english")) {
            return "english";
        } else if (requireActivity().getPackageName().contains("spanish")) {
            return "spanish";
        } else if (requireActivity().getPackageName().contains("german")) {
            return "german";
        } else if (requireActivity().getPackageName().contains("italian")) {
            return "italian";
        } else if (requireActivity().getPackageName().contains("portuguese")) {
            return "portuguese";
        } else if (requireActivity().getPackageName().contains("french")) {
            return "french";
        } else {
            return null;
        }
    }

    /**
     * Uses the same order of tests as getPackageLanguage, but every result except English gets a
     * "simplified_" prefix. For example, a name containing "portuguese" gives
     * "simplified_portuguese", while one containing "english" gives plain "english". It returns
     * null when nothing matches.
     */
    public final String getSimplifiedPackageLanguage() {
        if (requireActivity().getPackageName().contains("english")) {
            return "english";
        } else if (requireActivity().getPackageName().contains("spanish")) {
            return "simplified_spanish";
        } else if (requireActivity().getPackageName().contains("german")) {
            return "simplified_german";
        } else if (requireActivity().getPackageName().contains("italian")) {
            return "simplified_italian";
        } else if (requireActivity().getPackageName().contains("portuguese")) {
            return "simplified_portuguese";
        } else if (requireActivity().getPackageName().contains("french")) {
            return "simplified_french";
        } else {
            return null;
        }
    }

    // The saved translation language wins; otherwise the device locale decides, with English as fallback
    public final String[] getLanguageOrder() {
        // The preferences file name comes from AppHelper for this activity, so the keys read below
        // must be written to that same file to have any effect.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(AppHelper.getPreferencesName(requireActivity()), Context.MODE_PRIVATE);
        // A missing key gives the empty string, which matches none of the saved-code branches and
        // drops through to the device-locale branch.
        String translationLanguage = sharedPreferences.getString("translation_language", "");
        // When sortByLang is true (the default), the package language goes first and the
        // translation second; when false, the two are swapped. Every path of this method returns
        // exactly two entries.
        boolean sortByLang = sharedPreferences.getBoolean("sort_by_lang", true);
        // This may be null when the package name matches no known language, and the null is then
        // placed as is into one slot of the returned array.
        String packageLanguage = getPackageLanguage();

        // Nineteen saved codes are handled, and each pairs a two-letter language code with a
        // lowercase language name. For example, "de" with sortByLang true gives {packageLanguage,
        // "german"}. The codes are compared case-sensitively, so "DE" falls through to the locale
        // branch. The translation can equal the package language: "en" in an English package gives
        // {"english", "english"}.
        if ("en".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "english"};
            } else {
                return new String[]{"english", packageLanguage};
            }
        } else if ("fr".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "french"};
            } else {
                return new String[]{"french", packageLanguage};
            }
        } else if ("de".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "german"};
            } else {
                return new String[]{"german", packageLanguage};
            }
        } else if ("es".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "spanish"};
            } else {
                return new String[]{"spanish", packageLanguage};
            }
        } else if ("pt".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "portuguese"};
            } else {
                return new String[]{"portuguese", packageLanguage};
            }
        } else if ("it".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "italian"};
            } else {
                return new String[]{"italian", packageLanguage};
            }
        } else if ("nl".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "dutch"};
            } else {
                return new String[]{"dutch", packageLanguage};
            }
        } else if ("ar".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "arabic"};
            } else {
                return new String[]{"arabic", packageLanguage};
            }
        } else if ("tr".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "turkish"};
            } else {
                return new String[]{"turkish", packageLanguage};
            }
        } else if ("da".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "danish"};
            } else {
                return new String[]{"danish", packageLanguage};
            }
        } else if ("sv".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "swedish"};
            } else {
                return new String[]{"swedish", packageLanguage};
            }
        } else if ("nb".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "norwegian"};
            } else {
                return new String[]{"norwegian", packageLanguage};
            }
        } else if ("fi".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "finnish"};
            } else {
                return new String[]{"finnish", packageLanguage};
            }
        } else if ("hu".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "hungarian"};
            } else {
                return new String[]{"hungarian", packageLanguage};
            }
        } else if ("el".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "greek"};
            } else {
                return new String[]{"greek", packageLanguage};
            }
        } else if ("pl".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "polish"};
            } else {
                return new String[]{"polish", packageLanguage};
            }
        } else if ("fa".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "persian"};
            } else {
                return new String[]{"persian", packageLanguage};
            }
        } else if ("sk".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "slovak"};
            } else {
                return new String[]{"slovak", packageLanguage};
            }
        } else if ("cs".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{packageLanguage, "czech"};
            } else {
                return new String[]{"czech", packageLanguage};
            }
        } else {
            // With no recognised saved code, the device's default locale language is tested
            // against eighteen codes, which are the saved-code list without "en". For example, an
            // empty preference on a device set to a French locale gives "fr", and with sortByLang
            // true the result is {packageLanguage, "french"}. The locale is read again for each
            // test rather than once.
            if (Objects.equals(Locale.getDefault().getLanguage(), "pt")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "portuguese"};
                } else {
                    return new String[]{"portuguese", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "es")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "spanish"};
                } else {
                    return new String[]{"spanish", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "fr")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "french"};
                } else {
                    return new String[]{"french", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "de")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "german"};
                } else {
                    return new String[]{"german", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "nl")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "dutch"};
                } else {
                    return new String[]{"dutch", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "it")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "italian"};
                } else {
                    return new String[]{"italian", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "tr")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "turkish"};
                } else {
                    return new String[]{"turkish", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "ar")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "arabic"};
                } else {
                    return new String[]{"arabic", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "da")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "danish"};
                } else {
                    return new String[]{"danish", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "sv")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "swedish"};
                } else {
                    return new String[]{"swedish", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "nb")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "norwegian"};
                } else {
                    return new String[]{"norwegian", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "fi")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "finnish"};
                } else {
                    return new String[]{"finnish", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "hu")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "hungarian"};
                } else {
                    return new String[]{"hungarian", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "el")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "greek"};
                } else {
                    return new String[]{"greek", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "pl")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "polish"};
                } else {
                    return new String[]{"polish", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "fa")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "persian"};
                } else {
                    return new String[]{"persian", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "sk")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "slovak"};
                } else {
                    return new String[]{"slovak", packageLanguage};
                }
            } else if (Objects.equals(Locale.getDefault().getLanguage(), "cs")) {
                if (sortByLang) {
                    return new String[]{packageLanguage, "czech"};
                } else {
                    return new String[]{"czech", packageLanguage};
                }
            } else {
                // Any locale language not listed above, English included, falls back to English as
                // the translation language.
                if (sortByLang) {
                    return new String[]{packageLanguage, "english"};
                } else {
                    return new String[]{"english", packageLanguage};
                }
            }
        }
    }

    /**
     * Returns a new two-entry array on each call, holding the main tab id followed by the
     * translation tab id. It is static and never touches the activity.
     */
    public static int[] getTabIds() {
        return new int[]{R.id.main, R.id.translation};
    }

    /** A tap on a verb row: its view, position and row id. */
    public abstract void onItemClick(View view, int position, long id);

    /**
     * Adapts ListFragment's callback to the shorter abstract form. The ListView argument is
     * dropped, so subclasses get only the row view, position and id.
     */
    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The row id passes through unchanged; what it means depends on the adapter behind the
        // list.
        onItemClick(view, position, id);
    }
}
