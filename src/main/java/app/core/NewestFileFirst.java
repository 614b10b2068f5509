package app.core;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last-modified time, newest first. A null file counts as modified at time 0, the
 * value File.lastModified gives for a missing file, so both sort last.
 */
public final class NewestFileFirst implements Comparator<File> {

    @Override
    public int compare(File file, File otherFile) {
        long modified = file == null ? 0L : file.lastModified();
        long otherModified = otherFile == null ? 0L : otherFile.lastModified();
        return Long.compare(otherModified, modified);
    }
}
