@file:Suppress("ClassName", "UNCHECKED_CAST")

package h1

import androidx.compose.runtime.Composer

/**
 * Compose runtime's composable lambda under the name that R8 gave it: [block] (a content lambda with or without its
 * scope) with the group [key] that the compiler gave it, composed as a content or as a scoped content.
 */
class g_2(private val block: Any, private val tracked: Boolean, private val key: Int) :
    (Composer, Int) -> Unit, (Any?, Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = invoke(null, composer, changed)

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        composer.startReplaceGroup(key)
        // A content lambda without a scope (a two-argument one, as app/di2's FeatureDefinitions) takes none.
        if (block is Function3<*, *, *, *>) (block as (Any?, Any?, Any?) -> Any?)(scope, composer, changed)
        else (block as (Any?, Any?) -> Any?)(composer, changed)
        composer.endReplaceGroup()
    }
}
