/*
 * Adds no members to DescriptorBase; it serves only as a distinct type.
 */
package app.reflect;

public interface TypeAliasBase extends DescriptorBase {}
