/*
 * Copies a conjugation row to the clipboard as plain text and shows a toast when a list row is
 * long-pressed. Rows that are not ConjugationItems copy nothing, but the long press is still
 * consumed.
 */
package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.itipton.englishverbs.pro.R;

import app.core.StringUtils;
import items.ConjugationItem;
import items.ListItem;

public final class VerbCopyListener implements AdapterView.OnItemLongClickListener {
    public final Context context;
    public final ConjugationAdapter conjugationAdapter;

    public VerbCopyListener(Context context, ConjugationAdapter conjugationAdapter) {
        this.context = context;
        this.conjugationAdapter = conjugationAdapter;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ListItem listItem = (ListItem) conjugationAdapter.getItem(position);
        if (listItem instanceof ConjugationItem) {
            // A missing pronoun or verb is treated as empty text rather than failing.
            String form = ((ConjugationItem) listItem).pronoun != null ? ((ConjugationItem) listItem).pronoun : "";
            String suffix = ((ConjugationItem) listItem).verb != null ? ((ConjugationItem) listItem).verb : "";
            // A pronoun ending in an apostrophe is joined directly, so "j'" and "aime" give
            // "j'aime". Every other pair goes through StringUtils.join with a space separator.
            String item = form.endsWith("'") ? form.concat(suffix) : StringUtils.join(form, " ", suffix);
            ClipData clip = ClipData.newPlainText("text", item);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, R.string.conjugation_copy_success, Toast.LENGTH_SHORT).show();
        }
        // Returning true consumes the long press even when nothing was copied.
        return true;
    }
}
