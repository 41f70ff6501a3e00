package app.defaults

import android.Manifest
import provider.ValueProvider

/** What the remote asks of the device by default: the microphone, for its voice button. */
object Defaults : ValueProvider {
    override val permission = Manifest.permission.RECORD_AUDIO
}
