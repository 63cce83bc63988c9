/*
 * Unit-tests the user-agent parts without Android. It covers null refusal and value equality of
 * LibraryVersionValue, the join format, and appending of registrar entries. It also checks that
 * the factory asks its container for LibraryVersion and builds a new publisher on every call.
 * Because the registrar is one shared instance, every test ends by emptying it.
 */
package c.b.c.r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import c.b.c.h.ComponentContainer;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

public class UserAgentTest {

    @After
    public void unregister() {
        // Without this, an entry added in one test would still be in the singleton and would
        // change later user-agent strings.
        GlobalLibraryVersionRegistrar.getInstance().getRegisteredVersions().clear();
    }

    private static Set<LibraryVersion> versions(LibraryVersionValue... entries) {
        // A LinkedHashSet keeps insertion order, so the joined text is predictable: "game" then
        // "voice" gives "game/1.0 voice/2.1".
        Set<LibraryVersion> set = new LinkedHashSet<>();
        Collections.addAll(set, entries);
        return set;
    }

    private static void assertRefused(String libraryName, String version, String message) {
        try {
            new LibraryVersionValue(libraryName, version);
            // fail throws AssertionError, which this catch does not take, so a constructor that
            // accepts the nulls fails the test.
            fail();
        } catch (NullPointerException expected) {
            assertEquals(message, expected.getMessage());
        }
    }

    @Test
    public void aVersionRefusesNullsAndComparesByBothValues() {
        // With both values null, the message names libraryName because that value is checked
        // first.
        assertRefused(null, null, "Null libraryName");
        assertRefused("game", null, "Null version");
        LibraryVersionValue game = new LibraryVersionValue("game", "1.0");
        assertEquals(new LibraryVersionValue("game", "1.0"), game);
        assertEquals(new LibraryVersionValue("game", "1.0").hashCode(), game.hashCode());
        // A change in either value alone is enough to make the pairs unequal.
        assertNotEquals(new LibraryVersionValue("game", "1.1"), game);
        assertNotEquals(new LibraryVersionValue("gam", "1.0"), game);
        assertEquals("LibraryVersion{libraryName=game, version=1.0}", game.toString());
    }

    @Test
    public void theUserAgentJoinsVersionsAndAddsRegisteredOnesOnlyWhenThereAreSome() {
        DefaultUserAgentPublisher agent = new DefaultUserAgentPublisher(versions(new LibraryVersionValue("game", "1.0"), new LibraryVersionValue("voice", "2.1")), GlobalLibraryVersionRegistrar.getInstance());
        assertEquals("game/1.0 voice/2.1", agent.getUserAgent());
        GlobalLibraryVersionRegistrar.getInstance().getRegisteredVersions().add(new LibraryVersionValue("ads", "19"));
        // The registrar entry is added after the publisher was built and still shows up, separated
        // by one space.
        assertEquals("game/1.0 voice/2.1 ads/19", agent.getUserAgent());
        // An empty set joins to the empty string, with no stray separator.
        assertEquals("", DefaultUserAgentPublisher.join(versions()));
    }

    @Test
    public void theFactoryBuildsTheUserAgentFromTheContainer() {
        final Set<LibraryVersion> set = versions(new LibraryVersionValue("game", "1.0"));
        ComponentContainer container = new ComponentContainer() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> setOf(Class<T> type) {
                // The stub fails the test if the factory asks for any type other than
                // LibraryVersion.
                assertEquals(LibraryVersion.class, type);
                return (Set<T>) set;
            }
        };
        Object built = UserAgentPublisherFactory.INSTANCE.create(container);
        assertTrue(built instanceof DefaultUserAgentPublisher);
        assertEquals("game/1.0", ((UserAgentPublisher) built).getUserAgent());
        // Two create calls on the same container give two distinct publishers.
        assertNotSame(built, UserAgentPublisherFactory.INSTANCE.create(container));
    }
}
