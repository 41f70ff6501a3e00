package app.defaults

import android.Manifest

/** What the remote asks of the device by default: the microphone, for its voice button. */
object Defaults {
    const val permission = Manifest.permission.RECORD_AUDIO
}
