/*
 * Lays out a list of items either as a two-column grid or as a single column. The choice depends
 * on forceTwoColumns and the current screen width. In two-column mode it emits an outer column,
 * then one row node per list returned from je.q_2.s0(items, 2), then one cell node per item inside
 * each row, and shorter rows are filled with spacers. In one-column mode every item goes straight
 * into a column spaced by spacing. Each item is drawn by calling content with the item, a
 * modifier, the composer and a flag value.
 */
package app.actions

import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import modifier.r_2
import z0.p_2

class ResponsiveGridContent(
    val forceTwoColumns: Boolean,
    val spacing: Float,
    val row: List<*>,
    val content: h1.g_2,
) : xe.o_2 {
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val boxScope = scopeArg as z.t_2
        val composer = composerArg as p_2
        var changed = changedArg as Int
        // If neither bit 4 nor bit 2 is set yet, bit 4 is set when composer.f(boxScope) reports
        // true, otherwise bit 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(boxScope)) 4 else 2
        }
        // When this check fails, only composer.S() runs and nothing is emitted.
        if (composer.P(changed and 1, (changed and 19) != 18)) {
            val localConfiguration = AndroidCompositionLocals_androidKt.a
            val configuration = composer.j(localConfiguration) as Configuration
            val screenWidthDp = configuration.screenWidthDp
            val screenHeightDp = configuration.screenHeightDp
            val uiMode = (composer.j(localConfiguration) as Configuration).uiMode
            val landscape = if (screenWidthDp > screenHeightDp) 1 else 0
            // Worked cases: an 800 by 480 dp screen gives two columns. A 600 by 900 dp screen
            // gives one column unless forceTwoColumns is set. Because the inner test repeats the
            // width check, the result always equals forceTwoColumns or a width above 640.
            val twoColumns = if (forceTwoColumns || screenWidthDp > 640 && (screenWidthDp > 640 || landscape != 0)) 1 else 0
            val base = n1.o_2.b
            // Only the single-column branch passes this modifier to content. There twoColumns is
            // 0, so it is z.o1_2.c.
            val itemModifier: r_2 = if (twoColumns != 0) z.o1_2.n(base, boxScope.a() / 2) else z.o1_2.c
            val itemSpacing = spacing
            val items = row
            val itemContent = content
            if (twoColumns != 0) {
                composer.Y(-1933163231)
                val fillMax = z.o1_2.c
                val columnPolicy = z.u_2.a(z.j_2.c, n1.c_2.z, composer, 0)
                val hashCode = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = n1.a_2.c(fillMax, composer)
                val nodeFactory = n2.f_2.b
                // The node setup follows the same pattern at each nesting level: b0, then k when
                // composer.S is true and l0 otherwise, then the policy, local map, key hash and
                // modifier. Each node is later matched by a p(true).
                composer.b0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.l0()
                }
                z0.q_2.G(columnPolicy, n2.f_2.e_2, composer)
                z0.q_2.G(localMap, n2.f_2.d, composer)
                z0.q_2.x(composer, hashCode, n2.f_2.f)
                z0.q_2.C(composer, n2.f_2.g)
                z0.q_2.G(materialized, n2.f_2.c, composer)
                composer.Y(1767306182)
                composer.p(false)
                composer.Y(-774270132)
                // Each list becomes one row spaced by spacing. The Y/p(false) and b0/p(true) calls
                // inside must stay paired in this nesting, or the groups and nodes that follow are
                // misaligned.
                for (chunk in je.q_2.s0(items, 2) as ArrayList<List<*>>) {
                    val rowModifier = z.o1_2.d(base, 1.0f)
                    val rowPolicy = z.k1_2.a(z.j_2.g(itemSpacing), n1.c_2.w, composer, 0)
                    val rowHashCode = java.lang.Long.hashCode(composer.T)
                    val rowLocalMap = composer.l()
                    val rowMaterialized = n1.a_2.c(rowModifier, composer)
                    val rowNodeFactory = n2.f_2.b
                    composer.b0()
                    if (composer.S) {
                        composer.k(rowNodeFactory)
                    } else {
                        composer.l0()
                    }
                    z0.q_2.G(rowPolicy, n2.f_2.e_2, composer)
                    z0.q_2.G(rowLocalMap, n2.f_2.d, composer)
                    z0.q_2.x(composer, rowHashCode, n2.f_2.f)
                    z0.q_2.C(composer, n2.f_2.g)
                    z0.q_2.G(rowMaterialized, n2.f_2.c, composer)
                    composer.Y(1724160943)
                    val iterator = chunk.iterator()
                    var rowScope: z.m1_2 = z.m1_2.a
                    while (true) {
                        val hasNext = iterator.hasNext()
                        rowScope = z.m1_2.a
                        if (!hasNext) {
                            break
                        }
                        val item = iterator.next()
                        // Every cell gets weight 1.0f in the row, so the cells of a row share its
                        // width equally.
                        val cellModifier = z.d_2.r(z.m1_2.a(rowScope, base, 1.0f), 4f)
                        val boxPolicy = z.p_2.d(n1.c_2.n, false)
                        val cellHashCode = java.lang.Long.hashCode(composer.T)
                        val cellLocalMap = composer.l()
                        val cellMaterialized = n1.a_2.c(cellModifier, composer)
                        val cellNodeFactory = n2.f_2.b
                        composer.b0()
                        if (composer.S) {
                            composer.k(cellNodeFactory)
                        } else {
                            composer.l0()
                        }
                        z0.q_2.G(boxPolicy, n2.f_2.e_2, composer)
                        z0.q_2.G(cellLocalMap, n2.f_2.d, composer)
                        z0.q_2.x(composer, cellHashCode, n2.f_2.f)
                        z0.q_2.C(composer, n2.f_2.g)
                        z0.q_2.G(cellMaterialized, n2.f_2.c, composer)
                        // The two-column branch passes a fill-width modifier and flag 48, while
                        // the single-column branch passes itemModifier and flag 0.
                        itemContent.invoke(item, z.o1_2.d(base, 1.0f), composer, 48)
                        composer.p(true)
                    }
                    composer.p(false)
                    // Fill an incomplete last row with empty cells
                    if (chunk.size < 2) {
                        composer.Y(1909875389)
                        // Example: five items give lists of sizes 2, 2 and 1 when split in twos.
                        // The last row then gets 2 - 1 = 1 spacer, so its single item keeps half
                        // the width.
                        val missing = 2 - chunk.size
                        for (slot in 0 until missing) {
                            z.d_2.e(z.m1_2.a(rowScope, base, 1.0f), composer)
                        }
                        composer.p(false)
                    } else {
                        composer.Y(1910061823)
                        composer.p(false)
                    }
                    composer.p(true)
                }
                // These three calls close, in turn, the open Y(-774270132) group, the outer column
                // node and the branch group Y(-1933163231).
                composer.p(false)
                composer.p(true)
                composer.p(false)
                return Unit
            }
            composer.Y(-1931787389)
            val fillWidth = z.o1_2.d(base, 1.0f)
            val horizontalAlignment = n1.c_2.A
            val columnPolicy = z.u_2.a(z.j_2.g(itemSpacing), horizontalAlignment, composer, 48)
            val hashCode = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val materialized = n1.a_2.c(fillWidth, composer)
            val nodeFactory = n2.f_2.b
            composer.b0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }
            z0.q_2.G(columnPolicy, n2.f_2.e_2, composer)
            z0.q_2.G(localMap, n2.f_2.d, composer)
            z0.q_2.x(composer, hashCode, n2.f_2.f)
            z0.q_2.C(composer, n2.f_2.g)
            z0.q_2.G(materialized, n2.f_2.c, composer)
            composer.Y(220727439)
            composer.p(false)
            composer.Y(-962710231)
            // The items are emitted one per iteration into the single column, with no chunking or
            // padding.
            for (item in items) {
                itemContent.invoke(item, itemModifier, composer, 0)
            }
            composer.p(false)
            composer.p(true)
            composer.p(false)
            return Unit
        }
        composer.S()
        return Unit
    }
}
