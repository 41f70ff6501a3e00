package reflect

/** Class checks of the method lookup (app/device/MethodFinder), primitives standing for their wrappers. */
object ReflectionTypes {
    /** The wrapper class of a primitive [type] (int to Integer, ...), any other type as it is. */
    fun toWrapperType(type: Class<*>): Class<*> = type.kotlin.javaObjectType

    /** Whether each of [requested] can be passed as the parameter of [declared] at its place. */
    fun parameterTypesMatch(requested: Array<out Class<*>>, declared: Array<Class<*>>): Boolean =
        requested.size == declared.size &&
            requested.indices.all { toWrapperType(declared[it]).isAssignableFrom(toWrapperType(requested[it])) }
}
