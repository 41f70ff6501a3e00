package app.dispatch2

import android.window.OnBackInvokedDispatcher
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher

/* androidx.activity's back dispatcher and activity under the names that BackCallbackRegistrar gives them. */
typealias ConfigEntry = OnBackPressedDispatcher
typealias BaseActivity = ComponentActivity

internal fun ConfigEntry.register(invoker: OnBackInvokedDispatcher) = setOnBackInvokedDispatcher(invoker)
