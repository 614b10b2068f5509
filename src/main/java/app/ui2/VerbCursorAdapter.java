/*
 * Binds a verb row through ColumnCursorAdapter and then sets its favourite marker. Kind 0 always
 * shows the favourite icon and hides the spacer. Other kinds show the icon only when
 * favourite_available is 1 or more, and the spacer otherwise.
 */
package app.ui2;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.itipton.englishverbs.pro.R;

import cursors.ColumnCursorAdapter;

public final class VerbCursorAdapter extends ColumnCursorAdapter {
    public final int kind;

    public VerbCursorAdapter(Context context, String[] from, int[] to, int kind) {
        super(context, from, to);
        this.kind = kind;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        switch (this.kind) {
            case 0:
                super.bindView(view, context, cursor);
                ImageView verbFav = view.findViewById(R.id.verb_favourite);
                TextView verbNoFav = view.findViewById(R.id.verb_nofavourite_spacer);
                // Kind 0 never reads favourite_available, so its cursor may lack that column.
                verbFav.setVisibility(View.VISIBLE);
                verbNoFav.setVisibility(View.GONE);
                return;
            default:
                super.bindView(view, context, cursor);
                ImageView verbFav2 = view.findViewById(R.id.verb_favourite);
                TextView verbNoFav2 = view.findViewById(R.id.verb_nofavourite_spacer);
                // For non-zero kinds the cursor must carry favourite_available, or
                // getColumnIndexOrThrow throws; a value of 0 shows the spacer instead of the icon.
                if (cursor.getInt(cursor.getColumnIndexOrThrow("favourite_available")) >= 1) {
                    verbFav2.setVisibility(View.VISIBLE);
                    verbNoFav2.setVisibility(View.GONE);
                    return;
                }
                verbFav2.setVisibility(View.GONE);
                verbNoFav2.setVisibility(View.VISIBLE);
                return;
        }
    }
}
