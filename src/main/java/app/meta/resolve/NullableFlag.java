/*
 * Reports nullability as a Boolean, which, being boxed, may also be null.
 */
package app.meta.resolve;

public abstract interface NullableFlag {
    public abstract Boolean isNullable();

}
