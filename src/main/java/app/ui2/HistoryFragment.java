/*
 * Builds the history list screen and keeps it filled from the content provider. onCreateView sets
 * up the optional banner, the adapter and list, a DataObserver on the history URI and two
 * DrawerEventReceivers, then starts loader 0, and onDestroyView releases all of them. The drawer
 * receiver hides the banner while the drawer is open, and the consent receiver calls loadAds only
 * while the fragment is resumed. onCreateLoader orders rows by date or by translation, and
 * onLoadFinished hands the cursor to the adapter.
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
 * History tab. It keeps the list in step with CONTENT_URI_HISTORY through a DataObserver and a loader, and
 * shows a banner when ads are enabled.
 */
public class HistoryFragment extends BaseVerbFragment implements LoaderCallbacks {
    /**
     * Built with kind 1, so a row shows the favourite icon only when its favourite_available is 1
     * or more.
     */
    public VerbCursorAdapter adapter;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Guards loadAds against queuing a second banner request for the same view; onDestroyView
     * resets it.
     */
    public boolean adLoaded = false;

    public ListView listView;
    public DataObserver dataObserver;

    /**
     * Kind 0 toggles the banner on drawer-event broadcasts and kind 1 loads ads on
     * ads-consent-ready; both are registered only between onCreateView and onDestroyView.
     */
    public final DrawerEventReceiver drawerReceiver = new DrawerEventReceiver(this, 0);
    public final DrawerEventReceiver consentReceiver = new DrawerEventReceiver(this, 1);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history_list, container, false);
        adContainer = rootView.findViewById(R.id.ad_view_container);
        // Without banners at creation adView stays null, which DrawerEventReceiver checks before
        // toggling visibility.
        if (!AppHelper.shouldShowBannerAds(getContext())) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            adView = new AdView(requireActivity());
            adContainer.addView(adView);
        }
        adapter = new VerbCursorAdapter(getContext(), getLanguageOrder(), BaseVerbFragment.getTabIds(), 1);
        listView = rootView.findViewById(android.R.id.list);
        listView.setFastScrollEnabled(false);
        listView.setFastScrollAlwaysVisible(false);
        listView.setAdapter(adapter);
        
        Intent intent = requireActivity().getIntent();
        Bundle bundle = intent.getExtras();
        // Option 1 makes the observer cast its target to HistoryFragment. Descendant URIs of
        // CONTENT_URI_HISTORY also trigger a reload.
        dataObserver = new DataObserver(this, new Handler(), 1);
        requireContext().getContentResolver().registerContentObserver(VerbContentProvider.CONTENT_URI_HISTORY, true, dataObserver);
        // Reuses an existing loader 0, or calls onCreateLoader with id 0 when none exists.
        LoaderManager.getInstance(this).initLoader(0, bundle, this);
        
        // Previous choices are cleared before choice is switched off, so no row stays checked when
        // there is no conjugations view.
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
        // Resetting these lets the next view request its own banner and makes loadAds return early
        // until that view exists.
        adLoaded = false;
        adContainer = null;
        // Each unregistration pairs with a registration in onCreateView.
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
        // The query runs again on each resume, so a changed settings_sort_history applies when the
        // tab returns.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onItemClick(View view, int position, long id) {
        // When sort_by_lang is false (default true), verb and translation are read from the
        // opposite row views.
        boolean sortByLang = requireActivity().getSharedPreferences(AppHelper.getPreferencesName(requireActivity()), Context.MODE_PRIVATE).getBoolean("sort_by_lang", true);
        TextView verb = view.findViewById(R.id.main);
        TextView translation = view.findViewById(R.id.translation);
        String verbText = sortByLang ? verb.getText().toString() : translation.getText().toString();
        String translationText = sortByLang ? translation.getText().toString() : verb.getText().toString();
        Cursor cursor = (Cursor) adapter.getItem(position);
        // getColumnIndexOrThrow throws if favourite_available is absent; a value of 1 or more is
        // passed as true.
        startActivity(SessionIntents.createIntent(getContext(), position, id, verbText, translationText, cursor.getInt(cursor.getColumnIndexOrThrow("favourite_available")) >= 1));
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Releases the adapter's hold on loader 0's cursor as the loader resets.
        if (loader.getId() == 0) {
            adapter.swapCursor(null);
        }
    }

    /**
     * Called from onResume and by the consent receiver while resumed; adLoaded keeps repeated
     * calls from queuing more than one request.
     */
    public final void loadAds() {
        if (AppHelper.shouldShowBannerAds(getContext())) {
            if (adView == null) {
                // No container means there is no view to place a banner in.
                if (adContainer == null) {
                    return;
                }
                adContainer.setVisibility(View.VISIBLE);
                adView = new AdView(requireActivity());
                adContainer.addView(adView);
            }
            if (!adLoaded) {
                adLoaded = true;
                String collapsible = RemoteConfig.getInstance().getCollapsible();
                AdSize adSize = AppHelper.getAdSize(requireActivity());
                // A debugger connection switches to the literal unit id instead of the resource
                // value.
                String adUnitId = Debug.isDebuggerConnected() ? "ca-app-pub-3940256099942544/6300978111" : getString(R.string.banner_ad_unit_id);
                BannerAdRequest.Builder request = new BannerAdRequest.Builder(adUnitId, adSize);
                // An empty remote value adds no extras to the request.
                if (!collapsible.isEmpty()) {
                    Bundle extras = new Bundle();
                    extras.putString("collapsible", collapsible);
                    request.setGoogleExtrasBundle(extras);
                }
                // The outer DispatchTask goes to AdsInitializer.runWhenReady; the inner one, code
                // 17, carries the request builder.
                AdsInitializer.runWhenReady(new DispatchTask(this, 22, new DispatchTask(this, 17, request)));
            }
        }
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        if (loader.getId() == 0) {
            String[] from = getLanguageOrder();
            int[] to = BaseVerbFragment.getTabIds();
            // Mapping and cursor are replaced together, so the columns match the current language
            // order.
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
            // For German package builds the german column is lowercased, and when
            // eszett_use_eszett is false ß becomes ss.
            if (packageName.contains("german")) {
                SharedPreferences preferences = requireContext().getSharedPreferences(AppHelper.getPreferencesName(requireContext()), Context.MODE_PRIVATE);
                boolean useEszett = preferences.getBoolean("eszett_use_eszett", true);
                String germanColumn = "lower(german) as \"german\"";
                if (!useEszett) {
                    germanColumn = "lower(replace(german, \"ß\", \"ss\")) as \"german\"";
                }
                columns = new String[]{"distinct verb._id", "english", "italian", "portuguese", "spanish", "french", "dutch", "turkish", "arabic", "swedish", "danish", "norwegian", "finnish", "hungarian", "greek", "polish", "persian", "slovak", "czech", germanColumn};
            } else {
                columns = new String[]{"distinct verb._id", "english", "italian", "portuguese", "spanish", "french", "dutch", "turkish", "arabic", "swedish", "danish", "norwegian", "finnish", "hungarian", "greek", "polish", "persian", "slovak", "czech", "german"};
            }
            // settings_sort_history defaults to date, giving timestamp DESC (newest first); any
            // other stored value sorts ascending by the translation language name, so a name of
            // spanish gives spanish ASC.
            String sortOrder = requireActivity().getSharedPreferences(AppHelper.getPreferencesName(requireActivity()), Context.MODE_PRIVATE).getString("settings_sort_history", "date").equals("date") ? "timestamp DESC" : AppHelper.getTranslationLanguageName(requireContext()).concat(" ASC");
            // The provider authority comes from the running package name plus
            // .VerbContentProvider.
            return new CursorLoader(requireActivity(), Uri.parse("content://" + StringUtils.concat(requireActivity().getPackageName(), ".VerbContentProvider") + "/verbs/history"), columns, null, null, sortOrder);
        }
        // For other ids the selection 0=1 matches no row.
        return new CursorLoader(requireActivity(), VerbContentProvider.CONTENT_URI_HISTORY, new String[]{"_id"}, "0=1", null, null);
    }
}
