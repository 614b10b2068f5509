/*
 * Dismiss listener for a cg0 host. Whatever its kind, it passes the host to Strings.checkParameter
 * and then calls set(false) on the host's k field.
 */
package app.core;

import ads_mobile_sdk.cg0;

import android.content.DialogInterface;

import runtime.Strings;

public final class ConsentDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final cg0 host;

    public ConsentDismissListener(cg0 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every kind runs the same check, so kind never changes the outcome.
        switch (this.kind) {
            case 0:
                Strings.checkParameter(this.host, "this$0");
                break;
            case 1:
                Strings.checkParameter(this.host, "this$0");
                break;
            default:
                Strings.checkParameter(this.host, "this$0");
                break;
        }
        this.host.k.set(false);
    }
}
