/*
 * Opens a VerbDetailsFragment dialog for one verb. The VerbEntry goes in as a Serializable
 * argument, together with the adapter's verb name and localized name as they are at tap time. The
 * dialog is shown through the activity's support fragment manager with the tag
 * "ExtraVerbDetailsDialog".
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import items.VerbEntry;

public final class VerbDetailsClickListener implements View.OnClickListener {
    public final ConjugationAdapter adapter;
    public final VerbEntry verb;

    public VerbDetailsClickListener(ConjugationAdapter adapter, VerbEntry verbEntry) {
        this.adapter = adapter;
        this.verb = verbEntry;
    }

    @Override
    public final void onClick(View view) {
        FragmentManager supportFragmentManager = this.adapter.activity.getSupportFragmentManager();
        String primaryLabel = this.adapter.verbName;
        String secondaryLabel = this.adapter.localizedVerbName;
        VerbDetailsFragment verbDetailsFragment = new VerbDetailsFragment();
        Bundle bundle = new Bundle();
        // putSerializable requires VerbEntry to implement Serializable, and the dialog reads the
        // entry back under the same key.
        bundle.putSerializable("verb_details", this.verb);
        bundle.putString("verb_name", primaryLabel);
        bundle.putString("verb_name_localized", secondaryLabel);
        verbDetailsFragment.setArguments(bundle);
        verbDetailsFragment.show(supportFragmentManager, "ExtraVerbDetailsDialog");
    }
}
