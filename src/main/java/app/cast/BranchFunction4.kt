/*
 * Implements a four-argument function whose behaviour is picked by caseIndex, with captured
 * holding the one value each case needs. Case 0 draws a banner image and keeps its request in the
 * composer's remembered slot. Case 1 runs captured content for a scope unless the composer lets it
 * skip. Case 2 hands the query to the captured program and returns a new SQLiteCursor, and any
 * other index resolves a Typeface through the captured intrinsics.
 */
package app.cast

import android.content.Context
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.ui.platform.LocalContext
import common.models.Banner
import app.media2.CdnUrls
import z.o1_2

class BranchFunction4(val caseIndex: Int, val captured: Any?) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (caseIndex) {
        // Banner image, with its request remembered per image URL and context
        0 -> {
            val context = captured as Context
            val banner = p2 as Banner
            val composer = p3 as androidx.compose.runtime.Composer
            val image = banner.imageUrl
            // Uses or rather than ||, so both changed checks run on every pass, even when the
            // image has already changed.
            val changed = composer.changed(image) or composer.changed(context)
            var request = composer.rememberedValue()
            // The request is rebuilt only when the image URL or context changed, or the remembered
            // value is androidx.compose.runtime.Composer.Empty. Otherwise the stored request is reused.
            if (changed || request == androidx.compose.runtime.Composer.Empty) {
                val builder = x7.d_2(context)
                // The remembered key is the raw imageUrl, while the request itself gets the URL
                // mapped by CdnUrls.toCdnUrl.
                builder.c = CdnUrls.toCdnUrl(image)
                builder.i_2 = x7.b_2.ENABLED
                builder.j = x7.b_2.ENABLED
                request = builder.a()
                composer.updateRememberedValue(request)
            }
            val imageRequest = request as x7.g_2
            val title = banner.title
            val modifier = o1_2.c
            val alignment = n1.c_2.r
            // The loader comes from the LocalContext composition local, not from the captured
            // context used to build the request.
            val imageLoader = h7.t_2.a(composer.consume(LocalContext) as Context)
            val equality = composer.consume(i7.r_2.a) as i7.b_2
            i7.k_2.a(
                j7.a_2(imageRequest, equality, imageLoader),
                title, modifier, i7.i.I, null,
                alignment, l2.h_2.a, composer, 1573248, 0
            )
            Unit
        }
        1 -> {
            val content = captured as h1.g_2
            val scope = p1 as b0.c_2
            val composer = p3 as androidx.compose.runtime.Composer
            var changed = p4 as Int
            // When neither bit of mask 6 is set, the scope's change state is worked out here: 4 if
            // the composer reports that scope changed, else 2, so p4 = 0 becomes 4 or 2.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(scope)) 4 else 2
            }
            // Content runs only if composer.P accepts. Otherwise composer.skipToGroupEnd() is called and
            // content is not invoked.
            if (composer.shouldExecute((changed and 0x83) != 130, changed and 1)) {
                content.invoke(scope, composer, changed and 0xe)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            val program = captured as a6.g_2
            val query = p4 as SQLiteQuery
            program.g(b6.h_2(query))
            // The driver and edit table come straight from p2 and p3 and may be null.
            SQLiteCursor(p2 as SQLiteCursorDriver?, p3 as String?, query)
        }
        else -> {
            val intrinsics = captured as g3.c_2
            val family = p1 as c3.k_2?
            val weight = p2 as c3.w_2
            val style = p3 as c3.q_2
            val synthesis = p4 as c3.r_2
            val result = (intrinsics.r as c3.l_2).b(family, weight, style.a, synthesis.a)
            // Any result other than c3.e0_2 is wrapped together with the previous intrinsics.w,
            // the wrapper replaces intrinsics.w, and the wrapper's q is returned.
            if (result !is c3.e0_2) {
                val tracker = ae.r_2(result, intrinsics.w)
                intrinsics.w = tracker
                tracker.q as Typeface
            } else {
                result.n as Typeface
            }
        }
    }
}
