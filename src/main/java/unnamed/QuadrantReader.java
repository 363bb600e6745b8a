/*
 * Wraps another ZXing Reader and decodes the image piecewise: each half-width, half-height
 * quadrant in turn, then a region of that size centred in the image. The first successful decode
 * wins, and its result points are moved from crop coordinates back to whole-image coordinates.
 */
package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.Map;

public final class QuadrantReader implements Reader {
    /**
     * Delegate that decodes every crop; reset is passed straight to it.
     */
    private final Reader reader;

    public QuadrantReader(Reader reader) {
        this.reader = reader;
    }

    // Moves points found in a cropped region back into full-image coordinates
    private static void shiftPoints(ResultPoint[] points, int dx, int dy) {
        if (points != null) {
            for (int i = 0; i < points.length; i++) {
                ResultPoint oldPoint = points[i];
                // Each entry is replaced by a new point offset by (dx, dy), so the array passed in
                // is changed in place.
                points[i] = new ResultPoint(oldPoint.getX() + dx, oldPoint.getY() + dy);
            }
        }
    }

    @Override
    public void reset() {
        this.reader.reset();
    }

    // Tries each quadrant in turn, then a centred region of the same size
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        int width = image.getWidth();
        int height = image.getHeight();
        // Integer halving: for a 641x480 image the crops are 320x240, and the rightmost pixel
        // column falls in no crop.
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        try {
            // Order is top-left, top-right, bottom-left, bottom-right; only NotFoundException
            // moves on, while checksum or format errors end the search at once. The top-left crop
            // shares the image origin, so its points need no shift.
            return this.reader.decode(image.crop(0, 0, halfWidth, halfHeight), hints);
        } catch (NotFoundException e) {
            try {
                Result result = this.reader.decode(image.crop(halfWidth, 0, halfWidth, halfHeight), hints);
                shiftPoints(result.getResultPoints(), halfWidth, 0);
                return result;
            } catch (NotFoundException e2) {
                try {
                    Result result2 = this.reader.decode(image.crop(0, halfHeight, halfWidth, halfHeight), hints);
                    shiftPoints(result2.getResultPoints(), 0, halfHeight);
                    return result2;
                } catch (NotFoundException e3) {
                    try {
                        Result result3 = this.reader.decode(image.crop(halfWidth, halfHeight, halfWidth, halfHeight), hints);
                        shiftPoints(result3.getResultPoints(), halfWidth, halfHeight);
                        return result3;
                    } catch (NotFoundException e4) {
                        int quarterWidth = halfWidth / 2;
                        int quarterHeight = halfHeight / 2;
                        // For 640x480 the centre crop starts at (160, 120) and spans 320x240; if
                        // it also fails, its NotFoundException reaches the caller.
                        BinaryBitmap center = image.crop(quarterWidth, quarterHeight, halfWidth, halfHeight);
                        Result result4 = this.reader.decode(center, hints);
                        shiftPoints(result4.getResultPoints(), quarterWidth, quarterHeight);
                        return result4;
                    }
                }
            }
        }
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }
}
