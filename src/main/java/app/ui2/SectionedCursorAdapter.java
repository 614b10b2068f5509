/*
 * Binds verb rows from a cursor and supplies fast-scroll sections taken from the owning
 * VerbListFragment. bindView lets the base adapter fill the mapped columns, then shows either the
 * favourite mark or a spacer, based on the favourite_available column. The section methods read
 * the owner's sectionNames and sectionPositions at call time, so the owner must keep both lists in
 * step with the rows shown.
 */
package app.ui2;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.itipton.englishverbs.pro.R;

import cursors.ColumnCursorAdapter;

public final class SectionedCursorAdapter extends ColumnCursorAdapter
        implements SectionIndexer {

    public final VerbListFragment owner;

    public SectionedCursorAdapter(VerbListFragment verbListFragment, Context context, String[] from, int[] to) {
        super(context, from, to);
        owner = verbListFragment;
    }

    @Override
	public final void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);

        View favourite = view.findViewById(R.id.verb_favourite);
        TextView spacer = view.findViewById(R.id.verb_nofavourite_spacer);

        // getColumnIndexOrThrow throws IllegalArgumentException if the query lacks this column.
        // Any value of 1 or more counts as a favourite.
        int favoriteIdx = cursor.getColumnIndexOrThrow("favourite_available");

        if (cursor.getInt(favoriteIdx) >= 1) {
            favourite.setVisibility(View.VISIBLE);
            spacer.setVisibility(View.GONE);
        } else {
            favourite.setVisibility(View.GONE);
            spacer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        if (owner.sectionPositions.isEmpty()) {
            return 0;
        }
        // section must be a valid index into sectionPositions; there is no bounds check, so a
        // larger index throws IndexOutOfBoundsException.
        return owner.sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (owner.sectionNames.isEmpty()) {
            return 0;
        }

        // Returns the section before the first start beyond position. Example: starts [0, 5, 12] give 1
        // for position 7 and 2 for position 12. Both lists are expected to have matching entries.
        for(int index = 0; index < owner.sectionPositions.size(); index++) {
            // A position before the first section start returns -1, since the match happens at
            // index 0.
            if(position < owner.sectionPositions.get(index)) {
                return index - 1;
            }
        }

        // position lies in the last section
        return Math.max(0, owner.sectionPositions.size() - 1);
    }

    @Override
    public Object[] getSections() {
        if (owner.sectionNames.isEmpty()) {
            return new String[0];
        }
        // Sized exactly, so toArray fills this array instead of allocating a new one.
        String[] names = new String[owner.sectionNames.size()];
        return owner.sectionNames.toArray(names);
    }
}
