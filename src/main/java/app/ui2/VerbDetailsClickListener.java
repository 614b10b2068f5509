package app.ui2;

import android.os.Bundle;
import android.view.View;

import app.model.VerbEntry;

/**
 * Opens VerbDetailsFragment as a dialog for one verb.
 */
public final class VerbDetailsClickListener implements View.OnClickListener {
    public final ConjugationAdapter fragment;
    public final VerbEntry verb;

    public VerbDetailsClickListener(ConjugationAdapter conjugationFragment, VerbEntry verbEntry) {
        this.fragment = conjugationFragment;
        this.verb = verbEntry;
    }

    @Override
    public final void onClick(View view) {
        o1.g0_2 supportFragmentManager = this.fragment.context.o();
        // The labels are read at click time, so changes made to the adapter after the listener was
        // built still show.
        String primaryLabel = this.fragment.primaryLabel;
        String secondaryLabel = this.fragment.secondaryLabel;
        VerbDetailsFragment verbDetailsFragment = new VerbDetailsFragment();
        Bundle bundle = new Bundle();
        // The entry travels by serialization, so VerbEntry must stay Serializable.
        bundle.putSerializable("verb_details", this.verb);
        bundle.putString("verb_name", primaryLabel);
        bundle.putString("verb_name_localized", secondaryLabel);
        verbDetailsFragment.Y(bundle);
        verbDetailsFragment.d0(supportFragmentManager, "ExtraVerbDetailsDialog");
    }
}
