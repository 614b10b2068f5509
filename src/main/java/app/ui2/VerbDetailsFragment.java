/*
 * Shows general details for one verb as a bottom sheet. onCreate copies the VerbEntry and the
 * plain and localised verb names out of the fragment arguments. onCreateView, which reads those
 * fields and so relies on onCreate having run first, tints the toolbar and builds a list of
 * VerbCategory rows chosen by the app's language. That list, the entry and both names go to
 * VerbDetailAdapter, shown in a vertical RecyclerView.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.actions.ClickAction;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import items.VerbEntry;
import app.util.AppHelper;
import com.itipton.englishverbs.pro.R;

public class VerbDetailsFragment extends BottomSheetDialogFragment {

    /**
     * Stays null when there are no arguments or no "verb_details" entry. onCreateView then adds no
     * categories and passes null to the adapter.
     */
    public VerbEntry verbDetails;
    public String verbName;
    public String localizedVerbName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getSerializable returns whatever was stored under "verb_details", and the cast
            // throws ClassCastException if that object is not a VerbEntry.
            verbDetails = (VerbEntry) getArguments().getSerializable("verb_details");
            verbName = getArguments().getString("verb_name");
            localizedVerbName = getArguments().getString("verb_name_localized");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_extra_verb_details, container, false);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ImageButton btnDone = rootView.findViewById(R.id.btn_done);
        btnDone.setOnClickListener(new ClickAction(8, this));

        if (getActivity() != null) {
            int toolbarColor = 0;

            // Any one of the six language tests selects colorPrimary. A package matching none
            // leaves toolbarColor at 0, and the layout's toolbar colour stays in place.
            if (getActivity() != null
                    && (getActivity().getPackageName().contains("german") || AppHelper.isFrenchApp(getActivity()) || getActivity().getPackageName().contains("spanish")
                    || AppHelper.isItalianApp(getActivity()) || getActivity().getPackageName().contains("portuguese") || getActivity().getPackageName().contains("english"))) {
                toolbarColor = R.color.colorPrimary;
            }

            if (toolbarColor != 0) {
                toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), toolbarColor));
            }
        }

        RecyclerView rvItems = rootView.findViewById(R.id.recycler_view);

        /*LayoutManager to the RecyclerView to position it*/
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                getContext(), RecyclerView.VERTICAL, false);
        rvItems.setLayoutManager(layoutManager);

        /* Create a list to display data in the RecyclerView */
        ArrayList<VerbCategory> generalDetails = new ArrayList<>();

        // The first matching branch wins, so a package name containing both "english" and "german"
        // gets the English rows, REGULAR and TRANSITIVITY. Each matched language starts with
        // REGULAR, and a package matching none gets an empty list.
        if (getActivity() != null && verbDetails != null) {
            if (getActivity().getPackageName().contains("english")) {
                generalDetails.add(VerbCategory.REGULAR);
                generalDetails.add(VerbCategory.TRANSITIVITY);

            } else if (AppHelper.isFrenchApp(getActivity())) {
                generalDetails.add(VerbCategory.REGULAR);
                generalDetails.add(VerbCategory.AUXILIARY);

            } else if (getActivity().getPackageName().contains("german")) {
                generalDetails.add(VerbCategory.REGULAR);
                // German shows TRANSITIVITY only when the entry enables it and its transitivity
                // text is non-empty. If showTransitivity is true and transitivity is null, isEmpty
                // throws NullPointerException.
                if (verbDetails.showTransitivity && !verbDetails.transitivity.isEmpty()) generalDetails.add(VerbCategory.TRANSITIVITY);

            } else if (AppHelper.isItalianApp(getActivity())) {
                generalDetails.add(VerbCategory.REGULAR);

            } else if (getActivity().getPackageName().contains("portuguese")) {
                generalDetails.add(VerbCategory.REGULAR);

            } else if (getActivity().getPackageName().contains("spanish")) {
                generalDetails.add(VerbCategory.REGULAR);
            }
        }

        /*initialize the adapter with the list data and pass it to the RecyclerView*/
        VerbDetailAdapter detailAdapter = new VerbDetailAdapter(generalDetails, verbDetails, verbName, localizedVerbName);
        rvItems.setAdapter(detailAdapter);

        return rootView;
    }
}
