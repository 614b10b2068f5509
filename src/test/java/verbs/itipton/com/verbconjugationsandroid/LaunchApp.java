package verbs.itipton.com.verbconjugationsandroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ui2.TensesPagerAdapter;
import app.ui2.VerbListFragment;
import verbs.itipton.com.verbconjugationsandroid.fragments.IndexFragment;

import com.itipton.englishverbs.pro.R;

/**
 * Starts the app as a user does (the application VerbApplication, then the launcher IndexActivity
 * through its whole lifecycle) with Robolectric as the device, waits for the verb list and saves
 * a PNG of the screen. Left out of the normal test run; start it with
 * {@code mvn test -Dtest=LaunchApp} (option {@code -Dscreenshot=path.png}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = VerbApplication.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Robolectric creates manifest providers only when asked; a device creates them at start.
        // VerbContentProvider is left to its first use (the application's first sync or the
        // list's loader): a second instance set up here would open the database twice.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.itipton.englishverbs.pro.lifecycle-process");
        try (ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup()) {
            IndexActivity activity = controller.get();
            IndexFragment index = (IndexFragment) activity.getSupportFragmentManager().findFragmentById(R.id.list);
            ListView list = null;
            for (int i = 0; i < 500 && list == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                VerbListFragment verbs = (VerbListFragment) ((TensesPagerAdapter) index.viewPager.getAdapter()).fragments.get(0);
                if (verbs != null && verbs.listView != null && verbs.listView.getCount() > 0) {
                    list = verbs.listView;
                }
                Thread.sleep(10);
            }
            assertTrue("the verb list stayed empty", list != null);
            View root = activity.getWindow().getDecorView().getRootView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File(System.getProperty("screenshot", "target/screenshot.png"));
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
            }
            System.out.println("Launched " + activity.getComponentName().flattenToShortString() + " with "
                    + list.getCount() + " verbs, screen " + root.getWidth() + "x" + root.getHeight()
                    + " -> " + out.getAbsolutePath());
        }
    }
}
