/*
 * Click listener that runs the ClickAction held in the owner's a field; both id branches behave
 * the same and do nothing when no action is set.
 */
package app.core;

import ads_mobile_sdk.xu;

import ads.events.ClickAction;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int id;
    public final xu owner;

    public ClickHandler(xu owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // The action is read at click time, so an action set or cleared after construction
                // takes effect on the next click.
                ClickAction action = this.owner.a;
                if (action != null) {
                    action.invoke();
                }
                return;
            default:
                ClickAction defaultAction = this.owner.a;
                if (defaultAction != null) {
                    defaultAction.invoke();
                    return;
                }
                return;
        }
    }
}
