/*
 * Holds one PlatformFileValue; both serialization and toString go through platformFileToString.
 */
package app.platformfile

import kotlinx.serialization.Serializable

@Serializable(with = PlatformFileSerializer::class)
public data class PlatformFile(
    val value: PlatformFileValue,
) {

    override fun toString(): String = platformFileToString(this)
}
