package app.core;

import ads_mobile_sdk.j;

import java.util.RandomAccess;

/**
 * An abstract base class for lists that provide random access.
 */
public abstract class ImmutableArrayList extends j implements RandomAccess, ProtoList {

    protected ImmutableArrayList() {
        // Every subclass starts from the superclass built with false.
        super(false);
    }
}
