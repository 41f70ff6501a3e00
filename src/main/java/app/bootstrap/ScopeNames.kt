@file:Suppress("ClassName")

package app.bootstrap

import kotlinx.coroutines.CoroutineScope

/** The coroutine scope, under the name that R8 gave it. */
typealias c0_2 = CoroutineScope
