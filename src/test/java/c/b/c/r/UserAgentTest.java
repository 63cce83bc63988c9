package c.b.c.r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import c.b.c.h.e_2;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

public class UserAgentTest {

    @After
    public void unregister() {
        d_2.b().a().clear();
    }

    private static Set<c.b.c.r.e_2> versions(a_2... entries) {
        Set<c.b.c.r.e_2> set = new LinkedHashSet<>();
        Collections.addAll(set, entries);
        return set;
    }

    private static void assertRefused(String libraryName, String version, String message) {
        try {
            new a_2(libraryName, version);
            fail();
        } catch (NullPointerException expected) {
            assertEquals(message, expected.getMessage());
        }
    }

    @Test
    public void aVersionRefusesNullsAndComparesByBothValues() {
        assertRefused(null, null, "Null libraryName");
        assertRefused("game", null, "Null version");
        a_2 game = new a_2("game", "1.0");
        assertEquals(new a_2("game", "1.0"), game);
        assertEquals(new a_2("game", "1.0").hashCode(), game.hashCode());
        assertNotEquals(new a_2("game", "1.1"), game);
        assertNotEquals(new a_2("gam", "1.0"), game);
        assertEquals("LibraryVersion{libraryName=game, version=1.0}", game.toString());
    }

    @Test
    public void theUserAgentJoinsVersionsAndAddsRegisteredOnesOnlyWhenThereAreSome() {
        c_2 agent = new c_2(versions(new a_2("game", "1.0"), new a_2("voice", "2.1")), d_2.b());
        assertEquals("game/1.0 voice/2.1", agent.a());
        d_2.b().a().add(new a_2("ads", "19"));
        assertEquals("game/1.0 voice/2.1 ads/19", agent.a());
        assertEquals("", c_2.a(versions()));
    }

    @Test
    public void theFactoryBuildsTheUserAgentFromTheContainer() {
        final Set<c.b.c.r.e_2> set = versions(new a_2("game", "1.0"));
        e_2 container = new e_2() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> b(Class<T> type) {
                assertEquals(c.b.c.r.e_2.class, type);
                return (Set<T>) set;
            }
        };
        Object built = b_2.a.a(container);
        assertTrue(built instanceof c_2);
        assertEquals("game/1.0", ((f_2) built).a());
        assertNotSame(built, b_2.a.a(container));
    }
}
