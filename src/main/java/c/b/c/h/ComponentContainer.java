package c.b.c.h;

import java.util.Set;

/**
 * Hands out the components a factory asks for; the caller that runs the factory supplies it.
 */
public interface ComponentContainer {
    // Every registered component of the given type
    <T> Set<T> setOf(Class<T> type);
}
