/*
 * Decodes the two digits of a UPC/EAN add-on that follows a barcode's start range. It then checks
 * them against the L/G parity the bars encode. A valid pair becomes a Result with two end points
 * and the number stored as issue-number metadata.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

/**
 * Reads the 2-digit UPC/EAN extension (an issue number) that follows a barcode.
 */
final class FallbackOneDReader {

    private final int[] counters = new int[4];

    Result decodeRow(int rowNumber, BitArray row, int[] extensionStartRange) throws NotFoundException {
        StringBuilder digits = new StringBuilder();
        int end = row.getSize();
        int rowOffset = extensionStartRange[1];
        // Bit 1 is set when the first digit is in a G pattern, and bit 0 when the second is.
        int parity = 0;
        for (int x = 0; x < 2 && rowOffset < end; x++) {
            int bestMatch = OneDPatternUtils.decodeDigit(row, counters, rowOffset, OneDPatternUtils.L_AND_G_PATTERNS);
            digits.append((char) ('0' + bestMatch % 10));
            rowOffset += OneDPatternUtils.sum(counters);
            if (bestMatch >= 10) {
                parity |= 1 << (1 - x);
            }
            // Between the two digits there is a separator. Moving to the next set bit and then the
            // next unset bit skips its bars before the second digit is read.
            if (x != 1) {
                rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
            }
        }
        // The two-digit value modulo 4 must equal the parity mask. For example, "34" gives 34 % 4
        // = 2, so only the first digit may be G; a row that ran out before two digits also fails
        // here.
        if (digits.length() != 2 || Integer.parseInt(digits.toString()) % 4 != parity) {
            throw NotFoundException.getNotFoundInstance();
        }
        String text = digits.toString();
        // The first point is the middle of the extension's start range and the second is where the
        // digits ended, both on this row.
        Result result = new Result(text, null, new ResultPoint[]{
                new ResultPoint((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, rowNumber),
                new ResultPoint(rowOffset, rowNumber)}, BarcodeFormat.UPC_EAN_EXTENSION);
        // Integer.valueOf drops a leading zero, so text "05" is stored as issue number 5.
        result.putMetadata(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(text));
        return result;
    }
}
