/*
 * Runs the main verb screen: a verb list, plus a conjugations pane beside it when the layout has
 * one; without the pane, picking a verb opens a separate conjugations activity. onCreate sets up
 * the toolbar, the drawer and the search menu, loads Remote Config defaults from an XML resource
 * and fetches remote values, and applyRemoteConfig copies the ad flags and the views-between-ads
 * threshold into fields. A verb can be chosen from the list callback, from onNewIntent (a view URI
 * or extras) or from extras in the launching intent, and every path ends in onVerbSelected. Static
 * counters let onVerbSelected and onResume work together to decide when a loaded interstitial is
 * shown. The consentFlowStarted flag makes sure that only the first of onCreate or
 * onAdsConsentReady starts the Mobile Ads SDK and the rewarded ad load.
 */
package verbs.itipton.com.verbconjugationsandroid;

import app.dispatch.DispatchTask;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.SearchableInfoLoader;

import app.util.AppHelper;


import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.itipton.englishverbs.pro.R;


import app.ui.BaseActivity;
import app.ui.RewardAdRunnable;
import app.ui.LoadRewardedAdTask;
import app.ui.IndexDialogClickListener;
import app.ui.IndexConsentCallbacks;
import app.ui.DrawerEventListener;
import app.ui.ActivityHolder;
import app.ui.DialogDismissListener;
import app.ui.AppOpenManager;

import app.ui2.TensesPagerAdapter;
import app.ui2.VerbSelectionListener;
import app.ui2.VerbListFragment;
import app.ui2.NoVerbFragment;
import app.ui2.ConjugationsPagerAdapter;
import app.ui2.ConjugationsGroupFragment;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;


import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;




import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;
import verbs.itipton.com.verbconjugationsandroid.fragments.IndexFragment;

import app.support.AdsInitializer;
import app.support.LaunchAppClickListener;

import app.decks.DeckNames;

import session.SessionIntents;

import app.ui2.SheetHostFragment;

/**
 * Acts as both the VerbSelectionListener and the drawer's item listener, so verb picks and drawer
 * taps both arrive in this class.
 */
public class IndexActivity extends BaseActivity implements VerbSelectionListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so the background lookup of searchable info is started at most once per process,
     * however many times the activity is recreated.
     */
    public static boolean searchableInfoRequested = false;
    /**
     * Read on the main thread in onCreateOptionsMenu. Being volatile, a write from any other
     * thread is visible there. Null means the info is not available yet, and the search view is
     * then left without it.
     */
    public static volatile SearchableInfo cachedSearchableInfo = null;

    // Track state if activity is currently resumed
    public boolean isResumed;

    // Holds on to the interstitial ad if loaded.
    public InterstitialAd interstitialAd;

    /**
     * Set from the search item's action view in onCreateOptionsMenu. It stays null until the menu
     * is created, or if the item has no action view.
     */
    public SearchView searchView;

    /**
     * Written by applyRemoteConfig from is_interstitial_ads. This happens first during onCreate
     * with whatever values are active then, and again when fetchAndActivate completes.
     */
    public boolean interstitialEnabled = false;

    /**
     * These fields hold the verb last passed to onVerbSelected, where -1 and null mean nothing has
     * been picked yet. The example-sentences sheet is built from them, not from the intent.
     */
    public int selectedVerbPosition = -1;
    public long selectedVerbId = -1;
    public String selectedVerbLanguage = null;
    public String selectedVerbLocalised = null;
    public boolean selectedVerbIsFavourite = false;

    /**
     * Set by showRewardedAdPrompt together with loadingDialog while the user waits for a rewarded
     * ad to load. It is null before the first such wait.
     */
    public RewardAdRunnable rewardLoadingCallback = null;
    public android.app.AlertDialog loadingDialog = null;

    /**
     * Bound to the main looper, so delayed callbacks such as the five-second rewarded-ad timeout
     * run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * True only when the pro-installed dialog was shown during this onCreate.
     */
    public boolean proDialogShown = false;
    /**
     * These static counters are shared by every instance in the process, so they survive activity
     * recreation but reset when the process restarts. viewsBetweenAds starts at 4. At that value
     * the fourth verb view makes viewsSinceAd equal 4, and the next onResume may then show an ad.
     */
    public static int adsShownCount = 0;
    public static int viewsSinceAd = 0;
    public static int viewsBetweenAds = 4;

    // Set once the Mobile Ads SDK initialisation has been started.
    public final AtomicBoolean consentFlowStarted = new AtomicBoolean(false);

    /**
     * showConsentForm returns without doing anything while this is null.
     */
    public ConsentForm consentForm;
    public ConsentInformation consentInformation;
    public FirebaseAnalytics analytics;
    public ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Captured once in onCreate. onAdsConsentReady sends the ads-consent-ready broadcast only if
     * this was false, so ad eligibility gained after launch is announced and eligibility present
     * at launch is not.
     */
    public boolean adsAllowed = false;
    /**
     * Makes sure the ads-consent-ready broadcast goes out at most once per activity instance.
     */
    public boolean consentReadySent = false;
    /**
     * Holds a loaded rewarded ad. showRewardedAdPrompt shows it at once when it is non-null, and
     * otherwise starts a load and waits.
     */
    public RewardedAd rewardedAdLoader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.app_name);
        // The layout must be set before any findViewById call below, including the check for the
        // conjugations pane.
        setContentView(R.layout.activity_index);

        // Without a conjugations pane, remove a conjugations fragment restored from a dual-pane layout.
        if (savedInstanceState != null) {
            if (findViewById(R.id.conjugations) == null) {
                // Restored transactions are flushed first so that findFragmentById can see a
                // fragment the system has just restored.
                getSupportFragmentManager().executePendingTransactions();
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.conjugations);
                if (fragment != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(fragment);
                    // Runs the removal synchronously, so showIndexFragment and the menu code later
                    // in this launch no longer find the stale fragment.
                    ft.commitNowAllowingStateLoss();
                }
            }
        }

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        adsAllowed = AppHelper.isAdEligible(this);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon in the toolbar. It animates only because it is also
        // registered as a drawer listener. DrawerEventListener is added as a second, separate
        // listener.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        // Sync the drawer toggle with the current drawer state.
        mDrawerToggle.syncState();
        drawerLayout.addDrawerListener(new DrawerEventListener(this, 0));
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The pro build hides the upgrade entry in the drawer.
        if (AppHelper.isProApp(this)) {
            MenuItem proItem = navigationView.getMenu().findItem(R.id.nav_upgrade);
            proItem.setVisible(false);
        }
        // Does nothing on single-pane layouts. On dual-pane layouts it also opens a verb passed in
        // the launching intent.
        showIndexFragment();

        // The current display settings and the locale are attached to crash reports as custom
        // keys. Each default here is the value the key reports when the preference was never
        // written.
        SharedPreferences prefs = getSharedPreferences(AppHelper.getPreferencesName(this), Context.MODE_PRIVATE);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("IncludeEnglish", prefs.getBoolean("include_translation", true));
        String langName = prefs.getString("translation_language", "");
        crashlytics.setCustomKey("TranslationLanguage", langName);
        crashlytics.setCustomKey("ShowTranslated", prefs.getBoolean("descriptions_translated", true));
        crashlytics.setCustomKey("ShowAudio", prefs.getBoolean("show_audio", true));
        crashlytics.setCustomKey("IncludeConjugations", prefs.getBoolean("include_conjugations", false));
        crashlytics.setCustomKey("SortByLang", prefs.getBoolean("sort_by_lang", true));
        crashlytics.setCustomKey("Locale", Locale.getDefault().toLanguageTag());

        analytics = FirebaseAnalytics.getInstance(this);
        // Logs one index_screen event per onCreate, so each recreation (for example a rotation)
        // logs another.
        analytics.logEvent("index_screen", new Bundle());

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Refresh fetched values at most once an hour.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L).build());

        // Read the in-app defaults from the remote_config_defaults XML.
        HashMap<String, String> defaults = new HashMap<>();
        // The XML is read as entry elements with key and value children. A TEXT event is assigned
        // to whichever of those two tags is currently open. If a parse error occurs, the pairs
        // read so far are still passed to setDefaultsAsync below.
        try {
            Resources resources = getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser parser = resources.getXml(R.xml.remote_config_defaults);
                int eventType = parser.getEventType();
                String value = null;
                String tag = null;
                String key = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // At the end of each entry the pair is stored only if both parts were
                        // seen, and both are then reset so a missing part cannot carry into the
                        // next entry. For example, an entry holding only a key logs a warning and
                        // adds nothing.
                        if (parser.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            value = null;
                            key = null;
                        }
                        // Clearing tag on every end tag means text between the closing key tag and
                        // the opening value tag is ignored rather than read as a value.
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        if (tag.equals("key")) {
                            key = parser.getText();
                        } else if (tag.equals("value")) {
                            value = parser.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                    eventType = parser.next();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        Task defaultsTask = remoteConfig.setDefaultsAsync(new HashMap<String, Object>(defaults));
        // This overload ties the listener to this activity, so it is dropped when the activity
        // stops.
        defaultsTask.addOnCompleteListener(this, new IndexConsentCallbacks(this));

        // Fetch and activate the remote values.
        // The completion listener is scoped to this activity and is dropped when the activity
        // stops. A fetch that finishes after that leaves the flags as last applied.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> applyRemoteConfig());
        // Applies whatever values are active right now, so the flags are set before onResume runs.
        // The fetch listener above applies them again when fresh values arrive.
        applyRemoteConfig();


        if (AppHelper.isWhatsNewEnabled()) {
            SharedPreferences preference = getSharedPreferences(AppHelper.getPreferencesName(this), Context.MODE_PRIVATE);
            // This is -1 when nothing has been stored. That differs from the constant, so a first
            // launch shows the dialog if a matching asset exists.
            int installCode = preference.getInt("LAST_INSTALL_VERSION", -1);
            if (installCode != 128) {
                // Only these language codes have their own page, and any other device language
                // falls back to en. For example, a device language of fr gives index_128_fr.html.
                final String loc = (DeckNames.areEqual(Locale.getDefault().getLanguage(), "es") ? "es" : (DeckNames.areEqual(Locale.getDefault().getLanguage(), "it") ? "it" : (DeckNames.areEqual(Locale.getDefault().getLanguage(), "pt") ? "pt" : (DeckNames.areEqual(Locale.getDefault().getLanguage(), "fr") ? "fr" : (DeckNames.areEqual(Locale.getDefault().getLanguage(), "nl") ? "nl" : (DeckNames.areEqual(Locale.getDefault().getLanguage(), "tr") ? "tr" : (DeckNames.areEqual(Locale.getDefault().getLanguage(), "de") ? "de" : "en")))))));
                // Show the what's new page only when an asset exists for the language.
                final String assetName = String.format(Locale.US, "index_%d_%s.html", 128, loc);

                String resolvedAssetName = null;
                try {
                    // list("") returns only the top-level asset names, so the page has to sit in
                    // the root of the assets folder.
                    String[] assets = getResources().getAssets().list("");
                    if (assets != null && java.util.Arrays.asList(assets).contains(assetName)) {
                        resolvedAssetName = assetName;
                    }
                } catch (java.io.IOException e) {
                    Log.e("VERBS", "Unable to read assets file", e);
                }

                if (resolvedAssetName != null) {
                    android.app.AlertDialog.Builder adb = new android.app.AlertDialog.Builder(this, R.style.AlertDialogCustom);
                    // No parent is passed because the dialog supplies the layout's container when
                    // setView is called.
                    @SuppressLint("InflateParams") View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_upgrade, null, false);
                    final WebView upgradeWebView = dialog.findViewById(R.id.upgrade_web);
                    upgradeWebView.loadUrl("file:///android_asset/" + resolvedAssetName);
                    adb.setView(dialog).setPositiveButton(R.string.common_ok, new DialogDismissListener(0));
                    adb.create().show();
                }
            }
        }
        // Written every time, even when the feature is off or no asset matched. The dialog is
        // therefore tried at most once for each stored value.
        SharedPreferences.Editor editor = getSharedPreferences(AppHelper.getPreferencesName(this), Context.MODE_PRIVATE).edit();
        editor.putInt("LAST_INSTALL_VERSION", 128);
        editor.apply();

        // Must be registered during onCreate, before the activity starts. Results from the
        // settings screen launched in onNavigationItemSelected come back to IndexConsentCallbacks.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new IndexConsentCallbacks(this));

        if (!AppHelper.isProApp(this)) {
            // Check at most once a day
            SharedPreferences prefsCheck = getSharedPreferences(AppHelper.getPreferencesName(this), Context.MODE_PRIVATE);
            // 0 when no check has happened yet, so the first launch always passes the one-day test
            // below.
            long proTime = prefsCheck.getLong("last_pro_version_check", 0);
            SharedPreferences.Editor proEdit = prefsCheck.edit();
            // The timestamp is updated before the test, so the next check comes a day after this
            // launch whether or not the dialog is shown.
            proEdit.putLong("last_pro_version_check", System.currentTimeMillis());
            proEdit.apply();
            proDialogShown = false;
            // 1000 * 60 * 60 * 24 is 86,400,000 ms, which still fits in int arithmetic.
            if (proTime < (System.currentTimeMillis() - (1000 * 60 * 60 * 24))) {
                boolean installed;
                if (!AppHelper.isProApp(this)) {
                    PackageManager pm = getPackageManager();
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // and that exception is how a missing install is detected.
                        pm.getPackageInfo(AppHelper.getProPackageName(this), PackageManager.GET_ACTIVITIES);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                } else {
                    installed = true;
                }
                if (installed) {
                    android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
                    alert.setTitle(getString(R.string.pro_installed_title));
                    alert.setMessage(getString(R.string.pro_installed_message));

                    alert.setPositiveButton(getString(R.string.pro_installed_open), new LaunchAppClickListener(this));
                    alert.setNegativeButton(getString(R.string.pro_installed_cancel), new DialogDismissListener(1));
                    alert.create().show();
                    proDialogShown = true;
                }
            }
        }

        // Initialise the Mobile Ads SDK once for users who see ads.
        if (AppHelper.isAdEligible(this) && !consentFlowStarted.getAndSet(true)) {
            // getAndSet on consentFlowStarted means that only the first of this block and
            // onAdsConsentReady starts the SDK and the rewarded load; the other one skips it.
            AdsInitializer.initializeMobileAds(this);
            loadRewardedAd();
        }

        // Log whether the other pro app is installed
        if (!AppHelper.isProApp(this)) {
            boolean installed;
            PackageManager pm = getPackageManager();
            try {
                pm.getPackageInfo("com.example.spanishverbs.pro", PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (Exception e) {
                Log.i("TWC", "App not installed");
                installed = false;
            }
            Log.i("VERBS", "IS installed: " + installed);
        }
    }

    // Builds the consent form and hands it to the success listener, or reports to the failure listener.
    public final void loadConsentForm() {
        // The same callback class also handles Remote Config completion and activity results. Here
        // it receives the loaded form, while a load failure is only logged.
        IndexConsentCallbacks successListener = new IndexConsentCallbacks(this);
        UserMessagingPlatform.OnConsentFormLoadFailureListener failureListener = formError -> Log.w("VERBS", "Consent form not loaded: " + formError.getMessage());
        UserMessagingPlatform.loadConsentForm(this, successListener, failureListener);
    }

    /**
     * Starts ads for eligible users if onCreate has not already done so, announces
     * ads-consent-ready when ads became allowed after launch, and asks the app-level
     * AppOpenManager to load an ad. For users who are not eligible, it does nothing.
     */
    @SuppressWarnings("UseDeprecation")
    public final void onAdsConsentReady() {
        if (AppHelper.isAdEligible(this)) {
            if (!consentFlowStarted.getAndSet(true)) {
                AdsInitializer.initializeMobileAds(this);
                loadRewardedAd();
            }
            // Notify UI that ads are now allowed, unless already handled through early init.
            if (!adsAllowed && !consentReadySent) {
                consentReadySent = true;
                // LocalBroadcastManager delivers the intent only to receivers registered in this
                // process.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ads-consent-ready"));
            }
            // The manager lives on the application object, so it outlives this activity. The code
            // guards against a different Application class and a null manager.
            if (getApplication() instanceof VerbApplication) {
                AppOpenManager appOpenManager = ((VerbApplication) getApplication()).appOpenManager;
                if (appOpenManager != null) {
                    Log.d("AppOpenManager", "Remote Config ready; warming app open ad.");
                    appOpenManager.loadAd();
                }
            }
        }
    }

    @SuppressWarnings("UseDeprecation")
    public final void showConsentForm() {
        ConsentForm consentForm = this.consentForm;
        if (consentForm == null) {
            return;
        }

        // The holder is passed as the form's dismissal listener, wrapping this activity.
        ActivityHolder holder = new ActivityHolder(this);
        consentForm.show(this, holder);
    }

    /**
     * Called when an {@link Activity} is launched with an {@link Intent} and when that {@link Activity} was already
     * present at the top of the back stack. For example, when "singleTop" or "singleTask" launch mode is used.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent() calls below, and the extra removal in onVerbSelected,
        // work on the new intent rather than the original one.
        setIntent(intent);

        // Extract the verb ID and display details from the incoming intent.
        long id;
        String language;
        String localised;
        int position;
        boolean isFavourite;
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            // Verb details come from the URI query parameters.
            Uri data = getIntent().getData();
            if (data != null) {
                String idParam = data.getQueryParameter("id");
                // A missing or non-numeric id becomes -1 and is dropped below.
                id = -1;
                try {
                    id = (idParam != null) ? Long.parseLong(idParam) : -1;
                } catch (NumberFormatException e) {
                }
                language = data.getQueryParameter("language");
                localised = data.getQueryParameter("localised");
                // Only the exact string "1" marks a verb as a favourite; any other value, or a
                // missing one, gives false.
                isFavourite = "1".equals(data.getQueryParameter("favourite"));
            } else {
                id = -1;
                language = null;
                localised = null;
                isFavourite = false;
            }
            // Links carry no list position, so -1 is passed on.
            position = -1;
        } else {
            // Use the traditional Intent parameters (from shortcuts, internal navigation, etc.)
            id = intent.getLongExtra("selectedVerbId", -1);
            language = intent.getStringExtra("selectedVerbLanguage");
            localised = intent.getStringExtra("selectedVerbLocalised");
            position = intent.getIntExtra("selectedVerbPosition", -1);
            isFavourite = intent.getBooleanExtra("selectedVerbIsFavourite", false);
        }

        // Both paths use -1 to mean no verb. For example, a URI with id=abc fails to parse, stays
        // -1 and returns here.
        if (id == -1) {
            return;
        }

        onVerbSelected(position, id, language, localised, isFavourite);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.index_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView actionView = (SearchView) item.getActionView();
        if (actionView != null) {
            searchView = actionView;
            // Uses the cached info when it is present. Otherwise, one background lookup per
            // process is started under the static flag, and this menu's view is left without
            // searchable info for now.
            SearchableInfo info = cachedSearchableInfo;
            if (info != null) {
                searchView.setSearchableInfo(info);
            } else if (!searchableInfoRequested && searchManager != null) {
                searchableInfoRequested = true;
                // The component named here is this activity, so its searchable configuration is
                // the one requested.
                ComponentName searchableComponentName = new ComponentName(getApplicationContext(), IndexActivity.class);
                new Thread(new SearchableInfoLoader(this, searchManager, searchableComponentName), "searchable-info").start();
            }
            // Animates the search view's layout changes as it expands and collapses.
            searchView.setLayoutTransition(new LayoutTransition());
        }
        boolean display = !AppHelper.isProApp(this);
        menu.findItem(R.id.menu_upgrade).setVisible(display);

        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The conjugation actions apply only when the pane holds a real verb. With no fragment, or
        // with the NoVerbFragment placeholder, they are hidden. On single-pane layouts onCreate
        // and onResume remove any fragment found under this id, so the actions stay hidden there.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.conjugations);
        boolean display = true;
        if ((f == null) || (f instanceof NoVerbFragment)) {
            display = false;
        }

        // Every item is null-checked, so the menu resource may leave any of these items out.
        MenuItem item = menu.findItem(R.id.menu_item_share);
        if (item != null) {
            item.setVisible(display);
        }

        item = menu.findItem(R.id.menu_email);
        if (item != null) {
            item.setVisible(display);
        }

        item = menu.findItem(R.id.menu_sms);
        if (item != null) {
            item.setVisible(display);
        }

        item = menu.findItem(R.id.menu_copy);
        if (item != null) {
            item.setVisible(display);
        }

        item = menu.findItem(R.id.action_favourite);
        if (item != null) {
            item.setVisible(display);
        }

        item = menu.findItem(R.id.menu_example_sentences);
        if (item != null) {
            item.setVisible(display);
        }

        return true;
    }

    @Override
    public final boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // The brand check limits this special handling to devices whose Build.BRAND matches,
        // case-insensitively.
        if ((keyCode == KeyEvent.KEYCODE_MENU) && ("LGE".equalsIgnoreCase(Build.BRAND))) {
            // LG devices open the options menu from the menu key here
            openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The key-down is consumed so that default key handling does not also act before onKeyUp
        // opens the menu.
        if ((keyCode == KeyEvent.KEYCODE_MENU) && ("LGE".equalsIgnoreCase(Build.BRAND))) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Upgrade works on every layout. Email, SMS, copy and example sentences need a
        // conjugations pane, and share is handled after this chain. Only the share branch returns
        // true.
        if (item.getItemId() == R.id.menu_upgrade) {
            showUpgradeDialog();
        } else if (AppHelper.hasConjugationsView(this)) {
            if (item.getItemId() == R.id.menu_email) {
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.conjugations);
                if ((f != null) && (!(f instanceof NoVerbFragment))) {
                    if (f instanceof ConjugationsFragment) {
                        ((ConjugationsFragment) f).emailConjugations();
                    }
                }
            } else if (item.getItemId() == R.id.menu_sms) {
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.conjugations);
                if ((f != null) && (!(f instanceof NoVerbFragment))) {
                    if (f instanceof ConjugationsFragment) {
                        ((ConjugationsFragment) f).smsConjugations();
                    }
                }
            } else if (item.getItemId() == R.id.menu_copy) {
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.conjugations);
                if ((f != null) && (!(f instanceof NoVerbFragment))) {
                    if (f instanceof ConjugationsFragment) {
                        ((ConjugationsFragment) f).copyConjugations();
                    }
                }
            } else if (item.getItemId() == R.id.menu_example_sentences) {

                // Get the current tense from ConjugationsFragment
                ConjugationsFragment conjFragment = (ConjugationsFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.conjugations);
                // Falls back to tense 1 when no conjugations fragment is found. DeckNames.tabName
                // turns the tense into the tab the sheet opens on.
                int currentTense = (conjFragment != null) ? conjFragment.getCurrentTense() : 1;

                // Build arguments for SheetHostFragment
                android.os.Bundle args = new Bundle();
                args.putLong("selectedVerbId", selectedVerbId);
                args.putLong("selectedVerbPosition", selectedVerbPosition);
                args.putString("selectedVerbLanguage", selectedVerbLanguage);
                args.putString("selectedVerbLocalised", selectedVerbLocalised);
                args.putBoolean("selectedVerbIsFavourite", selectedVerbIsFavourite);
                args.putString("selectedTab", DeckNames.tabName(currentTense));

                SheetHostFragment sheet = new SheetHostFragment();
                sheet.setArguments(args);
                // The sheet is shown as a dialog fragment under the tag verb_sheet, on top of the
                // current layout.
                sheet.show(
                        getSupportFragmentManager(),
                        "verb_sheet");
            }
        }

        if (item.getItemId() == R.id.menu_item_share) {
            // Shares from the tense page currently shown in the pager and logs one share action.
            // Nothing is shared or logged if the pager has no adapter or no current page, but the
            // item still counts as handled.
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.conjugations);
            if ((f != null) && (!(f instanceof NoVerbFragment))) {
                if (f instanceof ConjugationsFragment) {
                    ConjugationsFragment cf = (ConjugationsFragment) f;
                    ConjugationsPagerAdapter adapter = (ConjugationsPagerAdapter) cf.viewPager.getAdapter();
                    if (adapter != null) {
                        ConjugationsGroupFragment group = adapter.getCurrentFragment();
                        if (group != null) {
                            group.shareConjugations(4);
                            Bundle params = new Bundle();
                            params.putString("option", "share");
                            cf.analytics.logEvent("conjugation_action", params);
                        }
                    }
                }
            }
            return true;
        }

        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // isResumed follows the lifecycle: it is true between onResume and onPause.
        isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();

        isResumed = true;

        // After a configuration change to a layout without the pane, a conjugations fragment left
        // over from before is removed here as well as in onCreate.
        if (findViewById(R.id.conjugations) == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.conjugations);
            if (fragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(fragment);
                ft.commitNowAllowingStateLoss();
            }
        }

        // A new load is requested on every resume. The show check below uses whatever
        // interstitialAd holds now, which may come from an earlier load.
        loadInterstitialAd();

        // Interstitial ads are gated by the is_interstitial_ads remote flag, at most three per
        // session, a ten minute gap and verb_views_between_ads verb views since the last one.
        if ((!AppHelper.isProApp(this)) && (interstitialEnabled) && (AppHelper.isAdEligible(this)) && (!AppHelper.hasConjugationsView(this)) && (adsShownCount < 3) && (viewsSinceAd >= viewsBetweenAds)) {
            SharedPreferences prefsAds = getSharedPreferences(AppHelper.getPreferencesName(this), Context.MODE_PRIVATE);
            // The default of now minus ten minutes lets the very first check pass the 600,000 ms
            // (10 × 60 × 1000) gap exactly.
            long lastAd = prefsAds.getLong("last_ad_shown_time", System.currentTimeMillis() - (1000 * 60 * 10L));
            if ((System.currentTimeMillis() - lastAd) >= 600000 && isResumed && interstitialAd != null) {
                // Save the current time
                SharedPreferences.Editor prefsAdsEdit = getSharedPreferences(AppHelper.getPreferencesName(this), Context.MODE_PRIVATE).edit();
                // The timestamp and both counters are updated before show is called.
                prefsAdsEdit.putLong("last_ad_shown_time", System.currentTimeMillis());
                prefsAdsEdit.apply();
                // Show ad
                adsShownCount++;
                viewsSinceAd = 0;
                interstitialAd.show(this);
            }
        }
    }

    public final void loadInterstitialAd() {
        // The request is handed to AdsInitializer.runWhenReady. The same LoadRewardedAdTask class
        // is used in loadRewardedAd, which differs only in the last argument (0 here, 1 there) and
        // the ad unit id.
        if (AppHelper.isAdEligible(this) && interstitialEnabled) {
            // Google's test ad unit is used while a debugger is attached.
            @SuppressWarnings("deprecation")
            String adUnitId = android.os.Debug.isDebuggerConnected() ? "ca-app-pub-3940256099942544/1033173712" : getString(R.string.interstitial_ad_unit_id);
            AdRequest request = new AdRequest.Builder(adUnitId).build();
            AdsInitializer.runWhenReady(new DispatchTask(this, 21, new LoadRewardedAdTask(this, request, 0)));
        }
    }

    /**
     * Loads the rewarded ad offered for the "No Ads" reward.
     */
    public final void loadRewardedAd() {
        // Returns early for users not eligible for ads, before Remote Config is read.
        if (!AppHelper.isAdEligible(this)) return;
        // The "No Ads" reward is off when reward_ad_days is 0
        if (FirebaseRemoteConfig.getInstance().getLong("reward_ad_days") == 0L) {
            return;
        }
        String adUnitId = getString(R.string.rewarded_ad_unit_id);
        AdRequest request = new AdRequest.Builder(adUnitId).build();
        AdsInitializer.runWhenReady(new DispatchTask(this, 21, new LoadRewardedAdTask(this, request, 1)));
    }

    /**
     * Called once synchronously in onCreate and again when fetchAndActivate completes. Each call
     * reads every flag again, overwrites the fields and user properties, and asks the app open
     * manager to load.
     */
    public final void applyRemoteConfig() {
        boolean nativeAds = FirebaseRemoteConfig.getInstance().getBoolean("is_native_ads");
        interstitialEnabled = FirebaseRemoteConfig.getInstance().getBoolean("is_interstitial_ads");
        long viewsBetweenAdsValue = FirebaseRemoteConfig.getInstance().getLong("verb_views_between_ads");
        // Zero or a negative value keeps the current threshold. getLong returns 0 for a missing
        // key, which leaves the starting 4 or an earlier remote value in place.
        if (viewsBetweenAdsValue > 0) {
            viewsBetweenAds = (int) viewsBetweenAdsValue;
        }
        Log.d("VERBS", "Remote Config fetched — is_native_ads=" + nativeAds + ", is_interstitial_ads=" + interstitialEnabled + ", verb_views_between_ads=" + viewsBetweenAdsValue);
        // Record both flags as analytics user properties.
        FirebaseAnalytics nativeAdsAnalytics = FirebaseAnalytics.getInstance(this);
        String nativeAdsProperty = nativeAds ? "Y" : "N";
        nativeAdsAnalytics.setUserProperty("is_native_ads", nativeAdsProperty);
        FirebaseAnalytics interstitialAnalytics = FirebaseAnalytics.getInstance(this);
        String interstitialProperty = (!interstitialEnabled ? "N" : "Y");
        interstitialAnalytics.setUserProperty("is_interstitial_ads", interstitialProperty);

        if (getApplication() instanceof VerbApplication) {
            AppOpenManager appOpenManager = ((VerbApplication) getApplication()).appOpenManager;
            if (appOpenManager != null) {
                Log.d("AppOpenManager", "Remote Config ready; warming app open ad.");
                appOpenManager.loadAd();
            }
        }

        // A flag with neither a remote nor a default value keeps the practice entry visible.
        FirebaseRemoteConfigValue practiceValue = FirebaseRemoteConfig.getInstance().getValue("is_flashcards_enabled");
        boolean practiceEnabled = false;
        // VALUE_SOURCE_STATIC means neither a remote value nor a default supplied the key. In
        // every other case the flag's boolean is used, so a default or remote false hides the
        // practice item.
        if (practiceValue.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            if (practiceValue.asBoolean()) {
                practiceEnabled = true;
            }
        } else {
            practiceEnabled = true;
        }

        NavigationView navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {
            MenuItem practiceItem = navigationView.getMenu().findItem(R.id.nav_practice);
            if (practiceItem != null) {
                practiceItem.setVisible(practiceEnabled);
            }
        }
    }

    /**
     * Builds one of two dialogs. With a positive reward_ad_days it offers watching a rewarded ad
     * (listener code 1), buying (3) or cancelling (4), and puts the day count into the message.
     * Otherwise it offers buying (5) or declining (6). analytics is set in onCreate, so this has
     * to run after onCreate.
     */
    public final void showUpgradeDialog() {
        boolean isAmazonDevice;
        isAmazonDevice = AppHelper.isAmazonDevice(this);

        // Offer the "No Ads" reward when reward_ad_days is set
        long rewardAdPrice = FirebaseRemoteConfig.getInstance().getLong("reward_ad_days");
        
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);

        if (rewardAdPrice > 0) {
            alert.setTitle(R.string.reward_noads)
                 .setMessage(getString(R.string.reward_noads_message, rewardAdPrice))
                 .setPositiveButton(R.string.reward_watch_yes, new IndexDialogClickListener(this, 1))
                 .setNeutralButton(isAmazonDevice ? R.string.upgrade_yes_kindle : R.string.upgrade_yes, new IndexDialogClickListener(this, 3))
                 .setNegativeButton(R.string.reward_cancel, new IndexDialogClickListener(this, 4));
        } else {
            alert.setTitle(R.string.upgrade_title);
            alert.setMessage(R.string.upgrade_message);
            alert.setPositiveButton(isAmazonDevice ? R.string.upgrade_yes_kindle : R.string.upgrade_yes, new IndexDialogClickListener(this, 5));
            alert.setNegativeButton(R.string.upgrade_no, new IndexDialogClickListener(this, 6));
        }

        alert.create().show();
        Bundle params = new Bundle();
        params.putString("option", "displayed");
        analytics.logEvent("upgrade", params);
    }

    public final void showRewardedAdPrompt() {
        if (AppHelper.isProApp(this)) return;

        // An ad that is already loaded is shown at once. Otherwise a loading dialog appears, a new
        // load is requested and a timeout runnable is posted for 5,000 ms later.
        if (rewardedAdLoader != null) {
            showRewardedAd();
        } else {
            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
            alert.setMessage(R.string.rewarded_loading_message)
                    .setNegativeButton(R.string.reward_cancel, new IndexDialogClickListener(this, 0));

            loadingDialog = alert.create();
            // Not cancelable, so back presses and outside taps do not close it. Its cancel button
            // (listener code 0) is the way out.
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            // RewardAdRunnable code 0 is kept as the load callback, while code 1 is posted as the
            // timeout.
            rewardLoadingCallback = new RewardAdRunnable(this, 0);
            loadRewardedAd();
            // Stop waiting for the rewarded ad after five seconds
            RewardAdRunnable timeoutCallback = new RewardAdRunnable(this, 1);
            handler.postDelayed(timeoutCallback, 5000);
        }
    }

    public final void openStorePage() {
        Bundle params = new Bundle();
        params.putString("option", "yes");
        analytics.logEvent("upgrade", params);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // isAmazonDevice chooses between the two store URI schemes. The web store link is used
        // only when no installed activity handles the chosen URI.
        boolean isAmazonDevice = AppHelper.isAmazonDevice(this);
        String packageName = AppHelper.getProPackageName(this);
        intent.setData(Uri.parse(isAmazonDevice ? "amzn://apps/android?p=" + packageName
                : "market://details?id=" + packageName));
        if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty())
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + AppHelper.getProPackageName(this)));
        // The launch goes through AppHelper.startActivitySafely rather than calling startActivity
        // directly.
        AppHelper.startActivitySafely(this, intent);
    }

    public final void showRewardedAd() {
        if (AppHelper.isProApp(this)) return;
        // Does nothing while no rewarded ad is loaded. IndexConsentCallbacks is passed to show as
        // its callback.
        if (rewardedAdLoader != null) {
            IndexConsentCallbacks loadCallback = new IndexConsentCallbacks(this);
            rewardedAdLoader.show(this, loadCallback);
        }
    }

    public final void showIndexFragment() {
        // Dual-pane only. It puts the NoVerbFragment placeholder in the pane, then replaces it
        // with the verb from the launching intent when selectedVerbId is 0 or more.
        if (!AppHelper.hasConjugationsView(this)) return;

        NoVerbFragment frag = new NoVerbFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.conjugations, frag);
        transaction.commit();

        long id = getIntent().getLongExtra("selectedVerbId", -1);
        if (id >= 0) {
            onVerbSelected(getIntent().getIntExtra("selectedVerbPosition", -1),
                    id,
                    getIntent().getStringExtra("selectedVerbLanguage"),
                    getIntent().getStringExtra("selectedVerbLocalised"),
                    getIntent().getBooleanExtra("selectedVerbIsFavourite", false));
        }
    }

    public final void onVerbSelected(int position, long id, String language, String localised, boolean isFavourite) {
        selectedVerbPosition = position;
        selectedVerbId = id;
        selectedVerbLanguage = language;
        selectedVerbLocalised = localised;
        selectedVerbIsFavourite = isFavourite;
        // The view is counted before the layout check, so it adds toward the interstitial
        // threshold on both layouts.
        viewsSinceAd++;

        // Handle on two screens
        if (AppHelper.hasConjugationsView(this)) {
            if (id < 0) return;
            // Asks for the menu to be rebuilt, so onPrepareOptionsMenu runs again and can show the
            // conjugation actions for the new fragment.
            invalidateOptionsMenu();
            Bundle args = new Bundle();
            args.putLong("selectedVerbId", id);
            args.putInt("selectedVerbPosition", position);
            args.putString("selectedVerbLanguage", language);
            args.putString("selectedVerbLocalised", localised);
            args.putBoolean("selectedVerbIsFavourite", isFavourite);
            // Removing these extras stops showIndexFragment from selecting the same verb again if
            // the activity is recreated from this intent.
            getIntent().removeExtra("selectedVerbId");
            getIntent().removeExtra("selectedVerbLanguage");
            getIntent().removeExtra("selectedVerbLocalised");
            getIntent().removeExtra("selectedVerbIsFavourite");

            Fragment frag = new ConjugationsFragment();
            frag.setArguments(args);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.conjugations, frag);
            transaction.commit();

            // Keep the selected position on the visible verb list page.
            IndexFragment indexFragment = (IndexFragment) getSupportFragmentManager().findFragmentById(R.id.list);
            if (indexFragment != null) {
                Fragment currentFrag = null;
                if (indexFragment.viewPager != null && indexFragment.viewPager.getAdapter() instanceof TensesPagerAdapter) {
                    TensesPagerAdapter adapter = (TensesPagerAdapter) indexFragment.viewPager.getAdapter();
                    if (adapter != null && !adapter.fragments.isEmpty()) {
                        // fragments is keyed by the pager's current page index. If the page there
                        // is a VerbListFragment, its pendingSelection is set to the chosen
                        // position.
                        currentFrag = (Fragment) adapter.fragments.get(
                                Integer.valueOf(adapter.fragment.viewPager.getCurrentItem()));
                    }
                }
                if (currentFrag instanceof VerbListFragment) {
                    ((VerbListFragment) currentFrag).pendingSelection = position;
                }
            }

            // The title is filled in with the language and the localised name passed to this
            // method.
            setTitle(getString(R.string.verb_conjugation_title, language, localised));
        } else {
            // On single screen go to conjugations activity.
            setTitle(R.string.app_name);
            // SessionIntents builds the conjugations intent. The extra added here marks that the
            // single-pane index opened it.
            Intent intent = SessionIntents.conjugationsIntent(this, position, id, language, localised, isFavourite);
            intent.putExtra("opened_from_single_pane", true);
            startActivity(intent);
        }
    }

    /**
     * The navigation drawer: Practice, Settings (its result comes back to IndexConsentCallbacks),
     * More apps and Upgrade.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.nav_practice) {
            startActivity(new Intent(this, PracticeActivity.class));
        } else if (itemId == R.id.nav_settings) {
            activityLauncher.launch(new Intent(this, SettingsActivity.class));
        } else if (itemId == R.id.nav_moreapps) {
            startActivity(new Intent(this, MoreAppsActivity.class));
        } else if (itemId == R.id.nav_upgrade) {
            showUpgradeDialog();
        }
        // The drawer closes after any item, including ones not matched above, and true marks the
        // item as handled.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
