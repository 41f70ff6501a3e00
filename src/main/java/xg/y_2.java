/*
 * b_2 variant that also keeps its jh.y_2 type in c.
 */
package xg;

import java.util.List;

public final class y_2 extends b_2 {
    public final jh.y_2 c;

    public y_2(List list, jh.y_2 type) {
        super(list, new cg.c_2(27, type));
        this.c = type;
    }
}
