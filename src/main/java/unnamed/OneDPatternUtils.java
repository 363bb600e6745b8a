/*
 * Holds the bar-width patterns of UPC/EAN guards and digits, and the matching routines the row
 * readers use to find them in a row of pixels. recordPattern slides a window along a row until it
 * finds a guard. decodeDigit measures the next runs and picks the closest digit pattern. Both
 * judge a match with patternMatchVariance, which scales a pattern to the measured total width and
 * rejects it when any single run, or the average, strays too far.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

import java.util.Arrays;

/**
 * Guard and digit patterns shared by the UPC/EAN row readers and their extension readers.
 */
final class OneDPatternUtils {

    static final int[] START_END_PATTERN = {1, 1, 1};
    static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
    /**
     * Each row gives the four run widths, in modules, of digits 0 to 9 in the L (odd parity)
     * encoding. Every row sums to 7.
     */
    static final int[][] L_PATTERNS = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
    };
    /** L patterns, then the G patterns (the L patterns read backwards). */
    static final int[][] L_AND_G_PATTERNS = new int[20][];

    private static final float MAX_AVG_VARIANCE = 0.48f;
    private static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    static {
        // Index i holds digit i in L form and index i + 10 holds the same widths reversed. A match
        // index over this table is therefore the digit modulo 10, and whether it is 10 or more
        // tells the parity. For example digit 0, {3,2,1,1}, is stored as {1,1,2,3} at index 10.
        for (int i = 0; i < 10; i++) {
            int[] l = L_PATTERNS[i];
            int[] g = new int[l.length];
            for (int j = 0; j < l.length; j++) {
                g[j] = l[l.length - j - 1];
            }
            L_AND_G_PATTERNS[i] = l;
            L_AND_G_PATTERNS[i + 10] = g;
        }
    }

    private OneDPatternUtils() {
    }

    /**
     * Finds {@code pattern} in the row from {@code rowOffset} on.
     *
     * @return the start and the end of the pattern in the row
     */
    static int[] recordPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern)
            throws NotFoundException {
        int patternLength = pattern.length;
        int[] counters = new int[patternLength];
        int width = row.getSize();
        boolean isWhite = whiteFirst;
        // Moves to the first run of the wanted colour: the next unset pixel with whiteFirst,
        // otherwise the next set one.
        rowOffset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset;
        for (int x = rowOffset; x < width; x++) {
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
            } else {
                // Once every counter is filled, the window is tested. On a miss it slides forward
                // by two runs, so the next test starts on a run of the colour the pattern begins
                // with. For example, {6,2,2} against {1,1,1} fails because the 6 is too wide, so
                // patternStart advances by 8 and the counters become {2,1,0}, with counting going
                // on in the second slot.
                if (counterPosition == patternLength - 1) {
                    if (patternMatchVariance(counters, pattern) < MAX_AVG_VARIANCE) {
                        return new int[]{patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // Reaching the row's end without a match throws. This includes a last run that touches the
        // edge, since it is never tested.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Reads the bar widths at {@code rowOffset} into {@code counters} and matches them against {@code patterns}.
     *
     * @return the index of the best matching pattern
     */
    static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns)
            throws NotFoundException {
        recordCounters(row, rowOffset, counters);
        // Starting at MAX_AVG_VARIANCE rather than infinity means a pattern is chosen only if it
        // beats that limit. On a tie the earlier index is kept.
        float bestVariance = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        for (int i = 0; i < patterns.length; i++) {
            float variance = patternMatchVariance(counters, patterns[i]);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch < 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return bestMatch;
    }

    static int sum(int[] counters) {
        int total = 0;
        for (int counter : counters) {
            total += counter;
        }
        return total;
    }

    /**
     * Fills counters with the widths of consecutive runs from start, whatever colour start is. The
     * break leaves i on the first pixel past the last counted run. A row that ends while the last
     * counter is still filling is accepted, because that run may just touch the edge. Running out
     * earlier throws.
     */
    private static void recordCounters(BitArray row, int start, int[] counters) throws NotFoundException {
        int numCounters = counters.length;
        Arrays.fill(counters, 0);
        int end = row.getSize();
        if (start >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        for (; i < end; i++) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (++counterPosition == numCounters) {
                    break;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Sums the absolute difference between each measured run and the pattern scaled to the
     * measured width, then divides by the total width. It gives infinity when there is less than
     * one pixel per module, or when any run is off by more than 0.7 of a module. Example:
     * {7,4,2,1} against {3,2,1,1} has total 14 and unit 2.0; the differences are 1,0,0,1, so the
     * result is 2/14 ≈ 0.14.
     */
    private static float patternMatchVariance(int[] counters, int[] pattern) {
        int total = sum(counters);
        int patternLength = sum(pattern);
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) total / patternLength;
        float maxIndividualVariance = MAX_INDIVIDUAL_VARIANCE * unitBarWidth;
        float totalVariance = 0.0f;
        for (int x = 0; x < counters.length; x++) {
            float variance = Math.abs(counters[x] - pattern[x] * unitBarWidth);
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}
