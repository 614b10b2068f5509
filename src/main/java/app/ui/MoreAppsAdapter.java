/*
 * List adapter with two behaviours, chosen by the constructor used. The List constructor gives
 * mode 0, which inflates a custom row and fills its icon, title and price from a Map item. The
 * array constructor gives mode 1, which leaves row building to ArrayAdapter but reports each
 * position as its id and the ids as stable. Mode 0 rows keep a MoreAppsViewHolder in their tag, so
 * recycled rows skip the findViewById lookups.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.itipton.englishverbs.pro.R;

import java.util.List;
import java.util.Map;

public final class MoreAppsAdapter extends ArrayAdapter {
    public final int mode;

    public MoreAppsAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
        mode = 1;
    }

    public MoreAppsAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        mode = 0;
    }

    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 0:
            {
                return super.getItemId(position);
            }
            default:
            {
                return position;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
            {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                MoreAppsViewHolder holder;
                View view;
                // A null convertView means no recycled row is available. A new row is inflated,
                // and its child views are looked up once and cached in the tag.
                if (convertView == null) {
                    holder = new MoreAppsViewHolder();
                    // attachToRoot is false because the list adds the row itself; the parent is
                    // passed only for layout params.
                    view = inflater.inflate(R.layout.moreapps_list_item, parent, false);
                    holder.icon = view.findViewById(R.id.app_icon);
                    holder.title = view.findViewById(R.id.app_title);
                    holder.price = view.findViewById(R.id.app_price);
                    view.setTag(holder);
                } else {
                    // Recycled rows were inflated by the branch above, so their tag holds a
                    // MoreAppsViewHolder.
                    holder = (MoreAppsViewHolder) convertView.getTag();
                    view = convertView;
                }

                // Each item must be a Map, or a ClassCastException is thrown. A null item returns
                // the row unchanged, so a recycled row keeps what it showed before.
                Map appData = (Map) getItem(position);
                if (appData != null) {
                    Object iconRes = appData.get("icon");
                    // Only an Integer icon is used, as a drawable resource id. Otherwise the image
                    // is left as it was, which on a recycled row is the previous entry's icon.
                    if (iconRes instanceof Integer) {
                        holder.icon.setImageResource(((Integer)iconRes).intValue());
                    }

                    holder.title.setText((String)appData.get("name"));
                    holder.price.setText((String)appData.get("price"));

                    return view;
                }
                return view;
            }
            default:
            {
                return super.getView(position, convertView, parent);
            }
        }
    }

    @Override
    public boolean hasStableIds() {
        switch (mode) {
            case 0:
            {
                return super.hasStableIds();
            }
            default:
            {
                return true;
            }
        }
    }
}
