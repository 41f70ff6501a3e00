/*
 * Bundles many unrelated interface implementations into one class, where an integer kind and a
 * target object set at construction decide what the holder wraps, and each method casts target to
 * the type it needs. Constructors either store a given object or build one: a weak reference, a
 * growable long list, a stream reader, a thread pool, a pool, a set, a counter or a main-looper
 * handler. Most interface methods forward to the cast target, so a method called on a holder whose
 * target has a different type fails at the cast. The declaration-visitor methods turn property and
 * function descriptors into reflection objects bound to a DeclarationContainer target. Among the
 * methods, only toString reads kind.
 */
package app.cache

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.d0_2

import a11y.NodeInfo
import a11y.NodeProviderBridge

import charsets.TextCharsets

import checks.Failures

import classdata.ClassDataLookup
import classdata.ClassDataResult

import collect.CollectionHelpers

import collectionsx.ArrayUtils
import app.collections.ListUtils

import configapi.ParseOptions
import configapi.ParseableSource

import configimpl.BucketEntry
import configimpl.BucketTable
import configimpl.ConfigTrace
import configimpl.EntryKey
import configimpl.IncludeNameSource
import configimpl.MissingParseable
import configimpl.RelativeIncluder

import coro.ContinuationHandle

import descriptorimpl.ConstructorDecl
import descriptorimpl.GetterDecl
import descriptorimpl.ModuleDecl
import descriptorimpl.PackageFragmentDecl
import descriptorimpl.PackageViewDecl
import descriptorimpl.PropertyDecl
import descriptorimpl.ReceiverParameterDecl
import descriptorimpl.ScriptDecl
import descriptorimpl.SetterDecl
import descriptorimpl.TypeAliasDecl
import descriptorimpl.TypeParameterDecl
import descriptorimpl.ValueParameterDecl

import descriptors.ClassDecl
import descriptors.DeclarationVisitor
import descriptors.DescriptorService
import descriptors.FragmentProvider
import descriptors.FunctionDecl
import descriptors.PackageFragment
import descriptors.PackageFragments

import deserialized.DeserializedFragment

import emoji.EmojiLoader

import emojistate.FixedState
import emojistate.LoadCallback

import flows.ValueFlow

import handlers.CorruptionProducer

import hooks.HolderHook

import javaload.PackageFragmentSource

import javapkg.LazyPackageFragment

import jsonio.CharSource
import jsonio.JsonTextWriter
import jsonio.StreamCharReader
import jsonio.StringEscapes

import lambdas.TwoArgFunction

import listeners.ProgressListener

import longlists.GrowableLongList

import lookup.LookupSource

import owners.ReferencedOwner

import pools.FixedPool

import prefs.PreferencesUpdate

import progress.ProgressSink

import reflectcore.InternalReflectionError

import reflectimpl.CallableFunction
import reflectimpl.DeclarationContainer
import reflectimpl.MutableProperty0
import reflectimpl.MutableProperty1
import reflectimpl.MutableProperty2
import reflectimpl.MutablePropertyWithContext
import reflectimpl.Property0
import reflectimpl.Property1
import reflectimpl.Property2
import reflectimpl.PropertyWithContext

import reflectjava.JavaClassWrapper

import state.States
import state.ValueState

import storage.StorageAccess

import store.CorruptionError
import store.CorruptionHandling
import store.DataSource

import textbuf.CharBuffer
import textbuf.TextBuffers

import threads.WorkerThreadFactory

import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared implementation whose behaviour depends on [kind]; [target] holds the delegate used for that kind.
 */
open class TypedHolder : ProgressListener, IncludeNameSource, ClassDataLookup, DeclarationVisitor, CharSource, CorruptionHandling, JsonTextWriter, HolderHook, DescriptorService, DataSource {
    /**
     * Set once by each constructor: 17 for a container, 13 for a weakly held owner, 25 for a long
     * list, 18 for a stream reader and 5 for an executor. The int-only and int/boolean
     * constructors take it from the caller, and toString treats 27 as a LazyPackageFragment
     * target.
     */
    val kind: Int
    /**
     * Untyped on purpose: every method casts this to its own expected type, so a null target fails
     * at any non-null cast.
     */
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The boolean is ignored and target stays null.
     */
    constructor(kind: Int, value: Boolean) {
        this.kind = kind
    }

    constructor(target: DeclarationContainer) {
        this.kind = 17
        this.target = target
    }

    constructor(target: ReferencedOwner) {
        this.kind = 13
        // Wrapped in a WeakReference, so this holder alone does not keep the owner reachable.
        this.target = WeakReference(target)
    }

    /**
     * Builds a GrowableLongList holding a copy of the array's values, inserted at the new list's
     * current count.
     */
    constructor(target: LongArray?) {
        this.kind = 25
        val list: GrowableLongList
        if (target != null) {
            val values = target.copyOf(target.size)
            list = GrowableLongList(values.size)
            val start = list.count
            if (start < 0) {
                Failures.raise("")
                throw NullPointerException()
            }

            if (values.size != 0) {
                val required = values.size + start
                val content = list.content
                // Grows to the larger of the required size and 1.5 times the current capacity; for
                // example, capacity 4 with 10 required gives 10, and capacity 10 with 12 required
                // gives 15.
                if (content.size < required) {
                    list.content = content.copyOf(maxOf(required, content.size * 3 / 2))
                }

                val grown = list.content
                val end = list.count
                if (start != end) {
                    // shift the existing tail to make room for the inserted values
                    ArrayUtils.copyRange(grown, grown, values.size + start, start, end)
                }

                // Copies all values into positions start until start + size, then advances count
                // by that many.
                ArrayUtils.copyRange(values, grown, start, 0, values.size)
                list.count += values.size
            }
        } else {
            // A null array gives an empty list built with argument 16, instead of the array's
            // size.
            list = GrowableLongList(16)
        }

        this.target = list
    }

    constructor(target: InputStream) {
        this.kind = 18
        // Decodes the stream with TextCharsets.DEFAULT; read() forwards to this reader.
        this.target = StreamCharReader(target, TextCharsets.DEFAULT)
    }

    constructor(target: WorkerThreadFactory) {
        this.kind = 5
        // No core threads, no thread limit and a 60-second idle timeout; the SynchronousQueue
        // holds no tasks, so each submit reuses an idle thread or starts a new one from the
        // factory.
        this.target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), target)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Only kinds 6, 7, 8, 19 and 20 get a target here; any other kind leaves it null. Kind 7
        // hands this holder to the bridge, and kind 20's handler posts asynchronous messages on
        // the main looper.
        this.target = when (kind) {
            6 -> FixedPool(6)
            7 -> NodeProviderBridge(this)
            8 -> LinkedHashSet<Any?>()
            19 -> AtomicInteger(0)
            20 -> Handler.createAsync(Looper.getMainLooper())
            else -> null
        }
    }

    /**
     * Always reports no focused node.
     */
    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    fun findEntry(key: EntryKey): BucketEntry? {
        val buckets = (this.target as BucketTable).buckets
        var entry: Any? = null
        if (buckets.size != 0) {
            // The remainder has the key hash's sign, so abs keeps the index in range; for example,
            // hash -7 with 4 buckets gives -3, then index 3. An empty table or empty slot yields
            // null.
            val bucket = buckets[Math.abs(key.hashCode() % buckets.size)]
            if (bucket != null) {
                entry = bucket.find(key)
            }
        }
        return entry as BucketEntry?
    }

    fun loadedState(): ValueState {
        val loader = EmojiLoader.get()
        // Load state 1 returns a fixed true state. Otherwise a mutable state starting at false is
        // returned and handed, with this holder, to a LoadCallback on the loader.
        if (loader.loadState() == 1) {
            return FixedState(true)
        }
        val state = States.mutableOf(false)
        loader.registerCallback(LoadCallback(state, this))
        return state
    }

    fun hideKeyboard() {
        // Target is the view whose window token is used; a null target does nothing.
        val view = this.target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Always reports the action as not handled.
     */
    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    // Resolves a Java class through its outer class's scope, or else through its package fragment.
    fun findClass(javaType: JavaClassWrapper): ClassDecl? {
        // May be null; only used for top-level classes below.
        val fqName = javaType.fqName()
        val declaringClass = javaType.klass.declaringClass
        val outerType: JavaClassWrapper?
        if (declaringClass != null) {
            outerType = JavaClassWrapper(declaringClass)
        } else {
            outerType = null
        }
        // For a nested class, recursion first resolves the outer chain up to its top-level class,
        // then looks the simple name up in each outer class's inner-class scope. A missing outer
        // class or a non-class classifier gives null.
        if (outerType != null) {
            val outerClass = findClass(outerType)
            val scope = outerClass?.innerClassesScope()
            val classifier = scope?.findClassifier(javaType.name(), LookupSource.FROM_JAVA_LOADER)
            if (classifier is ClassDecl) {
                return classifier
            }
        } else if (fqName != null) {
            // Only the first fragment of the parent package is searched, and it is cast to
            // LazyPackageFragment.
            val fragment = ListUtils.firstItem(
                CollectionHelpers.toList((this.target as PackageFragmentSource).fragmentsFor(fqName.parent()))
            ) as LazyPackageFragment?
            if (fragment != null) {
                val scope = fragment.members.scope
                return scope.findClassByJavaClass(javaType.name(), javaType)
            }
        }
        return null
    }

    fun showKeyboard() {
        val anchor = this.target as View?
        if (anchor != null) {
            var view: View?
            if (!anchor.isInEditMode && !anchor.onCheckIsTextEditor()) {
                view = anchor.rootView.findFocus()
            } else {
                anchor.requestFocus()
                view = anchor
            }
            if (view == null) {
                // Falls back to the window's content view when nothing is focused.
                view = anchor.rootView.findViewById<View>(android.R.id.content)
            }
            // Posts d0_2 only when the chosen view's window has focus; otherwise nothing happens.
            if (view != null && view.hasWindowFocus()) {
                view.post(d0_2(3, view))
            }
        }
    }

    override fun updateData(transform: TwoArgFunction, continuation: ContinuationHandle): Any? {
        // Wraps the transform in a PreferencesUpdate and returns whatever the target source
        // returns for the same continuation.
        return (this.target as DataSource).updateData(PreferencesUpdate(transform, null, 0), continuation)
    }

    override fun toParseable(name: String, options: ParseOptions): ParseableSource {
        // Target is a ValueHolder whose value must be a RelativeIncluder.
        val includer = (this.target as ValueHolder).value as RelativeIncluder
        if (ConfigTrace.loadsEnabled()) {
            ConfigTrace.trace("Looking for '" + name + "' relative to " + includer)
        }

        val parseable = includer.relativeTo(name)
        // An include that cannot be resolved yields a MissingParseable carrying the name, message
        // and options rather than throwing.
        if (parseable == null) {
            val message = "include was not found: '" + name + "'"
            val fallback = RelativeIncluder.fallback
            return MissingParseable(name, message, options)
        }

        return parseable
    }

    /**
     * Forwards to the target ProgressSink, as onComplete does.
     */
    override fun onProgress(value: Int) {
        (this.target as ProgressSink).onProgress(value)
    }

    override fun writeChar(c: Char) {
        TextBuffers.appendChar(this.target as CharBuffer, c)
    }

    override fun onComplete() {
        (this.target as ProgressSink).onComplete()
    }

    override fun visitPackageFragment(descriptor: PackageFragmentDecl, data: Any?): Any? {
        return null
    }

    override fun visitConstructor(descriptor: ConstructorDecl, data: Any?): Any? {
        // Constructors, getters and setters are all handled as plain functions and become a
        // CallableFunction.
        return this.visitFunction(descriptor, data)
    }

    override fun getData(): ValueFlow {
        return (this.target as DataSource).getData()
    }

    override fun visitPackageView(descriptor: PackageViewDecl, data: Any?): Any? {
        return null
    }

    override fun visitTypeAlias(data: Any?, descriptor: TypeAliasDecl): Any? {
        return null
    }

    override fun read(buffer: CharArray, offset: Int, length: Int): Int {
        return (this.target as StreamCharReader).read(buffer, offset, length)
    }

    /**
     * Context receivers map to -1; otherwise the count is dispatch plus extension receivers. For
     * example, an extension property declared inside a class has both, so 2 selects Property2 or,
     * for a var, MutableProperty2.
     */
    override fun visitProperty(descriptor: PropertyDecl, data: Any?): Any? {
        val container = this.target as DeclarationContainer
        val receiverCount: Int
        if (!descriptor.contextReceiverParameters().isEmpty()) {
            receiverCount = -1
        } else {
            receiverCount = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
                (if (descriptor.extensionReceiverParameter != null) 1 else 0)
        }
        if (descriptor.isVar) {
            if (receiverCount == -1) {
                return MutablePropertyWithContext(container, descriptor)
            }
            if (receiverCount == 0) {
                return MutableProperty0(container, descriptor)
            }
            if (receiverCount == 1) {
                return MutableProperty1(container, descriptor)
            }
            if (receiverCount == 2) {
                return MutableProperty2(container, descriptor)
            }
        } else {
            if (receiverCount == -1) {
                return PropertyWithContext(container, descriptor)
            }
            if (receiverCount == 0) {
                return Property0(container, descriptor)
            }
            if (receiverCount == 1) {
                return Property1(container, descriptor)
            }
            if (receiverCount == 2) {
                return Property2(container, descriptor)
            }
        }
        throw InternalReflectionError("Unsupported property: " + descriptor)
    }

    override fun visitGetter(descriptor: GetterDecl, data: Any?): Any? {
        return this.visitFunction(descriptor, data)
    }

    override fun visitScript(descriptor: ScriptDecl, data: Any?): Any? {
        return null
    }

    override fun visitSetter(descriptor: SetterDecl, data: Any?): Any? {
        return this.visitFunction(descriptor, data)
    }

    override fun visitValueParameter(descriptor: ValueParameterDecl, data: Any?): Any? {
        return null
    }

    /**
     * Wraps text in double quotes, copying runs of unescaped characters in bulk.
     */
    override fun writeQuoted(text: String) {
        val buffer = this.target as CharBuffer
        TextBuffers.appendChar(buffer, '"')
        val length = text.length
        var lastPos = 0
        for (i in 0 until length) {
            val ch = text[i]
            val escapes = StringEscapes.table
            // A character below the table size with a non-null entry first flushes the pending run
            // from lastPos to i, then appends its escape. For example, "ab\nc" with an entry for
            // the newline flushes "ab", appends the entry, sets lastPos to 3, and the final flush
            // adds "c". Characters beyond the table pass through unchanged.
            if (ch.code < escapes.size && escapes[ch.code] != null) {
                TextBuffers.appendRange(buffer, text, lastPos, i)
                val escape = escapes[ch.code]!!
                TextBuffers.appendRange(buffer, escape, 0, escape.length)
                lastPos = i + 1
            }
        }
        TextBuffers.appendRange(buffer, text, lastPos, text.length)
        TextBuffers.appendChar(buffer, '"')
    }

    override fun visitFunction(descriptor: FunctionDecl, data: Any?): Any? {
        // Binds the function descriptor to the target container.
        return CallableFunction(this.target as DeclarationContainer, descriptor)
    }

    override fun handleCorruption(error: CorruptionError): Any? {
        // Returns the target producer's result for the error.
        return (this.target as CorruptionProducer).invoke(error)
    }

    override fun findClassData(classId: ClassIdentifier): ClassDataResult? {
        // Searches fragments of the class's package; only deserialized fragments are asked, and
        // the first non-null result wins, else null.
        for (fragment in PackageFragments.find(this.target as FragmentProvider, classId.packageName) as ArrayList<PackageFragment>) {
            if (fragment is DeserializedFragment) {
                val data = fragment.classDataFinder.findClassData(classId)
                if (data != null) {
                    return data
                }
            }
        }
        return null
    }

    override fun toString(): String {
        when (this.kind) {
            // Prints the fragment followed by the key set of the map stored under its first
            // delegated property; other kinds use the default text.
            27 -> {
                val fragment = this.target as LazyPackageFragment
                return fragment.toString() + ": " +
                    (StorageAccess.read(fragment.partsValue, LazyPackageFragment.delegatedProperties[0]) as Map<*, *>).keys
            }
            else -> return super.toString()
        }
    }

    override fun visitModule(descriptor: ModuleDecl, data: Any?): Any? {
        return null
    }

    override fun visitTypeParameter(descriptor: TypeParameterDecl, data: Any?): Any? {
        return null
    }

    override fun write(text: String) {
        TextBuffers.appendRange(this.target as CharBuffer, text, 0, text.length)
    }

    override fun writeLong(value: Long) {
        // Writes the value's decimal digits, including a leading minus for negatives.
        write(value.toString())
    }

    /**
     * Adds no extra data.
     */
    fun addExtraData(virtualViewId: Int, info: NodeInfo, extraDataKey: String, arguments: Bundle?) {
    }

    override fun visitReceiverParameter(descriptor: ReceiverParameterDecl, data: Any?): Any? {
        return null
    }

    /**
     * Never creates a node.
     */
    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }
}
