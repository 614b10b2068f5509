/*
 * Shows a verb's conjugated forms with sample sentences in up to eight languages as a bottom
 * sheet, grouped under tense headers for one tab. onCreateView tints the toolbar, may add a
 * banner, and reads the verb id and tab from the fragment arguments or else the activity's intent
 * extras. It then attaches an empty ConjugationAdapter and starts loader 0. onCreateLoader queries
 * the package's VerbContentProvider for that verb. onLoadFinished sorts the cursor rows into 24
 * lists by conjugation_type_id, then refills the same adapter with headers, verb rows and optional
 * native-ad rows for the chosen tab. onDestroy releases the banner.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.actions.ClickAction;
import app.config.RemoteConfig;
import app.core.StringUtils;
import app.decks.DeckNames;
import app.dispatch.DispatchTask;
import app.dispatch.AppTask;
import items.NativeAdItem;
import items.HeaderItem;
import items.ListItem;
import items.VerbRowItem;
import app.support.AdsInitializer;
import app.util.AppHelper;
import com.itipton.englishverbs.pro.R;

/**
 * The fragment is its own loader callback, so LoaderManager calls onCreateLoader, onLoadFinished
 * and onLoaderReset on this instance and they share its fields directly.
 */
public class ExampleSentencesFragment extends BottomSheetDialogFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * One bucket per conjugation_type_id value. onLoadFinished clears all 24 before refilling, so a repeated
     * load never appends to earlier rows.
     */
    public final ArrayList<VerbRowItem> infinitives = new ArrayList<>();
    public final ArrayList<VerbRowItem> participles = new ArrayList<>();
    public final ArrayList<VerbRowItem> gerunds = new ArrayList<>();

    /**
     * Indicative buckets take type ids 4 to 9 and appear only when tabType is 1.
     */
    public final ArrayList<VerbRowItem> indicativePresent = new ArrayList<>();
    public final ArrayList<VerbRowItem> indicativePerfect = new ArrayList<>();
    public final ArrayList<VerbRowItem> indicativePast = new ArrayList<>();
    public final ArrayList<VerbRowItem> indicativePluperfect = new ArrayList<>();
    public final ArrayList<VerbRowItem> indicativeFuture = new ArrayList<>();
    public final ArrayList<VerbRowItem> indicativeFuturePerfect = new ArrayList<>();

    /**
     * Type ids 10 to 13 feed the subjunctive tab (2), and ids 14 and 15 feed the conditional tab
     * (3).
     */
    public final ArrayList<VerbRowItem> subjunctivePresent1 = new ArrayList<>();
    public final ArrayList<VerbRowItem> subjunctivePresent2 = new ArrayList<>();
    public final ArrayList<VerbRowItem> subjunctiveImperfect = new ArrayList<>();
    public final ArrayList<VerbRowItem> subjunctivePluperfect = new ArrayList<>();
    public final ArrayList<VerbRowItem> conditionalPresent = new ArrayList<>();
    public final ArrayList<VerbRowItem> conditionalPerfect = new ArrayList<>();

    /**
     * Imperatives (16) go to tab 5 together with ids 1 to 3. Progressive ids 17 to 22 are listed
     * on tab 1 after the simple indicative forms, and ids 23 and 24 on tab 3.
     */
    public final ArrayList<VerbRowItem> imperatives = new ArrayList<>();
    public final ArrayList<VerbRowItem> progressiveIndicativePresent = new ArrayList<>();
    public final ArrayList<VerbRowItem> progressiveIndicativePerfect = new ArrayList<>();
    public final ArrayList<VerbRowItem> progressiveIndicativePast = new ArrayList<>();
    public final ArrayList<VerbRowItem> progressiveIndicativePluperfect = new ArrayList<>();
    public final ArrayList<VerbRowItem> progressiveIndicativeFuture = new ArrayList<>();
    public final ArrayList<VerbRowItem> progressiveIndicativeFuturePerfect = new ArrayList<>();
    public final ArrayList<VerbRowItem> progressiveConditionalPresent = new ArrayList<>();
    public final ArrayList<VerbRowItem> progressiveConditionalPerfect = new ArrayList<>();

    /**
     * Holds the list whose adapter onLoadFinished fetches and refills; it is null until
     * onCreateView has run.
     */
    public ListView listView;
    /**
     * A value of -1 means the arguments or extras had no "selectedVerbId". onCreateLoader then
     * takes "verb_id" from its bundle, or clamps the id to 0.
     */
    public long selectedVerbId;

    /**
     * Any other value, 4 included, matches no branch in onLoadFinished and leaves the list empty.
     */
    public int tabType;/* 0: not set, 1: indicative, 2: subjunctive, 3: conditional, 5: imperative and non-finite forms */

    /**
     * Non-null only when onCreateView created a banner, and onDestroy destroys only that instance.
     */
    public AdView adView;
    /**
     * Stays false until onCreateView checks the pro flag and the "is_native_ads" setting.
     */
    public boolean showNativeAds = false;

    /**
     * Sets selectedVerbId, tabType and showNativeAds before initLoader runs, because
     * onCreateLoader and onLoadFinished read those fields and not the arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.example_sentences_list_fragment, container, false);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ImageButton btnDone = rootView.findViewById(R.id.btn_done);
        btnDone.setOnClickListener(new ClickAction(7, this));

        // The toolbar tint depends on getActivity(). When it is null, the layout colour is kept.
        if (getActivity() != null) {
            // 0 stands for "no colour chosen". Every branch below picks colorPrimary, so only a
            // package name that matches none of the six language tests keeps the layout's own
            // toolbar colour.
            int toolbarColor = 0;

            if (getActivity().getPackageName().contains("german")) {
                toolbarColor = R.color.colorPrimary;
            } else if (AppHelper.isFrenchApp(getActivity())) {
                toolbarColor = R.color.colorPrimary;
            } else if (getActivity().getPackageName().contains("spanish")) {
                toolbarColor = R.color.colorPrimary;
            } else if (AppHelper.isItalianApp(getActivity())) {
                toolbarColor = R.color.colorPrimary;
            } else if (getActivity().getPackageName().contains("portuguese")) {
                toolbarColor = R.color.colorPrimary;
            } else if (getActivity().getPackageName().contains("english")) {
                toolbarColor = R.color.colorPrimary;
            }

            if (toolbarColor != 0) {
                toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), toolbarColor));
            }
        }

        // The container is always looked up, because both branches below use it, hiding it or
        // adding a banner to it.
        FrameLayout adViewContainer = rootView.findViewById(R.id.ad_view_container);
        // When banners are off, adView stays null, which onDestroy checks for.
        if (!AppHelper.shouldShowBannerAds(getContext())) {
            // GONE rather than INVISIBLE, so no empty strip is reserved for a banner that is never
            // created.
            adViewContainer.setVisibility(View.GONE);
        } else {
            // The banner is created with the activity and attached to the container before the ad
            // work is scheduled, so the callback finds it already in the layout.
            adView = new AdView(requireActivity());
            adViewContainer.addView(adView);

            // The callback is not run here. It is wrapped in a DispatchTask and handed to
            // AdsInitializer.runWhenReady, which decides when it runs.
            AppTask adInitCallback = new AppTask(22, this);
            AdsInitializer.runWhenReady(new DispatchTask(this, 22, adInitCallback));
        }

        // Native ad rows need both a non-pro app and the "is_native_ads" flag from RemoteConfig.
        showNativeAds = !AppHelper.isProApp(requireActivity()) && RemoteConfig.getInstance().getBoolean("is_native_ads");

        // Arguments are read first. A missing "selectedVerbId" yields -1, and a null or empty
        // "selectedTab" leaves tabType at 0 so that the intent extras are tried next.
        if (getArguments() != null) {
            selectedVerbId = getArguments().getLong("selectedVerbId", -1);

            String currentTab = getArguments().getString("selectedTab");
            if (currentTab != null && !currentTab.isEmpty()) {
                // DeckNames.tabIndex turns the tab name into the tabType code that selects a
                // branch in onLoadFinished.
                tabType = DeckNames.tabIndex(currentTab);
            }
        }

        // Intent extras are read only when the arguments set no tab. If the arguments gave a tab
        // but no verb id, selectedVerbId stays -1 and onCreateLoader then looks for "verb_id" in its bundle.
        if (tabType == 0) {
            /* get bundle from the intent extras */
            Bundle intentExtras = requireActivity().getIntent().getExtras();
            if (intentExtras != null) {
                // The intent's verb id is taken only when the arguments left the -1 default. When
                // getArguments() was null, selectedVerbId is still the field's initial 0, so this
                // test fails and the intent's id is not read.
                if (selectedVerbId == -1) {
                    selectedVerbId = intentExtras.getLong("selectedVerbId", -1);
                }

                /* check the currently selected tab */
                String currentTab = intentExtras.getString("selectedTab");
                if (currentTab != null && !currentTab.isEmpty()) {
                    tabType = DeckNames.tabIndex(currentTab);
                }
            }
        }

        // Starts empty; onLoadFinished later replaces the adapter contents with headers, verb rows and ad rows.
        ArrayList<ListItem> rows = new ArrayList<>();/* lists of verb rows and header items */
        // This single adapter instance is shared. onLoadFinished fetches it back from listView and
        // refills it, and VerbCopyListener keeps a reference to it. Setting a different adapter
        // elsewhere would leave those two out of step.
        ConjugationAdapter adapter = new ConjugationAdapter(requireActivity(), rows, null, null);
        listView = rootView.findViewById(android.R.id.list);
        // The adapter is attached before the loader starts, so onLoadFinished always finds a
        // ConjugationAdapter on listView to cast and clear.
        listView.setAdapter(adapter);

        // Uses id 0, the only id onCreateLoader accepts; any other id makes it throw.
        LoaderManager.getInstance(ExampleSentencesFragment.this).initLoader(0, getArguments(), ExampleSentencesFragment.this);

        // The listener receives the adapter object itself, so long presses see whatever rows the
        // most recent onLoadFinished put in.
        listView.setOnItemLongClickListener(new VerbCopyListener(getContext(), adapter));

        return rootView;
    }

    /**
     * Each delivered cursor rebuilds everything from scratch: the 24 buckets are cleared, refilled
     * from the cursor, turned into a new row list, and copied into the existing adapter.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {

        /* clear all previous values */
        infinitives.clear();
        participles.clear();
        gerunds.clear();
        indicativePresent.clear();
        indicativePerfect.clear();
        indicativePast.clear();
        indicativePluperfect.clear();
        indicativeFuture.clear();
        indicativeFuturePerfect.clear();
        subjunctivePresent1.clear();
        subjunctivePresent2.clear();
        subjunctiveImperfect.clear();
        subjunctivePluperfect.clear();
        conditionalPresent.clear();
        conditionalPerfect.clear();
        imperatives.clear();
        progressiveIndicativePresent.clear();
        progressiveIndicativePerfect.clear();
        progressiveIndicativePast.clear();
        progressiveIndicativePluperfect.clear();
        progressiveIndicativeFuture.clear();
        progressiveIndicativeFuturePerfect.clear();
        progressiveConditionalPresent.clear();
        progressiveConditionalPerfect.clear();

        /* conjugations data is returned for a single verb */

        if (data != null && data.moveToFirst()) {
            /* column indexes of the item values */
            int pronounId = data.getColumnIndex("pronoun");
            // Indexes are looked up once before the loop; the projection in onCreateLoader supplies every
            // column read here.
            int verbId = data.getColumnIndex("verb");
            int typeId = data.getColumnIndex("conjugation_type_id");
            int sampleEnId = data.getColumnIndex("sample_en");
            int sampleEsId = data.getColumnIndex("sample_es");
            int sampleFrId = data.getColumnIndex("sample_fr");
            int samplePtId = data.getColumnIndex("sample_pt");
            int sampleDeId = data.getColumnIndex("sample_de");
            int sampleItId = data.getColumnIndex("sample_it");
            int sampleNlId = data.getColumnIndex("sample_nl");
            int samplePlId = data.getColumnIndex("sample_pl");

            // A do-while reads the row that moveToFirst already positioned on before advancing. An
            // empty cursor, or a null one, skips the loop, and the tab then gets only its ad rows,
            // if any.
            do {
                /* load item values from a database */
                String pronoun = data.getString(pronounId);
                String verb = data.getString(verbId);
                // The type id is kept as a String and matched against string literals. A NULL
                // conjugation_type_id gives a null here, and switching on null throws
                // NullPointerException.
                String typeIdString = data.getString(typeId);
                String sampleEn = data.getString(sampleEnId);
                String sampleEs = data.getString(sampleEsId);
                String sampleFr = data.getString(sampleFrId);
                String samplePt = data.getString(samplePtId);
                String sampleDe = data.getString(sampleDeId);
                String sampleIt = data.getString(sampleItId);
                String sampleNl = data.getString(sampleNlId);
                String samplePl = data.getString(samplePlId);

                /* save data to an object to display in a list row */
                VerbRowItem row = new VerbRowItem();
                // Each cursor row becomes a new VerbRowItem holding the verb and the eight sample
                // columns read above.
                row.verb = verb;
                row.sampleEn = sampleEn;
                row.sampleEs = sampleEs;
                row.sampleFr = sampleFr;
                row.sampleIt = sampleIt;
                row.samplePt = samplePt;
                row.sampleDe = sampleDe;
                row.sampleNl = sampleNl;
                row.samplePl = samplePl;

                // Routes the row by its type id. For example, a row with conjugation_type_id "6"
                // goes to indicativePast and later appears under the indPast header when tabType
                // is 1. Ids outside "1" to "24" match no case, so the row is dropped.
                switch (typeIdString) {
                    case "1":
                        infinitives.add(row);
                        break;
                    case "2":
                        participles.add(row);
                        break;
                    case "3":
                        gerunds.add(row);
                        break;
                    case "4":
                        indicativePresent.add(row);
                        break;
                    case "5":
                        indicativePerfect.add(row);
                        break;
                    case "6":
                        indicativePast.add(row);
                        break;
                    case "7":
                        indicativePluperfect.add(row);
                        break;
                    case "8":
                        indicativeFuture.add(row);
                        break;
                    case "9":
                        indicativeFuturePerfect.add(row);
                        break;
                    case "10":
                        subjunctivePresent1.add(row);
                        break;
                    case "11":
                        subjunctivePresent2.add(row);
                        break;
                    case "12":
                        subjunctiveImperfect.add(row);
                        break;
                    case "13":
                        subjunctivePluperfect.add(row);
                        break;
                    case "14":
                        conditionalPresent.add(row);
                        break;
                    case "15":
                        conditionalPerfect.add(row);
                        break;
                    case "16":
                        imperatives.add(row);
                        break;
                    case "17":
                        progressiveIndicativePresent.add(row);
                        break;
                    case "18":
                        progressiveIndicativePerfect.add(row);
                        break;
                    case "19":
                        progressiveIndicativePast.add(row);
                        break;
                    case "20":
                        progressiveIndicativePluperfect.add(row);
                        break;
                    case "21":
                        progressiveIndicativeFuture.add(row);
                        break;
                    case "22":
                        progressiveIndicativeFuturePerfect.add(row);
                        break;
                    case "23":
                        progressiveConditionalPresent.add(row);
                        break;
                    case "24":
                        progressiveConditionalPerfect.add(row);
                        break;
                }
            } while (data.moveToNext());
        }

        /* list to display data in a list view */
        ArrayList<ListItem> rows = new ArrayList<>();

        // The preferences file name comes from AppHelper. A missing "descriptions_translated" key
        // counts as true, so headers use the translated strings unless the user stored false,
        // which switches to the *_english strings.
        SharedPreferences sharedPrefs = requireActivity().getSharedPreferences(AppHelper.getPreferencesName(requireActivity()), Context.MODE_PRIVATE);
        boolean areDescriptionsTranslated = sharedPrefs.getBoolean("descriptions_translated", true);

        // Each tab adds a header and its rows only for non-empty buckets, in the fixed order
        // written below. Rows from the cursor never reach the list if their bucket belongs to
        // another tab.
        if (tabType == 1) {
            /* indicative */

            if (!indicativePresent.isEmpty()) {
                // The header text is resolved from resources once per delivery, so changing the
                // preference takes effect on the next load, not on rows already shown.
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.indPresent) : getString(R.string.indPresent_english)));
                rows.addAll(indicativePresent);
            }

            // Ad rows do not depend on the buckets around them. With showNativeAds true and every
            // indicative bucket empty, tab 1 still shows three NativeAdItem rows and nothing else.
            if (showNativeAds) rows.add(new NativeAdItem());

            if (!indicativePerfect.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.indPerfect) : getString(R.string.indPerfect_english)));
                rows.addAll(indicativePerfect);
            }

            if (!indicativePast.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.indPast) : getString(R.string.indPast_english)));
                rows.addAll(indicativePast);
            }

            if (!indicativePluperfect.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.indPluperfect) : getString(R.string.indPluperfect_english)));
                rows.addAll(indicativePluperfect);
            }

            if (!indicativeFuture.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.indFuture) : getString(R.string.indFuture_english)));
                rows.addAll(indicativeFuture);
            }

            if (showNativeAds) rows.add(new NativeAdItem());

            if (!indicativeFuturePerfect.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.indFuturePerfect) : getString(R.string.indFuturePerfect_english)));
                rows.addAll(indicativeFuturePerfect);
            }

            /* PROGRESSIVE / CONTINUOUS */

            if (!progressiveIndicativePresent.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.progIndPresent) : getString(R.string.progIndPresent_english)));
                rows.addAll(progressiveIndicativePresent);
            }

            if (!progressiveIndicativePerfect.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.progIndPerfect) : getString(R.string.progIndPerfect_english)));
                rows.addAll(progressiveIndicativePerfect);
            }

            if (!progressiveIndicativePast.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.progIndPast) : getString(R.string.progIndPast_english)));
                rows.addAll(progressiveIndicativePast);
            }

            // This is the third ad slot on tab 1. Tabs 2, 3 and 5 each have exactly one, placed
            // after their first section.
            if (showNativeAds) rows.add(new NativeAdItem());

            if (!progressiveIndicativePluperfect.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.progIndPluperfect) : getString(R.string.progIndPluperfect_english)));
                rows.addAll(progressiveIndicativePluperfect);
            }

            if (!progressiveIndicativeFuture.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.progIndFuture) : getString(R.string.progIndFuture_english)));
                rows.addAll(progressiveIndicativeFuture);
            }

            if (!progressiveIndicativeFuturePerfect.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.progIndFuturePerfect) : getString(R.string.progIndFuturePerfect_english)));
                rows.addAll(progressiveIndicativeFuturePerfect);
            }

        } else if (tabType == 2) {
            /* Subjunctive */

            if (!subjunctivePresent1.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated ?
                        getString(R.string.subPresent1) : getString(R.string.subPresent1_english)));
                rows.addAll(subjunctivePresent1);
            }

            if (showNativeAds) rows.add(new NativeAdItem());

            if (!subjunctivePresent2.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.subPresent2) : getString(R.string.subPresent2_english)));
                rows.addAll(subjunctivePresent2);
            }

            if (!subjunctiveImperfect.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.subImperfect) : getString(R.string.subImperfect_english)));
                rows.addAll(subjunctiveImperfect);
            }

            if (!subjunctivePluperfect.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.subPluperfect) : getString(R.string.subPluperfect_english)));
                rows.addAll(subjunctivePluperfect);
            }

        } else if (tabType == 3) {
            /* Conditional */

            if (!conditionalPresent.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.conPresent) : getString(R.string.conPresent_english)));
                rows.addAll(conditionalPresent);
            }

            if (showNativeAds) rows.add(new NativeAdItem());

            if (!conditionalPerfect.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.conPerfect) : getString(R.string.conPerfect_english)));
                rows.addAll(conditionalPerfect);
            }

            // The conditional tab also lists the progressive conditional forms, type ids 23 and
            // 24, after the simple ones.
            if (!progressiveConditionalPresent.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.progConPresent) : getString(R.string.progConPresent_english)));
                rows.addAll(progressiveConditionalPresent);
            }

            if (!progressiveConditionalPerfect.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.progConPerfect) : getString(R.string.progConPerfect_english)));
                rows.addAll(progressiveConditionalPerfect);
            }

        } else if (tabType == 5) {
            /* imperative, infinitive, participle and gerund */

            if (!imperatives.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.imperative) : getString(R.string.imperative_english)));
                rows.addAll(imperatives);
            }

            if (showNativeAds) rows.add(new NativeAdItem());

            if (!infinitives.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.infinitive) : getString(R.string.infinitive_english)));
                rows.addAll(infinitives);
            }

            if (!participles.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.participle) : getString(R.string.participle_english)));
                rows.addAll(participles);
            }

            if (!gerunds.isEmpty()) {
                rows.add(new HeaderItem(areDescriptionsTranslated
                        ? getString(R.string.gerund) : getString(R.string.gerund_english)));
                rows.addAll(gerunds);
            }
        }

        /* add objects to the data adapter and display data in a list view */
        ConjugationAdapter adapter = (ConjugationAdapter) listView.getAdapter();
        // The adapter is cleared and refilled in place rather than replaced, so VerbCopyListener's
        // reference stays current. The cast holds because onCreateView set a ConjugationAdapter.
        adapter.clear();
        for (int i = 0; i < rows.size(); i++) {
            adapter.add(rows.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing needs releasing here, because the adapter holds VerbRowItem and header objects built
     * from copied strings, never the cursor itself.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    /**
     * Builds the CursorLoader for loader id 0, querying the verb's conjugation rows through the app's
     * VerbContentProvider.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        /* a list of columns to load from a database */
        String[] projection = {
                "_id",
                "pronoun", "verb", "conjugation_type_id",
                "sample_en", "sample_es", "sample_fr",
                "sample_de", "sample_pt",
                "sample_it", "sample_nl", "sample_pl",
        };

        // The loader's bundle is used only when selectedVerbId is -1. A missing "verb_id" key then
        // reads as 0. For example, selectedVerbId 42 ignores the bundle entirely.
        long verbId = selectedVerbId == -1 && bundle != null
                ? bundle.getLong("verb_id") : selectedVerbId;

        // The authority is built from the running package name, so each language build queries the
        // provider registered under its own package.
        String packageName = requireActivity().getPackageName();
        String authority = packageName + ".VerbContentProvider";
        Uri tableUri = Uri.parse("content://" + authority + "/verbs");
        Uri uri = Uri.withAppendedPath(tableUri, Long.toString(Math.max(0, verbId)));

        switch (loaderId) {
            // Rows come sorted by conjugation_type_id, but the display order is still fixed by onLoadFinished,
            // not by this sort.
            case 0:
                return new CursorLoader(
                        requireActivity(),
                        uri,
                        projection,
                        null,
                        null,
                        "conjugation_type_id"
                );
            // Any loader id other than 0 is rejected, with the id included in the message.
            default:
                throw new IllegalArgumentException(StringUtils.withNumber(loaderId, "Invalid loader ID: "));
        }
    }

    @Override
    public void onDestroy() {
        // adView is null when banners were off in onCreateView, hence the null check. A sheet
        // that was removed is no longer added, and its banner is destroyed all the same.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * onPause and onResume add nothing beyond the superclass behaviour.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
