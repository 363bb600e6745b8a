/*
 * Decodes one row of a UPC/EAN barcode. It finds a start guard with white quiet space before it
 * and lets the subclass read the digits from there. It then requires an end guard with quiet space
 * after it, at least eight digits and a valid check digit. The result carries the two guard
 * centres and the subclass's format. An extension read just past the end guard, and a country for
 * EAN-13 and UPC-A prefixes, are added as metadata when found. The text buffer is reused, so one
 * instance must not decode two rows at once.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

import java.util.Map;

/**
 * Base of the UPC/EAN row readers: start guard, the digits ({@link #decodeMiddle}), end guard and
 * quiet zone, check digit, then an optional 2- or 5-digit extension and the country of the prefix.
 */
public abstract class RowReader extends OneDReader {

    private final StringBuilder decodeRowStringBuffer = new StringBuilder(20);
    private final CompositeOneDDecoder extensionReader = new CompositeOneDDecoder();
    private final BarcodeCountryLookup countryLookup = new BarcodeCountryLookup();

    static int[] findStartGuardPattern(BitArray row) throws NotFoundException {
        int nextStart = 0;
        while (true) {
            int[] startRange = OneDPatternUtils.recordPattern(row, nextStart, false, OneDPatternUtils.START_END_PATTERN);
            int start = startRange[0];
            nextStart = startRange[1];
            // The quiet zone before the guard must be as wide as the guard itself; a guard from 20
            // to 26 needs pixels 14 to 20 white. A failed check restarts the search at the guard's
            // end, and recordPattern throws once no guard remains.
            int quietStart = start - (nextStart - start);
            if (quietStart >= 0 && row.isRange(quietStart, start, false)) {
                return startRange;
            }
        }
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        return decodeRow(rowNumber, row, findStartGuardPattern(row), hints);
    }

    public Result decodeRow(int rowNumber, BitArray row, int[] startGuardRange, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        StringBuilder result = decodeRowStringBuffer;
        result.setLength(0);
        int endStart = decodeMiddle(row, startGuardRange, result);
        int[] endRange = OneDPatternUtils.recordPattern(row, endStart, false, OneDPatternUtils.START_END_PATTERN);
        int end = endRange[1];
        // Mirrors the start check: the white zone after the end guard must be as wide as the guard
        // and must end inside the row.
        int quietEnd = end + (end - endRange[0]);
        if (quietEnd >= row.getSize() || !row.isRange(end, quietEnd, false)) {
            throw NotFoundException.getNotFoundInstance();
        }
        String resultString = result.toString();
        // Fewer than eight digits is a format error, and this is checked before the checksum.
        if (resultString.length() < 8) {
            throw FormatException.getFormatInstance();
        }
        if (!checkChecksum(resultString)) {
            throw ChecksumException.getChecksumInstance();
        }
        BarcodeFormat format = getBarcodeFormat();
        Result decodeResult = new Result(resultString, null, new ResultPoint[]{
                new ResultPoint((startGuardRange[1] + startGuardRange[0]) / 2.0f, rowNumber),
                new ResultPoint((endRange[1] + endRange[0]) / 2.0f, rowNumber)}, format);
        try {
            // The extension search begins at the end guard's end. Any ReaderException means the
            // main result is returned without extension data.
            Result extension = extensionReader.decodeRow(rowNumber, row, endRange[1]);
            decodeResult.putMetadata(ResultMetadataType.UPC_EAN_EXTENSION, extension.getText());
            decodeResult.putAllMetadata(extension.getResultMetadata());
            decodeResult.addResultPoints(extension.getResultPoints());
        } catch (ReaderException ignored) {
            // no extension
        }
        if (format == BarcodeFormat.EAN_13 || format == BarcodeFormat.UPC_A) {
            String country = countryLookup.lookupCountry(resultString);
            if (country != null) {
                decodeResult.putMetadata(ResultMetadataType.POSSIBLE_COUNTRY, country);
            }
        }
        return decodeResult;
    }

    /** The standard UPC/EAN check digit: the last digit against the weighted sum of the others. */
    static boolean checkChecksum(String s) throws FormatException {
        // Digits at an odd distance from the check digit are summed and tripled, and those at an
        // even distance are added. The check digit must bring the total up to a multiple of ten.
        // For 036000291452: 0,6,0,2,1,5 give 14 × 3 = 42, and 3,0,0,9,4 give 16, for a total of
        // 58; (1000 − 58) % 10 = 2 matches the last digit. An empty string returns false, and a
        // non-digit throws FormatException.
        int length = s.length();
        int sum = 0;
        for (int i = length - 2; i >= 0; i -= 2) {
            sum += digit(s.charAt(i));
        }
        sum *= 3;
        for (int i = length - 3; i >= 0; i -= 2) {
            sum += digit(s.charAt(i));
        }
        return length > 0 && (1000 - sum) % 10 == digit(s.charAt(length - 1));
    }

    private static int digit(char c) throws FormatException {
        int digit = c - '0';
        if (digit < 0 || digit > 9) {
            throw FormatException.getFormatInstance();
        }
        return digit;
    }

    abstract BarcodeFormat getBarcodeFormat();

    /**
     * Implementations append the digits to resultString and return the row offset just past them,
     * where the end guard search begins.
     */
    protected abstract int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString)
            throws NotFoundException;
}
