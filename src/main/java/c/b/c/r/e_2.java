package c.b.c.r;

/**
 * A library's name and version; a_2 holds the values.
 */
public abstract class e_2 {
}
