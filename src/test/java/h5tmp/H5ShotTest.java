package h5tmp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.itipton.englishverbs.pro.R;
import verbs.itipton.com.verbconjugationsandroid.ConjugationsActivity;
import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = Application.class)
public class H5ShotTest {
    private static void shot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream s = new FileOutputStream(new File("/tmp/" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, s);
        }
    }

    @Test
    public void shots() throws Exception {
        Robolectric.setupContentProvider(VerbContentProvider.class, VerbContentProvider.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ConjugationsActivity.class)
                .putExtra("selectedVerbId", 11L).putExtra("selectedVerbLanguage", "walk")
                .putExtra("selectedVerbLocalised", "caminar");
        ConjugationsActivity a = Robolectric.buildActivity(ConjugationsActivity.class, intent).setup().get();
        for (int i = 0; i < 300; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        shot(a.getWindow().getDecorView().getRootView(), "h5_conj");
        shadowOf(a).clickMenuItem(R.id.menu_example_sentences);
        for (int i = 0; i < 300; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ExampleSentencesListFragment");
        shot(d.getDialog().getWindow().getDecorView().getRootView(), "h5_sheet");
    }
}
