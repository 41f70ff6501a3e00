/*
 * An empty extension of ClassifierDescriptorBase, used as its own type.
 */
package app.reflect;

public interface ValueParameterMarker extends ClassifierDescriptorBase {}
