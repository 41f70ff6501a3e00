/*
 * Builds a search request whose segments were first expanded through a mapper. It then renders one
 * keyed, clickable box for each non-empty entry and adds a keyed effect for entries whose result
 * item carries filter options. Content calls renderItems and passes its own change bits for this,
 * shifted into renderItems' slot, so the callee does not re-check them. Both composable methods
 * open a restart group and, when the composer returns a scope, store an update block holding the
 * same arguments.
 */
package app.network2

import actions.ActionLambda
import actions.RecomposeAction
import app.adapter.AdapterItem
import app.adapter.AdapterLocals
import app.cast.LambdaDispatcher
import app.di.ResultItem
import app.di.SearchContext
import app.di.SearchEntry
import app.di.SearchRequest
import app.di.SearchRequestBuilder
import app.di.SearchSegment
import app.dispatch3.SuspendTask
import cache.ResultCache
import callbacks.ComposableSlot
import drawing.Decorations
import handlers.ClickHandler
import interaction.InteractionModifiers
import keys.Key
import layout.BoxLayout
import listing.ListUtils
import mapping.MappingLambda
import modifier.BaseModifier
import pointer.PointerStyles
import recompose.RecomposeLambda
import runtime.Composables
import runtime.Composer
import runtime.Markers
import semantics.Semantics

class SearchPanel(request: SearchRequest) {
    var searchRequest: SearchRequest
    val searchState = Composables.stateOf(null)
    val resultCache: ResultCache

    init {
        val mapper = MappingLambda(24)
        val builder = SearchRequestBuilder(request)
        // Every segment is expanded through the mapper and the builder gets the expanded segments back.
        val segments = builder.segments
        // The builder's list is only cleared and refilled after the loop, so it is never modified
        // while being iterated.
        val size = segments.size
        val expanded = ArrayList<SearchSegment>(size)
        val segmentCount = segments.size
        for (i in 0 until segmentCount) {
            // Each segment is turned into an entry with Int.MIN_VALUE passed to toEntry, and the
            // mapper may return any number of entries; an empty result drops the segment.
            val mappedEntries = mapper.invoke((segments[i] as SearchSegment).toEntry(Int.MIN_VALUE)) as List<*>
            val mappedSize = mappedEntries.size
            val converted = ArrayList<SearchSegment>(mappedSize)
            val mappedCount = mappedEntries.size
            for (j in 0 until mappedCount) {
                val mappedEntry = mappedEntries[j] as SearchEntry
                val item = mappedEntry.item
                val start = mappedEntry.start
                val end = mappedEntry.end
                val tag = mappedEntry.tag
                converted.add(SearchSegment(start, end, item, tag))
            }
            ListUtils.appendAll(expanded, converted)
        }
        segments.clear()
        segments.addAll(expanded)
        // build runs after the list holds the expanded segments, so the request is built from
        // them.
        searchRequest = builder.build()
        resultCache = ResultCache()
    }

    companion object {
        @JvmStatic
        fun clampEntry(
            entry: SearchEntry,
            context: SearchContext,
        ): SearchEntry? {
            // The end of the last line is the bound. Example: with a bound of 40, entry 35..50
            // becomes 35..40, and entry 40..45 returns null because it starts at the bound.
            val layout = context.layout
            val maxStartPosition = layout.lineEnd(layout.lineCount - 1, false)
            if (entry.start < maxStartPosition) {
                return entry.copy(end = Math.min(entry.end, maxStartPosition))
            }
            return null
        }
    }

    fun Content(changed: Int, composer: Composer) {
        composer.startRestartGroup(1154651354)
        // 4 marks this as changed and 2 as unchanged, and the caller's bits are merged in. With
        // changed 0 and an unchanged this, dirty is 2, so shouldExecute gets false as its second
        // argument.
        val dirty = (if (composer.changedInstance(this)) 4 else 2) or changed
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val itemProvider = composer.consume(AdapterLocals.item) as AdapterItem?
            val currentSearchRequest = searchRequest
            val entries = currentSearchRequest.entries(currentSearchRequest.text.length)
            val entryCount = entries.size
            for (index in 0 until entryCount) {
                val entry = entries[index] as SearchEntry
                val start = entry.start
                val item = entry.item
                // An empty entry still opens and closes a replace group, so every entry
                // contributes exactly one outer group.
                if (start != entry.end) {
                    composer.startReplaceGroup(725478935)
                    var rememberedKey = composer.rememberedValue()
                    val empty = Markers.EMPTY
                    // Markers.EMPTY means nothing is remembered in this slot yet, so the Key is
                    // created once and reused on later passes.
                    if (rememberedKey === empty) {
                        rememberedKey = Key()
                        composer.updateRememberedValue(rememberedKey)
                    }
                    val interactionKey = rememberedKey as Key
                    val dispatcher = LambdaDispatcher(18, this, entry)
                    val decorated = Decorations.decorate(BaseModifier.instance, dispatcher)
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === empty) {
                        semanticsBlock = MappingLambda(25)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val keyed =
                        InteractionModifiers.withKey(
                            Semantics.describe(decorated, false, semanticsBlock as Function1<Any?, Any?>)
                                .then(BlockModifier(ActionLambda(1, this, entry))),
                            interactionKey,
                        )
                    val styled = PointerStyles.withStyle(keyed, PointerStyles.preset)
                    // or does not short-circuit, so all three checks run on each pass. The handler
                    // is rebuilt when this, the entry or the item provider changed.
                    val clickChanged =
                        composer.changedInstance(this) or composer.changed(entry) or composer.changedInstance(itemProvider)
                    var clickAction = composer.rememberedValue()
                    if (clickChanged || clickAction === empty) {
                        clickAction = ClickHandler(this, entry, itemProvider, 6)
                        composer.updateRememberedValue(clickAction)
                    }
                    BoxLayout.place(
                        InteractionModifiers.withAction(styled, interactionKey, clickAction as Function0<Any?>),
                        composer,
                        0,
                    )
                    val source = item as ResultItem
                    val filterOptions = source.filters()
                    // Items with filters are also rendered keyed on the current state flags.
                    if (filterOptions != null &&
                        (filterOptions.primary != null || filterOptions.secondary != null ||
                            filterOptions.tertiary != null || filterOptions.quaternary != null)
                    ) {
                        // Either this group or the one opened in the else branch is closed by the
                        // first endGroup below, and the outer group by the second.
                        composer.startReplaceGroup(726303039)
                        var focusRequester = composer.rememberedValue()
                        if (focusRequester === empty) {
                            focusRequester = KeyState(interactionKey)
                            composer.updateRememberedValue(focusRequester)
                        }
                        val keyState = focusRequester as KeyState
                        var stateTask = composer.rememberedValue()
                        if (stateTask === empty) {
                            // Key state and task are created only when their slots are empty, so a
                            // later change of entry does not rebuild them.
                            stateTask = SuspendTask(keyState, null, 7)
                            composer.updateRememberedValue(stateTask)
                        }
                        val task = stateTask as ComposableSlot
                        Composables.launchEffect(Unit, task, composer)
                        val firstFlags = keyState.flags
                        val otherFlags = keyState.flags
                        // Three separate readInt calls are stored in the order 2, 1, 4. Example:
                        // readInt returning 5 gives false, true, true.
                        val flagTwo = (firstFlags.readInt() and 2) != 0
                        val flagOne = (otherFlags.readInt() and 1) != 0
                        val flagFour = (otherFlags.readInt() and 4) != 0
                        val primary = source.filters()?.primary
                        val secondary = source.filters()?.secondary
                        val tertiary = source.filters()?.tertiary
                        val quaternary = source.filters()?.quaternary
                        // These values become renderItems' effect keys with the callback, so a
                        // change in any flag or filter option changes the key set.
                        val values = arrayOf<Any?>(flagTwo, flagOne, flagFour, primary, secondary, tertiary, quaternary)
                        val callbackChanged = composer.changedInstance(this) or composer.changed(entry)
                        var callback = composer.rememberedValue()
                        if (callbackChanged || callback === empty) {
                            callback = LambdaDispatcher(this, entry, keyState)
                            composer.updateRememberedValue(callback)
                        }
                        // Shifting dirty by six and masking with 0x380 moves Content's bit for
                        // this into renderItems' slot. 4 becomes 256 and 2 becomes 128, so
                        // renderItems skips its own changedInstance(this) check.
                        renderItems(
                            values,
                            callback as Function1<Any?, Any?>,
                            composer,
                            (dirty shl 6) and 0x380,
                        )
                    } else {
                        composer.startReplaceGroup(716130110)
                    }
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(716130110)
                }
                composer.endGroup(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = RecomposeLambda(this, changed, 3)
        }
    }

    fun renderItems(
        values: Array<Any?>,
        callback: Function1<Any?, Any?>?,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-2083052099)
        // A slot is only checked when the caller left its bits at zero. Here callback gets 32 if
        // changed, else 16.
        val withCallback =
            if ((changed and 0x30) == 0) {
                (if (composer.changedInstance(callback)) 32 else 16) or changed
            } else {
                changed
            }
        // Likewise this gets 256 if changed, else 128, unless the caller already set the 0x180
        // bits.
        val withSelf =
            if ((changed and 0x180) == 0) {
                withCallback or (if (composer.changedInstance(this)) 256 else 128)
            } else {
                withCallback
            }
        // The array size keys the movable group. A size change or any changed element sets 4.
        composer.startMovableGroup(-358306546, values.size)
        val sizeChanged = composer.changedInt(values.size)
        var dirty = withSelf or (if (sizeChanged) 4 else 0)
        for (value in values) {
            dirty = dirty or (if (composer.changedInstance(value)) 4 else 0)
        }
        composer.endGroup(false)
        if ((dirty and 0xe) == 0) {
            dirty = dirty or 2
        }
        // 0x93 keeps the force bit plus the unchanged markers for values, callback and this. These
        // equal 146 only when all three are unchanged and force is off, for example 2 + 16 + 128.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // The callback and every value together form the effect's keys.
            val keys = arrayOf<Any?>(callback, *values)
            // dirty and 0x70 equal to 32 means the callback was found changed, so the registering
            // effect is rebuilt.
            val keysChanged = composer.changedInstance(this) or ((dirty and 0x70) == 32)
            var effect = composer.rememberedValue()
            if (keysChanged || effect === Markers.EMPTY) {
                effect = RegisterLambda(this, callback, 1)
                composer.updateRememberedValue(effect)
            }
            Composables.keyedEffect(keys, effect as Function1<Any?, Any?>, composer)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The update block keeps the caller's original changed bits, not dirty.
            scope.updateBlock = RecomposeAction(this, values, callback, changed, 2)
        }
    }
}
