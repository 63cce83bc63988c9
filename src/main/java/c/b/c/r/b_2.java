package c.b.c.r;

import c.b.c.h.h_2;

public final class b_2 implements h_2 {
    /**
     * One shared instance. Each call to a builds a new c_2.
     */
    public static final b_2 a = new b_2();

    @Override // c.b.c.h.h_2
    public Object a(c.b.c.h.e_2 container) {
        return new c_2(container.b(e_2.class), d_2.b());
    }
}
