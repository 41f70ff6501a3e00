/*
 * Acts as a four-argument composable lambda whose kind picks one of two panels. Kind 0 shows the
 * settings page loaded from general_settings.json and gives it a back callback built from the nav
 * controller. Any other kind draws an item card. It runs a remembered effect keyed on the item and
 * builds an image request for the item's URL with a transition made from 200. It then chains the
 * modifier through wrappers using spacing 10, a ShapeCallback and a click handler, and passes the
 * result to i7.k_2.b. Each remembered object is rebuilt only when its key changes or its slot is
 * still empty.
 */
package app.settings

import android.content.Context
import app.actions.ItemClickAction
import app.callbacks.ItemStateCallback
import app.catalog.AppItem
import app.effects.ItemEffectTask
import app.ui.ShapeCallback

// ---------- composable content panels ----------

class ComposableContent(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * c must be the Composer in both branches, while a and b are cast only in the item branch.
     */
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any {
        val empty = androidx.compose.runtime.Composer.Empty
        when (kind) {
            0 -> {
                val appState = first as ScrollController
                val navController = second as d5.y_2
                val composer = c as androidx.compose.runtime.Composer
                val navChanged = composer.changedInstance(navController)
                var onBack = composer.rememberedValue()
                // Composer.Empty in the slot means first composition; otherwise a new back
                // callback is made only when navController is a different instance.
                if (navChanged || onBack == empty) {
                    onBack = d5.k_2(navController, 3)
                    composer.updateRememberedValue(onBack)
                }
                SettingsPageContent(
                    "general_settings.json",
                    false,
                    null,
                    appState,
                    onBack as () -> Unit,
                    composer,
                    54,
                )
            }
            else -> {
                val onItemClick = first as (Any?) -> Any?
                val context = second as Context
                val item = a as AppItem
                val mod = b as n1.r_2
                val composer = c as androidx.compose.runtime.Composer
                val imageUrl = item.imageUrl
                val itemChanged = composer.changedInstance(item)
                var effect = composer.rememberedValue()
                if (itemChanged || effect == empty) {
                    effect = ItemEffectTask(item, null, 7)
                    composer.updateRememberedValue(effect)
                }
                z0.q_2.h(imageUrl, effect as (Any?, Any?) -> Any?, composer)
                // Keyed with changed, an equality check on the URL rather than on the item
                // instance, so a new item with an equal URL keeps the built request.
                val urlChanged = composer.changed(item.imageUrl)
                var loader = composer.rememberedValue()
                if (urlChanged || loader == empty) {
                    val builder = x7.d_2(context)
                    builder.c = item.imageUrl
                    val transition = c8.b_2(200)
                    val extras = builder.q
                    val mutableExtras: h7.h_2
                    // The builder's extras are copied into a mutable holder before adding the transition.
                    if (extras is h7.h_2) {
                        mutableExtras = extras
                    } else {
                        // A holder of any type other than h7.h_2 or h7.i raises AssertionError; a
                        // wrapped h7.i is written back to builder.q so the builder holds the same
                        // object the transition is added to.
                        if (extras !is h7.i) {
                            throw AssertionError()
                        }
                        mutableExtras = h7.h_2(extras)
                        builder.q = mutableExtras
                    }
                    mutableExtras.a.put(x7.i.a, transition)
                    loader = builder.a()
                    composer.updateRememberedValue(loader)
                }
                val request = loader as x7.g_2
                val spacing = 10f
                val padded = z.d_2.v(z.o1_2.d(mod, 1.0f), 0.0f, 0.0f, 0.0f, spacing, 7)
                val layered = u1.w_2.q(padded, 0.0f, 0.0f, 0.0f, g0.e.a(spacing), 518143)
                val shape = g0.e.a(spacing)
                val shaped = n1.a_2.a(layered, ShapeCallback(16, shape))
                // Non-short-circuit or makes both changed checks run on every composition, keeping
                // the composer's slot reads in the same order each time.
                val clickChanged = composer.changed(onItemClick) or composer.changedInstance(item)
                var onClick = composer.rememberedValue()
                if (clickChanged || onClick == empty) {
                    onClick = ItemClickAction(0, onItemClick, item)
                    composer.updateRememberedValue(onClick)
                }
                val clickable = t.m_2.h(shaped, false, null, null, onClick as () -> Unit, 15)
                val stateChanged = composer.changedInstance(item)
                var onState = composer.rememberedValue()
                if (stateChanged || onState == empty) {
                    onState = ItemStateCallback(25, item)
                    composer.updateRememberedValue(onState)
                }
                i7.k_2.b(request, null, clickable, null, onState as (Any?) -> Any?, composer, 48, 31480)
            }
        }
        return kotlin.Unit
    }
}
