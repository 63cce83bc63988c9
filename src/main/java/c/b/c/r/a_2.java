package c.b.c.r;

public final class a_2 extends e_2 {
    public final String a;
    public final String b;

    /**
     * Both values are required. libraryName is checked first, so when both are null the exception
     * names libraryName.
     */
    public a_2(String libraryName, String version) {
        if (libraryName != null) {
            this.a = libraryName;
            if (version != null) {
                this.b = version;
            } else {
                throw new NullPointerException("Null version");
            }
        } else {
            throw new NullPointerException("Null libraryName");
        }
    }

    public String toString() {
        return "LibraryVersion{libraryName=" + this.a + ", version=" + this.b + "}";
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof e_2) {
            e_2 other = (e_2) obj;
            return this.a.equals(((a_2) other).a) && this.b.equals(((a_2) other).b);
        }
        return false;
    }

    /**
     * Uses both fields, just as equals does, so equal instances hash alike.
     */
    public int hashCode() {
        return this.b.hashCode() ^ ((this.a.hashCode() ^ 1000003) * 1000003);
    }
}
