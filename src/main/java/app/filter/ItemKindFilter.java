/*
 * A Function1 predicate with four shared instances, one for each kind from 0 to 3, each testing
 * whether its argument is an XmlElementReader.
 */
package app.filter;

import ll.XmlElementReader;

import kotlin.jvm.functions.Function1;

public final class ItemKindFilter implements Function1 {

    public static final ItemKindFilter FILTER_0 = new ItemKindFilter(0);
    public static final ItemKindFilter FILTER_1 = new ItemKindFilter(1);
    public static final ItemKindFilter FILTER_2 = new ItemKindFilter(2);
    public static final ItemKindFilter FILTER_3 = new ItemKindFilter(3);
    public final int kind;

    public ItemKindFilter(int i) {
        this.kind = i;
    }

    @Override // xe.Function1
    public final Object invoke(Object obj) {
        // Every case, including a kind outside 0 to 3 given to the public constructor, returns the
        // same instanceof test, so a null argument yields false.
        switch (kind) {
            case 0:
                return Boolean.valueOf(obj instanceof XmlElementReader);
            case 1:
                return Boolean.valueOf(obj instanceof XmlElementReader);
            case 2:
                return Boolean.valueOf(obj instanceof XmlElementReader);
            default:
                return Boolean.valueOf(obj instanceof XmlElementReader);
        }
    }
}
