package app.meta.resolve;

import ng.u0;

public abstract interface TypeFactory {
    /**
     * Both jh.c0_2 arguments share a type, so swapping them still compiles; keep their order.
     */
    public abstract jh.y_2 createType(u0 p0, String p1, jh.c0_2 p2, jh.c0_2 p3);

}
