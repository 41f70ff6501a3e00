package app.predicate

import app.reflect.ConstructorDescriptorBase
import app.reflect.TypeParameterDescriptorBase
import types.AiResponse

/**
 * Mode 0 selects the nested check; any other mode value falls through to the broader check.
 */
class TypeCheckPredicate(@JvmField val mode: Int) : Function1<Any?, Any?> {
    companion object {
        /**
         * Matches when the declaration is a [TypeParameterDescriptorBase] whose original is a [ConstructorDescriptorBase].
         */
        @JvmField
        val NESTED_MATCH = TypeCheckPredicate(0)
        /**
         * Matches when the declaration is either a [ConstructorDescriptorBase] or a [TypeParameterDescriptorBase].
         */
        @JvmField
        val ANY_MATCH = TypeCheckPredicate(1)
    }

    override fun invoke(ac: Any?): Boolean {
        // Throws when the argument is null or is not an AiResponse.
        val ai = ac as AiResponse
        val descriptor = ai.getDescriptor()
        val declaration = descriptor.getDeclaration()
        return when (mode) {
            // Matches only a type parameter whose original is a constructor descriptor; a bare
            // constructor descriptor does not match here.
            0 -> declaration != null && declaration is TypeParameterDescriptorBase && declaration.getOriginal() is ConstructorDescriptorBase
            else -> declaration != null && (declaration is ConstructorDescriptorBase || declaration is TypeParameterDescriptorBase)
        }
    }
}
