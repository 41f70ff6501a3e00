package results

import androidx.activity.result.ActivityResultRegistry
import java.lang.ref.WeakReference

/**
 * The current activity's result registry, held weakly.
 */
object RegistryHolder {
    var registryRef: WeakReference<ActivityResultRegistry>? = null
}
