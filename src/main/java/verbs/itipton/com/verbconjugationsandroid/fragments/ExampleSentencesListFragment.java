/*
 * Shows, in a bottom sheet, the example sentences for one verb and one group of conjugations, with
 * an optional banner ad and optional native ad slots inside the list. onCreateView works out the
 * verb id and the conjugation group, from the fragment arguments or else from the host activity's
 * intent, then builds an empty list adapter and starts a cursor loader. onCreateLoader queries the
 * app's verb content provider for that verb. onLoadFinished sorts each returned row into one of 24
 * per-tense lists by its conjugation type id. updateList then flattens the lists of the chosen
 * group into headers and rows for the adapter. The tense lists are shared state between
 * onLoadFinished and updateList, and every load rebuilds them from scratch.
 */
package verbs.itipton.com.verbconjugationsandroid.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import verbs.itipton.com.verbconjugationsandroid.R;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationHeader;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationItem;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationNativeAd;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ExampleSentenceValue;
import verbs.itipton.com.verbconjugationsandroid.utils.AppUtils;

/**
 * The fragment is its own loader callback, so query results land directly in the tense lists
 * below.
 */
public class ExampleSentencesListFragment extends BottomSheetDialogFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Verb whose rows are queried. It is -1 when the arguments bundle lacks "selectedVerbId", and
     * onCreateLoader then falls back to its args bundle.
     */
    private long selectedVerbId;
    /**
     * Group of tenses that updateList shows. It stays null when neither the arguments nor the
     * intent name a group, and updateList then produces an empty list.
     */
    private ConjugationsFragment.ConjugationType selectedConjugationType;
    private ListView listView;
    private AdView adView;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * True only for users who are not pro while the remote config flag "is_native_ads" is set. It
     * makes updateList insert ConjugationNativeAd placeholder rows between sections.
     */
    private boolean useNativeAds = false;

    /**
     * Id of the only loader. onCreateLoader throws for any other id.
     */
    private static final int URL_LOADER = 0;

    /**
     * Buckets filled by onLoadFinished according to conjugation_type_id: "1" goes to infinitive,
     * "2" to participle and "3" to gerund.
     */
    private final List<ExampleSentenceValue> infinitive = new ArrayList<>();
    private final List<ExampleSentenceValue> participle = new ArrayList<>();
    private final List<ExampleSentenceValue> gerund = new ArrayList<>();

    /**
     * Indicative buckets for conjugation_type_id "4" through "9", in field order.
     */
    private final List<ExampleSentenceValue> indPresent = new ArrayList<>();
    private final List<ExampleSentenceValue> indPerfect = new ArrayList<>();
    private final List<ExampleSentenceValue> indPast = new ArrayList<>();
    private final List<ExampleSentenceValue> indPluperfect = new ArrayList<>();
    private final List<ExampleSentenceValue> indFuture = new ArrayList<>();
    private final List<ExampleSentenceValue> indFuturePerfect = new ArrayList<>();

    /**
     * Subjunctive buckets for conjugation_type_id "10" through "13", in field order.
     */
    private final List<ExampleSentenceValue> subPresent1 = new ArrayList<>();
    private final List<ExampleSentenceValue> subPresent2 = new ArrayList<>();
    private final List<ExampleSentenceValue> subImperfect = new ArrayList<>();
    private final List<ExampleSentenceValue> subPluperfect = new ArrayList<>();

    /**
     * Conditional buckets for conjugation_type_id "14" and "15".
     */
    private final List<ExampleSentenceValue> conPresent = new ArrayList<>();
    private final List<ExampleSentenceValue> conPerfect = new ArrayList<>();

    /**
     * Bucket for conjugation_type_id "16".
     */
    private final List<ExampleSentenceValue> imperative = new ArrayList<>();

    /**
     * Progressive indicative buckets for conjugation_type_id "17" through "22", in field order.
     */
    private final List<ExampleSentenceValue> progIndPresent = new ArrayList<>();
    private final List<ExampleSentenceValue> progIndPerfect = new ArrayList<>();
    private final List<ExampleSentenceValue> progIndPast = new ArrayList<>();
    private final List<ExampleSentenceValue> progIndPluperfect = new ArrayList<>();
    private final List<ExampleSentenceValue> progIndFuture = new ArrayList<>();
    private final List<ExampleSentenceValue> progIndFuturePerfect = new ArrayList<>();

    /**
     * Progressive conditional buckets for conjugation_type_id "23" and "24".
     */
    private final List<ExampleSentenceValue> progConPresent = new ArrayList<>();
    private final List<ExampleSentenceValue> progConPerfect = new ArrayList<>();

    /**
     * Stores the verb id, plus the enum constant's name as a string. onCreateView turns the name
     * back into a constant with valueOf, so the stored string must match a current constant name
     * exactly.
     */
    public static ExampleSentencesListFragment newInstance(long selectedVerbId, ConjugationsFragment.ConjugationType conjugationType) {
        ExampleSentencesListFragment exampleSentencesListFragment = new ExampleSentencesListFragment();
        Bundle args = new Bundle();
        args.putLong("selectedVerbId", selectedVerbId);
        args.putString("selectedTab", conjugationType.name());
        exampleSentencesListFragment.setArguments(args);
        return exampleSentencesListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.example_sentences_list_fragment, container, false);

        Toolbar myToolbar = rootView.findViewById(R.id.toolbar);

        ImageButton doneButton = rootView.findViewById(R.id.btn_done);
        // The done button only closes the sheet. Nothing else needs saving here.
        doneButton.setOnClickListener(view -> dismiss());

        if (getContext() != null) {
            // A result of 0 means no color was chosen, and the toolbar keeps its layout color.
            // This avoids calling ContextCompat.getColor with a zero resource id.
            int colorRes = getBarTintColorRes();
            if (colorRes != 0)
                myToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        }

        FrameLayout adContainer = rootView.findViewById(R.id.ad_view_container);

        // When ads are off, the container is hidden and adView stays null. That is why onPause,
        // onResume and onDestroy all check adView for null.
        if (!AppUtils.shouldShowAds(getActivity())) {
            adContainer.setVisibility(View.GONE);
        } else {
            adView = new AdView(requireActivity());
            // With a debugger attached, a fixed hard-coded ad unit id replaces the one from
            // resources.
            if (Debug.isDebuggerConnected()) {
                adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            } else {
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            }

            // The view joins the container before loadBanner, because loadBanner sets the size and
            // issues the request on this same adView instance.
            adContainer.addView(adView);
            loadBanner();
        }

        // This is decided apart from shouldShowAds, so native slots depend only on pro status and
        // the remote flag. It is set before the loader starts, so updateList always sees the final
        // value.
        useNativeAds =
                !AppUtils.isPro(requireActivity()) &&
                        FirebaseRemoteConfig.getInstance().getBoolean("is_native_ads");

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields -1, which later sends onCreateLoader to its fallback.
            selectedVerbId = arguments.getLong("selectedVerbId", -1);
            String selectedTab = arguments.getString("selectedTab");
            // Null or empty names are skipped. An unknown non-empty name makes valueOf throw
            // IllegalArgumentException.
            if (selectedTab != null && !selectedTab.isEmpty())
                selectedConjugationType = ConjugationsFragment.ConjugationType.valueOf(selectedTab);
        }

        // Falls back to the host activity's intent extras when the arguments named no group, for
        // example when the fragment was created without newInstance.
        if (selectedConjugationType == null) {
            Bundle extras = requireActivity().getIntent().getExtras();

            if (extras != null) {
                // The intent's verb id is used only when the arguments produced -1. An id already
                // read from the arguments wins over the intent.
                if (selectedVerbId == -1)
                    selectedVerbId = extras.getLong("selectedVerbId", -1);
                String selectedTab = extras.getString("selectedTab");
                if (selectedTab != null && !selectedTab.isEmpty())
                    selectedConjugationType = ConjugationsFragment.ConjugationType.valueOf(selectedTab);
            }
        }

        // Create an empty adapter; it is filled in onLoadFinished()
        ArrayList<ConjugationItem> conjugationData = new ArrayList<>();
        // This one adapter instance stays attached to the list. updateList fetches it through
        // listView.getAdapter() and refills it in place, so the long-press listener built below on
        // the same instance sees every reload.
        final ConjugationsArrayAdapter adapter = new ConjugationsArrayAdapter(getActivity(), conjugationData);

        listView = rootView.findViewById(android.R.id.list);
        listView.setAdapter(adapter);

        // The arguments bundle reaches onCreateLoader as args, and results arrive in
        // onLoadFinished. If a loader with this id already exists, LoaderManager reuses it instead
        // of creating a new one.
        LoaderManager.getInstance(this).initLoader(URL_LOADER, getArguments(), this);

        listView.setOnItemLongClickListener(new ConjugationsLongPressListener(getActivity(), adapter));

        return rootView;
    }

    /**
     * Requests a banner for the adView built in onCreateView, so it may only run after adView has
     * been created.
     */
    private void loadBanner() {
        // Repeats the ads check so the method stays harmless if it is called when ads are off.
        if (!AppUtils.shouldShowAds(getActivity())) {
            return;
        }

        // Remote config value placed in the collapsible extra. When it is empty, no extras are
        // attached and a plain banner is requested.
        String collapsible = FirebaseRemoteConfig.getInstance().getString("collapsible_banner_pos");

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        if (!collapsible.isEmpty()) {
            //Extras bundle for the collapsible banner ad
            Bundle extras = new Bundle();
            extras.putString("collapsible", collapsible);
            // A fresh random id is generated on each call, so each request is sent with its own
            // id.
            extras.putString("collapsible_request_id", UUID.randomUUID().toString());

            //add the extras for collapsible banner to adRequestBuilder
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        //Build adRequest instance
        AdRequest adRequest = adRequestBuilder.build();

        // The size comes from AppUtils for the current activity and must be set on the AdView
        // before loadAd is called.
        AdSize adSize = AppUtils.getAdSize(requireActivity());
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // The ad pauses before the fragment itself pauses. onResume mirrors this by resuming the
        // ad after super.onResume.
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
    }

    @Override
    public void onDestroy() {
        // Releases the banner when the fragment is destroyed. adView is null when ads were never
        // shown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the displayed rows from the tense lists filled by onLoadFinished. Each non-empty
     * list contributes one header followed by all its values, and the sections follow in the fixed
     * order written below. With the IND group, 6 present rows, no perfect rows, 6 past rows and
     * native ads on, the list becomes: header, 6 rows, ad slot, header, 6 rows, and so on.
     */
    public void updateList() {
        ArrayList<ConjugationItem> conjugationData = new ArrayList<>();
        final SharedPreferences settings = requireActivity().getSharedPreferences("com.itipton.ev", Context.MODE_PRIVATE);
        // Defaults to true, which gives the localized header strings. When the stored value is
        // false, the matching _english resources are used instead.
        final boolean translateDescriptions = settings.getBoolean("descriptions_translated", true);

        // In the indicative group, the six simple tenses come first, then the six progressive
        // ones. Ad slots follow the present section, the future section and the progressive past
        // section, three in all.
        if (selectedConjugationType == ConjugationsFragment.ConjugationType.CONJUGATIONS_IND) {
            if (!indPresent.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.indPresent)
                                : getString(R.string.indPresent_english));
                conjugationData.add(header);
                conjugationData.addAll(indPresent);
            }

            // The slot is added even when indPresent was empty, so two adjacent sections may both
            // be empty and leave ad slots next to each other.
            if (useNativeAds)
                conjugationData.add(new ConjugationNativeAd());

            if (!indPerfect.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.indPerfect)
                                : getString(R.string.indPerfect_english));
                conjugationData.add(header);
                conjugationData.addAll(indPerfect);
            }
            if (!indPast.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.indPast)
                                : getString(R.string.indPast_english));
                conjugationData.add(header);
                conjugationData.addAll(indPast);
            }
            if (!indPluperfect.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.indPluperfect)
                                : getString(R.string.indPluperfect_english));
                conjugationData.add(header);
                conjugationData.addAll(indPluperfect);
            }
            if (!indFuture.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.indFuture)
                                : getString(R.string.indFuture_english));
                conjugationData.add(header);
                conjugationData.addAll(indFuture);
            }

            if (useNativeAds)
                conjugationData.add(new ConjugationNativeAd());

            if (!indFuturePerfect.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.indFuturePerfect)
                                : getString(R.string.indFuturePerfect_english));
                conjugationData.add(header);
                conjugationData.addAll(indFuturePerfect);
            }

            if (!progIndPresent.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.progIndPresent)
                                : getString(R.string.progIndPresent_english));
                conjugationData.add(header);
                conjugationData.addAll(progIndPresent);
            }
            if (!progIndPerfect.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.progIndPerfect)
                                : getString(R.string.progIndPerfect_english));
                conjugationData.add(header);
                conjugationData.addAll(progIndPerfect);
            }
            if (!progIndPast.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.progIndPast)
                                : getString(R.string.progIndPast_english));
                conjugationData.add(header);
                conjugationData.addAll(progIndPast);
            }

            if (useNativeAds)
                conjugationData.add(new ConjugationNativeAd());

            if (!progIndPluperfect.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.progIndPluperfect)
                                : getString(R.string.progIndPluperfect_english));
                conjugationData.add(header);
                conjugationData.addAll(progIndPluperfect);
            }
            if (!progIndFuture.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.progIndFuture)
                                : getString(R.string.progIndFuture_english));
                conjugationData.add(header);
                conjugationData.addAll(progIndFuture);
            }
            if (!progIndFuturePerfect.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.progIndFuturePerfect)
                                : getString(R.string.progIndFuturePerfect_english));
                conjugationData.add(header);
                conjugationData.addAll(progIndFuturePerfect);
            }
        } else if (selectedConjugationType == ConjugationsFragment.ConjugationType.CONJUGATIONS_SUB) {
            if (!subPresent1.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.subPresent1)
                                : getString(R.string.subPresent1_english));
                conjugationData.add(header);
                conjugationData.addAll(subPresent1);
            }

            if (useNativeAds)
                conjugationData.add(new ConjugationNativeAd());

            if (!subPresent2.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.subPresent2)
                                : getString(R.string.subPresent2_english));
                conjugationData.add(header);
                conjugationData.addAll(subPresent2);
            }
            if (!subImperfect.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.subImperfect)
                                : getString(R.string.subImperfect_english));
                conjugationData.add(header);
                conjugationData.addAll(subImperfect);
            }
            if (!subPluperfect.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.subPluperfect)
                                : getString(R.string.subPluperfect_english));
                conjugationData.add(header);
                conjugationData.addAll(subPluperfect);
            }

        } else if (selectedConjugationType == ConjugationsFragment.ConjugationType.CONJUGATIONS_CON) {
            if (!conPresent.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.conPresent)
                                : getString(R.string.conPresent_english));
                conjugationData.add(header);
                conjugationData.addAll(conPresent);
            }

            if (useNativeAds)
                conjugationData.add(new ConjugationNativeAd());

            if (!conPerfect.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.conPerfect)
                                : getString(R.string.conPerfect_english));
                conjugationData.add(header);
                conjugationData.addAll(conPerfect);
            }
            if (!progConPresent.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.progConPresent)
                                : getString(R.string.progConPresent_english));
                conjugationData.add(header);
                conjugationData.addAll(progConPresent);
            }
            if (!progConPerfect.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.progConPerfect)
                                : getString(R.string.progConPerfect_english));
                conjugationData.add(header);
                conjugationData.addAll(progConPerfect);
            }

        } else if (selectedConjugationType == ConjugationsFragment.ConjugationType.CONJUGATIONS_OTHER) {
            if (!imperative.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.imperative)
                                : getString(R.string.imperative_english));
                conjugationData.add(header);
                conjugationData.addAll(imperative);
            }

            if (useNativeAds)
                conjugationData.add(new ConjugationNativeAd());

            if (!infinitive.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.infinitive)
                                : getString(R.string.infinitive_english));
                conjugationData.add(header);
                conjugationData.addAll(infinitive);
            }
            if (!participle.isEmpty()) {
                ConjugationItem header = new ConjugationHeader(
                        translateDescriptions
                                ? getString(R.string.participle)
                                : getString(R.string.participle_english));
                conjugationData.add(header);
                conjugationData.addAll(participle);
            }
            if (!gerund.isEmpty()) {
                // The resource id is chosen before getString here. It gives the same result as the
                // other sections, which choose between two getString calls.
                ConjugationItem header = new ConjugationHeader(
                        getString(
                                translateDescriptions
                                        ? R.string.gerund
                                        : R.string.gerund_english));
                conjugationData.add(header);
                conjugationData.addAll(gerund);
            }
        }

        //reload item list
        ConjugationsArrayAdapter adapter = (ConjugationsArrayAdapter) listView.getAdapter();
        // The adapter is cleared and refilled one item at a time. Any selectedConjugationType
        // other than the four groups above therefore leaves the list empty.
        adapter.clear();
        for (int i = 0; i < conjugationData.size(); i++) {
            adapter.add(conjugationData.get(i));
        }
        // A single notify after all adds lets the list redraw once with the complete data.
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Every column named here is looked up by name in onLoadFinished, so a name removed from
        // this projection must also be removed there.
        String[] projection = {"_id",
                "pronoun",
                "verb",
                "conjugation_type_id",
                "sample_en",
                "sample_es",
                "sample_fr",
                "sample_de",
                "sample_pt",
                "sample_it",
                "sample_nl",
                "sample_pl"
        };

        // Falls back to the "verb_id" key of args only when no verb id was resolved. getLong
        // returns 0 if that key is absent too.
        long verbId = selectedVerbId;
        if (verbId == -1 && args != null) {
            verbId = args.getLong("verb_id");
        }

        final Uri uri = Uri.withAppendedPath(
                Uri.parse("content://" +
                        String.format("%s.VerbContentProvider", requireActivity().getPackageName()) +
                        "/verbs"),
                Long.toString(verbId));

        // Only URL_LOADER gets a cursor loader. The query is sorted by conjugation_type_id, so
        // rows reach onLoadFinished grouped by type.
        switch (id) {
            case URL_LOADER:
                // Returns a new CursorLoader
                return new CursorLoader(
                        requireActivity(),   // Parent activity context
                        uri,          // Table to query
                        projection,     // Projection to return
                        null,            // No selection clause
                        null,            // No selection arguments
                        "conjugation_type_id"          // Default sort order
                );
            default:
                // An invalid id was passed in
                throw new IllegalArgumentException("Invalid loader ID: " + id);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // Every bucket is emptied first, so a redelivered or refreshed cursor replaces the earlier
        // rows instead of adding to them.
        infinitive.clear();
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

        // With a null or empty cursor, all lists stay empty and updateList still runs. The list
        // then shows only the ad slots, if native ads are enabled.
        if (cursor != null && cursor.moveToFirst()) {

            // Column indexes are looked up once, before the loop, and reused for every row.
            int pronounColumn = cursor.getColumnIndex("pronoun");
            int verbColumn = cursor.getColumnIndex("verb");
            int conjugationTypeIdColumn = cursor.getColumnIndex("conjugation_type_id");
            int sampleEnColumn = cursor.getColumnIndex("sample_en");
            int sampleEsColumn = cursor.getColumnIndex("sample_es");
            int sampleFrColumn = cursor.getColumnIndex("sample_fr");
            int samplePtColumn = cursor.getColumnIndex("sample_pt");
            int sampleDeColumn = cursor.getColumnIndex("sample_de");
            int sampleItColumn = cursor.getColumnIndex("sample_it");
            int sampleNlColumn = cursor.getColumnIndex("sample_nl");
            int samplePlColumn = cursor.getColumnIndex("sample_pl");

            do {
                // Each row is copied into a value object holding its strings, so the buckets never
                // keep a reference to the cursor.
                ExampleSentenceValue value = new ExampleSentenceValue(
                        cursor.getString(pronounColumn),
                        cursor.getString(verbColumn),
                        cursor.getString(conjugationTypeIdColumn),
                        cursor.getString(sampleEnColumn),
                        cursor.getString(sampleEsColumn),
                        cursor.getString(sampleFrColumn),
                        cursor.getString(sampleItColumn),
                        cursor.getString(samplePtColumn),
                        cursor.getString(sampleDeColumn),
                        cursor.getString(sampleNlColumn),
                        cursor.getString(samplePlColumn)
                );
                // The type id is compared as a string. Values "1" to "24" pick a bucket, and any
                // other value drops the row because the switch has no default case.
                String type = cursor.getString(conjugationTypeIdColumn);
                switch (type) {
                    case "1":
                        infinitive.add(value);
                        break;
                    case "2":
                        participle.add(value);
                        break;
                    case "3":
                        gerund.add(value);
                        break;
                    case "4":
                        indPresent.add(value);
                        break;
                    case "5":
                        indPerfect.add(value);
                        break;
                    case "6":
                        indPast.add(value);
                        break;
                    case "7":
                        indPluperfect.add(value);
                        break;
                    case "8":
                        indFuture.add(value);
                        break;
                    case "9":
                        indFuturePerfect.add(value);
                        break;
                    case "10":
                        subPresent1.add(value);
                        break;
                    case "11":
                        subPresent2.add(value);
                        break;
                    case "12":
                        subImperfect.add(value);
                        break;
                    case "13":
                        subPluperfect.add(value);
                        break;
                    case "14":
                        conPresent.add(value);
                        break;
                    case "15":
                        conPerfect.add(value);
                        break;
                    case "16":
                        imperative.add(value);
                        break;
                    case "17":
                        progIndPresent.add(value);
                        break;
                    case "18":
                        progIndPerfect.add(value);
                        break;
                    case "19":
                        progIndPast.add(value);
                        break;
                    case "20":
                        progIndPluperfect.add(value);
                        break;
                    case "21":
                        progIndFuture.add(value);
                        break;
                    case "22":
                        progIndFuturePerfect.add(value);
                        break;
                    case "23":
                        progConPresent.add(value);
                        break;
                    case "24":
                        progConPerfect.add(value);
                        break;
                }
            } while (cursor.moveToNext());
        }

        // Runs after every load, including an empty one, so the adapter always reflects the latest
        // cursor.
        updateList();
    }

    /**
     * Nothing needs releasing here, because the buckets hold copied strings rather than the
     * cursor.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    /**
     * Returns colorPrimary when any of the six language checks in AppUtils matches. It returns 0
     * when there is no context or none match, and onCreateView then leaves the toolbar color
     * unchanged.
     */
    private int getBarTintColorRes() {
        if (getContext() == null)
            return 0;
        else if (AppUtils.isGerman(getContext()))
            return R.color.colorPrimary;
        else if (AppUtils.isFrench(getContext()))
            return R.color.colorPrimary;
        else if (AppUtils.isSpanish(getContext()))
            return R.color.colorPrimary;
        else if (AppUtils.isItalian(getContext()))
            return R.color.colorPrimary;
        else if (AppUtils.isPortuguese(getContext()))
            return R.color.colorPrimary;
        else if (AppUtils.isEnglish(getContext()))
            return R.color.colorPrimary;
        else return 0;
    }
}
