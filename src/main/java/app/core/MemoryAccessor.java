/*
 * Unsafe-backed accessor that stores booleans, floats and doubles through the int and long read
 * and write primitives of its ll3 base. A boolean shares an aligned 4-byte word with neighbouring
 * bytes, so a write reads the word, replaces one byte and writes the word back, and a read shifts
 * that byte out; ml3.e selects which end of the word an offset maps to. Floats and doubles travel
 * as their raw int or long bits. The memory field picks a switch branch, but both branches of
 * every method do the same thing.
 */
package app.core;

import ads_mobile_sdk.ll3;
import ads_mobile_sdk.ml3;

import sun.misc.Unsafe;

public final class MemoryAccessor extends ll3 {
    public final int memory;

    public MemoryAccessor(Unsafe unsafe, int memory) {
        super(unsafe);
        this.memory = memory;
    }

    // Writes the boolean as one byte inside the aligned 4-byte word, honouring the byte order.
    @Override
    public final void a(Object target, long offset, boolean value) {
        switch (this.memory) {
            case 0:
                if (ml3.e) {
                    // Worked example on this branch: offset 13 gives word offset 12 and shift (~13
                    // & 3) << 3 = 2 << 3 = 16, so the boolean occupies bits 16 to 23.
                    long wordOffset = offset & ~3L;
                    ll3 accessor = ml3.c;
                    int word = accessor.d(wordOffset, target);
                    int shift = (~(int) offset & 3) << 3;
                    // The mask ~(255 << shift) keeps the other three bytes of the word, so writing
                    // one boolean leaves neighbouring bytes unchanged.
                    accessor.a(((byte) (value ? 1 : 0) & 0xff) << shift | ~(255 << shift) & word, wordOffset, target);
                } else {
                    long wordOffset = offset & ~3L;
                    ll3 accessor = ml3.c;
                    int word = accessor.d(wordOffset, target);
                    // On this branch offset 13 gives shift (13 & 3) << 3 = 8, so the byte occupies
                    // bits 8 to 15 of word 12.
                    int shift = ((int) offset & 3) << 3;
                    accessor.a(((byte) (value ? 1 : 0) & 0xff) << shift | ~(255 << shift) & word, wordOffset, target);
                }
                return;
            default:
                if (ml3.e) {
                    long wordOffset = offset & ~3L;
                    ll3 accessor = ml3.c;
                    int word = accessor.d(wordOffset, target);
                    int shift = (~(int) offset & 3) << 3;
                    accessor.a(((byte) (value ? 1 : 0) & 0xff) << shift | ~(255 << shift) & word, wordOffset, target);
                } else {
                    long wordOffset = offset & ~3L;
                    ll3 accessor = ml3.c;
                    int word = accessor.d(wordOffset, target);
                    int shift = ((int) offset & 3) << 3;
                    accessor.a(((byte) (value ? 1 : 0) & 0xff) << shift | ~(255 << shift) & word, wordOffset, target);
                }
                return;
        }
    }

    @Override
    public final double b(long offset, Object target) {
        switch (this.memory) {
            case 0:
                // The long read at the offset is reinterpreted bit for bit as a double, pairing
                // with the double writer below.
                return Double.longBitsToDouble(e(offset, target));
            default:
                return Double.longBitsToDouble(e(offset, target));
        }
    }

    @Override
    public final float c(long offset, Object target) {
        switch (this.memory) {
            case 0:
                return Float.intBitsToFloat(d(offset, target));
            default:
                return Float.intBitsToFloat(d(offset, target));
        }
    }

    @Override
    public final void a(Object target, long offset, float value) {
        switch (this.memory) {
            case 0:
                // The float is stored as its int bits, which c reads back with intBitsToFloat.
                a(Float.floatToIntBits(value), offset, target);
                return;
            default:
                a(Float.floatToIntBits(value), offset, target);
                return;
        }
    }

    @Override
    public final void a(Object target, long offset, double value) {
        switch (this.memory) {
            case 0:
                a(target, offset, Double.doubleToLongBits(value));
                return;
            default:
                a(target, offset, Double.doubleToLongBits(value));
                return;
        }
    }

    // Reads one byte out of the aligned 4-byte word, honouring the byte order.
    @Override
    public final boolean a(long offset, Object target) {
        switch (this.memory) {
            case 0:
                if (ml3.e) {
                    // -4 & offset is the same aligned word offset the writer uses, and the shift
                    // matches, so offset 13 reads bits 16 to 23 of word 12 here; any non-zero byte
                    // counts as true.
                    return ((byte) (ml3.c.d(-4 & offset, target) >>> (((int) ((~offset) & 3)) << 3))) != 0;
                }
                return ((byte) (ml3.c.d(-4 & offset, target) >>> (((int) (offset & 3)) << 3))) != 0;
            default:
                if (ml3.e) {
                    return ((byte) (ml3.c.d(-4 & offset, target) >>> (((int) ((~offset) & 3)) << 3))) != 0;
                }
                return ((byte) (ml3.c.d(-4 & offset, target) >>> (((int) (offset & 3)) << 3))) != 0;
        }
    }
}
