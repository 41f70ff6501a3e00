/*
 * A single-method interface for anything that yields an Object on request.
 */
package app.util.functional;

public interface Supplier { Object get(); }
