@file:Suppress("ClassName")

package g0

import androidx.compose.foundation.shape.CircleShape

/** Compose foundation's shapes under the names that R8 gave them. */
object e {
    val a = CircleShape
}
