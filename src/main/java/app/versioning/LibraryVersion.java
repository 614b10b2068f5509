/*
 * Holds a library name and version string and compares them by value; the version must be
 * non-null, while the name may be null.
 */
package app.versioning;

/**
 * Container class to store library name and version pair.
 */
public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Only the version is checked, so a null name is accepted.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            return java.util.Objects.equals(libraryName, other.libraryName) && version.equals(other.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hashCode makes a null name count as 0, giving (0 ^ 1000003) * 1000003 ^
        // version.hashCode(), consistent with equals.
        return (java.util.Objects.hashCode(libraryName) ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return util.Strings.concat(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }
}
