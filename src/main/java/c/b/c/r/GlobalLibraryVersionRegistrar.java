/*
 * Keeps one process-wide set of library versions, reached through getInstance. Callers register a
 * version by adding it to the returned set. Readers such as DefaultUserAgentPublisher see each
 * addition on their next read.
 */
package c.b.c.r;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The versions registered for the whole process, in one shared instance.
 */
public class GlobalLibraryVersionRegistrar {
    private static final GlobalLibraryVersionRegistrar instance = new GlobalLibraryVersionRegistrar();

    /**
     * Built on a HashSet, so entries come out in no fixed order, and an equal name/version pair is
     * stored only once.
     */
    private final Set<LibraryVersion> versions = Collections.synchronizedSet(new HashSet<LibraryVersion>());

    public static GlobalLibraryVersionRegistrar getInstance() {
        return instance;
    }

    // The registered versions; an entry added to this set is registered.
    public Set<LibraryVersion> getRegisteredVersions() {
        return versions;
    }
}
