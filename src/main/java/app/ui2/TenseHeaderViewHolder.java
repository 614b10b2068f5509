/*
 * Caches the title and description TextViews of a tense header row for VerbDetailAdapter, so
 * binding skips repeated findViewById calls. Either field is null if its id is missing.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import com.itipton.englishverbs.pro.R;

import androidx.recyclerview.widget.RecyclerView;

public final class TenseHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView descriptionView;
    public final TextView titleView;
    public final VerbDetailAdapter adapter;

    public TenseHeaderViewHolder(VerbDetailAdapter verbDetailAdapter, View view) {
        super(view);
        this.adapter = verbDetailAdapter;
        this.titleView = view.findViewById(R.id.title);
        this.descriptionView = view.findViewById(R.id.description);
    }
}
