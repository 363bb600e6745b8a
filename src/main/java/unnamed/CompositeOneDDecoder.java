/*
 * Decodes one barcode scan row by locating a 1-1-2 start pattern with
 * OneDPatternUtils.recordPattern, then passing the row and that recorded pattern to
 * UpcEanExtension5Reader first and, only if it throws a ReaderException, to FallbackOneDReader.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;

/**
 * 依次尝试两种一维解码方式的组合解码器。
 */
final class CompositeOneDDecoder {

    private static final int[] START_PATTERN = {1, 1, 2};

    private final UpcEanExtension5Reader primaryReader;
    private final FallbackOneDReader fallbackReader;

    CompositeOneDDecoder() {
        this.fallbackReader = new FallbackOneDReader();
        this.primaryReader = new UpcEanExtension5Reader();
    }

    /**
     * 尝试从条码图像的单行扫描线中解码出内容。
     * <p>
     * 它会首先尝试<b>主解码器</b>，如果失败，则尝试<b>备用解码器</b>。
     *
     * @param rowNumber 扫描线所在的行号。
     * @param row       表示一行扫描线的 {@link BitArray}。
     * @param start     开始查找起始图案的位置。
     * @return 解码得到的 {@link Result}。
     * @throws NotFoundException 如果未找到起始图案或备用解码器未能成功解码。
     */
    Result decodeRow(int rowNumber, BitArray row, int start) throws NotFoundException {
        // The pattern is located once and the same record is shared by both readers; an exception
        // from this lookup propagates before either reader runs.
        int[] patternRecord = OneDPatternUtils.recordPattern(row, start, false, START_PATTERN);

        // Only a ReaderException from the primary reader leads to the fallback, and an exception
        // from the fallback reaches the caller.
        try {
            // 首先尝试主要的解码器
            return primaryReader.decodeRow(rowNumber, row, patternRecord);
        } catch (final ReaderException e) {
            // 如果主解码器失败，再尝试备用解码器
            return fallbackReader.decodeRow(rowNumber, row, patternRecord);
        }
    }
}
