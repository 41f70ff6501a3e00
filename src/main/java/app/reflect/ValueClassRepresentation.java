/*
 * Abstract base for value-class representations; subclasses answer whether a property name belongs
 * to them.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class ValueClassRepresentation {

   public abstract boolean containsName(Name name);
}
