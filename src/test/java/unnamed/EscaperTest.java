/*
 * Tests the array-based character escaper through a small HTML-style subclass: mapped characters
 * take their replacement text, characters outside the safe range go through escapeUnsafe, and
 * input needing no change comes back as the same instance. Further cases cover output longer than
 * the working buffer and a safe range whose minimum lies above its maximum.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.common.base.Strings;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class EscaperTest {

    /** Escapes '<' and '&' by name, and anything outside the printable ASCII range by number. */
    static class HtmlEscaper extends ArrayCharEscaper {
        HtmlEscaper(char safeMin, char safeMax) {
            super(replacements(), safeMin, safeMax);
        }

        private static Map<Character, String> replacements() {
            Map<Character, String> map = new HashMap<>();
            map.put('<', "&lt;");
            map.put('&', "&amp;");
            return map;
        }

        @Override
        protected char[] escapeUnsafe(char c) {
            // Emits the decimal code, so 'é' (233) becomes "&#233;".
            return ("&#" + (int) c + ";").toCharArray();
        }
    }

    @Test
    public void escapesMappedAndUnsafeCharacters() {
        HtmlEscaper escaper = new HtmlEscaper(' ', '~');
        assertEquals("a&lt;b &amp; caf&#233;", escaper.escape("a<b & café"));
        String safe = "nothing to do";
        // assertSame shows that unchanged input is returned itself, not a copy.
        assertSame(safe, escaper.escape(safe));
    }

    @Test
    public void outputLongerThanTheBufferGrows() {
        // The 600 '<' become 600 * 4 = 2400 characters, plus "x" and "y", which is more than the
        // buffer first holds.
        String escaped = new HtmlEscaper(' ', '~').escape("x" + Strings.repeat("<", 600) + "y");
        assertEquals("x" + Strings.repeat("&lt;", 600) + "y", escaped);
    }

    @Test
    public void anEmptySafeRangeMakesEveryUnmappedCharacterUnsafe() {
        // With 'z' above 'a' no character is safe, so the plain 'a' is escaped by number (97),
        // while '<' still takes its mapped text.
        assertEquals("&#97;&lt;", new HtmlEscaper('z', 'a').escape("a<"));
    }
}
