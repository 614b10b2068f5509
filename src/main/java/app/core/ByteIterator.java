/*
 * Iterator base whose next boxes the value from nextByte; remove is not supported and always
 * throws.
 */
package app.core;

import java.util.Iterator;

public abstract class ByteIterator implements Iterator {
    @Override
    public final Object next() {
        return Byte.valueOf(nextByte());
    }

    public abstract byte nextByte();

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
