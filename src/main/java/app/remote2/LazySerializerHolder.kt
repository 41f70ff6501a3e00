package app.remote2

import kotlinx.serialization.Serializable

/**
 * The data of an [Event]: one of the message classes that [MessageModule] lists, named by its "dataType".
 */
@Serializable
abstract class LazySerializerHolder
