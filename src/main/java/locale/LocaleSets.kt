@file:OptIn(InternalResourceApi::class)

package locale

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.Qualifier

/** Resource qualifier sets, under the name that R8 gave them. */
object LocaleSets {
    @JvmStatic
    fun forLanguage(language: String): Set<Qualifier> = setOf(LanguageQualifier(language))
}
