/*
 * Wraps one target object and picks its behaviour from an integer kind, so a single class can act
 * as a lock, a thread-bound context map, a pointer tracker, a markdown block parser, a menu
 * listener, a connection finder, a versioned state holder and more. Each constructor picks the
 * kind and builds or takes the target; the helper functions at the end build the targets for the
 * seeded, view and context constructors. Most methods cast target to the one type they need, so a
 * method called on a holder of another kind fails with a cast exception. The many TypeBuilder
 * setters record nothing and return the same instance.
 */
package app.tracking

import app.cache.ConfigEntry
import app.picker.ConfigKey
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.view.MenuItem
import android.view.View
import app.dispatch3.ActionDef
import app.dispatch3.DragState
import bb.Callback
import bb.Processor
import bb.ServiceClient
import app.compose.ResultHandle
import ck.Cancellable
import com.google.android.gms.internal.measurement.h5_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.q6_2
import app.log.Logger2
import ef.NullChecks
import app.bootstrap.CoroutineBuilders
import app.layout.ParagraphInterruptRule
import app.firebase.installations.InstallationHelper
import gm.AppContextHolder
import h2.AiResponse
import hi.AtomicStateRef
import hi.FlowUtils
import hj.SchemaKey
import app.network3.ClosedState
import app.network3.InitialState
import app.network3.PendingState
import app.network3.ResourceError
import ih.StorageLock
import app.settings.model.SettingsStore
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import k3.VelocityUtils
import l.MenuHoverListener
import l1.ActionType
import lg.Visitor
import lg.VisitResult
import n2.LayoutNodeRef
import n2.NodeDepthSet
import o4.IdValue
import app.reflect.TypeBuilder
import q4.EmojiState
import rf.ScopeFilter
import ya.ConnectionStatus

/**
 * The kind is fixed at construction and read here only by toString; the other methods go by the
 * runtime type of target, not by kind.
 */
class KindedHolder(val kind: Int, target: Any?) : Processor, Callback, Cancellable, SettingsStore, StorageLock, MenuHoverListener, app.listeners.ListenerCallback, TypeBuilder, Visitor, sh.Listener {

    /**
     * Stays mutable and untyped; a call that does not match the stored type throws where the
     * method casts it.
     */
    var target: Any? = target

    /**
     * The seed is both the kind and the selector in createTarget; seeds other than 13 to 17 and 28
     * leave target null, so any method that casts it throws.
     */
    constructor(seed: Int) : this(seed, createTarget(seed))

    constructor(client: ServiceClient) : this(4, client)

    constructor(flavour: app.text2.MarkdownDialect) : this(6, flavour)

    constructor(logger: Logger2) : this(7, logger)

    /**
     * The flag is wrapped in an AtomicBoolean so the stored value can be changed in place after
     * construction.
     */
    constructor(flag: Boolean) : this(25, AtomicBoolean(flag))

    /**
     * The view is held through an insets controller whose class depends on the API level; see
     * createViewTarget.
     */
    constructor(view: View) : this(3, createViewTarget(view))

    /**
     * wrapKeyListener and setDispatchEnabled reach the edit helper through this TaskHolder.
     */
    constructor(m_: l.CompatEditText) : this(21, app.sync.TaskHolder(m_))

    /**
     * The target becomes a private SharedPreferences instance from createPrefs.
     */
    constructor(context: Context) : this(0, createPrefs(context))

    /**
     * Like the other TypeBuilder setters below, this changes nothing and returns the same instance
     * so calls can be chained; only build hands back target.
     */
    override fun keepSource(): TypeBuilder {
        return this
    }

    override fun setVisibility(visibility: app.nullability.VisibilityLevel): TypeBuilder {
        return this
    }

    /**
     * A status code of 0 means the binding succeeded, so the client asks for its service with its
     * own scopes; any other code goes to the client's failure callback, and is dropped when that
     * callback is null.
     */
    override fun onBindingResult(status: ConnectionStatus) {
        val client = target as ServiceClient
        if (status.code == 0) {
            client.requestService(null, client.scopes())
            return
        }
        val failureCallback = client.failureCallback
        if (failureCallback != null) {
            failureCallback.onFailed(status)
        }
    }

    override fun visitAnnotation(name: sg.SymbolName, classId: sg.ClassIdentifier): Visitor? {
        return null
    }

    /**
     * Returns a HashMap copy so the caller can change it without touching the stored map; null
     * when no map is stored.
     */
    override fun copyContextMap(): Map<*, *>? {
        val map = (target as gm.MapThreadLocal).get() as Map<*, *>?
        if (map != null) {
            return HashMap(map)
        }
        return null
    }

    override fun setScopeFilter(filter: ScopeFilter): TypeBuilder {
        return this
    }

    override fun dropOriginal(): TypeBuilder {
        return this
    }

    /**
     * Only attached nodes may enter the depth-sorted set; an unattached node is rejected through
     * illegalState before the add.
     */
    fun addNode(node: LayoutNodeRef) {
        if (!node.isAttached()) k2.Errors.illegalState("DepthSortedSet.add called on an unattached node")
        (target as NodeDepthSet).add(node)
    }

    /**
     * The Long packs an x and a y limit read by VelocityUtils.x and y; the negated "greater than
     * zero" test also rejects NaN and zero. Each axis tracker computes its velocity under its own
     * limit, and the two results go to h5_2.y, whose value is returned.
     */
    fun calculateVelocity(maximumVelocity: Long): Long {
        val tracker = target as i2.PointerVelocity
        if (!(VelocityUtils.x(maximumVelocity) > 0.0f) || !(VelocityUtils.y(maximumVelocity) > 0.0f))
            k2.Errors.illegalState("maximumVelocity should be a positive value. You specified=" + VelocityUtils.describe(maximumVelocity))
        val x = (tracker.xAxis as i2.AxisTracker).calculate(VelocityUtils.x(maximumVelocity))
        return h5_2.y(x, (tracker.yAxis as i2.AxisTracker).calculate(VelocityUtils.y(maximumVelocity)))
    }

    /**
     * Walks the text from position to position, letting open blocks on the marker stack react,
     * opening new blocks and emitting marker tokens, then closes all blocks, adds a root span of
     * rootType over the whole text and assembles the tree from the collected productions.
     */
    fun parseSpans(rootType: bb.NodeType, text: String): sk.SyntaxNode {
        val productionList = app.base.ProductionList()
        productionList.productions = ArrayList()
        val productions = productionList.productions
        target as app.text2.MarkdownDialect
        val processor = app.text2.BlockProcessor(productionList, app.text2.BlockConstraints.base)
        val startOffset = productionList.position
        var position: app.base.TextPosition? = ConfigKey(text).startPosition as app.base.TextPosition?

        while (position != null) {
            val offset = position.offset
            productionList.position = offset
            val line = position.line
            val column = position.column
            val markerStack = processor.markerStack

            // A column of -1 marks the start of a line, so the line's constraints are rebuilt by
            // applying the top constraints to this position.
            if (column == -1) {
                val lineConstraints = (processor.topConstraints as editor.list.LineConstraints).applyTo(position)
                processor.state = app.base.BlockState(processor.startConstraints, lineConstraints, markerStack)
            } else if (column == app.firebase.ConstraintOps.charsEaten(processor.state.next, line)) {
                val current = processor.state.next
                val next = (current as editor.list.LineConstraints).extend(position) ?: processor.state.next
                processor.state = app.base.BlockState(current, next, markerStack)
            }

            var stateChanged: Boolean
            // Open blocks only get to act once the walk reaches processor.nextOffset; below it the
            // stack is left alone and stateChanged stays false.
            if (offset >= processor.nextOffset) {
                var index = markerStack.size
                while (index > 0) {
                    // The stack is walked from the top down, and the bounds check is needed
                    // because closing children at a higher index can shrink the stack during the
                    // walk.
                    index--
                    if (index >= markerStack.size) {
                        continue
                    }
                    val block = markerStack[index] as app.scheduling.MarkerBlock
                    val currentConstraints = processor.state.current
                    val blockOffset = block.nextOffset
                    // A block with a cached result that is not at its own next offset holds; a due
                    // block is skipped when it is behind and not interested in this position,
                    // otherwise it reuses its cached result or processes the position.
                    val result: app.scheduling.StepResult = if (blockOffset != offset && block.cachedResult != null) {
                        app.scheduling.StepResult.HOLD
                    } else if (blockOffset != -1 && blockOffset <= offset) {
                        if (blockOffset < offset && !block.isInterestingAt(position)) app.scheduling.StepResult.SKIP
                        else block.cachedResult ?: block.process(position, currentConstraints)
                    } else {
                        app.scheduling.StepResult.SKIP
                    }

                    if (result == app.scheduling.StepResult.SKIP) {
                        continue
                    }

                    // Children above this index are closed as the result says, then the block is
                    // removed if its self action closes it; an event action of 2 stops the walk,
                    // so lower blocks do not see this position.
                    processor.closeChildren(index, result.childAction)
                    if (block.closes(result.selfAction)) {
                        markerStack.removeAt(index)
                        processor.refreshState()
                    }
                    if (result.eventAction == 2) {
                        break
                    }
                }
                stateChanged = true
            } else {
                stateChanged = false
            }

            val holder = processor.holder
            // New blocks can only open where the current constraints end, that is at the content
            // start after container markers, and only when the top block allows sub-blocks.
            if (column == app.firebase.ConstraintOps.charsEaten(processor.state.current, line)) {
                val top = markerStack.lastOrNull() as app.scheduling.MarkerBlock?
                if (top == null || top.allowsSubBlocks()) {
                    var newBlocks: List<*> = emptyList<Any>()
                    if (column != -1) {
                        if (column != app.firebase.ConstraintOps.charsEaten(processor.state.current, line)) {
                            throw app.reflect.ParsingError("", 0)
                        }
                        var created: List<*>? = null
                        // The first provider that returns a non-empty list wins; with none, a
                        // paragraph opens only when the column is at or past the next constraints'
                        // content and the line has text left.
                        for (provider in processor.providers) {
                            val candidate = (provider as app.scheduling.BlockProvider).createBlocks(position, holder, processor.state)
                            if (candidate.isNotEmpty()) {
                                created = candidate
                                break
                            }
                        }
                        if (created != null) {
                            newBlocks = created
                        } else if (column >= app.firebase.ConstraintOps.charsEaten(processor.state.next, line) && position.restOfLine() != null) {
                            newBlocks = listOf(ParagraphInterruptRule(processor.state.current, ConfigEntry(holder), processor.parseContext))
                        }
                    }
                    for (newBlock in newBlocks) {
                        markerStack.add(newBlock as app.scheduling.MarkerBlock)
                        processor.refreshState()
                        stateChanged = true
                    }
                }
            }

            // The next stop is offset+1 when the top block has a cached result, its next offset
            // (recomputed when stale: for example 7 while at offset 10) otherwise, and the line
            // end with no open blocks; -1 becomes Int.MAX_VALUE so no stop is scheduled.
            if (stateChanged) {
                val top = markerStack.lastOrNull() as app.scheduling.MarkerBlock?
                var nextOffset: Int
                if (top != null) {
                    if (top.cachedResult != null) {
                        nextOffset = offset + 1
                    } else {
                        val blockOffset = top.nextOffset
                        if (blockOffset != -1 && blockOffset <= offset) {
                            top.nextOffset = top.computeNextOffset(position)
                        }
                        nextOffset = top.nextOffset
                    }
                } else {
                    nextOffset = position.lineEnd()
                }
                if (nextOffset == -1) {
                    nextOffset = Int.MAX_VALUE
                }
                processor.nextOffset = nextOffset
            }

            // At a line start or content start, shift counts the marker characters the next
            // constraints eat beyond the column; a positive shift means container markers must be
            // stepped over first.
            if (column == -1 || column == app.firebase.ConstraintOps.charsEaten(processor.state.current, line)) {
                val shift = app.firebase.ConstraintOps.charsEaten(processor.state.next, line) - column
                if (shift > 0) {
                    // Marker tokens are emitted only when the next constraints are no deeper than
                    // the top constraints.
                    if (column != -1 && (processor.state.next as editor.list.LineConstraints).level() <= (processor.topConstraints as editor.list.LineConstraints).level()) {
                        val constraints = processor.state.next
                        val lineOffset = position.offset
                        val lineColumn = position.column
                        val lineText = position.line
                        if (constraints is app.text2.BlockConstraints && constraints.mayHaveCheckbox) {
                            // Scans forward from the column for '['; reaching the end of the line
                            // means no checkbox, so plain inline tokens are used.
                            var bracket = lineColumn
                            while (bracket < lineText.length && lineText[bracket] != '[') {
                                bracket++
                            }
                            if (bracket == lineText.length) {
                                processor.addInlineTokens(position, holder, constraints)
                            } else {
                                // split the list marker from a following "[ ]" checkbox
                                val marker = (constraints as editor.list.LineConstraints).markerChars.lastOrNull()
                                // The last marker character picks the token type: '>' gives a
                                // quote mark, '.' or ')' a number mark, anything else a bullet.
                                val markerType = if (marker == '>') {
                                    markdown.ElementTypes.QUOTE_MARK
                                } else if (marker == '.' || marker == ')') {
                                    markdown.ElementTypes.NUMBER_MARK
                                } else {
                                    markdown.ElementTypes.BULLET_MARK
                                }
                                // Converts columns to absolute offsets: with offset 40 at column 0
                                // and '[' at index 2, the marker spans 40..42 and the checkbox
                                // runs from 42 to the constraint end plus 40, capped at the line
                                // end.
                                val shiftToLine = lineOffset - lineColumn
                                val markerEnd = bracket + shiftToLine
                                val checkboxEnd = Math.min(app.firebase.ConstraintOps.charsEaten(constraints, lineText) + shiftToLine, position.lineEnd())
                                holder.addProductions(
                                    listOf(
                                        gl.SpanToken(IntRange(lineOffset, markerEnd), markerType),
                                        gl.SpanToken(IntRange(markerEnd, checkboxEnd), app.text2.TaskTypes.CHECKBOX)
                                    )
                                )
                            }
                        } else {
                            processor.addInlineTokens(position, holder, constraints)
                        }
                    }
                    // Step over the markers and loop again, so the content after them is handled
                    // at its own position.
                    position = position.advance(shift)
                    continue
                }
            }
            // Otherwise jump straight to the scheduled stop; the distance is taken from the
            // current offset.
            position = position.advance(processor.nextOffset - offset)
        }

        // The position is moved to the text end first, so the blocks closed here end at
        // text.length.
        productionList.position = text.length
        // A child index of -1 closes every block still on the stack.
        processor.closeChildren(-1, 3)

        // The root span is added last and covers from the starting position to the end of the
        // text.
        productions.add(gl.SpanToken(IntRange(startOffset, productionList.position), rootType))

        return app.base.TreeAssembler(app.base.LeafBuilder(this, text)).assemble(productions)
    }

    /**
     * The cache has two levels, descriptor then key; a miss at either level gives null.
     */
    fun lookupCached(descriptor: dj.TypeDescriptor, key: SchemaKey): Any? {
        val map = (target as ConcurrentHashMap<Any, Any>).get(descriptor) as Map<Any, Any?>?
        val value = if (map != null) map.get(key) else null
        if (value == null) {
            return null
        }
        return value
    }

    fun getState(): app.network3.StoreState {
        return (target as AtomicStateRef).value as app.network3.StoreState
    }

    /**
     * Number key listeners and listeners already wrapped are returned unchanged so nothing is
     * wrapped twice; null stays null, and any other listener gets a new WrappedKeyListener.
     */
    fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        if (listener !is NumberKeyListener) {
            (target as app.sync.TaskHolder).helper as o4.EditHelper
            if (listener is q4.WrappedKeyListener) {
                return listener
            }
            if (listener == null) {
                return null
            }
            if (listener is NumberKeyListener) {
                return listener
            }
            return q4.WrappedKeyListener(listener)
        }
        return listener
    }

    /**
     * Pairs each pointer in the event with its snapshot from the last event, keyed by pointer id,
     * and returns the changes together with the event.
     */
    fun remapKeyedEntries(event: InstallationHelper, converter: app.adapter.PositionMapper): k4_2 {
        val previous = target as o.LongMap
        val pointers = event.pointers as List<*>
        val changes = o.LongMap(pointers.size)
        val size = pointers.size
        for (index in 0 until size) {
            val data = pointers[index] as AiResponse
            val id = data.id
            val snapshot = previous.get(id) as h2.PointerSnapshot?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer seen for the first time uses its own uptime and position as the previous
            // values and reports previously-up, so a new press shows up as a down transition.
            if (snapshot == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                previousUptime = snapshot.uptime
                previousDown = snapshot.down
                // The stored snapshot keeps screen coordinates, so the previous position is mapped
                // to local coordinates with this event's converter.
                previousPosition = converter.screenToLocal(snapshot.screenPosition)
            }
            changes.put(
                data.id,
                h2.PointerChange(
                    data.id, data.uptime, data.position, data.down, data.pressure,
                    previousUptime, previousPosition, previousDown,
                    data.pointerType, data.historical, data.scrollDelta, data.originalPosition
                )
            )
            // Only pointers that are still down are remembered; a released pointer is removed, so
            // a later pointer with the same id starts fresh.
            if (data.down) {
                previous.put(id, h2.PointerSnapshot(data.uptime, data.screenPosition, data.down))
            } else {
                previous.remove(id)
            }
        }
        return k4_2(changes, event)
    }

    fun trackEvent(category: String, action: String, name: String, path: String, flag: Boolean, continuation: app.coroutine2.Resumable): Any? {
        // The send task runs on the IO dispatcher through switchContext with the given
        // continuation, and whatever switchContext returns is passed back.
        return CoroutineBuilders.switchContext(li.IoDispatcher.instance, app.files.SendEventTask(this, category, action, name, path, flag, null), continuation)
    }

    fun removeNode(node: LayoutNodeRef): Boolean {
        if (!node.isAttached()) k2.Errors.illegalState("DepthSortedSet.remove called on an unattached node")
        return (target as NodeDepthSet).remove(node)
    }

    /**
     * Does nothing when the flag already matches; otherwise unregisters the init callback, stores
     * the flag and, on enabling, applies the current load state to the view at once.
     */
    fun setDispatchEnabled(enabled: Boolean) {
        val state = ((target as app.sync.TaskHolder).helper as o4.EditHelper).emojiState as EmojiState
        if (state.enabled != enabled) {
            if (state.initCallback != null) {
                val compat = IdValue.get()
                val callback = state.initCallback
                NullChecks.requireValue("initCallback cannot be null", callback)
                val lock = compat.lock
                // The callback list is changed under the write lock, and the finally block frees
                // the lock even when remove throws.
                lock.writeLock().lock()
                try {
                    compat.callbacks.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            state.enabled = enabled
            if (enabled) {
                EmojiState.applyLoadState(state.view, IdValue.get().loadState())
            }
        }
    }

    /**
     * Replaces the stored state with a compare-and-set loop, retried while another thread changed
     * the value in between.
     */
    fun mergeState(newState: app.network3.StoreState) {
        val stateRef = target as AtomicStateRef

        var current: Any?
        var updated: app.network3.StoreState

        do {
            current = stateRef.value
            updated = current as app.network3.StoreState

            // An error or initial state is always replaced; a data state only by a newer version,
            // so with stored version 3, version 5 replaces it and version 3 keeps it.
            if (updated !is ResourceError && updated != InitialState.instance) {
                if (updated !is app.network3.DataState) {
                    if (updated is PendingState) {
                        // In a do-while, continue jumps to the condition with updated still equal
                        // to current, so that compare-and-set writes back the same value.
                        continue
                    }
                    if (updated is ClosedState) {
                        // A closed state must never reach a merge, so this is treated as an
                        // internal error; any other state type throws q6_2.
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw q6_2(0)
                }
                if (newState.version <= updated.version) {
                    continue
                }
            }
            updated = newState
        } while (!stateRef.compareAndSet(current, updated))
    }

    override fun onFailed(status: ConnectionStatus) {
        (target as za.FailureListener).onFailed(status)
    }

    /**
     * Closing a submenu also closes the root of its parent menu, with false, before the host's
     * callback, when present, is told.
     */
    override fun onCloseMenu(menu: app.listeners.MenuTree, allMenusAreClosing: Boolean) {
        if (menu is app.listeners.SubMenuTree) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (target as l.ActionMenuHost).callback
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing)
        }
    }

    override fun build(): app.reflect.FunctionDecl {
        return target as lh.StubFunction
    }

    /**
     * Plans and connects routes until a connection is ready, the call is canceled, or no routes
     * are left.
     */
    override fun find(): ck.PooledConnection {
        var firstException: IOException? = null

        while (!(target as ck.ConnectPlanner).call.canceled) {
            try {
                val plan = (target as ck.ConnectPlanner).plan()
                if (!plan.isReady()) {
                    var result = plan.startConnect()
                    // When the first connect step neither fails nor asks for another attempt, the
                    // second step runs to finish it.
                    if (result.nextAttempt == null && result.failure == null) {
                        result = plan.finishConnect()
                    }
                    val nextAttempt = result.nextAttempt
                    val failure = result.failure
                    if (failure != null) throw failure
                    if (nextAttempt != null) {
                        (target as ck.ConnectPlanner).deferredAttempts.addFirst(nextAttempt)
                        continue
                    }
                }
                return plan.connection()
            } catch (e: IOException) {
                // The first failure is kept and later ones are attached to it as suppressed, so
                // the exception thrown once routes run out carries every failure.
                if (firstException == null) firstException = e else firstException.addSuppressed(e)
                if (!(target as ck.ConnectPlanner).hasMoreRoutes(null)) throw firstException
            }
        }
        throw IOException("Canceled")
    }

    /**
     * The stored map is emptied and then removed from target; when nothing is stored, nothing
     * happens.
     */
    override fun clear() {
        val local = target as gm.MapThreadLocal
        val map = local.get() as MutableMap<*, *>?
        if (map != null) {
            map.clear()
            local.remove()
        }
    }

    override fun visitEnd() {}

    override fun setAdditionalAnnotations(annotations: pf.AnnotationSet): TypeBuilder {
        return this
    }

    override fun setParameters(list: List<*>): TypeBuilder {
        return this
    }

    /**
     * Maps each supertype to the original class declaration behind it, letting the mapper
     * substitute a class where it has one; supertypes whose declaration is not a class are left
     * out.
     */
    override fun neighbors(node: Any): Iterable<*> {
        val mapper = target as nf.ClassMapper
        val supertypes = (node as app.reflect.ClassRef).typeConstructor().supertypes()
        val list = ArrayList<app.reflect.ClassRef>()
        for (type in supertypes as Iterable<*>) {
            val classifier = (type as jh.TypeRef).typeConstructor().declaration()
            val original = classifier?.original()
            val classRef = original as? app.reflect.ClassRef
            var result: app.reflect.ClassRef? = null
            if (classRef != null) {
                result = mapper.map(classRef) ?: classRef
            }
            if (result != null) {
                list.add(result)
            }
        }
        return list
    }

    override fun setModality(modality: app.reflect.MemberModality): TypeBuilder {
        return this
    }

    override fun planner(): ck.ConnectPlanner {
        return target as ck.ConnectPlanner
    }

    override fun setKind(kind: Int): TypeBuilder {
        io.ktor.client.call.a_2.u(kind, "kind")
        return this
    }

    /**
     * The host's own menu is not treated as a submenu; for others the item must be non-null, or !!
     * throws, before the callback decides.
     */
    override fun onOpenSubMenu(menu: app.listeners.MenuTree): Boolean {
        val host = target as l.ActionMenuHost
        if (menu === host.menu) {
            return false
        }
        (menu as app.listeners.SubMenuTree).item!!
        val callback = host.callback
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    override fun markHidden(): TypeBuilder {
        return this
    }

    /**
     * target must be a ReentrantLock; each lock call needs a matching unlock on the same thread,
     * or unlock throws IllegalMonitorStateException.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun setOwner(owner: app.reflect.DeclarationOwner): TypeBuilder {
        return this
    }

    override fun markHiddenForResolution(): TypeBuilder {
        return this
    }

    override fun copyOverrides(): TypeBuilder {
        return this
    }

    /**
     * Only an array argument named "b" is collected; every other array name is ignored by
     * returning null.
     */
    override fun visitArray(name: sg.SymbolName): VisitResult? {
        if ("b" == name.asString()) {
            return app.model.ArrayValueCollector(this, 2)
        }
        return null
    }

    override fun onItemHoverEnter(menu: app.listeners.MenuTree, item: app.listeners.MenuItemEntry) {
        val popup = target as app.listeners.CascadePopup
        val handler = popup.handler
        // A null token removes every pending callback, so a hover delay left from an earlier item
        // cannot fire.
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        val size = showingMenus.size
        var index = 0
        // Finds the index of the hovered menu among the showing popups; a menu not in the list
        // ends the call with nothing posted.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showingMenus[index] as app.listeners.PopupEntry).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next = if (index < showingMenus.size) showingMenus[index] as app.listeners.PopupEntry else null
        // The entry after the hovered one, or null when it is the last, goes into a task run 200
        // ms later; the menu is the token, so onItemHoverExit can cancel just that task.
        handler.postAtTime(app.compat.DeferredTask(this, next, item, menu, 1, false), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun visitValue(name: sg.SymbolName, value: Any) {}

    override fun visitEnum(name: sg.SymbolName, classId: sg.ClassIdentifier, entryName: sg.SymbolName) {}

    override fun markSignatureChange(): TypeBuilder {
        return this
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 28 prints its node set; every other kind uses the default form.
            28 -> (target as NodeDepthSet).toString()
            else -> super.toString()
        }
    }

    override fun setReturnType(type: jh.TypeRef): TypeBuilder {
        return this
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    override fun setName(name: sg.SymbolName): TypeBuilder {
        return this
    }

    override fun setContextMap(map: Map<*, *>?) {
        // The map is copied before it is stored, so later changes to the caller's map are not
        // seen; null stores null.
        val copy = if (map != null) HashMap(map) else null
        (target as gm.MapThreadLocal).set(copy)
    }

    override fun onItemHoverExit(menu: app.listeners.MenuTree, item: MenuItem) {
        (target as app.listeners.CascadePopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun visitClassLiteral(name: sg.SymbolName, value: value.ClassLiteral) {}

    override fun keepOriginal(): TypeBuilder {
        return this
    }

    companion object {
        @JvmField
        @Volatile
        var instance: KindedHolder? = null

        @JvmStatic
        fun readText(holder: KindedHolder, path: String, allowFilesDir: Boolean): String? {
            if (allowFilesDir && path.startsWith("filesDir:")) {
                val relativePath = path.substringAfter("filesDir:", path)
                val context = AppContextHolder.appContext
                if (context != null) {
                    try {
                        val file = File(context.filesDir, relativePath)
                        if (file.exists() && file.isFile) {
                            return file.readText(Charsets.UTF_8)
                        }
                    } catch (e: Exception) {
                        // an unreadable file is treated as missing
                    }
                }
                return null
            }
            // A null app context means neither source can be reached, so the result is null.
            val appContext = AppContextHolder.appContext ?: return null
            val inputStream = try {
                appContext.assets.open(path)
            } catch (e: IOException) {
                return null
            }
            return try {
                // use closes the reader and the stream whether reading succeeds or fails; an
                // IOException while reading gives null.
                inputStream.use { stream ->
                    BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { reader ->
                        AppContextHolder.readAll(reader)
                    }
                }
            } catch (e: IOException) {
                null
            }
        }

        @JvmStatic
        fun createItem(holder: KindedHolder, index: Int): ResultHandle {
            val dragState = holder.target as DragState
            val snapshot = ActionType.current()
            val readObserver = snapshot?.readObserver()
            val nonObservable = ActionType.enterNonObserving(snapshot)
            val value: ActionDef
            try {
                value = dragState.itemState.value as ActionDef
            } finally {
                // The non-observing section is always left in finally, so a failed read does not
                // leave observation switched off.
                ActionType.exitNonObserving(snapshot, nonObservable, readObserver)
            }
            return dragState.factory.create(index, value.contentKey, dragState.scope, app.callbacks.ItemContent(index, value))
        }
    }
}

/**
 * Opens the shared preferences file of that fixed name in mode 0, which is private to the app.
 */
private fun createPrefs(context: Context): SharedPreferences {
    HashMap<Any, Any>()
    val applicationContext: Context = context.applicationContext
    return context.getSharedPreferences("org.matomo.sdk", 0)
}

/**
 * Maps seeds to fresh targets: 13 a map holder, 14 an id map, 15 a concurrent map, 16 a velocity
 * tracker, 17 a state ref starting at the initial state, 28 a node set ordered by the node
 * comparator.
 */
private fun createTarget(seed: Int): Any? {
    return when (seed) {
        13 -> {
            ThreadLocal<Any>()
            gm.MapThreadLocal()
        }
        14 -> o.LongMap(null)
        15 -> ConcurrentHashMap<Any, Any>(16)
        16 -> i2.PointerVelocity()
        17 -> FlowUtils.stateOf(InitialState.instance)
        28 -> NodeDepthSet(n2.NodeOrder.comparator)
        else -> null
    }
}

private fun createViewTarget(view: View): Any {
    // From API level 30 the newer insets controller is used and gets the view assigned after
    // creation; older versions use the legacy controller.
    return if (Build.VERSION.SDK_INT >= 30) {
        val control = app.compat.InsetsControl(2, view)
        control.view = view
        control
    } else {
        app.cache.LegacyInsetsControl(2, view)
    }
}
