/*
 * Describes one alphabet for a power-of-two base encoding. The constructor derives the value kept
 * in mask from the alphabet length, and the chunk sizes from that value. It pairs the characters
 * with a 128-entry table that maps an ASCII code to a character index. The two-argument
 * constructor builds that table itself and rejects non-ASCII or repeated characters. Equality and
 * hashing look only at the characters and the padding flag, and toString gives the name.
 */
package unnamed;

import java.math.RoundingMode;
import java.util.Arrays;

public final class BaseEncodingAlphabet {
    public final String name;
    public final char[] chars;
    public final int mask;
    public final int charsPerChunk;
    public final int bytesPerChunk;
    public final int maxCharIndex;
    public final byte[] decodeTable;
    public final boolean padding;

    public BaseEncodingAlphabet(String name, char[] chars, byte[] decodeTable, boolean padding) {
        this.name = name;
        this.chars = chars;
        // An ArithmeticException from MathUtil.log2 on the length is rethrown as
        // IllegalArgumentException naming the length.
        try {
            int length = chars.length;
            RoundingMode mode = RoundingMode.UNNECESSARY;
            this.mask = MathUtil.log2(length);
        } catch (ArithmeticException e) {
            throw new IllegalArgumentException("Illegal alphabet length " + chars.length, e);
        }
        // With mask 6 there is one trailing zero, so charsPerChunk is 1 << 2 = 4 and bytesPerChunk
        // is 6 >> 1 = 3; with mask 4 they come out as 2 and 1.
        int numberOfTrailingZeros = Integer.numberOfTrailingZeros(this.mask);
        this.charsPerChunk = 1 << (3 - numberOfTrailingZeros);
        this.bytesPerChunk = this.mask >> numberOfTrailingZeros;
        this.maxCharIndex = chars.length - 1;
        this.decodeTable = decodeTable;
        boolean[] paddingSlots = new boolean[this.charsPerChunk];
        for (int i = 0; i < this.bytesPerChunk; i++) {
            RoundingMode mode = RoundingMode.CEILING;
            paddingSlots[MathUtil.divide(i * 8, this.mask)] = true;
        }
        this.padding = padding;
    }

    public BaseEncodingAlphabet(String name, char[] chars) {
        this(name, chars, buildDecodeTable(chars), false);
    }

    private static byte[] buildDecodeTable(char[] chars) {
        // Entries stay -1 for characters outside the alphabet, and the duplicate check below also
        // uses -1 to mean a character not yet seen.
        byte[] decodeTable = new byte[128];
        Arrays.fill(decodeTable, (byte) -1);
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            boolean isAscii = c < 128;
            String message = "Non-ASCII character: %s";
            if (!isAscii) {
                message = Results.format(message, c);
                CoroutineErrors.invalidArgument(message);
                throw null;
            }
            // A second occurrence finds its entry already set to an earlier index and is reported
            // through CoroutineErrors.invalidArgument.
            boolean isNew = decodeTable[c] == -1;
            if (!isNew) {
                message = Results.format("Duplicate character: %s", c);
                CoroutineErrors.invalidArgument(message);
                throw null;
            }
            decodeTable[c] = (byte) i;
        }
        return decodeTable;
    }

    @Override
    public final boolean equals(Object obj) {
        // name and decodeTable take no part, so two alphabets with different names but the same
        // characters and padding are equal.
        if (obj instanceof BaseEncodingAlphabet) {
            BaseEncodingAlphabet other = (BaseEncodingAlphabet) obj;
            if (this.padding == other.padding && Arrays.equals(this.chars, other.chars)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, which keeps the
        // hash consistent with equals.
        return Arrays.hashCode(this.chars) + (this.padding ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
