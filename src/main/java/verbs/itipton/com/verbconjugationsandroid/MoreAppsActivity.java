/*
 * Lists the sibling verb apps in a ListView and sends a tapped entry to its store page, with an
 * optional banner ad below the list. onCreate builds one map per app with a name, price label,
 * icon, package and key. It drops the entries that PackageMatchPredicate matches for this app's
 * own package name and hands the rest to MoreAppsAdapter. The banner view is created in onCreate
 * only when banner ads are allowed; its request is issued from onResume and the view is destroyed
 * in onDestroy.
 */
package verbs.itipton.com.verbconjugationsandroid;

import app.dispatch.DispatchTask;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.itipton.englishverbs.pro.R;

import app.ui.BaseActivity;
import app.ui.PackageMatchPredicate;
import app.ui.MoreAppsAdapter;

import app.support.AdsInitializer;

import app.util.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;

import androidx.appcompat.app.ActionBar;

public class MoreAppsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Ordered list of per-app maps with String values under name, price, package and key, and a
     * mipmap id under icon. Positions from the list's click callback index directly into it.
     */
    public final ArrayList appEntries = new ArrayList();

    /**
     * Null when banner ads are not shown or after onDestroy. onResume requests an ad only while
     * this is non-null.
     */
    public AdView adView;

    /**
     * Checked in onResume together with adView before a request is built.
     */
    public boolean adRequested = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapps);
        setTitle(R.string.menu_moreapps);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Each language contributes a free entry and a pro entry. The two differ in name, price
        // label, package and key but share an icon.
        Map englishVerbs = new HashMap();
        englishVerbs.put("name", getString(R.string.app_english));
        englishVerbs.put("price", getString(R.string.app_free));
        englishVerbs.put("icon", R.mipmap.app_icon_en);
        englishVerbs.put("package", "com.itipton.englishverbs");
        englishVerbs.put("key", "english");
        appEntries.add(englishVerbs);

        Map englishVerbsPro = new HashMap();
        englishVerbsPro.put("name", getString(R.string.app_english_pro));
        englishVerbsPro.put("price", getString(R.string.app_paid));
        englishVerbsPro.put("icon", R.mipmap.app_icon_en);
        englishVerbsPro.put("package", "com.itipton.englishverbs.pro");
        englishVerbsPro.put("key", "english_pro");
        appEntries.add(englishVerbsPro);

        Map frenchVerbs = new HashMap();
        frenchVerbs.put("name", getString(R.string.app_french));
        frenchVerbs.put("price", getString(R.string.app_free));
        frenchVerbs.put("icon", R.mipmap.app_icon_fr);
        frenchVerbs.put("package", "com.itipton.frenchverbs");
        frenchVerbs.put("key", "french");
        appEntries.add(frenchVerbs);

        Map frenchVerbsPro = new HashMap();
        frenchVerbsPro.put("name", getString(R.string.app_french_pro));
        frenchVerbsPro.put("price", getString(R.string.app_paid));
        frenchVerbsPro.put("icon", R.mipmap.app_icon_fr);
        frenchVerbsPro.put("package", "com.itipton.frenchverbs.pro");
        frenchVerbsPro.put("key", "french_pro");
        appEntries.add(frenchVerbsPro);

        Map germanVerbs = new HashMap();
        germanVerbs.put("name", getString(R.string.app_german));
        germanVerbs.put("price", getString(R.string.app_free));
        germanVerbs.put("icon", R.mipmap.app_icon_de);
        germanVerbs.put("package", "com.itipton.germanverbs");
        germanVerbs.put("key", "german");
        appEntries.add(germanVerbs);

        Map germanVerbsPro = new HashMap();
        germanVerbsPro.put("name", getString(R.string.app_german_pro));
        germanVerbsPro.put("price", getString(R.string.app_paid));
        germanVerbsPro.put("icon", R.mipmap.app_icon_de);
        germanVerbsPro.put("package", "com.itipton.germanverbs.pro");
        germanVerbsPro.put("key", "german_pro");
        appEntries.add(germanVerbsPro);

        Map italianVerbs = new HashMap();
        italianVerbs.put("name", getString(R.string.app_italian));
        italianVerbs.put("price", getString(R.string.app_free));
        italianVerbs.put("icon", R.mipmap.app_icon_it);
        italianVerbs.put("package", "com.itipton.italianverbs");
        italianVerbs.put("key", "italian");
        appEntries.add(italianVerbs);

        Map italianVerbsPro = new HashMap();
        italianVerbsPro.put("name", getString(R.string.app_italian_pro));
        italianVerbsPro.put("price", getString(R.string.app_paid));
        italianVerbsPro.put("icon", R.mipmap.app_icon_it);
        italianVerbsPro.put("package", "com.itipton.italianverbs.pro");
        italianVerbsPro.put("key", "italian_pro");
        appEntries.add(italianVerbsPro);

        Map portugueseVerbs = new HashMap();
        portugueseVerbs.put("name", getString(R.string.app_portuguese));
        portugueseVerbs.put("price", getString(R.string.app_free));
        portugueseVerbs.put("icon", R.mipmap.app_icon_pt);
        portugueseVerbs.put("package", "com.itipton.portugueseverbs");
        portugueseVerbs.put("key", "portuguese");
        appEntries.add(portugueseVerbs);

        Map portugueseVerbsPro = new HashMap();
        portugueseVerbsPro.put("name", getString(R.string.app_portuguese_pro));
        portugueseVerbsPro.put("price", getString(R.string.app_paid));
        portugueseVerbsPro.put("icon", R.mipmap.app_icon_pt);
        portugueseVerbsPro.put("package", "com.itipton.portugueseverbs.pro");
        portugueseVerbsPro.put("key", "portuguese_pro");
        appEntries.add(portugueseVerbsPro);

        Map spanishVerbs = new HashMap();
        spanishVerbs.put("name", getString(R.string.app_spanish));
        spanishVerbs.put("price", getString(R.string.app_free));
        spanishVerbs.put("icon", R.mipmap.app_icon_es);
        spanishVerbs.put("package", "com.itipton.spanishverbs");
        spanishVerbs.put("key", "spanish");
        appEntries.add(spanishVerbs);

        Map spanishVerbsPro = new HashMap();
        spanishVerbsPro.put("name", getString(R.string.app_spanish_pro));
        spanishVerbsPro.put("price", getString(R.string.app_paid));
        spanishVerbsPro.put("icon", R.mipmap.app_icon_es);
        spanishVerbsPro.put("package", "com.itipton.spanishverbs.pro");
        spanishVerbsPro.put("key", "spanish_pro");
        appEntries.add(spanishVerbsPro);

        final String packageName = getPackageName();
        // Filtering happens before the adapter is created, so positions in onItemClick match the
        // filtered list. If every entry is removed, the ListView shows the empty view set below.
        appEntries.removeIf(new PackageMatchPredicate(packageName));

        MoreAppsAdapter adapter = new MoreAppsAdapter(this, R.layout.moreapps_list_item, appEntries);
        ListView list = findViewById(android.R.id.list);
        list.setAdapter(adapter);
        list.setEmptyView(findViewById(android.R.id.empty));
        list.setOnItemClickListener(this);

        FrameLayout adContainer = findViewById(R.id.ad_view_container);
        // When banner ads are off, the container is collapsed and adView stays null. That also
        // skips the request in onResume and the cleanup in onDestroy.
        if (!AppHelper.shouldShowBannerAds(this)) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adContainer.addView(adView);
        }
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
            // Clearing the field after destroy makes the null checks in this class treat the
            // banner as gone.
            adView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null && !adRequested) {
            AdSize adSize = AppHelper.getAdSize(this);
            String adUnitId;
            // Use the sample banner unit while a debugger is attached
            if (Debug.isDebuggerConnected()) {
                adUnitId = "ca-app-pub-3940256099942544/6300978111";
            } else {
                adUnitId = getString(R.string.banner_ad_unit_id);
            }
            // The request is built from the chosen unit id and size and wrapped in a DispatchTask.
            // That task is wrapped again and passed to AdsInitializer.runWhenReady, so the load
            // runs when that call runs the outer task, not directly here.
            BannerAdRequest request = new BannerAdRequest.Builder(adUnitId, adSize).build();
            DispatchTask task = new DispatchTask(this, 12, request);
            AdsInitializer.runWhenReady(new DispatchTask(this, 21, task));
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Map app = (Map) appEntries.get(position);
        // Entries without a package key are ignored; every entry built in onCreate has one.
        if (!app.containsKey("package")) {
            return;
        }
        String packageName = (String) app.get("package");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The store link uses one app-store URI scheme on devices the AppHelper device check
        // flags, and the market scheme on all others. In both cases the package name is appended
        // as the id parameter.
        if (AppHelper.isAmazonDevice(this)) {
            intent.setData(Uri.parse("amzn://apps/android?p=" + packageName));
        } else {
            intent.setData(Uri.parse("market://details?id=" + packageName));
        }
        // If no installed activity can handle that URI with MATCH_DEFAULT_ONLY, the data is
        // replaced with an http store page for the same package. startActivitySafely then launches
        // whichever intent remains.
        List matches = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (matches.isEmpty()) {
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
        }
        AppHelper.startActivitySafely(this, intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, IndexActivity.class);
            navigateUpTo(intent);
        }
        // Returns true for every item, so none is passed on to the superclass; only the home item
        // does anything, navigating up to IndexActivity.
        return true;
    }

}
