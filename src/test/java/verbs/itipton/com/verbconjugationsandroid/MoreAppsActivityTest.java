/*
 * Robolectric tests of MoreAppsActivity, whose list adapter holds one Map per app with a "package"
 * entry. One test checks which packages are listed. The other registers a store handler for only
 * the first entry and checks that a tap opens the store link when an app resolves it and the web
 * page otherwise.
 */
package verbs.itipton.com.verbconjugationsandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    /**
     * Collects the "package" value of every adapter item. There must be eleven, none equal to the
     * running app's package, and they must include the two named ones.
     */
    @Test
    public void listsTheSiblingAppsButNotThisOne() {
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        List<Object> packages = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            packages.add(((Map) list.getAdapter().getItem(i)).get("package"));
        }
        assertEquals(11, packages.size());
        assertFalse(packages.contains(activity.getPackageName()));
        assertTrue(packages.contains("com.itipton.englishverbs"));
        assertTrue(packages.contains("com.itipton.spanishverbs.pro"));
    }

    @Test
    public void tapOpensTheStorePageOfTheTappedApp() {
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        Map first = (Map) list.getAdapter().getItem(0);
        Map second = (Map) list.getAdapter().getItem(1);
        Uri store = Uri.parse("market://details?id=" + first.get("package"));
        // Registering this ResolveInfo makes the shadow package manager report a handler only for
        // the first entry's market URI.
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "store.app";
        storeApp.activityInfo.name = "store.app.Details";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, store), storeApp);

        // The tap passes a null view with an id equal to the position.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(store, intent.getData());

        // No app handles the store link of the second entry, so its web page opens.
        list.performItemClick(null, 1, 1);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + second.get("package")),
                shadowOf(activity).getNextStartedActivity().getData());
    }
}
