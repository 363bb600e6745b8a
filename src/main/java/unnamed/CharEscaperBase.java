/*
 * Escapes a string by asking a subclass hook for each char's replacement and building the output
 * in a char array. escape scans until the first char that has a replacement, and returns the input
 * itself when there is none. Otherwise escapeFrom copies unchanged runs and replacements into a
 * buffer from CharBufferPool. When a replacement does not fit, growBuffer makes a larger array
 * holding what has been written so far.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.common.escape.Escaper;

/**
 * Escapes strings character by character, using {@link #escapeChar(char)}.
 */
@Beta
@GwtCompatible
public abstract class CharEscaperBase extends Escaper {

    /**
     * Extra room reserved for each source char not yet processed whenever the buffer is enlarged,
     * so a run of short replacements needs fewer enlargements.
     */
    private static final int MIN_SURROGATE_LEN = 2;

    protected CharEscaperBase() {
    }

    /**
     * Returns a new array of the given size holding the first index chars of buffer. A negative
     * size, reached when the size computed in escapeFrom overflows int, ends in an AssertionError.
     */
    private static char[] growBuffer(char[] buffer, int index, int size) {
        if (size < 0) {
            throw new AssertionError("Cannot increase internal buffer any further");
        } else {
            char[] temp = new char[size];
            if (index > 0) {
                System.arraycopy(buffer, 0, temp, 0, index);
            }

            return temp;
        }
    }

    @Override
    public String escape(String string) {
        Preconditions.checkNotNull(string);
        int length = string.length();

        for (int i = 0; i < length; ++i) {
            // A null from escapeChar means the char stays as it is, so an input with nothing to
            // replace comes back as the same String instance with no buffer work.
            if (escapeChar(string.charAt(i)) != null) {
                return this.escapeFrom(string, i);
            }
        }

        return string;
    }

    /**
     * index must be the position of a char that escapeChar replaces, and everything before it is
     * copied unchanged as the first skipped run. Example: for "a<b" with '<' mapped to "&lt;" and
     * a large enough buffer, index 1 writes one skipped char and four replacement chars (destIndex
     * 5) and start becomes 2; the tail step then copies "b", giving "a&lt;b".
     */
    protected final String escapeFrom(String s, int index) {
        int length = s.length();
        char[] buf = CharBufferPool.obtain();
        int bufSize = buf.length;
        // end of the last escaped char in the source string
        int start = 0;
        // next write position in buf
        int destIndex = 0;

        for (; index < length; ++index) {
            char[] escaped = escapeChar(s.charAt(index));
            if (escaped != null) {
                int charsToCopy = escaped.length;
                int charsSkipped = index - start;
                int skippedEnd = destIndex + charsSkipped;
                int sizeNeeded = skippedEnd + charsToCopy;
                if (bufSize < sizeNeeded) {
                    // Keeps two chars of headroom for every unprocessed char: for length 3 at
                    // index 1 with sizeNeeded 5, the new size is 2*2+5=9.
                    bufSize = (length - index) * MIN_SURROGATE_LEN + sizeNeeded;
                    buf = growBuffer(buf, destIndex, bufSize);
                }

                if (charsSkipped > 0) {
                    s.getChars(start, index, buf, destIndex);
                    destIndex = skippedEnd;
                }

                // An empty replacement array deletes the char from the output.
                if (charsToCopy > 0) {
                    System.arraycopy(escaped, 0, buf, destIndex, charsToCopy);
                    destIndex += charsToCopy;
                }

                start = index + 1;
            }
        }

        // Copies the unchanged tail after the last replaced char.
        int remaining = length - start;
        if (remaining > 0) {
            int endIndex = remaining + destIndex;
            if (bufSize < endIndex) {
                buf = growBuffer(buf, destIndex, endIndex);
            }

            s.getChars(start, length, buf, destIndex);
            destIndex = endIndex;
        }

        return new String(buf, 0, destIndex);
    }

    /**
     * Returns the replacement chars for c, or null to leave it unchanged. The first replaced char
     * is passed in twice, once by escape and once by escapeFrom, so the answer must be the same
     * each time.
     */
    protected abstract char[] escapeChar(char c);
}
