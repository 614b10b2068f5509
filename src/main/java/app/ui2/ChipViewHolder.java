/*
 * Holds one chip row for VerbDetailAdapter and looks up chip_label once at construction, so
 * binding can reuse the view. The chip field is null if the layout has no such id.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.itipton.englishverbs.pro.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ChipViewHolder extends RecyclerView.ViewHolder {
    public final Chip chip;
    public final VerbDetailAdapter adapter;

    public ChipViewHolder(VerbDetailAdapter verbDetailAdapter, View view) {
        super(view);
        this.adapter = verbDetailAdapter;
        this.chip = view.findViewById(R.id.chip_label);
    }
}
