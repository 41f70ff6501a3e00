/*
 * Converts a PlatformFile to and from a single string. Encoding uses platformFileToString.
 * Decoding picks a Uri-backed or File-backed value from the string's scheme prefix.
 */
package app.platformfile

import android.net.Uri
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.File

public object PlatformFileSerializer : KSerializer<PlatformFile> {

    /**
     * Declares a primitive string kind, so formats write a bare string rather than a nested
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "io.github.vinceglb.filekit.PlatformFile",
        kind = PrimitiveKind.STRING,
    )

    override fun serialize(encoder: Encoder, value: PlatformFile) {
        encoder.encodeString(platformFileToString(value))
    }

    override fun deserialize(decoder: Decoder): PlatformFile {
        val pathOrUri = decoder.decodeString()

        val isUri = pathOrUri.startsWith(prefix = "content://", ignoreCase = true) ||
                pathOrUri.startsWith(prefix = "file://", ignoreCase = true)

        return if (isUri) {
            PlatformFile(UriWrapper(Uri.parse(pathOrUri)))
        } else {
            PlatformFile(FileWrapper(File(pathOrUri)))
        }
    }
}
