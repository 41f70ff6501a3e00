/*
 * Adds no members to ApiEndpointResolver and serves as a separate type.
 */
package app.reflect;

public interface TypeParameterBase extends ApiEndpointResolver {}
