/*
 * Builds one component object from the parts that the supplied container hands out.
 */
package c.b.c.h;

public interface ComponentFactory {
    // Builds the component from the container's parts
    Object create(ComponentContainer container);
}
