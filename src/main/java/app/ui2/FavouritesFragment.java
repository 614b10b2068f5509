/*
 * Builds the favourites list screen and keeps it filled from the content provider. onCreateView
 * sets up the optional banner slot, the adapter and list, registers a DataObserver on the
 * favourites URI and two local broadcast receivers, and starts loader 0; onDestroyView releases
 * all of these. onCreateLoader builds the query, onLoadFinished hands its cursor to the adapter,
 * and onResume restarts the loader so the list is queried again on each resume. adView,
 * adContainer and adLoaded are shared by onCreateView, loadAds and onDestroyView and decide
 * whether a banner still has to be created or requested.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.itipton.englishverbs.pro.R;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;
import app.core.StringUtils;
import app.dispatch.DispatchTask;
import app.support.AdsInitializer;
import app.util.AppHelper;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import app.config.RemoteConfig;
import androidx.loader.content.CursorLoader;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import session.SessionIntents;
import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;

/**
 * Favourites tab. It keeps the list in step with CONTENT_URI_FAVOURITES through a DataObserver and a
 * loader, and shows a banner when ads are enabled.
 */
public class FavouritesFragment extends BaseVerbFragment implements LoaderCallbacks {
    /**
     * Built with kind 0, so every bound row shows the favourite icon without reading any column.
     */
    public VerbCursorAdapter adapter;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Set once a banner request has been queued, so later loadAds calls for the same view do
     * nothing until onDestroyView clears it.
     */
    public boolean adLoaded = false;

    public ListView listView;
    public DataObserver dataObserver;

    /**
     * Both receivers are registered in onCreateView and unregistered in onDestroyView, so they
     * live exactly as long as the view.
     */
    public final FavouritesPanelStateReceiver drawerReceiver = new FavouritesPanelStateReceiver(this, 0);
    public final FavouritesPanelStateReceiver consentReceiver = new FavouritesPanelStateReceiver(this, 1);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favourites_list, container, false);
        adContainer = rootView.findViewById(R.id.ad_view_container);
        // With banners off at this point no AdView is made, but loadAds can still create one in
        // this container later while the view exists.
        if (!AppHelper.shouldShowBannerAds(getContext())) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            adView = new AdView(requireActivity());
            adContainer.addView(adView);
        }
        adapter = new VerbCursorAdapter(getContext(), getLanguageOrder(), BaseVerbFragment.getTabIds(), 0);
        listView = rootView.findViewById(android.R.id.list);
        listView.setFastScrollEnabled(false);
        listView.setFastScrollAlwaysVisible(false);
        listView.setAdapter(adapter);
        
        Intent intent = requireActivity().getIntent();
        Bundle bundle = intent.getExtras();
        // Option 0 makes the observer cast its target to FavouritesFragment. notifyForDescendants
        // is true, so changes to URIs below CONTENT_URI_FAVOURITES also trigger a reload.
        dataObserver = new DataObserver(this, new Handler(), 0);
        requireContext().getContentResolver().registerContentObserver(VerbContentProvider.CONTENT_URI_FAVOURITES, true, dataObserver);
        // initLoader reuses loader 0 if the LoaderManager already holds it; otherwise
        // onCreateLoader runs with id 0.
        LoaderManager.getInstance(this).initLoader(0, bundle, this);
        
        // A single-choice list can keep a checked row when the activity has a conjugations view;
        // otherwise earlier choices are cleared before choice is switched off, so no row stays
        // checked.
        if (AppHelper.hasConjugationsView(requireActivity())) {
            listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        } else {
            listView.clearChoices();
            listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        }
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(drawerReceiver, new IntentFilter("drawer-event"));
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(consentReceiver, new IntentFilter("ads-consent-ready"));
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // With adLoaded false and adContainer null, a loadAds call before the next onCreateView
        // returns early, and one after it requests a fresh banner.
        adLoaded = false;
        adContainer = null;
        requireContext().getContentResolver().unregisterContentObserver(dataObserver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(drawerReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(consentReceiver);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadAds();
        // restartLoader discards the previous query, so sort preferences read in onCreateLoader
        // take effect each time the tab resumes.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    @Override
    public final void onItemClick(View view, int position, long id) {
        // sort_by_lang, default true, picks which row view supplies the verb: when true it is
        // R.id.main and the translation comes from R.id.translation, when false the two are read
        // the other way round.
        boolean sortByLang = requireActivity().getSharedPreferences(AppHelper.getPreferencesName(requireActivity()), Context.MODE_PRIVATE).getBoolean("sort_by_lang", true);
        TextView verb = view.findViewById(R.id.main);
        TextView translation = view.findViewById(R.id.translation);
        String verbText = sortByLang ? verb.getText().toString() : translation.getText().toString();
        String translationText = sortByLang ? translation.getText().toString() : verb.getText().toString();
        Cursor cursor = (Cursor) adapter.getItem(position);
        // favourite_available of 1 or more is passed as true; getColumnIndexOrThrow throws if the
        // loaded cursor lacks that column.
        startActivity(SessionIntents.createIntent(getContext(), position, id, verbText, translationText, cursor.getInt(cursor.getColumnIndexOrThrow("favourite_available")) >= 1));
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Only loader 0 feeds the adapter; dropping its cursor here stops the list from reading a
        // cursor the loader is releasing.
        if (loader.getId() == 0) {
            adapter.swapCursor(null);
        }
    }

    /**
     * Called from onResume; creates the banner view when it is missing and queues at most one
     * request per view.
     */
    public final void loadAds() {
        if (AppHelper.shouldShowBannerAds(getContext())) {
            if (adView == null) {
                // A null container means the view is not built or was destroyed, so there is
                // nothing to attach a banner to.
                if (adContainer == null) {
                    return;
                }
                adContainer.setVisibility(View.VISIBLE);
                adView = new AdView(requireActivity());
                adContainer.addView(adView);
            }
            if (!adLoaded) {
                // The flag is set before the request is built, so another call during the same
                // view never queues a second request.
                adLoaded = true;
                String collapsible = RemoteConfig.getInstance().getCollapsible();
                AdSize adSize = AppHelper.getAdSize(requireActivity());
                // With a debugger attached, the literal unit id replaces the banner_ad_unit_id
                // resource.
                String adUnitId = Debug.isDebuggerConnected() ? "ca-app-pub-3940256099942544/6300978111" : getString(R.string.banner_ad_unit_id);
                BannerAdRequest.Builder request = new BannerAdRequest.Builder(adUnitId, adSize);
                // A non-empty remote value is sent under the collapsible key; an empty one leaves
                // the request without extras.
                if (!collapsible.isEmpty()) {
                    Bundle extras = new Bundle();
                    extras.putString("collapsible", collapsible);
                    request.setGoogleExtrasBundle(extras);
                }
                // The request travels inside a DispatchTask that is itself wrapped in a second
                // one, and only the outer task is handed to AdsInitializer.runWhenReady, so no
                // banner is loaded directly in this method.
                AdsInitializer.runWhenReady(new DispatchTask(this, 22, new DispatchTask(this, 16, request)));
            }
        }
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        if (loader.getId() == 0) {
            String[] from = getLanguageOrder();
            int[] to = BaseVerbFragment.getTabIds();
            // The column mapping is refreshed from the current language order before the new
            // cursor is swapped in, so a changed order shows on this load.
            adapter.originalFrom = from;
            adapter.to = to;
            adapter.findColumns(cursor, from);
            adapter.swapCursor(cursor);
            this.adapter.notifyDataSetChanged();
            this.adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public final CursorLoader onCreateLoader(int id, Bundle bundle) {
        if (id == 0) {
            String[] columns;
            String packageName = requireContext().getPackageName();
            // Only German package builds lowercase the german column, and with eszett_use_eszett
            // false (default true) ß also becomes ss, so heißen is selected as heissen.
            if (packageName.contains("german")) {
                SharedPreferences preferences = requireContext().getSharedPreferences(AppHelper.getPreferencesName(requireContext()), Context.MODE_PRIVATE);
                boolean useEszett = preferences.getBoolean("eszett_use_eszett", true);
                String germanColumn = "lower(german) as \"german\"";
                if (!useEszett) {
                    germanColumn = "lower(replace(german, \"ß\", \"ss\")) as \"german\"";
                }
                columns = new String[]{"distinct verb._id", "english", "italian", "portuguese", "spanish", "french", "dutch", "turkish", "arabic", "swedish", "danish", "norwegian", "finnish", "hungarian", "greek", "polish", "persian", "slovak", "czech", germanColumn};
            } else {
                // Other packages select german unchanged; the first nineteen entries match in both
                // arrays.
                columns = new String[]{"distinct verb._id", "english", "italian", "portuguese", "spanish", "french", "dutch", "turkish", "arabic", "swedish", "danish", "norwegian", "finnish", "hungarian", "greek", "polish", "persian", "slovak", "czech", "german"};
            }
            getPackageLanguage();
            // The order is the simplified package language unless sort_by_lang is false, in which
            // case the translation language name is used.
            String sortOrder = getSimplifiedPackageLanguage();
            Uri uri = Uri.parse("content://" + StringUtils.concat(requireActivity().getPackageName(), ".VerbContentProvider") + "/verbs/favourites");
            SharedPreferences preferences = requireActivity().getSharedPreferences(AppHelper.getPreferencesName(requireActivity()), Context.MODE_PRIVATE);
            preferences.getString("translation_language", "");
            if (!preferences.getBoolean("sort_by_lang", true)) {
                sortOrder = AppHelper.getTranslationLanguageName(requireContext());
            }
            return new CursorLoader(requireActivity(), uri, columns, null, null, sortOrder);
        }
        // Any other id gets a loader whose selection 0=1 is false for every row, with _id as the
        // only column.
        return new CursorLoader(requireActivity(), VerbContentProvider.CONTENT_URI_FAVOURITES, new String[]{"_id"}, "0=1", null, null);
    }
}
