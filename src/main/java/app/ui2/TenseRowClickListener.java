/*
 * Lets a tap on a whole tense row toggle its tense_checkbox. The toggle fires the checkbox's
 * change listener, and a row without that view is ignored.
 */
package app.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.itipton.englishverbs.pro.R;

public final class TenseRowClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        CompoundButton compoundButton = (CheckBox) view.findViewById(R.id.tense_checkbox);
        if (compoundButton != null) {
            compoundButton.toggle();
        }
    }
}
