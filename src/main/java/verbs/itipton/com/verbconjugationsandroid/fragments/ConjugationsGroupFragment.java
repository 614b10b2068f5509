/*
 * Shows one tab of a verb's conjugation table as a scrolling list. When the view is created it
 * reads the tab type, verb id and verb names from the fragment arguments, sets up an optional
 * banner ad and an empty list adapter, and starts a cursor loader. onCreateLoader turns the tab
 * type into conjugation type ids, drops the ones the user excluded in shared preferences, and
 * queries the verb content provider. onLoadFinished sorts the rows into twenty-four per-tense
 * lists and calls updateList, which rebuilds the adapter with a verb details row, tense headers
 * and native ad placeholders. The same per-tense lists are what the export methods hand to Export,
 * and a map from each loader to the tab type it was built for lets onLoadFinished throw away and
 * re-run results built for a different tab selection.
 */
package verbs.itipton.com.verbconjugationsandroid.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import verbs.itipton.com.verbconjugationsandroid.Export;
import verbs.itipton.com.verbconjugationsandroid.R;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationHeader;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationItem;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationNativeAd;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationValue;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationVerbDetails;
import verbs.itipton.com.verbconjugationsandroid.utils.AppUtils;

/**
 * Acts as its own loader callback for the single loader id URL_LOADER, so query results flow
 * straight back into this instance's per-tense lists and its list adapter.
 */
public class ConjugationsGroupFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Picks which Export action doExport runs; each of the four public methods below passes
     * exactly one of these constants.
     */
    enum ExportType {
        SMS,
        EMAIL,
        CLIPBOARD,
        SHARE
    }

    /**
     * Each entry point builds a fresh Export from the lists as they are now, so output reflects
     * the last finished load; before any load finishes every list is empty.
     */
    public void sendSms() { doExport(ExportType.SMS); }
    public void sendEmail() { doExport(ExportType.EMAIL); }
    public void openShareOptions() { doExport(ExportType.SHARE); }
    public void copyTextClipboard() { doExport(ExportType.CLIPBOARD); }
    
    /**
     * Passes all twenty-four lists, not only this tab's, but the query in onCreateLoader fetches
     * only this tab's non-excluded type ids, so lists for other tabs and excluded tenses stay
     * empty.
     */
    private void doExport(ExportType type) {
        Export export = new Export(
            getActivity(),
            this.selectedVerbLanguage,
            this.selectedVerbLocalised,
            infinitive, participle, gerund,
            indPresent, indPerfect, indPast, indPluperfect, indFuture, indFuturePerfect,
            subPresent1, subPresent2, subImperfect, subPluperfect,
            conPresent, conPerfect,
            imperative,
            progIndPresent, progIndPerfect, progIndPast, progIndPluperfect, progIndFuture, progIndFuturePerfect,
            progConPresent, progConPerfect);
        // SHARE goes through requireActivity, which throws if the fragment is detached, while the
        // Export itself was built with getActivity, which can be null in that state.
        if (type == ExportType.SMS) {
            export.sendSMS();
        } else if (type == ExportType.EMAIL) {
            export.sendEmail();
        } else if (type == ExportType.CLIPBOARD) {
            export.copyVerbToClipboard();
        } else if (type == ExportType.SHARE) {
            export.share(requireActivity());
        }
    }

    // HTML sharing method
    public Intent getHtmlShareIntent() {
        // Builds the same Export as doExport from the current lists and hands back the intent
        // Export creates, leaving the caller to decide what to do with it.
        Export export = new Export(
            getActivity(),
            this.selectedVerbLanguage,
            this.selectedVerbLocalised,
            infinitive, participle, gerund,
            indPresent, indPerfect, indPast, indPluperfect, indFuture, indFuturePerfect,
            subPresent1, subPresent2, subImperfect, subPluperfect,
            conPresent, conPerfect,
            imperative,
            progIndPresent, progIndPerfect, progIndPast, progIndPluperfect, progIndFuture, progIndFuturePerfect,
            progConPresent, progConPerfect);
        return export.getHtmlShareIntent();
    }

    /**
     * Log tag used by the cursor parsing and load error messages below.
     */
    private final static String TAG = "ConjugationsGroupFragment";
    /**
     * The only loader id this fragment accepts; onCreateLoader throws IllegalArgumentException for
     * any other id.
     */
    private static final int URL_LOADER = 0;

    /**
     * Set in onCreateView from the conj_type argument and possibly replaced in onCreateLoader; it
     * decides both which type ids are queried and which sections updateList builds.
     */
    private ConjugationsFragment.ConjugationType selectedConjugationType;
    /**
     * -1 means no verb id came in the arguments; onCreateLoader then falls back to reading verb_id
     * from the loader args.
     */
    private long selectedVerbId;
    private AdView adView;
    /**
     * Passed to the adapter and to Export; for English verbs it also becomes the adapter's
     * localised name argument.
     */
    private String selectedVerbLocalised;
    private String selectedVerbLanguage;

    // Verb metadata from database
    private boolean verbIsRegular = false;
    /**
     * Each value is paired with a has-data flag, because a missing column (flag false) is treated
     * differently from a column holding false or an empty string (flag true); updateList shows the
     * details row when either flag is true.
     */
    private String verbTransitivity = "";
    private boolean hasRegularityData = false;
    private boolean hasTransitivityData = false;

    // Simplified loader tracking - only store essential data
    private final Map<Loader<Cursor>, LoaderData> loaderDataMap = new HashMap<>();
    
    // Simple wrapper class to store only essential loader information
    private static class LoaderData {
        /**
         * Name of the tab type when the loader was created, or the literal "null" when no type was
         * set; onLoadFinished compares it with the current type's name.
         */
        final String conjugationType;
        
        LoaderData(String conjugationType) {
            this.conjugationType = conjugationType;
        }
    }

    // Cache for excluded tenses
    private Set<String> cachedExcludedTenseKeys = null;
    /**
     * Time in milliseconds of the last preferences read; together with a null cache it decides
     * when getCachedExcludedTenses reads preferences again.
     */
    private long cachedExcludedTensesTimestamp = 0;
    /**
     * A read at time 1000 is reused by calls up to 6000, since the check uses a strict
     * greater-than on the 5000 ms difference; a call at 6001 reads preferences again.
     */
    private static final long CACHE_TTL_MS = 5000L;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it, because the fragment framework attaches the
        // returned view itself.
        View v = inflater.inflate(R.layout.conjugations_list_fragment, container, false);
        FrameLayout adContainerView = v.findViewById(R.id.ad_view_container);
        // When ads are off the container is hidden and adView stays null, which the pause, resume
        // and destroy handlers check for.
        if (!AppUtils.shouldShowAds(getActivity())) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adView = new AdView(requireActivity());
            // With a debugger attached a fixed unit id literal is used; otherwise the id comes
            // from the banner_ad_unit_id string resource.
            if (Debug.isDebuggerConnected()) {
                adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            } else {
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            }
            adContainerView.addView(adView);
            // The view is added to the container before loadBanner, which sets the size and starts
            // the request.
            loadBanner();
        }

        // Decided once per view creation from the pro status and a remote config flag; updateList
        // reads it to decide whether to insert native ad placeholders.
        useNativeAds = !AppUtils.isPro(requireActivity())
                && FirebaseRemoteConfig.getInstance().getBoolean("is_native_ads");

        // conj_type is used as an ordinal into ConjugationType.values(), so a missing key gives 0
        // and an out-of-range value throws ArrayIndexOutOfBoundsException.
        int conjType = requireArguments().getInt("conj_type");
        selectedVerbId = requireArguments().getLong("verb_id", -1);
        selectedConjugationType = ConjugationsFragment.ConjugationType.values()[conjType];

        // Get the localised name from arguments
        selectedVerbLocalised = requireArguments().getString("verb_localised");
        selectedVerbLanguage = requireArguments().getString("verb_language");

        // Logs one conjugation_tab event per view creation, carrying the tab type's enum name.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
        Bundle bundle = new Bundle();
        bundle.putString("name", selectedConjugationType.name());
        firebaseAnalytics.logEvent("conjugation_tab", bundle);

        // The adapter starts empty and is filled only by updateList once a load has finished.
        ArrayList<ConjugationItem> items = new ArrayList<>();

        String localisedName = null;
        // The localised name is passed as a separate argument only for English verbs; for every
        // other language that argument is null, while selectedVerbLocalised is always passed as
        // the last argument.
        if ("english".equals(selectedVerbLanguage)) {
            localisedName = selectedVerbLocalised;
        }
        ConjugationsArrayAdapter adapter = new ConjugationsArrayAdapter(getActivity(), items, localisedName, selectedVerbLocalised);
        ListView listView = v.findViewById(android.R.id.list);
        listView.setAdapter(adapter);

        // restartLoader rather than initLoader, so every view creation runs a new query with the
        // current arguments instead of reusing earlier results.
        LoaderManager.getInstance(this).restartLoader(URL_LOADER, getArguments(), this);

        // Long presses are handled by a listener that shares this adapter, so it sees the same
        // items updateList puts in.
        listView.setOnItemLongClickListener(new ConjugationsLongPressListener(getActivity(), adapter));

        return v;
    }

    /**
     * Checks the ads setting again because it can be called on its own; when ads are off adView
     * was never created.
     */
    private void loadBanner() {
        if (!AppUtils.shouldShowAds(getActivity())) return;

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A non-empty remote config value makes the request ask for a collapsible banner at that
        // position; an empty value gives a plain request with no extras.
        String bannerPosition = remoteConfig.getString("collapsible_banner_pos");

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        if (!bannerPosition.isEmpty()) {
            Bundle extras = new Bundle();
            extras.putString("collapsible", bannerPosition);
            // A new random id is generated for every request, so no two banner loads share one.
            extras.putString("collapsible_request_id", UUID.randomUUID().toString());
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        AdRequest adRequest = adRequestBuilder.build();
        // The size is set on the view before loadAd, since AdView needs a size before it can load.
        AdSize adSize = AppUtils.getAdSize(requireActivity());
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // The banner is paused before the fragment pauses and, in onResume, resumed after the
        // fragment resumes, so it is only active while the fragment is.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        
        // Ensure the loader is restarted if needed
        if (isVisible() && getView() != null) {
            ListView listView = getListView();
            if (listView != null) {
                ConjugationsArrayAdapter adapter = (ConjugationsArrayAdapter) listView.getAdapter();
                if (adapter != null) {
                    // Refreshes what is shown even if the data is unchanged, for example after
                    // excluded tenses may have changed.
                    adapter.notifyDataSetChanged();
                    // If we have no data, restart the loader
                    if (adapter.getCount() == 0) {
                        LoaderManager.getInstance(this).restartLoader(URL_LOADER, getArguments(), this);
                    }
                } else {
                    // If no adapter exists, initialize the loader
                    LoaderManager.getInstance(this).initLoader(URL_LOADER, getArguments(), this);
                }
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reacts only when the page becomes visible and the view exists; becoming hidden does
        // nothing.
        if (isVisibleToUser && isAdded() && getView() != null) {
            ListView listView = getListView();
            if (listView != null) {
                ConjugationsArrayAdapter adapter = (ConjugationsArrayAdapter) listView.getAdapter();
                if (adapter != null && adapter.getCount() == 0) {
                    Loader<Cursor> loader = LoaderManager.getInstance(this).getLoader(URL_LOADER);
                    // A started loader with an empty adapter is restarted to force a new query;
                    // otherwise initLoader reuses an existing loader's results or creates a new
                    // loader if there is none.
                    if (loader != null && loader.isStarted()) {
                        // Loader exists but might be stuck, force restart
                        LoaderManager.getInstance(this).restartLoader(URL_LOADER, getArguments(), this);
                    } else {
                        LoaderManager.getInstance(this).initLoader(URL_LOADER, getArguments(), this);
                    }
                } else if (adapter != null) {
                    // Adapter exists but may need refresh
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy; adView is null when ads were turned off.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    // Data structures
    private final List<ConjugationValue> infinitive = new ArrayList<>();
    /**
     * Together with infinitive above, one list per conjugation type id; onLoadFinished fills them
     * by the type id switch (1 infinitive through 24 progConPerfect), and updateList and Export
     * read them.
     */
    private final List<ConjugationValue> participle = new ArrayList<>();
    private final List<ConjugationValue> gerund = new ArrayList<>();

    /**
     * The indicative lists hold type ids 4 to 9 and are shown on the CONJUGATIONS_IND tab together
     * with the progressive indicative lists (17 to 22).
     */
    private final List<ConjugationValue> indPresent = new ArrayList<>();
    private final List<ConjugationValue> indPerfect = new ArrayList<>();
    private final List<ConjugationValue> indPast = new ArrayList<>();
    private final List<ConjugationValue> indPluperfect = new ArrayList<>();
    private final List<ConjugationValue> indFuture = new ArrayList<>();
    private final List<ConjugationValue> indFuturePerfect = new ArrayList<>();

    /**
     * The subjunctive lists hold type ids 10 to 13 and are shown only on the CONJUGATIONS_SUB tab.
     */
    private final List<ConjugationValue> subPresent1 = new ArrayList<>();
    private final List<ConjugationValue> subPresent2 = new ArrayList<>();
    private final List<ConjugationValue> subImperfect = new ArrayList<>();
    private final List<ConjugationValue> subPluperfect = new ArrayList<>();

    /**
     * The conditional lists hold type ids 14 and 15 and share the CONJUGATIONS_CON tab with the
     * progressive conditional lists (23 and 24).
     */
    private final List<ConjugationValue> conPresent = new ArrayList<>();
    private final List<ConjugationValue> conPerfect = new ArrayList<>();

    /**
     * Imperative holds type id 16 and is shown on both the CONJUGATIONS_OTHER and
     * CONJUGATIONS_IMPERATIVE tabs.
     */
    private final List<ConjugationValue> imperative = new ArrayList<>();

    private final List<ConjugationValue> progIndPresent = new ArrayList<>();
    private final List<ConjugationValue> progIndPerfect = new ArrayList<>();
    private final List<ConjugationValue> progIndPast = new ArrayList<>();
    private final List<ConjugationValue> progIndPluperfect = new ArrayList<>();
    private final List<ConjugationValue> progIndFuture = new ArrayList<>();
    private final List<ConjugationValue> progIndFuturePerfect = new ArrayList<>();

    private final List<ConjugationValue> progConPresent = new ArrayList<>();
    private final List<ConjugationValue> progConPerfect = new ArrayList<>();

    /**
     * Get cached excluded tenses with TTL to avoid repeated SharedPreferences calls
     */
    private Set<String> getCachedExcludedTenses() {
        // Both updateList (through isTenseDisplayed) and onCreateLoader call this, so within the
        // time-to-live they work from the same excluded set without reading preferences again.
        long now = System.currentTimeMillis();
        if (cachedExcludedTenseKeys == null || (now - cachedExcludedTensesTimestamp) > CACHE_TTL_MS) {
            SharedPreferences prefs = requireActivity().getSharedPreferences("com.itipton.ev", Context.MODE_PRIVATE);
            // With no stored set the default empty set is cached, so every tense counts as
            // displayed.
            cachedExcludedTenseKeys = prefs.getStringSet("excluded_tenses", new HashSet<>());
            cachedExcludedTensesTimestamp = now;
        }
        return cachedExcludedTenseKeys;
    }

    /**
     * Helper method to check if a tense should be displayed
     */
    private boolean isTenseDisplayed(String tenseKey) {
        // Keys are the same tense names getExcludedTenseTypeIds maps, such as "indPresent", so one
        // stored set both filters the query and hides headers.
        Set<String> excludedTenses = getCachedExcludedTenses();
        return !excludedTenses.contains(tenseKey);
    }

    /**
     * Returns the type ids each tab queries as strings, ready for use as selection arguments; for
     * example CONJUGATIONS_SUB gives ["10","11","12","13"], and a type with no case gives an empty
     * list, which onCreateLoader turns into a query that matches nothing.
     */
    private List<String> getConjugationTypeIdsForTab(ConjugationsFragment.ConjugationType tabType) {
        List<String> typeIds = new ArrayList<>();
        switch (tabType) {
            case CONJUGATIONS_IND:
                typeIds.add("4");
                typeIds.add("5");
                typeIds.add("6");
                typeIds.add("7");
                typeIds.add("8");
                typeIds.add("9");
                typeIds.add("17");
                typeIds.add("18");
                typeIds.add("19");
                typeIds.add("20");
                typeIds.add("21");
                typeIds.add("22");
                break;
            case CONJUGATIONS_SUB:
                typeIds.add("10");
                typeIds.add("11");
                typeIds.add("12");
                typeIds.add("13");
                break;
            case CONJUGATIONS_CON:
                typeIds.add("14");
                typeIds.add("15");
                typeIds.add("23");
                typeIds.add("24");
                break;
            case CONJUGATIONS_OTHER:
                typeIds.add("1");
                typeIds.add("2");
                typeIds.add("3");
                // The OTHER tab also fetches imperative (16) along with infinitive, participle and
                // gerund, matching the sections updateList shows for it.
                typeIds.add("16");
                break;
            case CONJUGATIONS_IMPERATIVE:
                typeIds.add("16");
                break;
        }
        return typeIds;
    }

    /**
     * Get conjugation type IDs that should be excluded based on user preferences
     */
    private Set<String> getExcludedTenseTypeIds(Set<String> excludedTenseKeys) {
        // Turns preference tense keys into type ids using the same numbering as onLoadFinished's
        // switch; unknown keys are skipped, so {"subImperfect","foo"} gives {"12"}.
        Set<String> excludedTypeIds = new HashSet<>();
        
        // Map tense keys to conjugation type IDs
        for (String tenseKey : excludedTenseKeys) {
            switch (tenseKey) {
                case "infinitive": excludedTypeIds.add("1"); break;
                case "participle": excludedTypeIds.add("2"); break;
                case "gerund": excludedTypeIds.add("3"); break;

                case "indPresent": excludedTypeIds.add("4"); break;
                case "indPerfect": excludedTypeIds.add("5"); break;
                case "indPast": excludedTypeIds.add("6"); break;
                case "indPluperfect": excludedTypeIds.add("7"); break;
                case "indFuture": excludedTypeIds.add("8"); break;
                case "indFuturePerfect": excludedTypeIds.add("9"); break;
                
                case "subPresent1": excludedTypeIds.add("10"); break;
                case "subPresent2": excludedTypeIds.add("11"); break;
                case "subImperfect": excludedTypeIds.add("12"); break;
                case "subPluperfect": excludedTypeIds.add("13"); break;
                
                case "conPresent": excludedTypeIds.add("14"); break;
                case "conPerfect": excludedTypeIds.add("15"); break;
                
                case "imperative": excludedTypeIds.add("16"); break;
                
                case "progIndPresent": excludedTypeIds.add("17"); break;
                case "progIndPerfect": excludedTypeIds.add("18"); break;
                case "progIndPast": excludedTypeIds.add("19"); break;
                case "progIndPluperfect": excludedTypeIds.add("20"); break;
                case "progIndFuture": excludedTypeIds.add("21"); break;
                case "progIndFuturePerfect": excludedTypeIds.add("22"); break;
                
                case "progConPresent": excludedTypeIds.add("23"); break;
                case "progConPerfect": excludedTypeIds.add("24"); break;
            }
        }
        
        return excludedTypeIds;
    }
    
    /**
     * Extract verb details (is_regular and transitivity) from the first row of cursor
     */
    private void extractVerbDetailsFromCursor(Cursor cursor) {
        // Leaves the cursor on its first row, which onLoadFinished relies on to start its row loop
        // without moving the cursor again; a null or empty cursor only clears the two has-data
        // flags and keeps the old values.
        if (cursor == null || !cursor.moveToFirst()) {
            hasRegularityData = false;
            hasTransitivityData = false;
            return;
        }

        try {
            // Try different possible column names
            int isRegularIndex = cursor.getColumnIndex("is_regular");
            // Tries the plain column name first and then the table-qualified name, because the
            // projection asks for "verb.is_regular" and the provider may return either label.
            if (isRegularIndex < 0) isRegularIndex = cursor.getColumnIndex("verb.is_regular");

            int transitiveIndex = cursor.getColumnIndex("transitivity");
            if (transitiveIndex < 0) transitiveIndex = cursor.getColumnIndex("verb.transitivity");

            // Extract is_regular if column exists
            if (isRegularIndex >= 0) {
                hasRegularityData = true;
                if (!cursor.isNull(isRegularIndex)) {
                    try {
                        // Only the integer 1 counts as regular, so 0, 2 or -1 all give false; if
                        // reading an int throws, the value is read as text and "1" or "true" in
                        // any case counts as regular.
                        int regularValue = cursor.getInt(isRegularIndex);
                        verbIsRegular = (regularValue == 1);
                        Log.d(TAG, "Read is_regular value: " + regularValue + " (boolean: " + verbIsRegular + ") for verb ID: " + selectedVerbId);
                    } catch (Exception e) {
                        // Try as string if getInt failed
                        try {
                            String regularStr = cursor.getString(isRegularIndex);
                            if (regularStr != null) {
                                verbIsRegular = regularStr.equals("1") || regularStr.equalsIgnoreCase("true");
                            }
                        } catch (Exception e2) {
                            Log.w(TAG, "Could not read is_regular as int or string", e2);
                            // The column exists but cannot be read in either form, so the flag is
                            // cleared and updateList leaves regularity out of the details row.
                            hasRegularityData = false;
                        }
                    }
                } else {
                    // A NULL cell still sets hasRegularityData, so the details row shows the verb
                    // as irregular rather than hiding regularity.
                    verbIsRegular = false; // Default to irregular if null
                }
            } else {
                hasRegularityData = false;
                Log.w(TAG, "Column 'is_regular' not found in cursor. Available columns: " +
                    Arrays.toString(cursor.getColumnNames()));
            }

            // Extract transitivity if column exists
            if (transitiveIndex >= 0) {
                hasTransitivityData = true;
                if (!cursor.isNull(transitiveIndex)) {
                    // Both a NULL cell and a null string become "", so later code never receives a
                    // null transitivity while hasTransitivityData is true.
                    verbTransitivity = cursor.getString(transitiveIndex);
                    if (verbTransitivity == null) verbTransitivity = "";
                } else {
                    verbTransitivity = "";
                }
            } else {
                hasTransitivityData = false;
                Log.w(TAG, "Column 'transitivity' not found in cursor");
            }
        } catch (Exception e) {
            // Any unexpected failure resets both values and flags, so a bad row hides the details
            // row instead of showing half-read data.
            Log.e(TAG, "Error extracting verb details from cursor", e);
            hasRegularityData = false;
            hasTransitivityData = false;
            verbIsRegular = false;
            verbTransitivity = "";
        }
    }

    public void updateList() {
        // Builds a new list each time and swaps it into the adapter at the end, so calling it
        // again never duplicates entries.
        List<ConjugationItem> items = new ArrayList<>();
        
        // Add verb details header at the top if we have data
        if (hasRegularityData || hasTransitivityData) {
            items.add(new ConjugationVerbDetails(
                verbIsRegular, verbTransitivity, hasRegularityData, hasTransitivityData));
        }
        
        SharedPreferences prefs = requireActivity().getSharedPreferences("com.itipton.ev", Context.MODE_PRIVATE);
        // When the preference is missing headers use the translated string resources; false
        // switches every header to its _english resource.
        boolean descriptionsTranslated = prefs.getBoolean("descriptions_translated", true);
        // Each section is added only when its list is non-empty and its key is not excluded;
        // section order is fixed here and does not depend on the order of the cursor rows.
        if (this.selectedConjugationType == ConjugationsFragment.ConjugationType.CONJUGATIONS_IND) {
            if (!indPresent.isEmpty() && isTenseDisplayed("indPresent")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.indPresent) : getString(R.string.indPresent_english)));
                items.addAll(indPresent);
            }
            // Native ad placeholders are inserted at fixed spots no matter whether the sections
            // around them were added; on the indicative tab that means up to three placeholders.
            if (useNativeAds) {
                items.add(new ConjugationNativeAd()); // Native ad placeholder
            }
            if (!indPerfect.isEmpty() && isTenseDisplayed("indPerfect")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.indPerfect) : getString(R.string.indPerfect_english)));
                items.addAll(indPerfect);
            }
            if (!indPast.isEmpty() && isTenseDisplayed("indPast")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.indPast) : getString(R.string.indPast_english)));
                items.addAll(indPast);
            }
            if (!indPluperfect.isEmpty() && isTenseDisplayed("indPluperfect")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.indPluperfect) : getString(R.string.indPluperfect_english)));
                items.addAll(indPluperfect);
            }
            if (!indFuture.isEmpty() && isTenseDisplayed("indFuture")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.indFuture) : getString(R.string.indFuture_english)));
                items.addAll(indFuture);
            }
            if (useNativeAds) {
                items.add(new ConjugationNativeAd()); // Native ad placeholder
            }
            if (!indFuturePerfect.isEmpty() && isTenseDisplayed("indFuturePerfect")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.indFuturePerfect) : getString(R.string.indFuturePerfect_english)));
                items.addAll(indFuturePerfect);
            }
            if (!progIndPresent.isEmpty() && isTenseDisplayed("progIndPresent")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.progIndPresent) : getString(R.string.progIndPresent_english)));
                items.addAll(progIndPresent);
            }
            if (!progIndPerfect.isEmpty() && isTenseDisplayed("progIndPerfect")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.progIndPerfect) : getString(R.string.progIndPerfect_english)));
                items.addAll(progIndPerfect);
            }
            if (!progIndPast.isEmpty() && isTenseDisplayed("progIndPast")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.progIndPast) : getString(R.string.progIndPast_english)));
                items.addAll(progIndPast);
            }
            if (useNativeAds) {
                items.add(new ConjugationNativeAd()); // Native ad placeholder
            }
            if (!progIndPluperfect.isEmpty() && isTenseDisplayed("progIndPluperfect")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.progIndPluperfect) : getString(R.string.progIndPluperfect_english)));
                items.addAll(progIndPluperfect);
            }
            if (!progIndFuture.isEmpty() && isTenseDisplayed("progIndFuture")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.progIndFuture) : getString(R.string.progIndFuture_english)));
                items.addAll(progIndFuture);
            }
            if (!progIndFuturePerfect.isEmpty() && isTenseDisplayed("progIndFuturePerfect")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.progIndFuturePerfect) : getString(R.string.progIndFuturePerfect_english)));
                items.addAll(progIndFuturePerfect);
            }
        } else if (this.selectedConjugationType == ConjugationsFragment.ConjugationType.CONJUGATIONS_SUB) {
            if (!subPresent1.isEmpty() && isTenseDisplayed("subPresent1")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.subPresent1) : getString(R.string.subPresent1_english)));
                items.addAll(subPresent1);
            }
            if (useNativeAds) {
                items.add(new ConjugationNativeAd()); // Native ad placeholder
            }
            if (!subPresent2.isEmpty() && isTenseDisplayed("subPresent2")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.subPresent2) : getString(R.string.subPresent2_english)));
                items.addAll(subPresent2);
            }
            if (!subImperfect.isEmpty() && isTenseDisplayed("subImperfect")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.subImperfect) : getString(R.string.subImperfect_english)));
                items.addAll(subImperfect);
            }
            if (!subPluperfect.isEmpty() && isTenseDisplayed("subPluperfect")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.subPluperfect) : getString(R.string.subPluperfect_english)));
                items.addAll(subPluperfect);
            }
        } else if (this.selectedConjugationType == ConjugationsFragment.ConjugationType.CONJUGATIONS_CON) {
            if (!conPresent.isEmpty() && isTenseDisplayed("conPresent")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.conPresent) : getString(R.string.conPresent_english)));
                items.addAll(conPresent);
            }
            if (useNativeAds) {
                items.add(new ConjugationNativeAd()); // Native ad placeholder
            }
            if (!conPerfect.isEmpty() && isTenseDisplayed("conPerfect")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.conPerfect) : getString(R.string.conPerfect_english)));
                items.addAll(conPerfect);
            }
            if (!progConPresent.isEmpty() && isTenseDisplayed("progConPresent")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.progConPresent) : getString(R.string.progConPresent_english)));
                items.addAll(progConPresent);
            }
            if (!progConPerfect.isEmpty() && isTenseDisplayed("progConPerfect")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.progConPerfect) : getString(R.string.progConPerfect_english)));
                items.addAll(progConPerfect);
            }
        } else if (this.selectedConjugationType == ConjugationsFragment.ConjugationType.CONJUGATIONS_OTHER) {
            // The OTHER tab lists imperative first, then a placeholder, then infinitive,
            // participle and gerund.
            if (!imperative.isEmpty() && isTenseDisplayed("imperative")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.imperative) : getString(R.string.imperative_english)));
                items.addAll(imperative);
            }
            if (useNativeAds) {
                items.add(new ConjugationNativeAd()); // Native ad placeholder
            }

            if (!infinitive.isEmpty() && isTenseDisplayed("infinitive")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.infinitive) : getString(R.string.infinitive_english)));
                items.addAll(infinitive);
            }
            if (!participle.isEmpty() && isTenseDisplayed("participle")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.participle) : getString(R.string.participle_english)));
                items.addAll(participle);
            }
            if (!gerund.isEmpty() && isTenseDisplayed("gerund")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.gerund) : getString(R.string.gerund_english)));
                items.addAll(gerund);
            }
        } else if (this.selectedConjugationType == ConjugationsFragment.ConjugationType.CONJUGATIONS_IMPERATIVE) {
            // The IMPERATIVE tab has a single section and no native ad placeholder.
            if (!imperative.isEmpty() && isTenseDisplayed("imperative")) {
                items.add(new ConjugationHeader(descriptionsTranslated ? getString(R.string.imperative) : getString(R.string.imperative_english)));
                items.addAll(imperative);
            }
        }

        // Reuses the adapter set in onCreateView, so the list view and the long-press listener
        // keep pointing at the same object.
        ConjugationsArrayAdapter adapter = (ConjugationsArrayAdapter) getListView().getAdapter();
        adapter.clear();
        // Items go in one by one in the order built above, and notifyDataSetChanged then redraws
        // once.
        for (int i = 0; i < items.size(); i++)
            adapter.add(items.get(i));

        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Take the tab type and verb id from the arguments when present
        if (args != null) {
            int conjType = args.getInt("conj_type", -1);
            // A missing conj_type reads as -1 and leaves both the stored tab type and the verb id
            // unchanged; a value past the enum's range throws ArrayIndexOutOfBoundsException.
            if (conjType >= 0) {
                // Update instance variables if they differ from args
                ConjugationsFragment.ConjugationType newType = ConjugationsFragment.ConjugationType.values()[conjType];
                if (newType != selectedConjugationType) {
                    selectedConjugationType = newType;
                }
                selectedVerbId = args.getLong("verb_id", selectedVerbId);
            }
        }

        // Build projection to include verb metadata
        String[] projection = new String[] { "_id", "pronoun", "verb", "conjugation_type_id", "verb.is_regular", "verb.transitivity" };

        // Default selection/selection args
        String selection = null;
        String[] selectionArgs = null;

        // Build verb uri. If selectedVerbId isn't set yet, attempt to read it from args
        long verbIdToUse = selectedVerbId;
        // getLong without a default returns 0 when verb_id is missing from args, so in that case
        // the URI ends in /0.
        if (verbIdToUse == -1 && args != null) {
            verbIdToUse = args.getLong("verb_id");
        }
        Uri uri = Uri.withAppendedPath(Uri.parse("content://"
                + String.format("%s.VerbContentProvider",
                requireActivity().getPackageName())
                + "/verbs"), Long.toString(verbIdToUse));

        if (id == URL_LOADER) {
            // Only load the conjugation types shown on this tab
            List<String> typeIds = getConjugationTypeIdsForTab(selectedConjugationType);

            // Get excluded tense keys and convert to conjugation type IDs
            Set<String> excluded = getCachedExcludedTenses();
            Set<String> excludedTypeIds = getExcludedTenseTypeIds(excluded);

            // Remove excluded types from typeIds
            List<String> filteredTypeIds = new ArrayList<>();
            for (String typeId : typeIds) {
                if (!excludedTypeIds.contains(typeId)) {
                    filteredTypeIds.add(typeId);
                }
            }
            typeIds = filteredTypeIds;

            if (!typeIds.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append("conjugation_type_id").append(" IN (");
                // One ? placeholder per remaining id, separated by commas, so the values go in as
                // arguments instead of being pasted into the SQL text.
                for (int i = 0; i < typeIds.size(); i++) {
                    if (i > 0) sb.append(',');
                    sb.append('?');
                }
                sb.append(')');
                selection = sb.toString();
                selectionArgs = typeIds.toArray(new String[0]);
            } else {
                // If no type ids remain for this tab, avoid returning everything
                selection = "1=0";
                selectionArgs = null;
            }
        }

        // Recorded as a name string, with the literal "null" when no type is set, so
        // onLoadFinished can compare it with a plain equals.
        String conjugationType = this.selectedConjugationType != null ? this.selectedConjugationType.name() : "null";

        if (id != URL_LOADER) {
            throw new IllegalArgumentException("Invalid loader ID: " + id);
        }

        // Rows come back sorted by conjugation_type_id; the loader is then recorded in
        // loaderDataMap, so onLoadFinished ignores any loader not created here.
        CursorLoader loader = new CursorLoader(requireActivity(), uri, projection, selection, selectionArgs, "conjugation_type_id");

        // Store only essential data for this loader
        loaderDataMap.put(loader, new LoaderData(conjugationType));

        return loader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        try {
            // Ignore loaders that are not tracked
            LoaderData loaderData = loaderDataMap.get(loader);
            // Results from loaders with no map entry, for example ones already handled or reset,
            // are dropped without touching the lists.
            if (loaderData == null) {
                return;
            }

            // Check if this loader's data matches current selection
            String currentType = this.selectedConjugationType != null ? this.selectedConjugationType.name() : "null";
            // The tab type changed after this loader was built, so its rows are thrown away and a
            // new query is started, but only while the fragment still has a view.
            if (!currentType.equals(loaderData.conjugationType)) {
                // Selection changed, restart the loader
                loaderDataMap.remove(loader);
                if (isAdded() && getView() != null) {
                    LoaderManager.getInstance(this).restartLoader(URL_LOADER, getArguments(), this);
                }
                return;
            }

            // Clear the map entry for this loader
            loaderDataMap.remove(loader);

            // Double-check that we're still in a valid state
            if (!isAdded() || getView() == null) {
                // When detached, the lists keep their old contents and the adapter is left
                // untouched.
                return;
            }

            // Reset all collections (only once per loader finish)
            infinitive.clear();
            // All twenty-four lists, infinitive included, are cleared before any row is read, so
            // values from another verb or an earlier load never mix with this one.
            participle.clear();
            gerund.clear();
            indPresent.clear();
            indPerfect.clear();
            indPast.clear();
            indPluperfect.clear();
            indFuture.clear();
            indFuturePerfect.clear();
            subPresent1.clear();
            subPresent2.clear();
            subImperfect.clear();
            subPluperfect.clear();
            conPresent.clear();
            conPerfect.clear();
            imperative.clear();
            progIndPresent.clear();
            progIndPerfect.clear();
            progIndPast.clear();
            progIndPluperfect.clear();
            progIndFuture.clear();
            progIndFuturePerfect.clear();
            progConPresent.clear();
            progConPerfect.clear();

            // If cursor is empty or invalid, just update UI and return
            if (cursor == null || !cursor.moveToFirst()) {
                // With no rows every section is empty, but the verb detail flags keep whatever an
                // earlier load set, since extractVerbDetailsFromCursor is skipped here.
                updateList();
                return;
            }

            // Extract verb details (is_regular and transitivity) from first row
            extractVerbDetailsFromCursor(cursor);

            // Get column indices once for performance
            int pronounIdx = cursor.getColumnIndex("pronoun");
            int verbIdx = cursor.getColumnIndex("verb");
            int typeIdx = cursor.getColumnIndex("conjugation_type_id");

            // Process all rows without calling updateList() on every row
            do {
                // extractVerbDetailsFromCursor left the cursor on the first row, so the do/while
                // reads row 0 first and then steps with moveToNext.
                String pronoun = cursor.getString(pronounIdx);
                String verb = cursor.getString(verbIdx);
                String type = cursor.getString(typeIdx);

                // A type id outside 1 to 24 falls through every case and is ignored; a null type
                // id makes the String switch throw NullPointerException, which the outer catch
                // handles.
                switch (type) {
                    case "1":
                        infinitive.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "2":
                        participle.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "3":
                        gerund.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "4":
                        indPresent.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "5":
                        indPerfect.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "6":
                        indPast.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "7":
                        indPluperfect.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "8":
                        indFuture.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "9":
                        indFuturePerfect.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "10":
                        subPresent1.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "11":
                        subPresent2.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "12":
                        subImperfect.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "13":
                        subPluperfect.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "14":
                        conPresent.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "15":
                        conPerfect.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "16":
                        imperative.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "17":
                        progIndPresent.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "18":
                        progIndPerfect.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "19":
                        progIndPast.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "20":
                        progIndPluperfect.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "21":
                        progIndFuture.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "22":
                        progIndFuturePerfect.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "23":
                        progConPresent.add(new ConjugationValue(pronoun, verb, type));
                        break;
                    case "24":
                        progConPerfect.add(new ConjugationValue(pronoun, verb, type));
                        break;
                }
            } while (cursor.moveToNext());

            // Update UI once after all rows are processed
            updateList();
        } catch (Exception e) {
            // After a failure, updateList still shows whatever rows were sorted before the error,
            // and a second failure there is only logged.
            Log.e(TAG, "Error in onLoadFinished", e);
            // Still try to update the list even if there was an error
            try {
                updateList();
            } catch (Exception updateError) {
                Log.e(TAG, "Error in updateList", updateError);
            }
        }
    }

    @Override
    public void onLoaderReset( @NonNull Loader<Cursor> loader) {
        // Clear references for this loader
        loaderDataMap.remove(loader);
    }

    /**
     * Starts false and is set in onCreateView before the first load, so updateList always sees the
     * value chosen for the current view.
     */
    private boolean useNativeAds = false;
}
