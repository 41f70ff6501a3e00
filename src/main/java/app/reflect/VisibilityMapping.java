/*
 * Builds a PriorityMap from visibility to rank once at class load. Private-to-this and private get
 * 0, internal and protected get 1, and public gets 2. Any other visibility, such as unknown, gets
 * no entry.
 */
package app.reflect;

import app.maps.PriorityMap;

public abstract class VisibilityMapping {
    public static final PriorityMap PRIORITIES;

    static {
        PriorityMap builder = new PriorityMap();
        PrivateToThisVisibility privateToThis = PrivateToThisVisibility.PRIVATE_TO_THIS;
        Integer lowest = 0;
        builder.put(privateToThis, lowest);
        builder.put(PrivateVisibility.PRIVATE, lowest);
        InternalVisibility internal = InternalVisibility.INTERNAL;
        Integer middle = 1;
        builder.put(internal, middle);
        builder.put(ProtectedVisibility.PROTECTED, middle);
        builder.put(PublicVisibility.PUBLIC, 2);
        PRIORITIES = builder.build();
    }
}
