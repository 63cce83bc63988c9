package c.b.c.r;

/**
 * A library's name and version; LibraryVersionValue holds the values.
 */
public abstract class LibraryVersion {
}
