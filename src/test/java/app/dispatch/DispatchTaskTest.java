/*
 * Checks that DispatchTask runs its task for kind 21 only while the activity is alive, and for
 * kind 22 only while the fragment is added, counting runs in one shared counter.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Kinds 21 and 22 run a queued ad task only while its screen is still there. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {

    @Test
    public void innerTaskRunsOnlyWhileActivityAliveAndFragmentAdded() {
        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();

        // The live activity runs the task, but the fragment is not yet added, so the count is 1.
        new DispatchTask(activity, 21, task).run();
        new DispatchTask(fragment, 22, task).run();
        assertEquals(1, runs.get());

        // commitNow adds the fragment at once, so the next kind 22 run sees it added.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        new DispatchTask(fragment, 22, task).run();
        // After finish, only the fragment's run counts, for a total of 2.
        activity.finish();
        new DispatchTask(activity, 21, task).run();
        assertEquals(2, runs.get());
    }
}
