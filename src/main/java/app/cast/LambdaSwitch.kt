/*
 * Dispatches one three-argument entry point on the integer fixed at construction, so a single
 * class can serve as many small callbacks of different shapes. Each branch casts its untyped
 * arguments to the types it expects, and fails at the cast if a caller passes anything else, so
 * each id must only be paired with matching arguments. Composable branches take a scope, a
 * Composer and an Int flag word, emit text, icons, spacers or layout nodes, and call
 * skipToGroupEnd when shouldExecute returns false. Preference branches write or remove one typed
 * entry in a MutablePreferences. Retry branches decide from the response status, or pass the
 * decision to HttpRequestRetryConfig.
 */
package app.cast

import com.google.android.gms.internal.measurement.a4_2
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import app.textclassifier.ContentColor
import app.textclassifier.LocalContentColor
import material.TypographyHolder
import material.LocalTypography
import material.Colors
import material.LocalColors
import material.Text
import material.Icon
import app.dispatch3.LazyItemScope
import app.dispatch4.DatabaseTask
import strings.StringAccessors
import localization.translate
import icons.getTrashIcon
import layout.ButtonScope
import layout.Spacing
import layout.Sizing
import layout.BoxLayout
import layout.Arrangement
import layout.SpacedAligned
import layout.AlignmentAdapter
import layout.ColumnLayout
import layout.RowLayout
import runtime.Composer
import runtime.ComposerEmpty
import runtime.Updater
import functions.Callback
import font.FieldValue
import androidx.compose.ui.Modifier
import modifier.BaseModifier
import androidx.compose.ui.Alignment
import modifier.ComposedModifier
import node.ComposeUiNode
import style.TextOverflow
import graphics.Color
import graphics.ColorKt
import foundation.BoxAlignment
import decoration.ScopeState
import decoration.Alignments
import draw.DrawModifiers
import datastore.MutablePreferences
import datastore.PreferenceKey
import prefkeys.stringKey
import prefkeys.longKey

/**
 * Shared three-argument callback; [lambdaId] selects which composable
 * content block, preference writer or retry predicate runs.
 */
class LambdaSwitch(val lambdaId: Int) : Callback {
    /**
     * Ids 0 through 28 are matched explicitly, and every other value, including negatives, falls
     * to the else branch, which expects a ScopeState first. The result is Unit for composable and
     * preference branches, a Boolean for the inline status checks, the extended Modifier for id 5,
     * and whatever HttpRequestRetryConfig returns for ids 7 to 9.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (lambdaId) {
        // Button content showing the primaryLabel string resource; the ButtonScope is cast only to
        // check its type and is never used.
        0 -> {
            (first as ButtonScope); val composer = second as Composer;
            val flags = third as Int
            // The second argument is (flags and 17) != 16, which is false only when bit 16 is set
            // and bit 1 is clear: flags 16 gives false, while 17 and 0 both give true. The low bit
            // is passed separately, and every composable branch below repeats this test-then-skip
            // pattern.
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                // The label is resolved through a4_2.O with the composer. All styling arguments
                // are zero or null, so among the plain button labels only the text differs.
                Text.display(
                    a4_2.O(StringAccessors.primaryLabel.value, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Writes or clears a string preference. A non-null value is stored under
        // keyName.stringKey(), and null removes that key, so passing null deletes the entry rather
        // than storing anything.
        1 -> {
            val prefs = first as MutablePreferences; val keyName = second as String
            val value = third as String?
            if (value != null) {
                prefs.put(keyName.stringKey(), value)
                Unit
            } else {
                prefs.remove(keyName.stringKey())
                Unit
            }
        }

        // Boolean preference; unlike id 1, null is not accepted because the cast to Boolean fails.
        // Ids 2 and 4 build the key with the PreferenceKey constructor, while ids 1 and 3 use the
        // stringKey and longKey helpers.
        2 -> {
            val prefs =
                (first as MutablePreferences); val keyName = second as String; val value = third as Boolean;
            prefs.put(PreferenceKey(keyName), value)
            Unit
        }

        // Long preference stored under keyName.longKey(); the value must already be a Long, since
        // an Int argument fails the cast.
        3 -> {
            val prefs = first as MutablePreferences; val keyName = second as String; val value = third as Long;
            prefs.put(keyName.longKey(), value)
            Unit
        }

        // Int preference, keyed the same way as the Boolean branch, through the PreferenceKey
        // constructor.
        4 -> {
            val prefs =
                (first as MutablePreferences); val keyName = second as String; val value = third as Int;
            prefs.put(PreferenceKey(keyName), value)
            Unit
        }

        // Returns a Modifier rather than Unit: the incoming modifier gets a drawBehind block that
        // depends on the current content colour. The Int argument is cast but unused.
        5 -> {
            val modifier = first as Modifier;
            val composer = second as Composer
            third as Int
            // This startGroup is closed by endGroup(false) just before the result is returned, so
            // the two calls must stay paired around the remembered-value logic.
            composer.startGroup(-2126899193)
            val color =
                (composer.consume(LocalContentColor.key) as ContentColor).value
            val colorChanged = composer.changed(color)
            // The remembered block is rebuilt only when the colour changed or when nothing has
            // been remembered yet, which the ComposerEmpty sentinel marks. For example, the first
            // call remembers DatabaseTask(color, 1), a later call with the same colour reuses it,
            // and a new colour stores a fresh one.
            var block = composer.rememberedValue()
            if (colorChanged || block == ComposerEmpty.value) {
                block = DatabaseTask(color, 1)
                composer.updateRememberedValue(block)
            }
            // The cast to Function1 relies on this slot holding the DatabaseTask stored above.
            val result = modifier.then(DrawModifiers.drawBehind(BaseModifier.INSTANCE, block as Function1<Any?, Any?>))
            composer.endGroup(false)
            result
        }

        // Lazy-list item that only inserts a horizontal spacer of width 12.
        6 -> {
            (first as LazyItemScope); val composer = second as Composer; val flags = third as Int;
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                Spacing.spacer(
                    Sizing.width(BaseModifier.INSTANCE, 12), composer
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Ids 7 to 9 delegate to HttpRequestRetryConfig helpers. Ids 7 and 9 receive the request
        // and its response, while id 8 receives the request builder and the thrown exception, so
        // only id 8 is called for failures that produced no response.
        7 -> HttpRequestRetryConfig.c(
            first as HttpRetryShouldRetryContext, second as HttpRequest, third as HttpResponse
        )

        8 -> HttpRequestRetryConfig.b(
            first as HttpRetryShouldRetryContext, second as HttpRequestBuilder, third as Throwable
        )

        9 -> HttpRequestRetryConfig.h(
            first as HttpRetryShouldRetryContext, second as HttpRequest, third as HttpResponse
        )

        // Retry predicate on the status alone: true only for HTTP 429 Too Many Requests. The
        // context and the request are cast but ignored.
        10 -> {
            (first as HttpRetryShouldRetryContext);
            (second as HttpRequest);
            val response = third as HttpResponse
            response.status.value == 429
        }

        11 -> {
            (first as ButtonScope); val composer = second as Composer; val flags = third as Int;
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                // The only label given as a literal rather than through translate or a string
                // resource. It also passes 6, where the other labels pass 0 in the same position.
                Text.display("OK", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        12 -> {
            (first as HttpRetryShouldRetryContext); (second as HttpRequest); val response =
                third as HttpResponse
            val value = response.status.value
            // True for 429 and for the server errors 500, 502, 503 and 504. A 501, any other 5xx
            // status and every 4xx status except 429 give false; for example, 503 returns true and
            // 501 returns false.
            value == 429 || value == 500 || value == 502 ||
                    value == 503 || value == 504
        }

        13 -> {
            (first as ButtonScope); val composer = second as Composer; val flags = third as Int;
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                // Same as id 0, but the text comes from secondaryLabel.
                Text.display(
                    a4_2.O(StringAccessors.secondaryLabel.value, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Ids 14 to 16, 18 to 21 and 24 to 27 differ only in the key passed to translate, which
        // runs on every execution rather than being remembered.
        14 -> {
            (first as ButtonScope); val composer = second as Composer; val flags = third as Int;
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                Text.display(
                    translate("confirmed"),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        15 -> {
            (first as ButtonScope); val composer = second as Composer; val flags = third as Int;
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                Text.display(
                    translate("cancel"),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        16 -> {
            (first as ButtonScope); val composer = second as Composer; val flags = third as Int;
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                Text.display(
                    translate("upload_photo"),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Empty-state item: a full-size column, centred horizontally and spaced 20 apart with the
        // vertical-centre alignment, holding a title and a dimmer hint.
        17 -> {
            (first as LazyItemScope);
            val composer = second as Composer;
            val flags = third as Int
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                val horizontal = Alignment.centerHorizontally
                val modifier = Sizing.fillMaxSize(BaseModifier.INSTANCE, 1.0f)
                val vertical = Alignment.centerVertically
                val measurePolicy = ColumnLayout.columnMeasurePolicy(
                    SpacedAligned(20, false, AlignmentAdapter(vertical, 0)),
                    horizontal,
                    composer,
                    54
                )
                // The key hash, composition locals and materialized modifier are read before
                // startReusableNode, so they are ready to write into the node as soon as it
                // exists.
                val keyHash = composer.compositeKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = ComposedModifier.materialize(modifier, composer)
                val constructor = ComposeUiNode.Constructor
                composer.startReusableNode()
                // A new node is created only while the composer is inserting; otherwise the
                // existing node is reused. In both cases the Updater calls below apply the measure
                // policy, locals, key hash, density and modifier.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                Updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                Updater.setInt(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater.setLast(composer, ComposeUiNode.SetDensity)
                Updater.set(materialized, ComposeUiNode.SetModifier, composer)
                val title = translate("photo_empty_upload_first")
                val typographyKey = LocalTypography.key
                val titleStyle = (composer.consume(typographyKey) as TypographyHolder).titleMedium
                val colorsKey = LocalColors.key
                // The title uses titleMedium in the onSurface colour. The hint below reuses the
                // same typography and colour keys, but with bodyMedium and onSurface at 0.6 alpha.
                Text.display(
                    title, null, (composer.consume(colorsKey) as Colors).onSurface, 0L, null, null, 0L,
                    TextOverflow(3), 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 130042
                )
                val hint = translate("upload_hint")
                val hintStyle = (composer.consume(typographyKey) as TypographyHolder).bodyMedium
                Text.display(
                    hint, null, Color.withAlpha(0.6f, (composer.consume(colorsKey) as Colors).onSurface), 0L,
                    null, null, 0L, TextOverflow(3), 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 130042
                )
                // endGroup(true) closes the node opened by startReusableNode, after both texts
                // have been emitted.
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        18 -> {
            (first as ButtonScope); val composer = second as Composer; val flags = third as Int;
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                Text.display(
                    translate("create_album"),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        19 -> {
            (first as ButtonScope); val composer = second as Composer; val flags = third as Int
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                Text.display(
                    translate("retry"),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        20 -> {
            (first as ButtonScope); val composer = second as Composer; val flags = third as Int;
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                Text.display(
                    translate("openTiwiSettingOnTv"),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        21 -> {
            (first as ButtonScope); val composer = second as Composer; val flags = third as Int;
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                Text.display(
                    translate("cancel_selection"),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Delete-all button content: an 18-sized trash icon, a 4-wide spacer, then the translated
        // label.
        22 -> {
            (first as ButtonScope); val composer = second as Composer; val flags = third as Int;
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                Icon.display(
                    getTrashIcon(),
                    null,
                    Sizing.size(BaseModifier.INSTANCE, 18),
                    0L,
                    composer,
                    432,
                    8
                )
                Spacing.spacer(
                    Sizing.width(BaseModifier.INSTANCE, 4), composer
                )
                Text.display(
                    translate("delete_all"),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Full-width row item with 10 spacing between children and vertical centring. It follows
        // the same create-or-reuse node sequence as id 17 and holds one bold titleSmall label in
        // onSurface.
        23 -> {
            (first as LazyItemScope);
            val composer = second as Composer;
            val flags = third as Int
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                val modifier = Sizing.fillMaxWidth(BaseModifier.INSTANCE, 1.0f)
                val vertical = Alignment.centerVertically
                val measurePolicy = RowLayout.rowMeasurePolicy(
                    Arrangement.spacedBy(10),
                    vertical,
                    composer,
                    54
                )
                val keyHash = composer.compositeKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = ComposedModifier.materialize(modifier, composer)
                val constructor = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                Updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                Updater.setInt(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater.setLast(composer, ComposeUiNode.SetDensity)
                Updater.set(materialized, ComposeUiNode.SetModifier, composer)
                val label = translate("open_album_to_upload")
                val labelStyle = (composer.consume(LocalTypography.key) as TypographyHolder).titleSmall
                // Boldness comes from the weight argument rather than from the typography style.
                val weight = FieldValue.bold
                Text.display(
                    label, null, (composer.consume(LocalColors.key) as Colors).onSurface, 0L, weight, null, 0L,
                    null, 0L, 0, false, 0, 0, labelStyle, composer, 1572864, 0, 131002
                )
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Plain translated label like id 14, using the album_home key.
        24 -> {
            (first as ButtonScope); val composer = second as Composer; val flags = third as Int
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                Text.display(
                    translate("album_home"),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Translated close label.
        25 -> {
            (first as ButtonScope); val composer = second as Composer; val flags = third as Int
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                Text.display(
                    translate("close"),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }

            Unit
        }

        26 -> {
            (first as ButtonScope); val composer = second as Composer; val flags = third as Int
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                Text.display(
                    translate("help"),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Translated retry_result label.
        27 -> {
            (first as ButtonScope); val composer = second as Composer; val flags = third as Int;
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 17) != 16
                )
            ) {
                Text.display(
                    translate("retry_result"),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Same 429-only test as id 10.
        28 -> {
            (first as HttpRetryShouldRetryContext); (second as HttpRequest); val response = third as HttpResponse
            response.status.value == 429
        }

        else -> {
            // Fallback for any id not listed above. Unlike the other branches, it adds a change
            // check on scope to the flags before deciding whether to run.
            val scope = first as ScopeState; val composer = second as Composer; var flags = third as Int;
            // When neither bit 2 nor bit 4 is set, the composer is asked: 4 is added if scope is a
            // different instance, 2 otherwise. For example, flags 16 with an unchanged scope
            // becomes 18, and 18 and 19 equals 18, so the execute argument is false. With a
            // changed scope it becomes 20, and 20 and 19 gives 16, so the argument is true.
            if ((flags and 6) == 0) {
                flags = flags or (if (composer.changedInstance(scope)) 4 else 2)
            }
            if (composer.shouldExecute(
                    flags and 1,
                    (flags and 19) != 18
                )
            ) {
                // Draws a full-width horizontal bar with vertical padding from
                // Alignments.verticalPadding and height Alignments.thickness. It is filled with
                // scope.color in a rectangle shape, and the box has no content of its own.
                BoxLayout.box(
                    BoxAlignment.background(
                        Sizing.height(
                            Sizing.fillMaxWidth(
                                Spacing.padding(
                                    BaseModifier.INSTANCE, 0.0f,
                                    Alignments.verticalPadding, 1
                                ), 1.0f
                            ), Alignments.thickness
                        ), scope.color, ColorKt.rectangleShape
                    ), composer, 0
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
