@file:Suppress("ClassName")

package ei

import kotlinx.coroutines.CoroutineScope

/** CoroutineScope under the name that R8 gave it. */
typealias c0_2 = CoroutineScope
