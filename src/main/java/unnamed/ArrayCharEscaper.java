/*
 * Escapes a string by looking up each character in a replacement array indexed by its char code,
 * with a safe range [safeMin, safeMax] for characters that pass unchanged. A character with a
 * table entry is always replaced, even inside the safe range. A character with no entry that falls
 * outside the range goes to the subclass's escapeUnsafe. escape scans only until the first
 * character that needs work and then hands the rest to escapeFrom from that index.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;

import java.util.Map;

@Beta
@GwtCompatible
public abstract class ArrayCharEscaper extends CharEscaperBase {

  private final char[][] replacementTable;

  private final int replacementTableLength;

  private final char safeMin;

  private final char safeMax;

  protected ArrayCharEscaper(Map<Character, String> replacementMap, char safeMin, char safeMax) {
    this(ReplacementTable.forMap(replacementMap), safeMin, safeMax);
  }

  @Override
public final String escape(String s) {
    Preconditions.checkNotNull(s);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // A table hit wins over the safe range, so a replaced character inside [safeMin, safeMax]
      // still triggers escaping.
      if ((c < replacementTableLength && replacementTable[c] != null) || c > safeMax
          || c < safeMin) {
        return escapeFrom(s, i);
      }
    }
    return s;
  }

  @Override
protected final char[] escapeChar(char c) {
    // The array only covers codes below its length, so higher codes skip the lookup.
    if (c < replacementTableLength) {
      char[] chars = replacementTable[c];
      if (chars != null) {
        return chars;
      }
    }
    if (c >= safeMin && c <= safeMax) {
      // null means the character needs no escaping
      return null;
    }
    return escapeUnsafe(c);
  }

  protected ArrayCharEscaper(ReplacementTable table, char safeMin, char safeMax) {
    Preconditions.checkNotNull(table);
    this.replacementTable = table.getArray();
    this.replacementTableLength = replacementTable.length;

    char safeMaxChar = safeMax;
    char safeMinChar = safeMin;
    // For example, safeMin 'z' with safeMax 'a' becomes min 0xFFFF and max 0, which no char
    // satisfies, so every character without an entry goes to escapeUnsafe.
    if (safeMaxChar < safeMinChar) {
      // If the range specified did not intersect with the valid range then choose the empty range.
      safeMaxChar = (char) 0;
      safeMinChar = Character.MAX_VALUE;
    }
    this.safeMin = safeMinChar;
    this.safeMax = safeMaxChar;
  }

  protected abstract char[] escapeUnsafe(char c);
}
