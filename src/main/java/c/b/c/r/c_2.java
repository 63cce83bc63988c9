package c.b.c.r;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements f_2 {
    public final String a;
    public final d_2 b;

    public c_2(Set<e_2> set, d_2 provider) {
        // Joined once here, so later changes to the set are not seen.
        this.a = a(set);
        this.b = provider;
    }

    // Joins the entries as "name/version", separated by spaces
    public static String a(Set<e_2> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<e_2> it = set.iterator();
        while (it.hasNext()) {
            a_2 libraryVersion = (a_2) it.next();
            sb.append(libraryVersion.a);
            sb.append('/');
            sb.append(libraryVersion.b);
            // No separator after the last entry: {x/1, y/2} gives "x/1 y/2", and one entry gives
            // "x/1".
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override // c.b.c.r.f_2
    public String a() {
        // Provider entries are read again on every call. The space is added only when there are
        // some.
        if (this.b.a().isEmpty()) {
            return this.a;
        }
        return this.a + " " + a(this.b.a());
    }
}
