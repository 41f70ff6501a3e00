/*
 * A composable lambda object that, when the composer lets it run, emits one reusable layout node
 * and draws a single icon inside it. The node is created on first insertion and reused on later
 * recompositions, then configured before the icon is drawn. The icon size comes from config and is
 * chosen by kind.
 */
package app.device2

private class CardSlot(
    val modifier: a2.g_2,
    val config: DpadHeights,
    val kind: (Int)
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val columnScope = p1 as z.x_2
        val composer = p2 as androidx.compose.runtime.Composer
        val i: Int = p3 as Int
        // The bit test passes unless bit 4 is set while bit 0 is clear; for example, i = 16 gives
        // false, while i = 17 or i = 0 gives true.
        if (composer.shouldExecute(i and 17 != 16, i and 1)) {
            // Emits the layout node that holds the icon
            val fillModifier = z.o1_2.c
            val measurePolicy = z.p_2.d(n1.c_2.r, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val nodeModifier = n1.a_2.c(fillModifier, composer)
            val constructor = n2.f_2.b
            // startReusableNode is paired with endNode at the close of this branch; dropping
            // either would unbalance the composer's groups.
            composer.startReusableNode()
            // With composer.inserting set the node is built from constructor; otherwise l0 runs.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            z0.q_2.G(measurePolicy, n2.f_2.e_2, composer)
            z0.q_2.G(localMap, n2.f_2.d, composer)
            z0.q_2.x(composer, keyHash, n2.f_2.f)
            z0.q_2.C(composer, n2.f_2.g)
            z0.q_2.G(nodeModifier, n2.f_2.c, composer)

            // A kind of 1 picks config.iconSize, and any other kind, such as 0 or 2, uses
            // config.altIconSize.
            val iconModifier = z.o1_2.j(
                n1.o_2.b,
                if (kind == 1)
                    config.iconSize
                else config.altIconSize
            )

            w0.x0_2.a(
                modifier,
                null,
                iconModifier,
                0L,
                composer,
                48,
                8
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
