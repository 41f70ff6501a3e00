package app.reflect

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

/** kotlin-reflect's Visibility, which the copied visibilities extend. */
abstract class VisibilityBase(name: String, isPublicAPI: Boolean) : Visibility(name, isPublicAPI)

class PrivateVisibility(name: String, isPublicAPI: Boolean) : VisibilityBase(name, isPublicAPI) {
    companion object {
        @JvmField val PRIVATE = PrivateVisibility("private", false)
    }
}

class InternalVisibility(name: String, isPublicAPI: Boolean) : VisibilityBase(name, isPublicAPI) {
    companion object {
        @JvmField val INTERNAL = InternalVisibility("internal", false)
    }
}
