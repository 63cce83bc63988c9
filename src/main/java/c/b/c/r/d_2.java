package c.b.c.r;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The versions registered for the whole process, in one shared instance.
 */
public class d_2 {
    private static final d_2 instance = new d_2();

    private final Set<e_2> versions = Collections.synchronizedSet(new HashSet<e_2>());

    public static d_2 b() {
        return instance;
    }

    // The registered versions; an entry added to this set is registered.
    public Set<e_2> a() {
        return versions;
    }
}
