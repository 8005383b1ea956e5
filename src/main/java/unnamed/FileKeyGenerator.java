/*
 * Builds a cache key from a File's path. When includeTimestamp is set, ':' and the last-modified
 * time are appended, so a changed modification time yields a different key.
 */
package unnamed;

import java.io.File;

public final class FileKeyGenerator implements KeyGenerator {
    public final boolean includeTimestamp;

    public FileKeyGenerator(boolean z) {
        this.includeTimestamp = z;
    }

    @Override
    public final String generate(Object file, ImageSource fm) {
        File file2 = (File) file;
        return this.includeTimestamp ? file2.getPath() + ':' + file2.lastModified() : file2.getPath();
    }
}
