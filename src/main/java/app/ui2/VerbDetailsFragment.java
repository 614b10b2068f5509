package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.actions.ClickAction;
import app.items.VerbEntry;
import app.util.AppHelper;
import com.itipton.englishverbs.pro.R;

/**
 * Shows extra details of one verb, taken from the "verb_details", "verb_name" and
 * "verb_name_localized" arguments.
 */
public class VerbDetailsFragment extends f6.h_2 {

    public VerbEntry verbDetails;
    public String verbName;
    public String localizedVerbName;

    @Override
    public void F(Bundle savedInstanceState) {
        super.F(savedInstanceState);

        // Without arguments, all three fields stay null and the details list is empty.
        if (f != null) {
            verbDetails = (VerbEntry) f.getSerializable("verb_details");
            verbName = f.getString("verb_name");
            localizedVerbName = f.getString("verb_name_localized");
        }
    }

    @Override
    public View G(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.dialog_extra_verb_details, container, false);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ImageButton btnDone = rootView.findViewById(R.id.btn_done);
        btnDone.setOnClickListener(new ClickAction(8, this));

        if (t() != null) {
            int toolbarColor = 0;

            // Only package names matching one of the listed languages get the tint; others keep
            // the layout colour.
            if (t() != null
                    && (t().getPackageName().contains("german") || AppHelper.isFrenchApp(t()) || t().getPackageName().contains("spanish")
                    || AppHelper.isItalianApp(t()) || t().getPackageName().contains("portuguese") || t().getPackageName().contains("english"))) {
                toolbarColor = R.color.colorPrimary;
            }

            if (toolbarColor != 0) {
                toolbar.setBackgroundColor(g0.b_2.a(t(), toolbarColor));
            }
        }

        RecyclerView rvItems = rootView.findViewById(R.id.recycler_view);

        /*LayoutManager to the RecyclerView to position it*/
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                RecyclerView.VERTICAL);
        rvItems.setLayoutManager(layoutManager);

        /* Create a list to display data in the RecyclerView */
        ArrayList<VerbCategory> generalDetails = new ArrayList<>();

        // Categories depend on the app language. A package matching none, or a null verbDetails,
        // gives an empty list.
        if (t() != null && verbDetails != null) {
            if (t().getPackageName().contains("english")) {
                generalDetails.add(VerbCategory.REGULAR);
                generalDetails.add(VerbCategory.TRANSITIVITY);

            } else if (AppHelper.isFrenchApp(t())) {
                generalDetails.add(VerbCategory.REGULAR);
                generalDetails.add(VerbCategory.AUXILIARY);

            } else if (t().getPackageName().contains("german")) {
                generalDetails.add(VerbCategory.REGULAR);
                // German shows transitivity only for a transitive verb with non-empty transitivity
                // text.
                if (verbDetails.transitive && !verbDetails.transitivity.isEmpty()) generalDetails.add(VerbCategory.TRANSITIVITY);

            } else if (AppHelper.isItalianApp(t())) {
                generalDetails.add(VerbCategory.REGULAR);

            } else if (t().getPackageName().contains("portuguese")) {
                generalDetails.add(VerbCategory.REGULAR);

            } else if (t().getPackageName().contains("spanish")) {
                generalDetails.add(VerbCategory.REGULAR);
            }
        }

        /*initialize the adapter with the list data and pass it to the RecyclerView*/
        VerbDetailAdapter detailAdapter = new VerbDetailAdapter(generalDetails, verbDetails, verbName, localizedVerbName);
        rvItems.setAdapter(detailAdapter);

        return rootView;
    }
}
