/*
 * Builds a lookup from each WebView console message level's ordinal to a case number for switch
 * statements: ERROR is 1, WARNING is 2, DEBUG is 3, and every other level is 0.
 */
package app.core;

import android.webkit.ConsoleMessage;

public abstract class ConsoleLevelMap {
    public static final int[] $SwitchMap$android$webkit$ConsoleMessage$MessageLevel;

    static {
        int[] levels = new int[ConsoleMessage.MessageLevel.values().length];
        // Each assignment is guarded on its own, so a level the runtime's enum lacks leaves its
        // slot at 0 instead of failing class setup.
        try {
            levels[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levels[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levels[ConsoleMessage.MessageLevel.DEBUG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$webkit$ConsoleMessage$MessageLevel = levels;
    }
}
