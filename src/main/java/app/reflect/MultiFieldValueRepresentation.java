/*
 * Value-class representation backed by several properties. It keeps the given list for display and
 * a map built from it by MapUtilsKt.toMap for name lookups.
 */
package app.reflect;

import app.collections.MapUtilsKt;
import kotlin.reflect.jvm.internal.impl.name.Name;
import java.util.ArrayList;
import java.util.Map;

public final class MultiFieldValueRepresentation extends ValueClassRepresentation {
    public final ArrayList underlyingProperties;
    public final Map propertyTypes;

    public MultiFieldValueRepresentation(ArrayList sortedTypes) {
        this.underlyingProperties = sortedTypes;
        this.propertyTypes = MapUtilsKt.toMap(sortedTypes);
    }

    @Override
    public final boolean containsName(Name name) {
        // The lookup goes through the map's keys, so a name counts only if toMap made it a key.
        return this.propertyTypes.containsKey(name);
    }

    @Override
    public final String toString() {
        // Prints the list as given, not the map.
        return "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=" + this.underlyingProperties + ")";
    }
}
