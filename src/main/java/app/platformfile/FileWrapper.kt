/*
 * Wraps a local java.io.File as a kind of PlatformFileValue.
 */
package app.platformfile

import java.io.File

public data class FileWrapper(
    val file: File,
) : PlatformFileValue()
