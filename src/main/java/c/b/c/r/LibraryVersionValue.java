/*
 * Holds an immutable name/version pair that refuses nulls and compares by value. Because equals
 * and hashCode agree, equal pairs collapse to one entry in the registrar's set. The pair is read
 * field by field by the user-agent join.
 */
package c.b.c.r;

public final class LibraryVersionValue extends LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Both values are required. libraryName is checked first, so when both are null the exception
     * names libraryName.
     */
    public LibraryVersionValue(String libraryName, String version) {
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
            } else {
                throw new NullPointerException("Null version");
            }
        } else {
            throw new NullPointerException("Null libraryName");
        }
    }

    /**
     * Only toString uses this "LibraryVersion{libraryName=..., version=...}" form; the user agent
     * uses "name/version" instead.
     */
    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) obj;
            return this.libraryName.equals(((LibraryVersionValue) other).libraryName) && this.version.equals(((LibraryVersionValue) other).version);
        }
        return false;
    }

    /**
     * Uses both fields, just as equals does, so equal instances hash alike.
     */
    public int hashCode() {
        // The name's hash is XORed with 1000003 and multiplied by it, then XORed with the
        // version's hash. The int product wraps on overflow without error, and the result depends
        // only on the two strings.
        return this.version.hashCode() ^ ((this.libraryName.hashCode() ^ 1000003) * 1000003);
    }
}
