/*
 * Abstract base that adds nothing to SizeResolver; subclasses still implement resolve.
 */
package app.geometry;

public abstract class AbstractSizeResolver implements SizeResolver {
}
