package app.ui2;

import android.view.View;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;

import items.ConjugationItem;
import items.ListItem;
import items.VerbRowItem;

/**
 * One listener class serves two kinds of row: kind 0 plays a FormItem and any other kind plays a
 * ConjugationItem.
 */
public final class ActionButtonClickListener implements View.OnClickListener {

    public final int kind;
    public final ConjugationAdapter fragment;
    public final CircularProgressButton button;
    public final ListItem item;

    public ActionButtonClickListener(ConjugationAdapter conjugationFragment, CircularProgressButton actionItem, ListItem listItem, int i) {
        this.kind = i;
        this.fragment = conjugationFragment;
        this.button = actionItem;
        this.item = listItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The item must match the kind given to the constructor, or this cast throws
                // ClassCastException.
                VerbRowItem formItem = (VerbRowItem) this.item;
                ConjugationAdapter conjugationAdapter = this.fragment;
                CircularProgressButton circularProgressButton = this.button;
                conjugationAdapter.playAudio(circularProgressButton, formItem);
                return;
            default:
                // Every nonzero kind lands here, so the item must be a ConjugationItem.
                ConjugationItem conjugationItem = (ConjugationItem) this.item;
                ConjugationAdapter conjugationAdapter2 = this.fragment;
                CircularProgressButton circularProgressButton2 = this.button;
                conjugationAdapter2.playAudio(circularProgressButton2, conjugationItem);
                return;
        }
    }
}
