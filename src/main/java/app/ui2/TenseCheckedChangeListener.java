/*
 * Copies a checkbox's checked state into the checked field of its TenseItem, so the model follows
 * the UI; TenseListAdapter attaches a new listener each time it binds a tense row.
 */
package app.ui2;

import android.widget.CompoundButton;

import app.model.TenseItem;

public final class TenseCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final TenseItem tense;

    public TenseCheckedChangeListener(TenseItem tense) {
        this.tense = tense;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.tense.checked = isChecked;
    }
}
