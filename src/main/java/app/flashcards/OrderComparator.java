package app.flashcards;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;
import java.util.HashMap;

/**
 * kind picks the ordering. Kinds 0 and 1 sort CardKeys by ascending CardSchedule due time from the
 * map. Every other kind sorts buttons of a toggle group.
 */
public final class OrderComparator implements Comparator {

    public final int kind;
    public final Object obj;

    public OrderComparator(int kind, Object obj) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override 
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                HashMap hashMap = (HashMap) this.obj;
                // Every compared key must be in the map; a missing key fails on .due.
                return Double.compare(((CardSchedule) hashMap.get((CardKey) left)).due, ((CardSchedule) hashMap.get((CardKey) right)).due);
            case 1:
                HashMap hashMap2 = (HashMap) this.obj;
                return Double.compare(((CardSchedule) hashMap2.get((CardKey) left)).due, ((CardSchedule) hashMap2.get((CardKey) right)).due);
            default:
                ViewGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.obj;
                MaterialButton leftButton = (MaterialButton) left;
                MaterialButton rightButton = (MaterialButton) right;
                // Boolean order puts false before true. Ties fall to pressed state, then to child
                // index, which gives distinct children a strict order.
                int compareTo = Boolean.valueOf(leftButton.isChecked()).compareTo(Boolean.valueOf(rightButton.isChecked()));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(leftButton.isPressed()).compareTo(Boolean.valueOf(rightButton.isPressed()));
                    if (compareTo == 0) {
                        return Integer.compare(materialButtonToggleGroup.indexOfChild(leftButton), materialButtonToggleGroup.indexOfChild(rightButton));
                    }
                }
                return compareTo;
        }
    }
}
