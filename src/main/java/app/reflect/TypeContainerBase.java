package app.reflect;

import app.types.TypeSubstitutor;

public interface TypeContainerBase {

    /**
     * PropertyAccessorBase overrides this with a narrower return type.
     */
    NamedDescriptorBase augment(TypeSubstitutor substitutor);
}
