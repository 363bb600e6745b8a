/*
 * Decodes the five digits that follow a UPC/EAN barcode in one row, and keeps them only when two
 * checks agree: the check digit chosen by which digits matched G patterns must equal the weighted
 * sum of the digits. A row that passes becomes a Result, with a readable price as metadata when
 * parsePrice gives one.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

/**
 * Reads the 5-digit UPC/EAN extension (a suggested retail price) that follows a barcode.
 */
final class UpcEanExtension5Reader {

    /**
     * Index d holds the pattern mask whose check digit is d; checkDigit searches it, and a mask
     * that is not in the table rejects the row.
     */
    private static final int[] CHECK_DIGIT_ENCODINGS = {0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05};

    /**
     * Scratch space filled by decodeDigit and summed to step past each digit; it is shared across
     * calls, so one instance decodes one row at a time.
     */
    private final int[] counters = new int[4];

    Result decodeRow(int rowNumber, BitArray row, int[] extensionStartRange) throws NotFoundException {
        StringBuilder digits = new StringBuilder();
        int end = row.getSize();
        int rowOffset = extensionStartRange[1];
        int lgPatternFound = 0;
        for (int x = 0; x < 5 && rowOffset < end; x++) {
            int bestMatch = OneDPatternUtils.decodeDigit(row, counters, rowOffset, OneDPatternUtils.L_AND_G_PATTERNS);
            digits.append((char) ('0' + bestMatch % 10));
            rowOffset += OneDPatternUtils.sum(counters);
            // A match index of 10 or more (the second ten patterns) sets this digit's bit: the
            // first digit sets bit 4 (16) and the fifth sets bit 0, so G patterns on the first two
            // digits give 24.
            if (bestMatch >= 10) {
                lgPatternFound |= 1 << (4 - x);
            }
            if (x != 4) {
                // Moves past the separator between digits. This is skipped after the fifth digit,
                // so rowOffset ends at that digit's right edge and becomes the second result
                // point.
                rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
            }
        }
        if (digits.length() != 5 || checksum(digits) != checkDigit(lgPatternFound)) {
            throw NotFoundException.getNotFoundInstance();
        }
        String text = digits.toString();
        Result result = new Result(text, null, new ResultPoint[]{
                new ResultPoint((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, rowNumber),
                new ResultPoint(rowOffset, rowNumber)}, BarcodeFormat.UPC_EAN_EXTENSION);
        String price = parsePrice(text);
        if (price != null) {
            result.putMetadata(ResultMetadataType.SUGGESTED_PRICE, price);
        }
        return result;
    }

    /**
     * Weights the digits from the right: for 12345, (4+2)*3 + (5+3+1) = 27, then 27*3 % 10 = 1.
     */
    private static int checksum(CharSequence s) {
        int sum = 0;
        for (int i = s.length() - 2; i >= 0; i -= 2) {
            sum += s.charAt(i) - '0';
        }
        sum *= 3;
        for (int i = s.length() - 1; i >= 0; i -= 2) {
            sum += s.charAt(i) - '0';
        }
        return sum * 3 % 10;
    }

    private static int checkDigit(int lgPatternFound) throws NotFoundException {
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == CHECK_DIGIT_ENCODINGS[d]) {
                return d;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * The first digit sets the currency: 51999 gives $19.99 and 00005 gives £0.05, while 90000
     * gives no price at all.
     */
    private static String parsePrice(String raw) {
        String currency;
        switch (raw.charAt(0)) {
            case '0':
                currency = "£";
                break;
            case '5':
                currency = "$";
                break;
            case '9':
                if ("90000".equals(raw)) {
                    return null;
                }
                if ("99991".equals(raw)) {
                    return "0.00";
                }
                if ("99990".equals(raw)) {
                    return "Used";
                }
                currency = "";
                break;
            default:
                currency = "";
                break;
        }
        int amount = Integer.parseInt(raw.substring(1));
        int hundredths = amount % 100;
        return currency + (amount / 100) + '.' + (hundredths < 10 ? "0" + hundredths : String.valueOf(hundredths));
    }
}
