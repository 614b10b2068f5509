/*
 * Converts between Java strings and UTF-8 bytes within a caller-given range. Type 0 uses
 * hand-written loops; any other type delegates encoding to Utf8Processor.encodeFallback and
 * decoding to the JDK UTF-8 charset. Both decoders throw bj1 on malformed input. The type 0
 * encoder hands unpaired surrogates to the fallback and throws ArrayIndexOutOfBoundsException when
 * the output range runs out. The encoder returns the absolute index after the last byte written,
 * so encoding "ab" at offset 2 returns 4.
 */
package app.core;

import ads_mobile_sdk.bj1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Utf8Codec extends Utf8Processor {
    public final int type;

    public Utf8Codec(int type) {
        this.type = type;
    }

    @Override
    public final int encodeUtf8(String in, byte[] out, int offset, int length) {
        switch (type) {
            case 0:
                {
                    // Hand-written encoder; any case it cannot handle goes to the fallback encoder.
                    int inLength = in.length();
                    // limit is exclusive: bytes may be written at offset through limit - 1.
                    int limit = offset + length;
                    int index;
                    // This fast path copies ASCII one byte per char. It stops at the first char at
                    // or above 0x80, or when the range is full, leaving index at the first char
                    // not yet written.
                    for (index = 0; index < inLength; index++) {
                        int target = index + offset;
                        if (target >= limit) {
                            break;
                        }
                        char c = in.charAt(index);
                        if (c >= '\u0080') {
                            break;
                        }
                        out[target] = (byte) c;
                    }
                    int pos;
                    // Every char was ASCII and fitted, so the end is offset plus the string
                    // length.
                    if (index == inLength) {
                        pos = offset + inLength;
                    } else {
                        pos = offset + index;
                        for (; index < inLength; index++) {
                            char c = in.charAt(index);
                            // Each branch also requires room, so a char that lacks space for its
                            // size falls through to the final else, which throws unless a
                            // surrogate sends it to the fallback.
                            if (c < '\u0080' && pos < limit) {
                                out[pos] = (byte) c;
                                pos++;
                            } else if (c < '\u0800' && pos <= limit - 2) {
                                int second = pos + 1;
                                // The byte cast truncates 0x3c0 to 0xC0, so U+00E9 becomes 0xC3
                                // and then 0xA9.
                                out[pos] = (byte) (c >>> 6 | 0x3c0);
                                pos += 2;
                                out[second] = (byte) (c & 0x3f | 0x80);
                            } else {
                                // This branch is entered for any surrogate, or for any char when
                                // fewer than three bytes remain; a non-surrogate char arriving
                                // here always ends in the exception below.
                                if (c >= '\ud800' && '\udfff' >= c || pos > limit - 3) {
                                    // With four bytes free, a valid high/low pair is written as
                                    // one four-byte code point. A lone or reversed surrogate, or a
                                    // high surrogate at the end, goes to encodeFallback instead.
                                    if (pos <= limit - 4) {
                                        index++;
                                        if (index != in.length()) {
                                            char low = in.charAt(index);
                                            if (Character.isSurrogatePair(c, low)) {
                                                int codePoint = Character.toCodePoint(c, low);
                                                // For example, U+1F600 (D83D DE00) is written as F0
                                                // 9F 98 80.
                                                out[pos] = (byte) (codePoint >>> 18 | 0xf0);
                                                out[pos + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                                int last = pos + 3;
                                                out[pos + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                                pos += 4;
                                                out[last] = (byte) (codePoint & 0x3f | 0x80);
                                                // index already points at the low surrogate, which
                                                // the loop increment then steps past.
                                                continue;
                                            }
                                        }
                                        // The caller's original offset and length are passed, not
                                        // pos, so the whole string is handed over again.
                                        return Utf8Processor.encodeFallback(in, out, offset, length);
                                    }
                                    // Here room is short: an invalid surrogate still goes to the
                                    // fallback, but a valid pair, or any other char, throws.
                                    if ('\ud800' <= c && c <= '\udfff') {
                                        index++;
                                        if (index == in.length() || !Character.isSurrogatePair(c, in.charAt(index))) {
                                            return Utf8Processor.encodeFallback(in, out, offset, length);
                                        }
                                    }
                                    throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                                }
                                // The byte cast truncates 0x1e0 to 0xE0, so U+20AC becomes E2 82
                                // AC.
                                out[pos] = (byte) (c >>> 12 | 0x1e0);
                                int last = pos + 2;
                                out[pos + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                                pos += 3;
                                out[last] = (byte) (c & 0x3f | 0x80);
                            }
                        }
                    }
                    // pos is absolute in out; subtract offset to get the number of bytes written.
                    return pos;
                }
            default:
                return Utf8Processor.encodeFallback(in, out, offset, length);
        }

    }

    @Override
    public final String decodeUtf8(byte[] bytes, int index, int size) throws bj1 {
        switch (type) {
            case 0:
                {
                    // ORing the three values is negative when any of them is. For example, length
                    // 10, index 8 and size 5 give 10 - 8 - 5 = -3, which throws.
                    if ((index | size | bytes.length - index - size) < 0) {
                        throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                                Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
                    }
                    int limit = index + size;
                    // size chars always suffice, because no sequence yields more chars than it has
                    // bytes; a four-byte sequence yields two.
                    char[] chars = new char[size];
                    int count = 0;
                    // leading ASCII run
                    while (index < limit) {
                        byte b = bytes[index];
                        if (b < 0) {
                            break;
                        }
                        index++;
                        chars[count] = (char) b;
                        count++;
                    }
                    // Bytes are signed, so lead ranges are tested as negatives: below -32 is
                    // 0x80..0xDF, below -16 is 0xE0..0xEF, and the rest is 0xF0..0xFF.
                    while (index < limit) {
                        int next = index + 1;
                        byte first = bytes[index];
                        // After a multi-byte sequence, an inner loop resumes copying ASCII until
                        // the next non-ASCII byte.
                        if (first >= 0) {
                            chars[count] = (char) first;
                            count++;
                            index = next;
                            while (index < limit) {
                                byte b = bytes[index];
                                if (b < 0) {
                                    break;
                                }
                                index++;
                                chars[count] = (char) b;
                                count++;
                            }
                            continue;
                        }
                        if (first < -32) {
                            // two-byte sequence
                            if (next >= limit) {
                                throw new bj1("Protocol message had invalid UTF-8.");
                            }
                            index += 2;
                            byte second = bytes[next];
                            int nextCount = count + 1;
                            // Leads below -62 (0xC2) are stray continuation bytes or the overlong
                            // 0xC0 and 0xC1. C3 A9 decodes to 3 << 6 | 0x29 = U+00E9.
                            if (first < -62 || Utf8Processor.isNotTrailingByte(second)) {
                                throw new bj1("Protocol message had invalid UTF-8.");
                            }
                            chars[count] = (char) (second & 0x3f | (first & 0x1f) << 6);
                            count = nextCount;
                            continue;
                        }
                        if (first < -16) {
                            // three-byte sequence
                            if (next >= limit - 1) {
                                throw new bj1("Protocol message had invalid UTF-8.");
                            }
                            int thirdIndex = index + 2;
                            byte second = bytes[next];
                            index += 3;
                            byte third = bytes[thirdIndex];
                            int nextCount = count + 1;
                            // This rejects overlong forms (E0 followed by a byte below A0) and
                            // encoded surrogates (ED followed by A0 or above).
                            if (Utf8Processor.isNotTrailingByte(second) || first == -32 && second < -96 || first == -19 && second >= -96 || Utf8Processor.isNotTrailingByte(third)) {
                                throw new bj1("Protocol message had invalid UTF-8.");
                            }
                            chars[count] = (char) ((second & 0x3f) << 6 | (first & 0xf) << 12 | third & 0x3f);
                            count = nextCount;
                            continue;
                        }
                        // four-byte sequence, written as a surrogate pair
                        if (next >= limit - 2) {
                            throw new bj1("Protocol message had invalid UTF-8.");
                        }
                        byte second = bytes[next];
                        int fourthIndex = index + 3;
                        byte third = bytes[index + 2];
                        index += 4;
                        byte fourth = bytes[fourthIndex];
                        int lowIndex = count + 1;
                        // The shifted sum is 0 only for valid lead and second-byte pairs. F0 8F
                        // gives -1 (overlong), F4 90 gives 1 (above U+10FFFF), and F0 90 gives 0.
                        if (Utf8Processor.isNotTrailingByte(second) || second + 112 + (first << 28) >> 30 != 0 || Utf8Processor.isNotTrailingByte(third) || Utf8Processor.isNotTrailingByte(fourth)) {
                            throw new bj1("Protocol message had invalid UTF-8.");
                        }
                        int codePoint = (second & 0x3f) << 12 | (first & 7) << 18 | (third & 0x3f) << 6 | fourth & 0x3f;
                        // 55232 is 0xD800 - 0x40, so U+1F600 gives a high char of 0x7D + 0xD7C0 =
                        // 0xD83D and a low char of 0x200 + 56320 = 0xDE00.
                        chars[count] = (char) ((codePoint >>> 10) + 55232);
                        chars[lowIndex] = (char) ((codePoint & 0x3ff) + 56320);
                        count += 2;
                    }
                    return new String(chars, 0, count);
                }
            default:
                {
                    Charset charset = StandardCharsets.UTF_8;
                    String s = new String(bytes, index, size, charset);
                    // The JDK replaces malformed bytes with U+FFFD (65533). If one appears,
                    // re-encoding and comparing with the original slice separates a real U+FFFD in
                    // the input, which round-trips, from a replacement.
                    if (s.indexOf(65533) >= 0 && !Arrays.equals(s.getBytes(charset), Arrays.copyOfRange(bytes, index, size + index))) {
                        throw new bj1("Protocol message had invalid UTF-8.");
                    }
                    return s;
                }
        }
    }
}
