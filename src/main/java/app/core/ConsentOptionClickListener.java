/*
 * Click listener that ignores both the dialog and the clicked index. On every click it forwards
 * the owner, the counter and three stored ints to the static cg0.a.
 */
package app.core;

import ads_mobile_sdk.cg0;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class ConsentOptionClickListener implements DialogInterface.OnClickListener {
    public final cg0 owner;
    /**
     * The same AtomicInteger instance goes to cg0.a on each click, so whatever cg0.a does with it
     * carries over between clicks.
     */
    public final AtomicInteger counter;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    public ConsentOptionClickListener(cg0 owner, AtomicInteger counter, int firstValue, int secondValue, int thirdValue) {
        this.owner = owner;
        this.counter = counter;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        cg0.a(this.owner, this.counter, this.firstValue, this.secondValue, this.thirdValue);
    }
}
