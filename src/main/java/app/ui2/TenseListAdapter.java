/*
 * Backs the tense picker list in TensesActivity, where items mixes TenseSectionHeader titles with
 * TenseItem rows that have checkboxes. Two view types let the ListView recycle header and tense
 * rows separately. getView inflates a layout by type, fills in the text and ties each checkbox to
 * its TenseItem. The same list goes to the ArrayAdapter constructor, so the item count follows it.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.itipton.englishverbs.pro.R;

import java.util.ArrayList;

import app.model.TenseItem;
import app.model.TenseListItem;
import app.model.TenseSectionHeader;
import verbs.itipton.com.verbconjugationsandroid.TensesActivity;

public final class TenseListAdapter extends ArrayAdapter {
    public final TensesActivity activity;
    public final ArrayList items;

    public TenseListAdapter(TensesActivity tensesActivity, ArrayList items) {
        super(tensesActivity, android.R.layout.simple_list_item_1, items);
        this.activity = tensesActivity;
        this.items = items;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // A header gives type 0 and a tense gives type 1; any other TenseListItem subtype gives
        // -1, and getView inflates conjugation_item for it.
        TenseListItem item = (TenseListItem) this.items.get(position);
        if (item instanceof TenseSectionHeader) {
            return 0;
        }
        return item instanceof TenseItem ? 1 : -1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater from;
        TenseListItem item = (TenseListItem) this.items.get(position);
        // A recycled view is reused without checks, which relies on getItemViewType handing back
        // only views of the same type.
        if (view == null) {
            from = this.activity.getLayoutInflater();
            int itemViewType = getItemViewType(position);
            if (itemViewType == 0) {
                view = from.inflate(R.layout.tense_header, viewGroup, false);
            } else {
                view = itemViewType == 1 ? from.inflate(R.layout.tense_value_row, viewGroup, false) : from.inflate(R.layout.conjugation_item, viewGroup, false);
            }
        }
        if (item instanceof TenseSectionHeader) {
            TextView textView2 = view.findViewById(R.id.tense_header);
            if (textView2 != null) {
                textView2.setText(((TenseSectionHeader) item).title);
            }
            // Headers clear any click listener left from earlier binding, so tapping a header does
            // nothing.
            view.setOnClickListener(null);
        } else if (item instanceof TenseItem) {
            TenseItem tenseItem = (TenseItem) item;
            TextView textView3 = view.findViewById(R.id.tense_text);
            CompoundButton checkBox = view.findViewById(R.id.tense_checkbox);
            if (textView3 != null) {
                textView3.setText(tenseItem.name);
            }
            if (checkBox != null) {
                // Detach the old listener so recycled rows don't write into another item
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(tenseItem.checked);
                checkBox.setOnCheckedChangeListener(new TenseCheckedChangeListener(tenseItem));
            }
            // A tap anywhere on the row toggles the checkbox, which fires the listener set above
            // and updates the TenseItem.
            view.setOnClickListener(new TenseRowClickListener());
        }
        return view;
    }
}
