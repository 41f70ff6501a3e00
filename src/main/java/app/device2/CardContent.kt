package app.device2

private class CardContent(
    val modifier: a2.g_2,
    val config: DpadHeights,
    val padding: Long
) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val columnScope = p1 as z.x_2
        val composer = p2 as androidx.compose.runtime.Composer
        val i: Int = p3 as Int
        // When this check fails the group is skipped through composer.skipToGroupEnd() and nothing is emitted.
        if (composer.shouldExecute(i and 17 != 16, i and 1)) {
            // Emits the layout node that holds the icon
            val fillModifier = z.o1_2.c
            val measurePolicy = z.p_2.d(n1.c_2.r, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val nodeModifier = n1.a_2.c(fillModifier, composer)
            val constructor = n2.f_2.b
            composer.startReusableNode()
            // With composer.inserting set the node is built from constructor; otherwise l0 runs instead.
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
            val iconModifier = z.o1_2.j(n1.o_2.b, config.iconSize)
            val colorLocal = w0.d0_2.a
            val localColor = (composer.consume(colorLocal) as w0.c0_2).a
            // Tint picked by comparing the card colour with a composition-local colour
            val tint: Long
            // Tint is u1.q_2.e when padding matches the local colour's a, otherwise the local
            // colour's q.
            if (u1.q_2.c(this.padding, localColor)) {
                // Each branch opens its own keyed group with Y and closes it with one p(false), so
                // both paths stay balanced.
                composer.startReplaceGroup(1008887669)
                composer.endReplaceGroup()
                tint = u1.q_2.e
            } else {
                composer.startReplaceGroup(1008890009)
                tint = (composer.consume(colorLocal) as w0.c0_2).q
                composer.endReplaceGroup()
            }
            w0.x0_2.a(
                modifier,
                null,
                iconModifier,
                tint,
                composer,
                48,
                0
            )
            // Closes the node opened by b0.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
