/*
 * Performs unsigned arithmetic and comparison on signed long and int values. Add, subtract and
 * multiply return the signed results, whose bits match the unsigned ones under two's complement;
 * compare and divide treat the sign bit explicitly, and remainder subtracts quotient times
 * divisor.
 */
package com.sap.ultralitejni17;

/** Utility class for unsigned arithmetic and comparison on signed longs. */
public class Unsigned64 {

    private Unsigned64() {}

    public static final long add(final long x, final long y) {
        return x + y;
    }

    public static final byte compare(final int x, final int y) {
        // Masking after widening zero-extends the int, so -1 becomes 4294967295 and compare(-1, 1)
        // returns 1.
        final long l_x = ((long)x) & MASK_LO;
        final long l_y = ((long)y) & MASK_LO;
        return (l_x > l_y)
                ? (byte)1
                : (l_x < l_y)
                    ? (byte)-1
                    : (byte)0;
    }

    public static final byte compare(final long x, final long y) {
        byte retVal = 1;
        // Unsigned shifts give non-negative high halves, so signed comparison of them is already
        // unsigned; only equal high halves fall through to the masked low halves.
        final long a = x >>> 32;
        final long b = y >>> 32;

        if (a == b) {
            final long c = x & MASK_LO;
            final long d = y & MASK_LO;
            if (c > d) {
                retVal = 1;
            } else if (c < d) {
                retVal = -1;
            } else {
                retVal = 0;
            }
        } else if (a > b) {
            retVal = 1;
        } else {
            retVal = -1;
        }
        return retVal;
    }

    public static final long divide(final long x, final long y) {
        long retVal = 1;
        if (y == 0) {
            retVal = 0;
        } else if (y > 0) {
            if (x >= 0) {
                retVal = x / y;
            } else {
                // Here x is at least 2^63 unsigned; halving it with an unsigned shift gives a
                // positive value that signed division can handle, and that quotient is then
                // doubled and the leftover divided once more.
                final long result = x >>> 1;
                if (result >= y) {
                    retVal = 2 * (result / y) + (((x - (2 * (result / y) * y)) / y));
                } else { // x < 2 * y here, so the quotient is 1
                    retVal = 1;
                }
            }
        } else { // y < 0
            // A negative y is at least 2^63 unsigned, so the quotient can only be 0 or 1.
            if (x >= 0) {
                retVal = 0; // note this is an unsigned operation
            } else if (x < y) {
                retVal = 0; // unsigned x is smaller than unsigned y
            } else {
                retVal = 1; // note this is an unsigned operation
            }
        }
        return retVal;
    }

    public static final long multiply(final long x, final long y) {
        return x * y;
    }

    public static final long remainder(final long x, final long y) {
        // A zero divisor makes divide return 0, so the remainder is then x.
        return (x - (divide(x, y) * y));
    }

    public static final long remainder(final long x, final long y, final long quotient) {
        return (x - (quotient * y));
    }

    public static final long subtract(final long x, final long y) {
        return x - y;
    }

    /* Constants */
    private static final long    MASK_HI     = 0xFFFFFFFF00000000L;
    private static final long    MASK_LO     = 0x00000000FFFFFFFFL;
}
