/*
 * Adds no members to VariableMarker and serves only as a distinct type.
 */
package app.reflect;

public interface ValueParameterBase extends VariableMarker {}
