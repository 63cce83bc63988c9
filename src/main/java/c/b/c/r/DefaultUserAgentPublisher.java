/*
 * Builds a user-agent string of "name/version" entries from two sources. The constructor joins the
 * set it is given once and keeps that text. Each getUserAgent call then appends whatever the
 * shared registrar holds at that moment. The static join formats both parts, so they always share
 * one layout.
 */
package c.b.c.r;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {
    /**
     * Fixed at construction; an empty set leaves this as the empty string.
     */
    public final String joinedVersions;
    public final GlobalLibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set<LibraryVersion> set, GlobalLibraryVersionRegistrar provider) {
        // Joined once here, so later changes to the set are not seen.
        this.joinedVersions = join(set);
        this.registrar = provider;
    }

    // Joins the entries as "name/version", separated by spaces
    public static String join(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            // Every entry must be a LibraryVersionValue, because another LibraryVersion subclass
            // fails this cast with ClassCastException. An empty set skips the loop and returns "".
            LibraryVersionValue libraryVersion = (LibraryVersionValue) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            // No separator after the last entry: {x/1, y/2} gives "x/1 y/2", and one entry gives
            // "x/1".
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override // c.b.c.r.UserAgentPublisher
    public String getUserAgent() {
        // Provider entries are read again on every call. The space is added only when there are
        // some.
        if (this.registrar.getRegisteredVersions().isEmpty()) {
            return this.joinedVersions;
        }
        // The constructor's entries always come first; registrar entries follow in the registrar
        // set's own iteration order.
        return this.joinedVersions + " " + join(this.registrar.getRegisteredVersions());
    }
}
