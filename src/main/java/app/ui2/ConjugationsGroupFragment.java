/*
 * Shows one group of a verb's conjugations as a scrolling list. onCreateView reads the tab and
 * verb from the arguments, sets up the adapter and optional banner and native ads, and starts
 * loader 0. onCreateLoader turns the tab into a set of conjugation_type_id values, drops those the
 * user excluded in preferences, and records the tab's name for that loader in loaderRequests.
 * onLoadFinished accepts the cursor only if that name still matches the current tab, sorts each
 * row into a per-tense list and calls updateList, which builds headers, rows and ad slots for the
 * adapter. shareConjugations hands the same per-tense lists to Export to build SMS, email,
 * clipboard or share text.
 */
package app.ui2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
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

import app.core.StringUtils;
import app.core.TextBuilder;
import app.dispatch.DispatchTask;
import app.dispatch.AppTask;
import app.support.AdsInitializer;
import verbs.itipton.com.verbconjugationsandroid.Export;
import app.util.AppHelper;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import androidx.annotation.NonNull;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;
import app.config.RemoteConfig;
import androidx.fragment.app.ListFragment;
import androidx.core.text.HtmlCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import app.decks.DeckNames;
import com.google.android.material.snackbar.Snackbar;

import items.ConjugationItem;
import items.HeaderItem;
import items.ListItem;
import items.NativeAdItem;
import items.VerbEntry;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.itipton.englishverbs.pro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own loader callback, so the cursor comes back into the per-tense list fields below.
 * Those lists outlive a single load and are cleared at the start of each accepted load, so
 * updateList and shareConjugations always read the rows of the last accepted cursor.
 */
public class ConjugationsGroupFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Created only when banner ads are shown and left null otherwise, which is why onPause,
     * onResume and onDestroyView each check it before use.
     */
    public AdView adView;
    /**
     * Tab value picked from StringUtils.tabTypes(5) by the menu item id. updateList compares it
     * with 1, 2, 3 and 5, and onCreateLoader may replace it when new arguments carry a different
     * conj_type.
     */
    public int conjType;
    /**
     * Set by readVerbDetails from the first cursor row; it only has meaning when hasRegularColumn
     * is true, and keeps its old value when the cursor is empty.
     */
    public boolean isRegular = false; // Default value
    /**
     * Empty rather than null after readVerbDetails whenever the column is SQL NULL or the read
     * fails.
     */
    public String transitivity = ""; // Default value
    /**
     * Together with hasTransitivityColumn, decides in updateList whether a VerbEntry row heads the
     * list; both false means no such row.
     */
    public boolean hasRegularColumn = false; // Track if is_regular column is available
    public boolean hasTransitivityColumn = false; // Track if transitivity column is available
    /**
     * Decided once in onCreateView. When true, a native ad request is queued and updateList
     * inserts NativeAdItem slots between tense groups.
     */
    public boolean nativeAdsEnabled = false;

    // Track which loader belongs to which conjugation type
    public final HashMap<Loader<Cursor>, StringHolder> loaderRequests = new HashMap<>();

    // Cache for excluded tenses
    public Set<String> excludedTenses = null;
    /**
     * Time in milliseconds of the last preference read; getExcludedTenses rereads once more than
     * 5000 ms have passed since this value.
     */
    public long excludedTensesLoadedAt = 0L;

    /**
     * One list per tense, each filled in onLoadFinished from rows with a single
     * conjugation_type_id: 1 infinitive, 2 participle, 3 gerund, 4 to 9 indicative, 10 to 13
     * subjunctive, 14 and 15 conditional, 16 imperative.
     */
    public final ArrayList<ListItem> infinitives = new ArrayList<>();
    public final ArrayList<ListItem> participles = new ArrayList<>();
    public final ArrayList<ListItem> gerunds = new ArrayList<>();
    public final ArrayList<ListItem> indPresent = new ArrayList<>();
    public final ArrayList<ListItem> indPerfect = new ArrayList<>();
    public final ArrayList<ListItem> indPast = new ArrayList<>();
    public final ArrayList<ListItem> indPluperfect = new ArrayList<>();
    public final ArrayList<ListItem> indFuture = new ArrayList<>();
    public final ArrayList<ListItem> indFuturePerfect = new ArrayList<>();
    public final ArrayList<ListItem> subPresent1 = new ArrayList<>();
    public final ArrayList<ListItem> subPresent2 = new ArrayList<>();
    public final ArrayList<ListItem> subImperfect = new ArrayList<>();
    public final ArrayList<ListItem> subPluperfect = new ArrayList<>();
    public final ArrayList<ListItem> conPresent = new ArrayList<>();
    public final ArrayList<ListItem> conPerfect = new ArrayList<>();
    public final ArrayList<ListItem> imperatives = new ArrayList<>();

    /**
     * Progressive tenses use type ids 17 to 22 for the indicative and 23 and 24 for the
     * conditional.
     */
    public final ArrayList<ListItem> progIndPresent = new ArrayList<>();
    public final ArrayList<ListItem> progIndPerfect = new ArrayList<>();
    public final ArrayList<ListItem> progIndPast = new ArrayList<>();
    public final ArrayList<ListItem> progIndPluperfect = new ArrayList<>();
    public final ArrayList<ListItem> progIndFuture = new ArrayList<>();
    public final ArrayList<ListItem> progIndFuturePerfect = new ArrayList<>();
    public final ArrayList<ListItem> progConPresent = new ArrayList<>();
    public final ArrayList<ListItem> progConPerfect = new ArrayList<>();

    /**
     * Is -1 when the arguments lack verb_id. onCreateLoader then falls back to the loader
     * arguments, and the content URI clamps a negative id to 0.
     */
    public long verbId;
    /**
     * Passed to the adapter and to Export, and used as the verb in the email and clipboard
     * subject.
     */
    public String verbLocalised;
    public String verbLanguage;

    /**
     * Inflates the layout, decides banner and native ads, reads tab and verb arguments, logs the
     * tab, attaches an empty adapter and starts the loader; the list is filled later, when
     * onLoadFinished calls updateList.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.conjugations_list_fragment, container, false);

        FrameLayout adContainer = view.findViewById(R.id.ad_view_container);
        // With banner ads off the container is hidden and adView stays null.
        if (!AppHelper.shouldShowBannerAds(getActivity())) {
            adContainer.setVisibility(View.GONE);
        } else {
            // The banner view is attached right away, but the dispatched work waits until
            // AdsInitializer.runWhenReady reports the ads SDK ready.
            adView = new AdView(requireActivity());
            adContainer.addView(adView);
            AdsInitializer.runWhenReady(new DispatchTask(this,
                    22,
                    new AppTask(21, this)
            ));
        }
        // Native ads need both a non-pro app and the remote config flag is_native_ads to be true.
        nativeAdsEnabled = !AppHelper.isProApp(requireActivity()) && RemoteConfig.getInstance().getBoolean("is_native_ads");

        // Extract the selected lemmmatized verb ID from the fragment's arguments.
        final int conjTypeMenuItemId = requireArguments().getInt("conj_type");
        verbId = requireArguments().getLong("verb_id", -1);
        // The menu item id indexes the array returned by StringUtils.tabTypes(5). A missing
        // "conj_type" gives 0, and an id past the array end throws.
        conjType = StringUtils.tabTypes(5)[conjTypeMenuItemId];

        // Get verbLocalised and verbLanguage for empty list handling and sharing
        verbLocalised = requireArguments().getString("verb_localised");
        verbLanguage = requireArguments().getString("verb_language");

        // Each creation of this view logs one conjugation_tab event carrying the tab name from
        // DeckNames.tabName.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
        Bundle bundle = new Bundle();
        bundle.putString("name", DeckNames.tabName(conjType));
        firebaseAnalytics.logEvent("conjugation_tab", bundle);


        // Starts empty; updateList later clears this adapter and refills it with headers, rows and
        // ad slots.
        final ArrayList<ListItem> items = new ArrayList<>();

        // The third argument is the verb the details sheet puts into its English descriptions.
        final ConjugationAdapter adapter = new ConjugationAdapter(getActivity(), items, verbLanguage, verbLocalised);
        final ListView listView = view.findViewById(android.R.id.list);
        listView.setAdapter(adapter);

        // Request a native ad for the list
        if (nativeAdsEnabled) {
            // When a debugger is connected a fixed unit id replaces the configured one; the log
            // line records which id was chosen and the debugger state.
            final String configuredUnitId = getString(R.string.native_ad_unit_id);
            final String adUnitId = Debug.isDebuggerConnected() ? "ca-app-pub-3940256099942544/2247696110" : configuredUnitId;
            Log.d("VERBS", TextBuilder.of("loadNativeAdIfNeeded: requesting native ad with unit=", adUnitId, " (debugger=")
                    .append(Debug.isDebuggerConnected()).append(")").toString());
            final List nativeAdTypes = Collections.singletonList(NativeAd.NativeAdType.NATIVE);
            // Only the unit id and the single NATIVE format are set.
            final NativeAdRequest request = new NativeAdRequest.Builder(adUnitId, nativeAdTypes).build();
            // The request is wrapped with the adapter in a dispatch task, and the whole runs only
            // through AdsInitializer.runWhenReady, so nothing is requested before the SDK is
            // ready.
            AdsInitializer.runWhenReady(new DispatchTask(requireActivity(),
                    21,
                    new DispatchTask(adapter,
                            14,
                            request
                    )
            ));
        }

        // restartLoader, not initLoader, so a recreated view always gets a fresh query built from
        // the current arguments instead of a cursor left by an earlier loader 0.
        LoaderManager.getInstance(this).restartLoader(0, getArguments(), this);
        // A long press on a row goes to VerbCopyListener, which gets the same adapter so it can
        // reach the pressed item.
        listView.setOnItemLongClickListener(new VerbCopyListener(getActivity(), adapter));

        return view;
    }

    @Override
    public final void onPause() {
        // Pauses the banner only while the fragment is added; onResume resumes it again.
        if (isAdded() && adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onDestroyView() {
        // The banner belongs to this view and goes with it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Resumes the banner and, when the view is attached to a window and visible, refreshes the
     * adapter. An empty adapter triggers a full reload, and a missing adapter starts loader 0 with
     * initLoader.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The banner paused in onPause runs again.
        if (adView != null) {
            adView.resume();
        }

        // Refresh the list when the fragment becomes visible again
        if (isAdded() && !isDetached()) {
            View fragmentView = getView();
            // getWindowToken is null until the view is attached to a window, so no refresh happens
            // while the view is off screen.
            if (fragmentView != null && fragmentView.getWindowToken() != null && fragmentView.getVisibility() == View.VISIBLE) {
                // Guard against a missing view
                if (fragmentView != null) {
                    // Make sure the list view exists
                    ListView listView = getListView();
                    if (listView != null) {

                        // Check if adapter needs updating
                        ConjugationAdapter adapter = (ConjugationAdapter) listView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();

                            // Reload when the list is empty
                            if (adapter.getCount() == 0) {
                                LoaderManager.getInstance(this).restartLoader(0, getArguments(), this);
                            }
                        }else{
                            // initLoader reuses an existing loader 0 and its last cursor if one
                            // exists; it creates one through onCreateLoader only when none does.
                            LoaderManager.getInstance(this).initLoader(0, getArguments(), this);
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the tab name recorded for this loader, so a later delivery from it finds no entry and
     * is ignored by onLoadFinished.
     */
    @Override
    public final void onLoaderReset(@NonNull final Loader<Cursor> loader) {
        // Remove the loader from the map
        loaderRequests.remove(loader);
    }

    /**
     * Shares the conjugation details by formatting them in a specific way and triggering the appropriate
     * sharing action based on the action ID provided.
     * This function uses the `Export` share helper to format the conjugation details for sharing.
     * It supports four types of sharing actions: SMS, Email, Copy to Clipboard, and general Share.
     *
     * @param shareById The ID of the shareById to perform. It determines the format and the type of action to take (SMS, Email, etc.).
     */
    public final void shareConjugations(final int shareById) {
        // Export takes the lists by position, so this order must match its constructor.
        final Export shareHelper = new Export(getActivity(),
                verbLanguage, verbLocalised,
                infinitives, participles, gerunds,
                indPresent, indPerfect, indPast, indPluperfect, indFuture, indFuturePerfect,
                subPresent1, subPresent2, subImperfect, subPluperfect,
                conPresent, conPerfect,
                imperatives,
                progIndPresent, progIndPerfect, progIndPast, progIndPluperfect, progIndFuture, progIndFuturePerfect,
                progConPresent, progConPerfect);

        final String language = shareHelper.verbLanguage;
        final String verb = shareHelper.verbLocalised;
        final Activity activity = shareHelper.activity;

        // Values 1 to 4 choose SMS, email, clipboard or share; any other shareById does nothing.
        if (shareById == 1){ // Sms
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("sms_body", shareHelper.buildText(2)); // plain-text format
            // ACTION_VIEW with the MMS/SMS type targets messaging apps, and the body travels in
            // the sms_body extra rather than EXTRA_TEXT.
            intent.setType("vnd.android-dir/mms-sms");
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.menu_sms_intent_title)));
        }
        else if (shareById == 2){ // Email
            // formatted_subject takes the verb first and the language second as its format
            // arguments.
            String subject = String.format(activity.getString(R.string.formatted_subject), verb, language);

            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/html");
            intent.putExtra(Intent.EXTRA_EMAIL, "");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // The HTML from buildText(1) is turned into styled text for both extras, so mail apps
            // that ignore EXTRA_HTML_TEXT still get formatted text.
            intent.putExtra(Intent.EXTRA_TEXT, HtmlCompat.fromHtml(shareHelper.buildText(1), 0)); // HTML format
            intent.putExtra(Intent.EXTRA_HTML_TEXT, HtmlCompat.fromHtml(shareHelper.buildText(1), 0)); // HTML format
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.menu_email_intent_title)));
        }
        else if (shareById == 3) { // Copy to Clipboard
            // The same subject as the email branch, used here as the label of the plain-text clip.
            String subject = activity.getString(R.string.formatted_subject, verb, language);
            String text = shareHelper.buildText(2); // plain-text format
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(subject, text);
            clipboard.setPrimaryClip(clip);

            // Confirm the copy
            View v = activity.findViewById(android.R.id.content);
            // The snackbar is anchored on the activity's content view, so it appears even though
            // this fragment's own view is not used.
            Snackbar.make(v, v.getResources().getText(R.string.menu_copy_success), Snackbar.LENGTH_SHORT).show();


        }
        else if (shareById == 4) { // Share
            // Builds the share chooser by hand, adding the calling package and, when found, the
            // calling activity under both the androidx and the support-library extra keys.
            Context ctx = requireActivity();
            CharSequence chooserTitle = ctx.getText(R.string.menu_share);
            String text = shareHelper.buildText(2); // plain-text format

            Intent shareIntent = new Intent().setAction(Intent.ACTION_SEND);
            shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", ctx.getPackageName());
            shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", ctx.getPackageName());
            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own document task.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            // Find the calling activity by unwrapping the context
            Context current = ctx;
            Activity callingActivity = null;
            // Walks the ContextWrapper chain through getBaseContext until an Activity appears; a
            // context that is not a wrapper ends the loop with callingActivity null, and then the
            // calling-activity extras are left out.
            while (callingActivity == null && current instanceof ContextWrapper) {
                if (current instanceof Activity) {
                    callingActivity = (Activity) current;
                } else {
                    // we are not in the original Activity, but are still in our Context.
                    // Get base context and try again...
                    current = ((ContextWrapper) current).getBaseContext();
                }
            }

            ComponentName comp = null;
            if (callingActivity != null) {
                comp = callingActivity.getComponentName();
            }

            if (callingActivity != null) {
                shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", comp);
                shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", comp);
            }

            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, (CharSequence) text);

            // These steps leave the intent with a single plain-text payload: action reset, no
            // stream extra, no clip data and the read-URI grant flag cleared.
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.removeExtra(Intent.EXTRA_STREAM);
            shareIntent.setClipData(null);
            shareIntent.setFlags(shareIntent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION); // Ensure we don't request permissions

            ctx.startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }
    }

    /**
     * Reads verb details from cursor.
     */
    public final void readVerbDetails(android.database.Cursor cursor) {
        // A null or empty cursor marks both columns absent and returns, leaving isRegular and
        // transitivity as they were from any earlier load.
        if (cursor == null || !cursor.moveToFirst()) {
            hasRegularColumn = false;
            hasTransitivityColumn = false;
            return;
        }
        
        try {
            // Get column indexes for verb properties
            // Try without table prefix first, then with
            int isRegularIndex = cursor.getColumnIndex("is_regular");
            if (isRegularIndex < 0) {
                isRegularIndex = cursor.getColumnIndex("verb.is_regular");
            }
            
            int transitivityIndex = cursor.getColumnIndex("transitivity");
            if (transitivityIndex < 0) {
                transitivityIndex = cursor.getColumnIndex("verb.transitivity");
            }
            
            // Check if columns exist
            if (isRegularIndex >= 0) {
                hasRegularColumn = true;
                if (!cursor.isNull(isRegularIndex)) {
                    // Try to read as int first (boolean stored as 0/1)
                    try {
                        // Only the integer 1 counts as regular; 0, 2 or any other number give
                        // false.
                        int isRegularValue = cursor.getInt(isRegularIndex);
                        isRegular = (isRegularValue == 1);
                        android.util.Log.d("ConjugationsGroupFragment", "Read is_regular value: " + isRegularValue + " (boolean: " + isRegular + ") for verb ID: " + verbId);
                    } catch (Exception e) {
                        // If int read fails, try as string
                        try {
                            String isRegularStr = cursor.getString(isRegularIndex);
                            if (isRegularStr != null) {
                                // In the string fallback, "1" or "true" in any letter case count
                                // as regular; a null string leaves isRegular unchanged.
                                isRegular = isRegularStr.equals("1") || isRegularStr.equalsIgnoreCase("true");
                            }
                        } catch (Exception e2) {
                            android.util.Log.w("ConjugationsGroupFragment", "Could not read is_regular as int or string", e2);
                            // The column is treated as absent when neither read works, so
                            // VerbEntry gets false for the regular flag.
                            hasRegularColumn = false;
                        }
                    }
                } else {
                    // A SQL NULL counts as irregular while the column still counts as present.
                    isRegular = false;
                }
            } else {
                hasRegularColumn = false;
                // The log lists every column name in the cursor, to show which name the provider
                // actually used.
                android.util.Log.w("ConjugationsGroupFragment", "Column 'is_regular' not found in cursor. Available columns: " + java.util.Arrays.toString(cursor.getColumnNames()));
            }
            
            if (transitivityIndex >= 0) {
                hasTransitivityColumn = true;
                if (!cursor.isNull(transitivityIndex)) {
                    // The null check below still runs because getString may return null even after
                    // isNull said false.
                    transitivity = cursor.getString(transitivityIndex);
                    if (transitivity == null) {
                        transitivity = "";
                    }
                } else {
                    transitivity = "";
                }
            } else {
                hasTransitivityColumn = false;
                android.util.Log.w("ConjugationsGroupFragment", "Column 'transitivity' not found in cursor");
            }
        } catch (Exception e) {
            // Any other failure resets all four fields, so updateList adds no VerbEntry row for
            // this load.
            android.util.Log.e("ConjugationsGroupFragment", "Error extracting verb details from cursor", e);
            hasRegularColumn = false;
            hasTransitivityColumn = false;
            isRegular = false;
            transitivity = "";
        }
    }

    /**
     * Gets excluded tenses from SharedPreferences with caching.
     */
    public final Set<String> getExcludedTenses() {
        // Example: a read at t=1000 ms is reused by calls up to t=6000, since 5000 is not greater
        // than 5000; a call at t=6001 reads preferences again.
        long currentTime = System.currentTimeMillis();
        // Refresh cache every 5 seconds
        if (excludedTenses == null || currentTime - excludedTensesLoadedAt > 5000) {
            android.content.SharedPreferences sharedPref = requireActivity().getSharedPreferences(
                    AppHelper.getPreferencesName(requireActivity()), android.content.Context.MODE_PRIVATE);
            // A missing key gives an empty set, so nothing is excluded; the returned set is only
            // read here, as getStringSet's instance is not to be changed.
            excludedTenses = sharedPref.getStringSet("excluded_tenses", new java.util.HashSet<>());
            excludedTensesLoadedAt = currentTime;
        }
        return excludedTenses;
    }

    /**
     * Checks if a tense should be included (not excluded in settings).
     */
    public final boolean isTenseIncluded(String tenseKey) {
        // Keys are the same strings used in updateList and in onCreateLoader's exclusion switch,
        // such as "indPresent"; a key not in the set is included.
        Set<String> excluded = getExcludedTenses();
        return !excluded.contains(tenseKey);
    }

    /**
     * Rebuilds the adapter from the per-tense lists for the current conjType: an optional
     * VerbEntry first, then for each non-empty, non-excluded tense a HeaderItem followed by its
     * rows, with NativeAdItem slots at fixed points. It needs the list view, so it runs only while
     * the view exists.
     */
    public final void updateList() {
        final ArrayList<ListItem> items = new ArrayList<>();
        
        // Add verb entry/header item (is_regular and transitivity) if columns are available
        if (hasRegularColumn || hasTransitivityColumn) {
            VerbEntry verbEntry = new VerbEntry(isRegular, transitivity, hasRegularColumn, hasTransitivityColumn);
            items.add(verbEntry);
        }
        
        // Get translations setting
        android.content.SharedPreferences sharedPref = requireActivity().getSharedPreferences(
                AppHelper.getPreferencesName(requireActivity()), android.content.Context.MODE_PRIVATE);
        // descriptions_translated defaults to true, which picks the localised header string over
        // its _english twin.
        boolean isTranslated = sharedPref.getBoolean("descriptions_translated", true);

        // conjType 1 shows indicative simple then progressive tenses, 2 the subjunctive, 3 the
        // conditional and 5 the imperative and non-finite forms. Any other value adds no tense
        // rows, so the hasContent check below empties the list.
        if(conjType == 1){
            if(!indPresent.isEmpty() && isTenseIncluded("indPresent")){
                items.add(new HeaderItem(isTranslated ? getString(R.string.indPresent) : getString(R.string.indPresent_english)));
                items.addAll(indPresent);
            }

            // Ad slots are added whether the tenses around them are empty or excluded, so their
            // places depend only on the branch; with ads on, conjType 1 gets three slots: after
            // indPresent, after indFuture and after progIndPast.
            if(nativeAdsEnabled){
                items.add(new NativeAdItem());
            }
            if(!indPerfect.isEmpty() && isTenseIncluded("indPerfect")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.indPerfect) : getString(R.string.indPerfect_english)));
                items.addAll(indPerfect);
            }
            if(!indPast.isEmpty() && isTenseIncluded("indPast")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.indPast) : getString(R.string.indPast_english)));
                items.addAll(indPast);
            }
            if(!indPluperfect.isEmpty() && isTenseIncluded("indPluperfect")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.indPluperfect) : getString(R.string.indPluperfect_english)));
                items.addAll(indPluperfect);
            }
            if(!indFuture.isEmpty() && isTenseIncluded("indFuture")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.indFuture) : getString(R.string.indFuture_english)));
                items.addAll(indFuture);
            }
            if(nativeAdsEnabled){
                items.add(new NativeAdItem());
            }
            if(!indFuturePerfect.isEmpty() && isTenseIncluded("indFuturePerfect")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.indFuturePerfect) : getString(R.string.indFuturePerfect_english)));
                items.addAll(indFuturePerfect);
            }
            if(!progIndPresent.isEmpty() && isTenseIncluded("progIndPresent")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.progIndPresent) : getString(R.string.progIndPresent_english)));
                items.addAll(progIndPresent);
            }
            if(!progIndPerfect.isEmpty() && isTenseIncluded("progIndPerfect")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.progIndPerfect) : getString(R.string.progIndPerfect_english)));
                items.addAll(progIndPerfect);
            }
            if(!progIndPast.isEmpty() && isTenseIncluded("progIndPast")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.progIndPast) : getString(R.string.progIndPast_english)));
                items.addAll(progIndPast);
            }
            if(nativeAdsEnabled){
                items.add(new NativeAdItem());
            }
            if(!progIndPluperfect.isEmpty() && isTenseIncluded("progIndPluperfect")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.progIndPluperfect) : getString(R.string.progIndPluperfect_english)));
                items.addAll(progIndPluperfect);
            }
            if(!progIndFuture.isEmpty() && isTenseIncluded("progIndFuture")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.progIndFuture) : getString(R.string.progIndFuture_english)));
                items.addAll(progIndFuture);
            }
            if(!progIndFuturePerfect.isEmpty() && isTenseIncluded("progIndFuturePerfect")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.progIndFuturePerfect) : getString(R.string.progIndFuturePerfect_english)));
                items.addAll(progIndFuturePerfect);
            }
        }
        else if(conjType == 2){
            // The subjunctive, conditional and imperative branches each get one ad slot, placed
            // after their first tense group.
            if(!subPresent1.isEmpty() && isTenseIncluded("subPresent1")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.subPresent1) : getString(R.string.subPresent1_english)));
                items.addAll(subPresent1);
            }
            if(nativeAdsEnabled){
                items.add(new NativeAdItem());
            }
            if(!subPresent2.isEmpty() && isTenseIncluded("subPresent2")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.subPresent2) : getString(R.string.subPresent2_english)));
                items.addAll(subPresent2);
            }
            if(!subImperfect.isEmpty() && isTenseIncluded("subImperfect")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.subImperfect) : getString(R.string.subImperfect_english)));
                items.addAll(subImperfect);
            }
            if(!subPluperfect.isEmpty() && isTenseIncluded("subPluperfect")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.subPluperfect) : getString(R.string.subPluperfect_english)));
                items.addAll(subPluperfect);
            }
        }
        else if(conjType == 3){
            if(!conPresent.isEmpty() && isTenseIncluded("conPresent")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.conPresent) : getString(R.string.conPresent_english)));
                items.addAll(conPresent);
            }
            if(nativeAdsEnabled){
                items.add(new NativeAdItem());
            }
            if(!conPerfect.isEmpty() && isTenseIncluded("conPerfect")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.conPerfect) : getString(R.string.conPerfect_english)));
                items.addAll(conPerfect);
            }
            if(!progConPresent.isEmpty() && isTenseIncluded("progConPresent")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.progConPresent) : getString(R.string.progConPresent_english)));
                items.addAll(progConPresent);
            }
            if(!progConPerfect.isEmpty() && isTenseIncluded("progConPerfect")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.progConPerfect) : getString(R.string.progConPerfect_english)));
                items.addAll(progConPerfect);
            }
        }
        else if(conjType == 5){
            // The imperative group uses the key "imperative", matching type id 16 in
            // onCreateLoader.
            if(!imperatives.isEmpty() && isTenseIncluded("imperative")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.imperative) : getString(R.string.imperative_english)));
                items.addAll(imperatives);
            }

            if(nativeAdsEnabled){
                items.add(new NativeAdItem());
            }
            if(!infinitives.isEmpty() && isTenseIncluded("infinitive")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.infinitive) : getString(R.string.infinitive_english)));
                items.addAll(infinitives);
            }
            if(!participles.isEmpty() && isTenseIncluded("participle")) {
                items.add(new HeaderItem(isTranslated ? getString(R.string.participle) : getString(R.string.participle_english)));
                items.addAll(participles);
            }
            if(!gerunds.isEmpty() && isTenseIncluded("gerund")) {
                items.add(new HeaderItem(getString(isTranslated ? R.string.gerund : R.string.gerund_english)));
                items.addAll(gerunds);
            }
        }

        // Make sure the list view exists
        ListView listView = getListView();
        // Replace the current list of items in the ListAdapter with the new one.
        ConjugationAdapter adapter = (ConjugationAdapter) listView.getAdapter();
        // The adapter is emptied before the refill, so rows from an earlier load or another tab
        // never stay behind.
        adapter.clear();
        boolean hasContent = false;
        // Only ConjugationItem rows count as content; headers, the VerbEntry and ad slots do not.
        for (ListItem listItem : items) {
            if (listItem instanceof ConjugationItem ) {
                hasContent = true;
                break;
            }
        }

        // Show nothing at all when there are no conjugations
        if(!hasContent) {
            // Without any conjugation rows the VerbEntry and ad slots go too, leaving the adapter
            // empty so the empty view shows alone.
            items.clear();
        }

        for(int i = 0; i < items.size(); i++) {
            adapter.add(items.get(i));
        }

        adapter.notifyDataSetChanged();

        // Handle empty list state (only if view is available)
        View fragmentView = getView();
        // The loading indicator is hidden after every rebuild, and the empty view shows exactly
        // when hasContent is false.
        if (fragmentView != null) {
            View loadingView = fragmentView.findViewById(R.id.conjugations_loading);
            View emptyView = fragmentView.findViewById(R.id.conjugations_empty);
            
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(hasContent ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Accepts a cursor only from a loader recorded in loaderRequests whose tab name still equals
     * the current tab's; it then clears every per-tense list, sorts the rows into them and calls
     * updateList.
     */
    @Override
    public final void onLoadFinished(@NonNull final Loader<Cursor> loader, final Cursor cursor) {
        View fragmentView = getView();
        try {
            // Check if this loader's data is for current conjugation type
            final StringHolder loaderRequest = loaderRequests.get(loader);
            // Loaders not in the map, such as ones already consumed or reset, are ignored.
            if (loaderRequest == null) {
                // Unknown loader: nothing to do
                return;
            }

            // "null" is the same placeholder onCreateLoader records when conjType is 0, so both
            // sides compare equal in that case.
            final String expectedConjTypeName = (conjType != 0) ? DeckNames.tabName(conjType) : "null";
            // A mismatch means conjType changed after this loader was made; its entry is dropped
            // and, while the view exists, loader 0 is restarted for the current tab.
            if (!expectedConjTypeName.equals(loaderRequest.text)) {
                // Loader data has changed, reload
                loaderRequests.remove(loader);
                if (isAdded() && fragmentView != null) {
                    LoaderManager.getInstance(this).restartLoader(0, getArguments(), this);
                }
                return;
            }
            // Each entry is consumed once, so a later delivery from this same loader, without a
            // new onCreateLoader, finds no entry and is ignored.
            loaderRequests.remove(loader);
        
        // The entry is removed before this check, so a cursor that arrives after the view is gone
        // is dropped for good.
        if (!isAdded() || fragmentView == null) {
            return; // Fragment no longer attached or view destroyed
        }

        // Reset all transient state
        infinitives.clear();
        participles.clear();
        gerunds.clear();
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
        imperatives.clear();
        conPresent.clear();
        conPerfect.clear();

        progIndPresent.clear();
        progIndPerfect.clear();
        progIndPast.clear();
        progIndPluperfect.clear();
        progIndFuture.clear();
        progIndFuturePerfect.clear();
        progConPresent.clear();
        progConPerfect.clear();

        // readVerbDetails calls moveToFirst itself, so the loop below still starts at the first
        // row.
        if (cursor != null && cursor.moveToFirst()) {
            // Read verb details once from the first row
            readVerbDetails(cursor);
            
            // Column indices are looked up in the current projection
            final int pronounId = cursor
                    .getColumnIndex("pronoun");
            final int verbIndex = cursor
                    .getColumnIndex("verb");
            final int conjugationTypeId = cursor
                    .getColumnIndex("conjugation_type_id");

            do {
                // Pronoun & verb
                final String pronoun = cursor.getString(pronounId);
                final String verb = cursor.getString(verbIndex);
                // Determine the conjugation type
                final String conjugation_type = cursor
                        .getString(conjugationTypeId);

                // Switches over the conjugation type to populate the correct ArrayList
                switch (conjugation_type) {
                    case "1":
                        infinitives.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "2":
                        participles.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "3":
                        gerunds.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "4":
                        indPresent.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "5":
                        indPerfect.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "6":
                        indPast.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "7":
                        indPluperfect.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "8":
                        indFuture.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "9":
                        indFuturePerfect.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "10":
                        subPresent1.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "11":
                        subPresent2.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "12":
                        subImperfect.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "13":
                        subPluperfect.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "16":
                        imperatives.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "14":
                        conPresent.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "15":
                        conPerfect.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "17":
                        progIndPresent.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "18":
                        progIndPerfect.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "19":
                        progIndPast.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "20":
                        progIndPluperfect.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "21":
                        progIndFuture.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "22":
                        progIndFuturePerfect.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "23":
                        progConPresent.add(new ConjugationItem(pronoun, verb));
                        break;
                    case "24":
                        progConPerfect.add(new ConjugationItem(pronoun, verb));
                        break;
                }

            } while (cursor.moveToNext());
        }

            updateList();
        } catch (Exception e) {
            android.util.Log.e("ConjugationsGroupFragment", "Error in onLoadFinished", e);
            // Still try to update the list even if there was an error
            try {
                updateList();
            } catch (Exception e2) {
                android.util.Log.e("ConjugationsGroupFragment", "Error in updateList", e2);
            }
        }
    }

    /**
     * Builds the CursorLoader for id 0: updates conjType and verbId from args, picks the type ids
     * for the tab, removes excluded ones and records the tab name the result must later match.
     */
    @Override
    public final Loader<Cursor> onCreateLoader(int id, final Bundle args) {

        String localisedTypeName = "null";

        // Handle case when args come after the fragment is already created
        if (args != null) {
            // Update conjType if args contain a different value

            final int conjTypeMenuItemId = args.getInt("conj_type", -1);
            // A negative conj_type, including the -1 given for a missing key, leaves conjType and
            // verbId unchanged.
            if (conjTypeMenuItemId >= 0) {
                final int newConjType = StringUtils.tabTypes(5)[conjTypeMenuItemId];
                if (newConjType != conjType) {
                    conjType = newConjType;
                }
                // Update verbId if provided
                verbId = args.getLong("verb_id", verbId);
            }
        }


        // The prefixed verb columns are the ones readVerbDetails looks for, with or without the
        // table prefix.
        final String[] CONJUGATIONS_COLUMNS = {
                "_id",
                "pronoun",
                "verb",
                "conjugation_type_id",
                "verb.is_regular",
                "verb.transitivity"
        };

        // Fall back to the arguments when no verb ID is set
        final long loaderVerbId = verbId == -1 && args != null ? args.getLong("verb_id") : verbId;
        // The authority is the package name plus .VerbContentProvider, and the verb id is the last
        // path segment after /verbs.
        final String authority = StringUtils.concat(requireActivity().getPackageName(), ".VerbContentProvider");
        final Uri CONTENT_URI =  Uri.withAppendedPath(Uri.parse("content://" + authority + "/verbs"), Long.toString(Math.max(0, loaderVerbId)));

        if(id == 0){

            final int conjTypeId = conjType;
            ArrayList<String> conjTypeIds = new ArrayList<>();

            // Add valid ids for each conjugation type or exclude if none
            if(StringUtils.ordinal(conjTypeId) == 0){
                conjTypeIds.add("4");
                conjTypeIds.add("5");
                conjTypeIds.add("6");
                conjTypeIds.add("7");
                conjTypeIds.add("8");
                conjTypeIds.add("9");
                conjTypeIds.add("17");
                conjTypeIds.add("18");
                conjTypeIds.add("19");
                conjTypeIds.add("20");
                conjTypeIds.add("21");
                conjTypeIds.add("22");
            }
            else if(StringUtils.ordinal(conjTypeId) == 1){
                conjTypeIds.add("10");
                conjTypeIds.add("11");
                conjTypeIds.add("12");
                conjTypeIds.add("13");
            }
            else if(StringUtils.ordinal(conjTypeId) == 2){
                conjTypeIds.add("14");
                conjTypeIds.add("15");
                conjTypeIds.add("23");
                conjTypeIds.add("24");
            }
            else if(StringUtils.ordinal(conjTypeId) == 3){
                conjTypeIds.add("16");
            }
            else if(StringUtils.ordinal(conjTypeId) == 4){
                conjTypeIds.add("1");
                conjTypeIds.add("2");
                conjTypeIds.add("3");
                conjTypeIds.add("16");
            }

            // Get excluded tenses
            Set<String> excluded = getExcludedTenses();
            
            // Map tense keys to conjugation type IDs to exclude
            Set<String> excludedTypeIds = new java.util.HashSet<>();
            // Tense keys map to the same ids onLoadFinished sorts by; unknown keys are skipped.
            for (String tenseKey : excluded) {
                switch (tenseKey) {
                    case "infinitive":
                        excludedTypeIds.add("1");
                        break;
                    case "participle":
                        excludedTypeIds.add("2");
                        break;
                    case "gerund":
                        excludedTypeIds.add("3");
                        break;
                    case "indPresent":
                        excludedTypeIds.add("4");
                        break;
                    case "indPerfect":
                        excludedTypeIds.add("5");
                        break;
                    case "indPast":
                        excludedTypeIds.add("6");
                        break;
                    case "indPluperfect":
                        excludedTypeIds.add("7");
                        break;
                    case "indFuture":
                        excludedTypeIds.add("8");
                        break;
                    case "indFuturePerfect":
                        excludedTypeIds.add("9");
                        break;
                    case "subPresent1":
                        excludedTypeIds.add("10");
                        break;
                    case "subPresent2":
                        excludedTypeIds.add("11");
                        break;
                    case "subImperfect":
                        excludedTypeIds.add("12");
                        break;
                    case "subPluperfect":
                        excludedTypeIds.add("13");
                        break;
                    case "conPresent":
                        excludedTypeIds.add("14");
                        break;
                    case "conPerfect":
                        excludedTypeIds.add("15");
                        break;
                    case "imperative":
                        excludedTypeIds.add("16");
                        break;
                    case "progIndPresent":
                        excludedTypeIds.add("17");
                        break;
                    case "progIndPerfect":
                        excludedTypeIds.add("18");
                        break;
                    case "progIndPast":
                        excludedTypeIds.add("19");
                        break;
                    case "progIndPluperfect":
                        excludedTypeIds.add("20");
                        break;
                    case "progIndFuture":
                        excludedTypeIds.add("21");
                        break;
                    case "progIndFuturePerfect":
                        excludedTypeIds.add("22");
                        break;
                    case "progConPresent":
                        excludedTypeIds.add("23");
                        break;
                    case "progConPerfect":
                        excludedTypeIds.add("24");
                        break;
                }
            }
            
            // Filter out excluded tenses from conjTypeIds
            ArrayList<String> filteredConjTypeIds = new ArrayList<>();
            // Keeps the tab's id order and drops each id whose tense the user excluded.
            for (String conjTypeIdStr : conjTypeIds) {
                if (!excludedTypeIds.contains(conjTypeIdStr)) {
                    filteredConjTypeIds.add(conjTypeIdStr);
                }
            }
            
            // If all tenses are excluded, use a WHERE clause that will never match (1=0)
            String where;
            String[] whereArgs;
            // 1=0 matches no row, so the cursor is empty and updateList shows the empty view.
            if (filteredConjTypeIds.isEmpty()) {
                where = "1=0"; // Always false, returns empty result
                whereArgs = null;
            } else {
                // Build placeholders for filtered conjTypeIds
                StringBuilder sb = new StringBuilder(25 + filteredConjTypeIds.size() * 2);
                sb.append("conjugation_type_id IN (");
                for (int i = 0; i < filteredConjTypeIds.size(); i++) {
                    if (i > 0) sb.append(',');
                    sb.append('?');
                }
                sb.append(')');
                where = sb.toString();
                whereArgs = filteredConjTypeIds.toArray(new String[0]);
            }

            final int currentConjType = conjType;
            // This name goes into loaderRequests and is compared with the current tab's name in
            // onLoadFinished.
            localisedTypeName = currentConjType != 0 ? DeckNames.tabName(currentConjType) : "null";
            StringHolder loaderRequest = new StringHolder(localisedTypeName);

            // Now create and return a loader that will take care of
            // creating a Cursor for the data being displayed.
            final CursorLoader loader = new CursorLoader(
                    requireActivity(), CONTENT_URI, CONJUGATIONS_COLUMNS,
                    where, whereArgs,
                    "conjugation_type_id");
            loaderRequests.put(loader, loaderRequest);
            return loader;
        }

        // Only id 0 is supported; any other id throws.
        throw new IllegalArgumentException(StringUtils.withNumber(id, "Invalid loader ID: "));
    }
}
