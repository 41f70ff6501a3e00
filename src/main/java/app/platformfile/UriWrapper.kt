/*
 * Wraps an android.net.Uri as a kind of PlatformFileValue.
 */
package app.platformfile

import android.net.Uri

public data class UriWrapper(
    val uri: Uri,
) : PlatformFileValue()
