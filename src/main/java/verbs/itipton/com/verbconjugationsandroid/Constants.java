/*
 * Holds the shared names used with the app's SQLite data: table and column names, the numeric ids
 * for each conjugation type, preference keys and two feature switches. As interface fields they
 * are all implicitly public, static and final. A class can read them qualified or by implementing
 * the interface. Because the interface extends BaseColumns, the standard _ID ("_id") and _COUNT
 * column names come along with the rest.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.provider.BaseColumns;

/**
 * BaseColumns supplies _ID as "_id", so HISTORY_ID, FAVOURITES_ID and _ID all name the same column
 * string.
 */
public interface Constants extends BaseColumns {
    String VERB_TABLE_NAME = "verb";
    String VERB_ENGLISH = "english";
    String VERB_LOCALE_DANISH = "danish";
    String VERB_LOCALE_DUTCH = "dutch";
    /**
     * VERB_LOCALE_ENGLISH and VERB_ENGLISH hold the same value, "english", so both refer to the
     * same column.
     */
    String VERB_LOCALE_ENGLISH = "english";
    String VERB_LOCALE_FRENCH = "french";
    String VERB_LOCALE_GERMAN = "german";
    String VERB_LOCALE_ITALIAN = "italian";
    String VERB_LOCALE_NORWEGIAN = "norwegian";
    String VERB_LOCALE_PORTUGUESE = "portuguese";
    String VERB_LOCALE_SPANISH = "spanish";
    String VERB_LOCALE_SWEDISH = "swedish";
    String VERB_LOCALE_GREEK = "greek";
    String VERB_LOCALE_HUNGARIAN = "hungarian";
    String VERB_LOCALE_TURKISH = "turkish";
    String VERB_LOCALE_FINNISH = "finnish";
    String VERB_LOCALE_ARABIC = "arabic";
    String VERB_LOCALE_PERSIAN = "persian";
    String VERB_LOCALE_POLISH = "polish";
    String VERB_LOCALE_CZECH = "czech";
    String VERB_LOCALE_SLOVAK = "slovak";
    String VERB_IS_REGULAR = "is_regular";
    String VERB_TRANSITIVITY = "transitivity";
    String VERB_FAVOURITE_AVAILABLE = "favourite_available";

    String VERB_SECTION_INDEX_TABLE_NAME = "verb_section_indexes";

    /**
     * Declared as a boxed Integer rather than an int, so it is not a compile-time constant and
     * cannot be used as a switch case label.
     */
    Integer HISTORY_ITEMS = 50;
    String HISTORY_TABLE_NAME = "history";
    String HISTORY_ID = "_id";
    String HISTORY_VERB_ID = "verbid";
    String HISTORY_VERB_TIMESTAMP = "timestamp";

    String FAVOURITES_TABLE_NAME = "favourite";
    String FAVOURITES_ID = "_id";
    String FAVOURITES_VERB_ID = "verbid";

    String CONJ_TABLE_NAME = "conjugation";
    /**
     * CONJ_ID_FULL and CONJ_PRONOUN_FULL are qualified with a table name, which keeps them
     * unambiguous in a query that joins a table that also has an _id or pronoun column.
     */
    String CONJ_ID_FULL = "conjugation._id";
    String CONJ_VERB = "verb";
    String CONJ_VERB_ID = "verbid";
    String CONJ_DISPLAY = "display";
    String CONJ_PRONOUN = "pronoun";
    String CONJ_PRONOUN_FULL = "pronoun.pronoun";
    String CONJ_TYPE = "conjugation_type_id";
    /**
     * The sample column suffixes are ISO 639-1 language codes matching the locale names above; for
     * example, nb goes with norwegian and fa with persian.
     */
    String CONJ_SAMPLE_EN = "sample_en";
    String CONJ_SAMPLE_DA = "sample_da";
    String CONJ_SAMPLE_DE = "sample_de";
    String CONJ_SAMPLE_ES = "sample_es";
    String CONJ_SAMPLE_NL = "sample_nl";
    String CONJ_SAMPLE_FR = "sample_fr";
    String CONJ_SAMPLE_IT = "sample_it";
    String CONJ_SAMPLE_NB = "sample_nb";
    String CONJ_SAMPLE_PT = "sample_pt";
    String CONJ_SAMPLE_SV = "sample_sv";
    String CONJ_SAMPLE_EL = "sample_el";
    String CONJ_SAMPLE_HU = "sample_hu";
    String CONJ_SAMPLE_TR = "sample_tr";
    String CONJ_SAMPLE_FI = "sample_fi";
    String CONJ_SAMPLE_AR = "sample_ar";
    String CONJ_SAMPLE_FA = "sample_fa";
    String CONJ_SAMPLE_PL = "sample_pl";
    String CONJ_SAMPLE_CS = "sample_cs";
    String CONJ_SAMPLE_SK = "sample_sk";

    /**
     * The ids run without gaps from 1 to 24. Being int compile-time constants, they are inlined
     * into the classes that use them, so changing a value means recompiling those classes too.
     */
    int CONJ_TYPE_infinitive = 1;
    int CONJ_TYPE_participle = 2;
    int CONJ_TYPE_gerund = 3;
    int CONJ_TYPE_indPresent = 4;
    int CONJ_TYPE_indPerfect = 5;
    int CONJ_TYPE_indPast = 6;
    int CONJ_TYPE_indPluperfect = 7;
    int CONJ_TYPE_indFuture = 8;
    int CONJ_TYPE_indFuturePerfect = 9;
    int CONJ_TYPE_subPresent1 = 10;
    int CONJ_TYPE_subPresent2 = 11;
    int CONJ_TYPE_subImperfect = 12;
    int CONJ_TYPE_subPluperfect = 13;
    int CONJ_TYPE_conPresent = 14;
    int CONJ_TYPE_conPerfect = 15;
    int CONJ_TYPE_imperative = 16;
    int CONJ_TYPE_progIndPresent = 17;
    int CONJ_TYPE_progIndPerfect = 18;
    int CONJ_TYPE_progIndPast = 19;
    int CONJ_TYPE_progIndPluperfect = 20;
    int CONJ_TYPE_progIndFuture = 21;
    int CONJ_TYPE_progIndFuturePerfect = 22;
    int CONJ_TYPE_progConPresent = 23;
    int CONJ_TYPE_progConPerfect = 24;

    String PREFERENCES_KEY = "com.samplemaker.ev";
    String SELECTED_VERB_ID_KEY = "selectedVerbId";
    String SELECTED_VERB_LOCALISED_KEY = "selectedVerbLocalised";
    String SELECTED_VERB_ENGLISH_KEY = "selectedVerbEnglish";
    String SELECTED_VERB_POSITION_KEY = "selectedVerbPosition";

    String GA_ANALYTICS_KEY = "YOUR_GA_ANALYTICS_KEY";
    String GA_ANALYTICS_KEY_PRO = "YOUR_GA_ANALYTICS_KEY_PRO";

    // Whether or not to include Ads
    boolean ENABLE_ADS = true;

    // Whether or not to test Ads
    boolean ENABLE_AD_TESTING = false;

}
