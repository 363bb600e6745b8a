/*
 * Decodes UPC-A barcodes by delegating every decode call to an internal EAN-13 reader and
 * accepting only results whose text starts with '0'. That leading digit is removed, and the result
 * is rebuilt with the UPC_A format. decodeMiddle is passed straight through without that check.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;

import java.util.Map;

/**
 * <p>Implements decoding of the UPC-A format.</p>
 * <p>
 * <p>UPC-A is EAN-13 with an additional leading zero, so the actual decoding is delegated
 * to {@link Ean13Reader} and the leading zero is stripped from its result.</p>
 */
public final class UpcAReader extends RowReader {
    /**
     * Holds a single Ean13Reader per instance, which every decode path here uses.
     */
    private final RowReader ean13Reader = new Ean13Reader();

    private static Result maybeReturnResult(Result result) throws FormatException {
        String text = result.getText();
        // For "0123456789012" this returns "123456789012". Text starting with any other digit is a
        // real EAN-13 code rather than UPC-A, so it is rejected.
        if (text.charAt(0) == '0') {
            // The new Result keeps only the text and result points; raw bytes are null, and any
            // metadata on the EAN-13 result is not carried over.
            return new Result(text.substring(1), null, result.getResultPoints(), BarcodeFormat.UPC_A);
        } else {
            throw FormatException.getFormatInstance();
        }
    }

    @Override
    BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_A;
    }

    @Override
    protected int decodeMiddle(BitArray row,
                               int[] startGuardRange,
                               StringBuilder resultString)
            throws NotFoundException {
        // Passes through with no leading-zero check, because it only fills resultString and the
        // full decode paths check the digit afterwards.
        return ean13Reader.decodeMiddle(row, startGuardRange, resultString);
    }

    @Override
    public Result decode(BinaryBitmap image)
            throws NotFoundException, FormatException {
        return maybeReturnResult(ean13Reader.decode(image));
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException {
        return maybeReturnResult(ean13Reader.decode(image, hints));
    }


    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        return maybeReturnResult(ean13Reader.decodeRow(rowNumber, row, hints));
    }

    @Override
    public Result decodeRow(int rowNumber,
                            BitArray row,
                            int[] startGuardRange,
                            Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        // Even with a known start guard, the result still goes through the leading-zero check and
        // format conversion.
        return maybeReturnResult(ean13Reader.decodeRow(rowNumber, row, startGuardRange, hints));
    }

}
