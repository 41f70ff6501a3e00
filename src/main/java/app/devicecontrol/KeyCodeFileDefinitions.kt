/*
 * Wraps the list of key code entries read from one file.
 */
package app.devicecontrol

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = KeyCodeFileDefinitionsSerializer::class)
data class KeyCodeFileDefinitions(val keyCodes: List<KeyCodeDefinitions>) {
    /**
     * Holds one lazily built list serializer that every method of KeyCodeFileDefinitionsSerializer
     * shares.
     */
    companion object {
        @JvmField
        val serializers = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(KeyCodeDefinitionsSerializer) })
    }
}
