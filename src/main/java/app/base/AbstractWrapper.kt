/*
 * Holds one untyped value and exposes it, by unchecked casts, as a type, annotations, database,
 * logger or host, depending on which operation is called. Each operation assumes the constructor
 * stored the matching kind of object. buildTree turns a flat list of parsed nodes with ranges into
 * a tree by sorting their start and end markers and matching them on a stack. Subclasses build the
 * nodes through attachChildren and createNode. registerOnce and rollbackTransaction share a
 * transaction's query keys, notify keys and callbacks: nested transactions hand these up to their
 * parent, and only the outermost one runs callbacks and sends notifications.
 */
package app.base

import android.content.Context
import app.annotations.Annotated
import app.annotations.Annotations
import app.common.Guards
import app.common.Settings
import app.config3.ProgressBarState
import app.core4.CoreComponent
import app.core4.CoreHost
import app.core4.Session
import app.core4.SourceHolder
import app.db.query.QueryCapable
import app.db.query.QueryResult
import app.db2.Database
import app.db2.DatabaseTransaction
import app.encoding.XmlShape
import app.flow.Flow
import app.logging.LogLevel
import app.logging.Logger
import app.parse.ParsedNode
import app.reflect.IllegalClosingException
import app.request.Request
import app.routing.Binder
import app.stack.ParseStack
import app.stack.ParseTree
import app.state.StateFactory
import app.time.TimeSource
import app.types.Type
import app.types.Typed
import app.value.Value

abstract class AbstractWrapper(
    @JvmField val value: Any?
) : Typed, SourceHolder, Annotated, QueryCapable {

    /**
     * The host is passed to Guards.checkNotNull before it is stored as the value.
     */
    constructor(host: CoreHost) : this(host.also { Guards.checkNotNull(it) } as Any?)

    constructor(annotations: Annotations) : this(annotations as Any?)

    constructor(receiverType: Type) : this(receiverType as Any?)

    /**
     * Kind 7 stores a fresh state from StateFactory.create(false); every other kind stores an
     * empty ArrayDeque.
     */
    constructor(kind: Int) : this(
        when (kind) {
            7 -> StateFactory.create(false)
            else -> ArrayDeque<Any?>()
        }
    )

    constructor(xmlDescriptor: XmlShape) : this(xmlDescriptor as Any?)

    abstract fun isResolved(): Boolean
    abstract fun executeQuery(block: (QueryResult) -> Unit): Value
    abstract fun createNode(v: IdValue, c: List<ParseNode>, done: Boolean): ParseNode
    abstract fun attachChildren(v: IdValue, mChildren: List<ParseNode>?)

    /**
     * The cast is unchecked, so this throws ClassCastException if the constructor stored something
     * other than a Type.
     */
    override fun getType(): Type = value as Type
    override val annotations: Annotations get() = value as Annotations

    /**
     * All five source accessors throw NullPointerException instead of returning anything.
     */
    override fun timeSource(): TimeSource = throw NullPointerException()
    override fun component(): CoreComponent = throw NullPointerException()
    override fun settings(): Settings = throw NullPointerException()
    override fun context(): Context = throw NullPointerException()
    override fun session(): Session = throw NullPointerException()

    /**
     * Each node adds a marker at range.start and, unless its range is empty, a second marker at
     * range.end.
     */
    fun buildTree(production: List<ParsedNode>): ParseTree {
        val startsAndIds = ArrayList<IdValue>()
        for (id in production.withIndex()) {
            val node = id.value
            val range = node.range
            val head = range.start
            val tail = range.end
            startsAndIds.add(IdValue(head, id.index, node))
            if (tail != head)
                startsAndIds.add(IdValue(tail, id.index, node))
        }
        startsAndIds.sort()
        val stack = ParseStack()
        if (startsAndIds.isEmpty())
            throw IllegalClosingException("nonsense", 0)
        // The same node must own both the first and last sorted markers, so a single root encloses
        // all the others.
        if (startsAndIds.first().node != startsAndIds.last().node) {
            throw IllegalClosingException(
                "more than one root?\nfirst: ${startsAndIds.first().node}\nlast: ${startsAndIds.last().node}"
            )
        }
        for ((position, m) in startsAndIds.withIndex()) {
            // attachChildren receives the child list of the innermost open node, or null when no
            // node is open.
            val children = if (stack.isEmpty()) null else stack.last().children
            attachChildren(m, children)
            val node = m.node
            if (!m.isStart) {
                val range = node.range
                // An empty-range node never opened a stack entry, so it becomes a leaf with no
                // children.
                if (range.start == range.end) {
                    // empty body
                    val done = stack.isEmpty()
                    val nodeResult = createNode(m, ArrayList(), done)
                    // An empty stack means the root just closed, and it must also be the final
                    // marker; any markers left over reject the input.
                    if (done) {
                        if (position + 1 != startsAndIds.size) throw IllegalClosingException("", 0)
                        return nodeResult.node
                    }
                    stack.last().children.add(nodeResult)
                } else {
                    val (t, children) = stack.pop()
                    // The closing node must be the innermost open one; overlapping ranges that do
                    // not nest, such as 0..5 and 3..8, fail here.
                    if (t.node != node) {
                        throw IllegalClosingException(
                            "Intersecting parsed nodes detected: ${t.node} vs $node"
                        )
                    }
                    val done = stack.isEmpty()
                    val nodeResult = createNode(m, children, done)
                    if (done) {
                        if (position + 1 != startsAndIds.size) throw IllegalClosingException("", 0)
                        return nodeResult.node
                    }
                    stack.last().children.add(nodeResult)
                }
            } else
                stack.add(ParseStackEntry(m, ArrayList()))
        }
        // Reached only if the loop runs out of markers before the root closes.
        throw AssertionError("markers stack should close some time thus would not be here!")
    }

    /**
     * The Flow's callback remembers the last distinct value and reports whether each input differs
     * from it. For example, with first = 1, the inputs 1, 2 and 2 return false, true and false.
     */
    fun toFlow(first: Any?): Flow<Any?> {
        var value: Any? = first
        return Flow { v ->
            val changed = value != v
            if (changed) value = v
            changed
        }
    }

    /**
     * Resolves the query result and fails with a message naming this wrapper when its value is
     * null.
     */
    val result: Any get() = executeQuery { it.resolve() }.value ?: throw NullPointerException("ResultSet returned null for $this")

    /**
     * Inside a transaction the keys are collected once per query key; otherwise they are notified right away.
     */
    fun registerOnce(queryKey: Int, block: ((String) -> Unit) -> Unit) {
        val db = value as Database
        val transaction = db.transactionHolder.get() as DatabaseTransaction?
        if (transaction != null) {
            // queryKeys.add returns false for a key already seen, so the block runs at most once
            // per key in a transaction, and its keys wait in notifyKeys.
            if (transaction.queryKeys.add(queryKey))
                block { key -> transaction.notifyKeys.add(key) }
        } else {
            // The ordered set drops duplicate keys, so all of them are sent in a single
            // notification call.
            val keys = LinkedHashSet<String>()
            block { key -> keys.add(key) }
            db.notifyQueryKeys(keys = *keys.toTypedArray())
        }
    }

    fun rollbackTransaction(
        transaction: DatabaseTransaction,
        parent: DatabaseTransaction?,
        exception: Throwable?,
        block: Any?
    ) {
        val query = transaction.queryKeys
        val rollback = transaction.onRollback
        val success = transaction.onSuccess
        val keys = transaction.notifyKeys
        // The transaction rolls back unless it is both successful and committed.
        val needRollback = !transaction.isSuccessful || !transaction.isCommitted
        if (parent == null) {
            if (needRollback) {
                try {
                    rollback.forEach { it() }
                } catch (e: Throwable) {
                    // A rollback failure during exception handling is wrapped together with the
                    // original exception, with the rollback failure as its cause. The rollback
                    // list is cleared only if every callback returns.
                    val exception2 = exception
                    if (exception2 != null) throw Throwable(
                        "Exception while rolling back from an exception.\n" +
                                "Original exception: $exception2\n" +
                                "with cause ${exception2.cause}\n\n" +
                                "Rollback exception: $e",
                        cause = e
                    )
                    else throw e
                }
                rollback.clear()
            } else {
                // On success, pending keys are notified before the success callbacks run, and then
                // every list is cleared.
                if (keys.isNotEmpty())
                    (value as Database).notifyQueryKeys(keys = *keys.toTypedArray())
                keys.clear()
                query.clear()
                success.forEach { it() }
                success.clear()
            }
        } else {
            // The nested outcome overwrites the parent's isCommitted, and its callbacks and keys
            // merge into the parent for the outermost transaction to act on.
            parent.isCommitted = !needRollback
            parent.onSuccess.addAll(success)
            parent.onRollback.addAll(rollback)
            parent.queryKeys.addAll(query)
            parent.notifyKeys.addAll(keys)
        }
        // In every branch, the incoming exception is rethrown after the bookkeeping is done.
        if (exception != null) throw exception
    }


    fun logMessage(level: LogLevel, tag: String, message: String, e: Throwable?) {
        for (sink in (value as Logger).sinks) {
            // Each sink of the stored logger receives the message, passed before the tag.
            sink.log(level, message, tag, e)
        }
    }


    fun dispose() {
        val node = (value as CoreHost).node
        // The host's node is released through unholdAndForceFinish before it is disposed.
        CoreHost.unholdAndForceFinish(node)
        node.dispose()
    }

    abstract fun isReady(): Boolean

    abstract fun currentValue(): Any?

    abstract fun isActive(): Boolean

    abstract fun progressBarState(): ProgressBarState

    abstract fun createValue(): Any?

    abstract fun handle(request: Request): Any?

    abstract suspend fun load(source: Any?, key: String): Any?

    abstract fun accept(item: Any?)

    abstract fun bind(binder: Binder)

    abstract fun reset()
}
