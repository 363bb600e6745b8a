/*
 * Reads and writes Java service-provider files under META-INF/services as UTF-8 text with one name
 * per line. Reading removes comments, trims blanks and merges duplicates into a set, while writing
 * emits each name on its own line.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import com.google.common.base.Charsets;
import com.google.common.io.Closer;

final class ServiceFileUtil {
    public static final String SERVICES_DIR = "META-INF/services";

    private ServiceFileUtil() {
    }

    /**
     * Joins the dependency name onto the services directory, so "a.B" becomes
     * "META-INF/services/a.B".
     */
    static String servicePath(String dependency) {
        return SERVICES_DIR + "/" + dependency;
    }

    /**
     * Reads the service names listed in the given stream, ignoring comments and blank lines.
     */
    static Set<String> readServiceNames(InputStream inputStream)
            throws java.io.IOException {
        Set<String> lines = new HashSet<>();

        Closer closer = Closer.create();
        try {
            BufferedReader r = closer.register(new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8)));
            String line;
            while ((line = r.readLine()) != null) {
                // Only text before the first '#' is kept, so "  com.a.Impl # note" becomes
                // "com.a.Impl", and a line starting with '#' becomes empty and is dropped.
                int commentStart = line.indexOf('#');
                if (commentStart >= 0) {
                    line = line.substring(0, commentStart);
                }
                line = line.trim();
                if (!line.isEmpty()) {
                    // The HashSet drops duplicate names and does not keep the file's line order.
                    lines.add(line);
                }
            }
            return lines;
        } catch (Throwable e) {
            // The Closer closes the reader, and with it the given stream, on both success and
            // failure, and rethrows the original error.
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
    }

    /**
     * Writes names in the collection's iteration order, each followed by the platform line
     * separator.
     */
    static void writeServiceNames(Collection<String> names, OutputStream outputStream)
            throws java.io.IOException {
        BufferedWriter writer =
                new BufferedWriter(new OutputStreamWriter(outputStream, Charsets.UTF_8));

        for (String service : names) {
            writer.write(service);
            writer.newLine();
        }
        // Flushes without closing, so the caller still owns the output stream and must close it.
        writer.flush();
    }

}
