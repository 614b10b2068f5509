/*
 * Abstract list base marked RandomAccess that passes false to its superclass constructor.
 */
package app.core;

import ads_mobile_sdk.j;

import java.util.RandomAccess;

public abstract class AbstractRandomList extends j implements RandomAccess, IndexedList {
    protected AbstractRandomList() {
        super(false);
    }
}
