/*
 * Joins a set of library versions into one string when constructed and keeps it together with a
 * ComponentDelegate holder.
 */
package app.versioning;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions {

    public LibraryVersions(Set<LibraryVersion> libraryVersions, ComponentDelegate holder) {
        versions = joinVersions(libraryVersions);
        this.holder = holder;
    }

    /**
     * Writes name/version pairs separated by single spaces, in the set's iteration order;
     * {(a,1),(b,2)} gives "a/1 b/2". An empty set gives "", and a null name is appended as "null".
     */
    public static String joinVersions(Set<LibraryVersion> libraryVersions) {
        StringBuilder libsVersion = new StringBuilder();
        for (Iterator<LibraryVersion> it = libraryVersions.iterator(); it.hasNext(); ) {
            LibraryVersion version = it.next();
            libsVersion
                    .append(version.libraryName)
                    .append('/')
                    .append(version.version);

            if (it.hasNext()) {
                libsVersion.append(' ');
            }
        }
        return libsVersion.toString();
    }

    public final String versions;
    public final ComponentDelegate holder;
}
