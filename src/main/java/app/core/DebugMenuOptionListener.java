/*
 * Routes a click in the debug menu to one of five actions started on the host's TaskScope through
 * xh3.a, each an of0 for the host tagged 2 to 6. The clicked index is compared with two fixed ints
 * and two IntHolder values in a set order. An index that matches none is logged through xu0.c, and
 * the host's k flag is reset with set(false).
 */
package app.core;

import ads_mobile_sdk.cg0;
import ads_mobile_sdk.of0;
import ads_mobile_sdk.xh3;
import ads_mobile_sdk.xu0;

import android.content.DialogInterface;

import runtime.IntHolder;
import runtime.Strings;

import scope.TaskScope;

public final class DebugMenuOptionListener implements DialogInterface.OnClickListener {
    public final int firstOption;
    public final cg0 host;
    /**
     * Read through value at click time, so a change to the holder after construction affects later
     * clicks.
     */
    public final IntHolder adInspectorSettingsIndex;
    public final IntHolder openAdInspectorIndex;
    public final int fourthOption;
    public final int fifthOption;

    public DebugMenuOptionListener(int firstOption, cg0 host, IntHolder adInspectorSettingsIndex, IntHolder openAdInspectorIndex, int fourthOption, int fifthOption) {
        this.firstOption = firstOption;
        this.host = host;
        this.adInspectorSettingsIndex = adInspectorSettingsIndex;
        this.openAdInspectorIndex = openAdInspectorIndex;
        this.fourthOption = fourthOption;
        this.fifthOption = fifthOption;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        cg0 menu = this.host;
        Strings.checkParameter(menu, "this$0");
        TaskScope scope = menu.b_3;
        IntHolder settingsIndex = this.adInspectorSettingsIndex;
        Strings.checkParameter(settingsIndex, "$adInspectorSettingsIndex");
        IntHolder inspectorIndex = this.openAdInspectorIndex;
        Strings.checkParameter(inspectorIndex, "$openAdInspectorIndex");
        // Checks run in order and the first match wins: if firstOption and fourthOption were both
        // 3, clicking index 3 starts tag 2, never tag 5.
        if (which == this.firstOption) {
            xh3.a(scope, new of0(menu, null, 2));
            return;
        }
        if (which == settingsIndex.value) {
            xh3.a(scope, new of0(menu, null, 3));
            return;
        }
        if (which == inspectorIndex.value) {
            xh3.a(scope, new of0(menu, null, 4));
            return;
        }
        if (which == this.fourthOption) {
            xh3.a(scope, new of0(menu, null, 5));
            return;
        }
        if (which == this.fifthOption) {
            xh3.a(scope, new of0(menu, null, 6));
            return;
        }
        com.google.android.gms.common.api.internal.n_2 logger = xu0.a;
        xu0.c("Unsupported debug menu option: " + which, null);
        menu.k.set(false);
    }
}
