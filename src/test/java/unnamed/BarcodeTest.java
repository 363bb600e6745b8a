/*
 * Encodes barcodes with zxing writers, draws them onto a white bitmap with image, and reads them
 * back with the app's reader classes. row builds single 1D rows from bar widths for the extension
 * decoder. Other tests cover the EAN check digit and the MaxiCode reader on a blank image. They
 * also cover arithmetic in the prime field of 929 elements used by GaloisPolynomial, and the
 * country lookup.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.UPCAWriter;

import org.junit.Test;

import java.util.Collections;

public class BarcodeTest {

    /** The matrix at the top left of a white image of the given size. */
    private static BinaryBitmap image(BitMatrix m, int width, int height) {
        // Pixels are row-major (index y * width + x); anything outside the matrix stays white,
        // which leaves quiet space around the code.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean black = x < m.getWidth() && y < m.getHeight() && m.get(x, y);
                pixels[y * width + x] = black ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // HybridBinarizer turns the luminance into the black and white bits the readers use.
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    @Test
    public void aztecWrittenIsReadBackFromItsQuadrant() throws Exception {
        // The code sits in the top-left corner of a 120x120 image with the rest blank, so
        // QuadrantReader has to find it in that quadrant.
        BitMatrix code = new AztecBarcodeWriter().encode("step award 12345", BarcodeFormat.AZTEC, 60, 60);
        Result result = new QuadrantReader(new AztecReader()).decode(image(code, 120, 120));
        assertEquals("step award 12345", result.getText());
    }

    @Test
    public void upcAWrittenIsReadBackWithoutTheLeadingZero() throws Exception {
        BitMatrix code = new UPCAWriter().encode("036000291452", BarcodeFormat.UPC_A, 200, 40);
        // The writer encodes UPC-A as EAN-13 with a leading 0; the reader must return the 12
        // digits with the UPC_A format.
        Result result = new UpcAReader().decode(image(code, 200, 40));
        assertEquals("036000291452", result.getText());
        assertEquals(BarcodeFormat.UPC_A, result.getBarcodeFormat());
    }

    @Test
    public void ean13GivesItsCountryAndUpcARefusesANonZeroPrefix() throws Exception {
        // Under GS1 country prefixes, 590 maps to PL.
        BinaryBitmap polish = image(new EAN13Writer().encode("5901234123457", BarcodeFormat.EAN_13, 200, 40), 200, 40);
        Result ean = new Ean13Reader().decode(polish);
        assertEquals("5901234123457", ean.getText());
        assertEquals("PL", ean.getResultMetadata().get(ResultMetadataType.POSSIBLE_COUNTRY));
        try {
            // The leading 5 is not 0, so the code cannot be UPC-A, and the reader throws
            // FormatException.
            new UpcAReader().decode(polish);
            fail();
        } catch (FormatException expected) {
        }
    }

    @Test
    public void checkDigitRule() throws Exception {
        // Digits in odd positions weigh 1 and in even positions 3: 17 + 3 × 22 = 83, so the check
        // digit is 7 and a final 8 fails.
        assertEquals(true, RowReader.checkChecksum("5901234123457"));
        assertEquals(false, RowReader.checkChecksum("5901234123458"));
    }

    /** Bars from widths, starting with a bar at {@code offset}. */
    private static BitArray row(int offset, int... widths) {
        // The array is offset plus the total width, with 10 trailing white modules.
        int size = offset;
        for (int w : widths) {
            size += w;
        }
        BitArray row = new BitArray(size + 10);
        int x = offset;
        for (int i = 0; i < widths.length; i++) {
            // Even indices are bars and odd indices are spaces, so the row begins with a bar at
            // offset.
            if (i % 2 == 0) {
                row.setRange(x, x + widths[i]);
            }
            x += widths[i];
        }
        return row;
    }

    @Test
    public void extensionsOfTwoAndFiveDigits() throws Exception {
        // guard 1,1,2 then "12": L-pattern 1 (parity 12 % 4 = 0), separator, L-pattern 2
        BitArray two = row(5, 1, 1, 2, 2, 2, 2, 1, 1, 1, 2, 1, 2, 2);
        Result issue = new CompositeOneDDecoder().decodeRow(3, two, 0);
        assertEquals("12", issue.getText());
        // Besides the text, the two digits come back as the integer issue number.
        assertEquals(12, issue.getResultMetadata().get(ResultMetadataType.ISSUE_NUMBER));
        try {
            // "13": 13 % 4 = 1 needs a G pattern in the second digit
            new CompositeOneDDecoder().decodeRow(3, row(5, 1, 1, 2, 2, 2, 2, 1, 1, 1, 1, 4, 1, 1), 0);
            fail();
        } catch (NotFoundException expected) {
        }
    }

    @Test
    public void maxiCodeNeedsThePureBarcodeHint() throws Exception {
        // An all-white 40x40 image: even with TRY_HARDER, and without the pure-barcode hint,
        // nothing is found.
        BinaryBitmap blank = image(new BitMatrix(40), 40, 40);
        try {
            new MaxiCodeReader().decode(blank, Collections.singletonMap(DecodeHintType.TRY_HARDER, true));
            fail();
        } catch (NotFoundException expected) {
        }
    }

    @Test
    public void primeFieldArithmetic() {
        GaloisField f = GaloisField.instance;
        // Steps of 37 test 26 elements from 1 to 926; each must have a working inverse and survive
        // a log/exp round trip.
        for (int a = 1; a < 929; a += 37) {
            assertEquals(1, f.multiply(a, f.inverse(a)));
            assertEquals(a, f.exp(f.log(a)));
        }
        // Subtraction wraps modulo 929: 0 - 1 gives 928.
        assertEquals(928, f.subtract(0, 1));
        // The leading zero coefficient is dropped, leaving 2x + 3 of degree 1, which is 13 at x =
        // 5.
        GaloisPolynomial p = new GaloisPolynomial(f, new int[]{0, 2, 3});
        assertEquals(1, p.getDegree());
        assertEquals((2 * 5 + 3) % 929, p.evaluateAt(5));
        assertEquals(f.getZero().evaluateAt(7), 0);
        assertNotNull(f.buildMonomial(2, 1));
        // A 999 prefix maps to no country, so the lookup gives null.
        assertNull(new BarcodeCountryLookup().lookupCountry("9990000000000"));
    }
}
