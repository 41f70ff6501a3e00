/*
 * Declares one fetch method that takes a Kotlin continuation and returns an Object.
 */
package app.source;

public interface Fetcher {
    Object fetch(kotlin.coroutines.Continuation continuation);
}
