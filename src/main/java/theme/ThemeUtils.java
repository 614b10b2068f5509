package theme;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Theme checks shared by the screens.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** True when the context shows the night (dark) theme. */
    public static boolean isDarkTheme(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
