package c.b.c.h;

public interface h_2 {
    // Builds the component from the container's parts
    Object a(e_2 container);
}
