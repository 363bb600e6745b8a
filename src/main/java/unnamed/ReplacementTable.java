/*
 * Builds a char-indexed array of replacement strings from a map, so a character's replacement is
 * read by indexing with the character itself.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Map;

/** Replacements by character: an array as long as the highest mapped character + 1, null where none. */
final class ReplacementTable {

    private final char[][] array;

    private ReplacementTable(char[][] array) {
        this.array = array;
    }

    static ReplacementTable forMap(Map<Character, String> replacements) {
        Preconditions.checkNotNull(replacements);
        int max = -1;
        for (char c : replacements.keySet()) {
            max = Math.max(max, c);
        }
        // The array is sized by the highest key; with keys 'a' and 'c' it has length 100 and is
        // null everywhere except 97 and 99. An empty map gives a zero-length array, and a null
        // value throws on toCharArray.
        char[][] array = new char[max + 1][];
        for (Map.Entry<Character, String> entry : replacements.entrySet()) {
            array[entry.getKey()] = entry.getValue().toCharArray();
        }
        return new ReplacementTable(array);
    }

    char[][] getArray() {
        return array;
    }
}
