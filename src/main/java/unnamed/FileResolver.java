package unnamed;

import java.io.File;

/** Finds the file that stands for an id (it may not exist). */
public interface FileResolver {

    File get(String id);
}
