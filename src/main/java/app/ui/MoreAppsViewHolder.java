/*
 * Caches the three child views of one more-apps row; MoreAppsAdapter stores it in the row's tag.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class MoreAppsViewHolder {
    public ImageView icon;
    public TextView price;
    public TextView title;
}
