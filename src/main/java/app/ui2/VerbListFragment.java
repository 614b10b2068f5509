/*
 * Lists verbs from the content provider, with section fast scroll, an optional banner ad and row
 * highlighting when a conjugations view is present. onCreateView creates the adapter and registers
 * a content observer and two local broadcast receivers. It then starts both loaders, and
 * onDestroyView removes those registrations and destroys the ad. onLoadFinished hands the verb
 * cursor to the adapter and copies the section rows into two parallel lists that are filled and
 * cleared together. Row clicks are passed to the host activity only if it implements
 * VerbSelectionListener.
 */
package app.ui2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.itipton.englishverbs.pro.R;

import java.util.ArrayList;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;

import app.config.RemoteConfig;
import app.core.StringUtils;
import app.dispatch.DispatchTask;
import app.support.AdsInitializer;
import app.util.AppHelper;
import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Fragment listing verbs from the content provider. onCreateLoader builds two queries: id 0 returns the verb
 * rows, and id 1 returns section labels with the row position where each section starts.
 */
public class VerbListFragment extends BaseVerbFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    public ListView listView;
    public SectionedCursorAdapter adapter;

    /**
     * Index i of this list and of sectionPositions describe the same section: its label and the
     * row where it starts.
     */
    public final ArrayList<String> sectionNames = new ArrayList<>();
    public final ArrayList<Integer> sectionPositions = new ArrayList<>();
    public DataObserver contentObserver;
    /**
     * A row to select when verb rows next arrive. onLoadFinished applies it once and then sets it
     * back to null.
     */
    public Integer pendingSelection;

    public VerbSelectionListener selectionListener;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Lets loadAds send one request per view. onDestroyView resets it so a new view can request
     * again.
     */
    public boolean adLoaded = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.generic_list_fragment, container, false);
        adContainer = root.findViewById(R.id.ad_view_container);
        // When banners are off no AdView is made here. loadAds can still create one later through
        // adContainer if shouldShowBannerAds starts returning true.
        if (!AppHelper.shouldShowBannerAds(getContext()))
            adContainer.setVisibility(View.GONE);
        else {
            adContainer.setVisibility(View.VISIBLE);
            adView = new AdView(requireActivity());
            adContainer.addView(adView);
        }
        // Built before any cursor exists. onLoadFinished sets its column and view mapping again
        // for each delivered cursor.
        adapter = new SectionedCursorAdapter(this, getContext(),
                getLanguageOrder(), getTabIds());
        // Set list view data
        listView = root.findViewById(android.R.id.list);
        // Fast scroll stays off until the section rows have been read. onLoadFinished turns it on only after
        // both section lists are filled.
        listView.setFastScrollEnabled(false);
        listView.setFastScrollAlwaysVisible(false);
        listView.setAdapter(adapter);

        // Setup data observer
        contentObserver = new DataObserver(this, new Handler(), 2);
        // Must stay paired with the unregister call in onDestroyView, or the observer outlives the view.
        requireContext().getContentResolver().registerContentObserver(VerbContentProvider.CONTENT_URI_VERBS, false, contentObserver);

        // The activity's extras are passed to both loaders, but onCreateLoader builds its queries
        // from preferences and the package name instead.
        Bundle args = requireActivity().getIntent().getExtras();
        // Starts both queries. Results arrive in onLoadFinished and resets in onLoaderReset.
        LoaderManager.getInstance(this).initLoader(0, args, this);
        LoaderManager.getInstance(this).initLoader(1, args, this);

        // When a conjugations view is present the chosen row stays checked. Otherwise any earlier
        // check is cleared before choice mode is switched off.
        if (AppHelper.hasConjugationsView(requireActivity())) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            listView.clearChoices();
            listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        }
        // Both receivers are field instances made when the fragment is constructed, so the same
        // objects are unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(drawerEventReceiver,
                new IntentFilter("drawer-event"));
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(adsConsentReceiver,
                new IntentFilter("ads-consent-ready"));

        return root;
    }


    @Override
    public final void onDestroyView() {
        // requireContext and requireActivity still work after super here, because the fragment
        // stays attached during onDestroyView.
        super.onDestroyView();
        if(adView != null) {
            adView.destroy();
            adView = null;
        }
        adLoaded = false;
        adContainer = null;
        // Removes the observer registered in onCreateView, so a later onCreateView can register a
        // fresh one without doubling callbacks.
        requireContext().getContentResolver().unregisterContentObserver(contentObserver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(drawerEventReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(adsConsentReceiver);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, selectionListener stays null and
        // onItemClick only logs.
        if (context instanceof VerbSelectionListener) {
            selectionListener = (VerbSelectionListener) context;
        }
    }

    /**
     * Created once with the fragment and shared by the register and unregister calls.
     */
    public final PanelStateReceiver drawerEventReceiver = new PanelStateReceiver(this, 0);
    public final PanelStateReceiver adsConsentReceiver = new PanelStateReceiver(this, 1);

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, but adLoaded stops repeat requests while the same view exists.
        loadAds();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onItemClick(View view, int position, long id) {
        if (selectionListener == null) {
            Log.i("TLC", "Cannot select verb. No verb selection listener set.");
            return;
        }

        // sort_by_lang defaults to true. When it is false, the two row texts are read in swapped
        // roles, so the listener's mainText comes from the translation view and translation from
        // the main view.
        SharedPreferences prefs = requireActivity().getSharedPreferences(AppHelper.getPreferencesName(requireContext()), Context.MODE_PRIVATE);
        boolean langIsMain = prefs.getBoolean("sort_by_lang", true);
        TextView mainView = view.findViewById(R.id.main);
        TextView translationView = view.findViewById(R.id.translation);
        String mainText = langIsMain ? mainView.getText().toString() : translationView.getText().toString();
        String translation = langIsMain ? translationView.getText().toString() : mainView.getText().toString();
        // The favourite flag is taken from the visibility of the row's icon, not from the cursor.
        boolean verbIsFavourite = ((ImageView) view.findViewById(R.id.verb_favourite)).getVisibility() == View.VISIBLE;

        selectionListener.onVerbSelected(position, id, mainText, translation, verbIsFavourite);

    }


    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        // Loader 0 only detaches its cursor from the adapter. Every other loader id empties the
        // section lists.
        if (loader.getId() == 0) {
            adapter.swapCursor(null);
        } else {
            sectionPositions.clear();
            sectionNames.clear();
        }
    }

    public final void loadAds() {
        if (!AppHelper.shouldShowBannerAds(getContext()))
            return;
        // adView is null when banners were off in onCreateView or after onDestroyView. adContainer
        // is null once the view is destroyed, so no ad is created without a view.
        if(adView == null) {
            if(adContainer == null)
                return;
            adContainer.setVisibility(View.VISIBLE);
            adView = new AdView(requireActivity());
            adContainer.addView(adView);
        }
        if(adLoaded)
            return;
        // Set before the request goes out, so resumes that happen while the load is pending do not
        // start a second one.
        adLoaded = true;
        String collapsible = RemoteConfig.getInstance().getCollapsible();
        AdSize adSize = AppHelper.getAdSize(requireActivity());
        // With a debugger attached, the fixed unit id in this line is used instead of the
        // banner_ad_unit_id resource.
        String adUnitId = Debug.isDebuggerConnected()
                ? "ca-app-pub-3940256099942544/6300978111"
                : getString(R.string.banner_ad_unit_id);
        BannerAdRequest.Builder adRequest = new BannerAdRequest.Builder(adUnitId, adSize);
        // The extras bundle is added only when remote config returns a non-empty collapsible
        // value.
        if (!collapsible.isEmpty()) {
            final Bundle extras = new Bundle();
            extras.putString("collapsible", collapsible);
            adRequest.setGoogleExtrasBundle(extras);
        }
        // The load task is wrapped in a second DispatchTask given to AdsInitializer.runWhenReady,
        // so the request is dispatched only when that initializer runs the wrapper.
        DispatchTask loadTask = new DispatchTask(this, 18, adRequest);
        AdsInitializer.runWhenReady(new DispatchTask(this, 22, loadTask));
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        if (loader.getId() == 0) {
            // Read again on each delivery, so the adapter mapping matches the current
            // getLanguageOrder and getTabIds.
            String[] columns = getLanguageOrder();
            int[] viewIds = getTabIds();
            adapter.originalFrom = columns;
            adapter.to = viewIds;
            // The adapter locates its columns in the new cursor before swapping it in.
            adapter.findColumns(data, columns);
            adapter.swapCursor(data);
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetInvalidated();
            // Applied only after rows exist, since an earlier selection could point past the end
            // of the list. A negative value still sets the selection but leaves the row unchecked.
            if (pendingSelection != null) {
                listView.setSelection(pendingSelection);
                listView.setItemChecked(pendingSelection, pendingSelection >= 0);
                pendingSelection = null;
            }
        } else if (loader.getId() == 1) {
            // Cleared first, so a repeated delivery replaces the sections instead of appending
            // duplicates.
            sectionPositions.clear();
            sectionNames.clear();

            if (data != null) {
                try {
                    //Retrieve section names and starting positions and add to array objects...
                    // A cursor delivered again starts where the last reading left it.
                    data.moveToPosition(-1);
                    while (data.moveToNext()) {
                        // Throws if either column is missing.
                        String section = data.getString(data.getColumnIndexOrThrow("section"));
                        int position = data.getInt(data.getColumnIndexOrThrow("position"));
                        sectionNames.add(section);
                        sectionPositions.add(position);
                    }

                    if (listView != null) {

                        // Any exception from enabling fast scroll is swallowed, and the list still
                        // shows its rows without it.
                        try {
                            listView.setFastScrollEnabled(true);
                            listView.setFastScrollAlwaysVisible(true);
                        } catch (Exception e) {
                        }
                    }

                } finally {
                    // The section cursor is only copied into the lists, never handed to the
                    // adapter. Its loader closes it, and delivers it again on a restart.
                }
            }
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] columns = null;
        String langCode = null;
        Uri uri;
        SharedPreferences prefs;
        if (id == 1) {
            // The authority is the package name followed by ".VerbContentProvider", with the
            // sections path.
            uri = Uri.parse("content://" + StringUtils.concat(requireActivity().getPackageName(), ".VerbContentProvider") + "/verbs/sections");
            prefs = requireActivity().getSharedPreferences(AppHelper.getPreferencesName(requireActivity()), Context.MODE_PRIVATE);
            boolean langIsMain = prefs.getBoolean("sort_by_lang", true);
            String translation_language = prefs.getString("translation_language", "");
            // The first package-name match sets the language code. If no name matches, langCode
            // stays null in the selection argument.
            if (requireActivity().getPackageName().contains("english"))
                langCode = "en";
            else if (requireActivity().getPackageName().contains("spanish"))
                langCode = "es";
            else if (requireActivity().getPackageName().contains("german"))
                langCode = "de";
            else if (requireActivity().getPackageName().contains("italian"))
                langCode = "it";
            else if (requireActivity().getPackageName().contains("portuguese"))
                langCode = "pt";
            else if (requireActivity().getPackageName().contains("french"))
                langCode = "fr";
            columns = new String[]{"section", "position"};

            // Clear data
            sectionNames.clear();
            sectionPositions.clear();

            // Run the query
            return new CursorLoader(requireActivity(),
                    uri, columns, "lang_code = ?", new String[]{langCode}, "position");

        } else if (id == 0) {
            prefs = requireContext().getSharedPreferences(AppHelper.getPreferencesName(requireContext()), Context.MODE_PRIVATE);

            // German builds lowercase the german column. When eszett_use_eszett is false, the
            // query also replaces ß with "ss", so "heißen" is returned as "heissen".
            if (requireContext().getPackageName().contains("german")) {
                boolean useEszett = prefs.getBoolean("eszett_use_eszett", true);
                columns = new String[]{"distinct verb._id", "english", "italian", "portuguese", "spanish", "french",
                        "dutch", "turkish", "arabic", "swedish", "danish", "norwegian", "finnish",
                        "hungarian", "greek", "polish", "persian", "slovak", "czech",
                        useEszett ? "lower(german) as \"german\"" : "lower(replace(german, \"ß\", \"ss\")) as \"german\""};
            } else
                columns = new String[]{"distinct verb._id", "english", "italian", "portuguese", "spanish", "french",
                        "dutch", "turkish", "arabic", "swedish", "danish", "norwegian", "finnish",
                        "hungarian", "greek", "polish", "persian", "slovak", "czech", "german"};
            String package_language = getPackageLanguage();
            String simplified_language = getSimplifiedPackageLanguage();
            uri = Uri.parse("content://" + StringUtils.concat(requireActivity().getPackageName(), ".VerbContentProvider") + "/verbs");

            // Determine fields and sort columns
            String translation_language = prefs.getString("translation_language", "");
            boolean langIsMain = prefs.getBoolean("sort_by_lang", true);
            // When sort_by_lang is false, rows sort by the translation language column; otherwise
            // they sort by the simplified package language. wrapWith then places that name inside
            // lower( and ).
            String sort_col = !langIsMain ? AppHelper.getTranslationLanguageName(requireContext()) :
                    simplified_language;
            sort_col = StringUtils.wrapWith("lower(", sort_col, ")");


            // Run the query
            return new CursorLoader(requireActivity(),
                    uri, columns, null, null, sort_col);
        } else {
            // Any other id queries _id with the condition "0=1", which no row meets, so the loader
            // delivers an empty cursor.
            columns = new String[]{"_id"};
            return new CursorLoader(requireActivity(),
                    VerbContentProvider.CONTENT_URI_VERBS, columns, "0=1", null, null);
        }
    }


}
