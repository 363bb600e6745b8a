/*
 * Decodes the twelve digits between the start and end guards of an EAN-13 row. The first six are
 * read as L or G patterns, and which of them are G picks the thirteenth, leading digit. The reader
 * then steps over the middle guard and reads six L-pattern digits. The result goes into the
 * caller's builder, and the row offset after the last digit is returned.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * EAN-13: six digits in L or G patterns (whose mix gives the first digit), the middle guard, six in L patterns.
 */
final class Ean13Reader extends RowReader {

    /**
     * Entry d is the 6-bit G-pattern mask that means leading digit d. For example, all six digits
     * in L patterns give mask 0, which is entry 0, so the leading digit is 0.
     */
    private static final int[] FIRST_DIGIT_ENCODINGS = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

    /**
     * Reused for every digit: decodeDigit fills it with the bar widths, and their sum advances the
     * offset.
     */
    private final int[] counters = new int[4];

    @Override
    protected int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString) throws NotFoundException {
        int end = row.getSize();
        int rowOffset = startRange[1];
        int lgPatternFound = 0;
        // The loop stops early if the row ends, so fewer than six digits can be appended.
        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = OneDPatternUtils.decodeDigit(row, counters, rowOffset, OneDPatternUtils.L_AND_G_PATTERNS);
            // Matches of 10 and above are G patterns. So a match of 13 appends digit 3 and marks a
            // G.
            resultString.append((char) ('0' + bestMatch % 10));
            rowOffset += OneDPatternUtils.sum(counters);
            if (bestMatch >= 10) {
                // The first digit sets bit 5 and the sixth sets bit 0, which matches the order of
                // the masks in FIRST_DIGIT_ENCODINGS.
                lgPatternFound |= 1 << (5 - x);
            }
        }
        // The leading digit is implied by the mask rather than printed as bars, so it is put in
        // front of the digits read so far.
        resultString.insert(0, (char) ('0' + firstDigit(lgPatternFound)));
        // The middle guard's end becomes the start of the right half.
        rowOffset = OneDPatternUtils.recordPattern(row, rowOffset, true, OneDPatternUtils.MIDDLE_PATTERN)[1];
        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = OneDPatternUtils.decodeDigit(row, counters, rowOffset, OneDPatternUtils.L_PATTERNS);
            resultString.append((char) ('0' + bestMatch));
            rowOffset += OneDPatternUtils.sum(counters);
        }
        return rowOffset;
    }

    private static int firstDigit(int lgPatternFound) throws NotFoundException {
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == FIRST_DIGIT_ENCODINGS[d]) {
                return d;
            }
        }
        // A G/L mix that matches no table entry means the row is not a valid EAN-13.
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_13;
    }
}
