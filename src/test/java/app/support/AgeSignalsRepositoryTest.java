package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The age category behind child-safe ads. */
@RunWith(RobolectricTestRunner.class)
public class AgeSignalsRepositoryTest {

    @Test
    public void noSignalGivesUnknownAndAFreshStoredValueIsUsed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Play answers that no age signal is available: UNKNOWN, and nothing new is stored.
        CompletableFuture category = AgeSignalsRepository.requestAgeCategory(context);
        // The Play task reports to its listeners on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AgeCategory.UNKNOWN, category.get(5, TimeUnit.SECONDS));
        assertNull(AgeSignalsRepository.readCachedCategory(context));

        AgeSignalsRepository.saveAgeSignal(context, AgeCategory.ADULT, 18, -1);
        assertEquals(AgeCategory.ADULT, AgeSignalsRepository.requestAgeCategory(context).get(5, TimeUnit.SECONDS));
    }
}
