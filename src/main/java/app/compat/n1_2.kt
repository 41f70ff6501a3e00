@file:Suppress("ClassName")

package app.compat

import android.app.ActivityOptions

/** R8's holder of an API 34 call: options that let a pending intent start its activity from the background. */
object n1_2 {
    @JvmStatic
    fun g(options: ActivityOptions): ActivityOptions =
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
}
