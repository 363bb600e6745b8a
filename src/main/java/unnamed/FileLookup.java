package unnamed;

import java.io.File;

/**
 * Resolves files through a lookup: returns them only if they exist, and deletes them when present.
 */
public final class FileLookup {

    private FileLookup() {
    }

    /** Looks up a file by id using the given finder and returns it if it exists, else null. */
    public static File findExistingFile(String id, FileResolver resolver) {
        File f = resolver.get(id);
        return (f == null || !f.exists()) ? null : f;
    }

    /** Looks up a file by id and deletes it if it exists; returns whether it was deleted. */
    public static boolean deleteFile(String id, FileResolver resolver) {
        File f = resolver.get(id);
        return f != null && f.exists() && f.delete();
    }
}
