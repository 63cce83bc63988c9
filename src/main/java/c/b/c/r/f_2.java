package c.b.c.r;

public interface f_2 {
    // The user-agent string
    String a();
}
