@file:Suppress("ClassName")

package b0

import androidx.compose.foundation.lazy.LazyItemScope

/** The scope of a lazy list's item, under the name that R8 gave it. */
typealias c_2 = LazyItemScope
