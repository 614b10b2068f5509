/*
 * Routes a tap on a row's audio button to the adapter's playAudio, and kind picks the overload. A
 * kind of 0 treats the held item as a VerbRowItem, and any other value treats it as a
 * ConjugationItem. The listener only keeps its four values, and playback is left to the adapter.
 */
package app.ui2;

import android.view.View;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;

import items.ConjugationItem;
import items.ListItem;
import items.VerbRowItem;

public final class ActionButtonClickListener implements View.OnClickListener {

    public final int kind;
    public final ConjugationAdapter adapter;
    public final CircularProgressButton button;
    public final ListItem item;

    public ActionButtonClickListener(ConjugationAdapter adapter, CircularProgressButton button, ListItem listItem, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.button = button;
        this.item = listItem;
    }

    @Override
    public final void onClick(View view) {
        // The kind must match the item's real type, or the cast below throws a ClassCastException
        // before any audio starts.
        switch (this.kind) {
            case 0:
                VerbRowItem formItem = (VerbRowItem) this.item;
                this.adapter.playAudio(this.button, formItem);
                return;
            default:
                ConjugationItem conjugationItem = (ConjugationItem) this.item;
                this.adapter.playAudio(this.button, conjugationItem);
                return;
        }
    }
}
