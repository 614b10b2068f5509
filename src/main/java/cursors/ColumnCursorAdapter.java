package cursors;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.itipton.englishverbs.pro.R;

/**
 * Cursor adapter of one verb row (layout verb_list_item) whose columns can change between loads:
 * the caller sets originalFrom and to, calls findColumns with the new cursor, then swapCursor.
 */
public class ColumnCursorAdapter extends SimpleCursorAdapter {
    public String[] originalFrom;
    public int[] to;

    public ColumnCursorAdapter(Context context, String[] from, int[] to) {
        super(context, R.layout.verb_list_item, null, from, to, 0);
        this.originalFrom = from;
        this.to = to;
    }

    /**
     * Maps the columns named in from to the views in to, and shows cursor. The cursor it replaces
     * is detached first, not closed: it belongs to the loader, which closes it itself.
     */
    public void findColumns(Cursor cursor, String[] from) {
        originalFrom = from;
        swapCursor(null);
        changeCursorAndColumns(cursor, from, to);
    }
}
