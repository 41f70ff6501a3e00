/*
 * Runs one of many small, unrelated jobs, chosen by the integer kind, and returns that job's
 * result from a single parameterless invoke(). Each branch casts payload to the one type that
 * branch expects, so a payload of the wrong type fails with ClassCastException before any work is
 * done. Both kind and payload are read-only, so a given instance always runs the same branch and
 * nothing is shared between branches. Results vary by branch: Unit for side-effecting jobs, log
 * message strings, or newly built objects such as an SQLite helper, a serial descriptor or a
 * memory cache.
 */
package app.dispatch

import android.app.ActivityManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.c1_2
import androidx.lifecycle.q0_2
import animation.AnimationDriver
import com.google.android.gms.internal.measurement.h5_2
import commands.CommandResult
import controls.DrivenValue
import controls.ValueSource
import convert.Converters
import defaults.LogDefaults
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.BuiltDescriptor
import descriptors.PolymorphicKinds
import enqueue.EnqueueChecks
import enqueue.EnqueueRunner
import files.FileTarget
import geometry.GeometryValue
import geometry.PackedSize
import hashing.DescriptorHashing
import holders.RefHolder
import holders.SharedStore
import host.Host
import host.HostCallbacks
import http2.Connection
import http2.Http2ErrorCode
import ie.l_2
import io.ktor.http.parsing.ParserDslKt
import io.ktor.websocket.CloseReason
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import jobs.JobCleanup
import jobs.JobSchedulers
import kotlin.jvm.internal.Ref
import app.log.RotatingFileLogger
import measure.SizeSource
import measure.SizeValue
import common.models.Banner
import common.models.MediaType
import memory.RealMemoryCache
import app.navigation.NavBackStackEntry
import app.lambda.SavedStateViewModel
import painting.SizeHost
import app.core4.Platform
import app.core4.TaggedHolder
import provider.ProviderHolder
import registry.ScopeRegistry
import serial.PolymorphicTypeSerializer
import app.prefs.SystemServiceProvider
import shared.DatabaseCalls
import shared.InstanceFactory
import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import support.DescriptorTask
import support.StateOwner
import tasks.DatabaseTask
import timeouts.TimeoutEvent
import toggle.ToggleState
import values.CachedValue
import viewmodels.ProviderFactory
import work.Scheduling
import work.WorkChain
import work.WorkManagerCore
import cache.StrongCache

/**
 * Implements the Kotlin function type () -> Any?, so an instance can be passed wherever a
 * no-argument lambda returning a value is expected.
 */
class DispatchTask(val kind: Int, val payload: Any?) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 0 through 28 have their own branches; any other value, negative ones included,
        // falls through to the file-path message at the end.
        return when (kind) {
            0 -> {
                // Shuts down the scope registered as "_root_": it marks the scope closed, clears
                // its pending parameters, then removes it from the registry's scope map.
                val scope = payload as Scope
                (scope.koin.logger as Platform).debug("|- (-) Scope - id:'_root_'")
                val callbackIterator = scope.callbacks.iterator()
                if (callbackIterator.hasNext()) {
                    callbackIterator.next().javaClass
                    throw ClassCastException()
                }
                scope.callbacks.clear()
                // The scope is flagged closed before its parameter stack is dropped and before it
                // is unregistered.
                scope.closed = true
                val parameterStack = scope.parameterStack
                if (parameterStack != null) {
                    parameterStack.get()?.clear()
                }
                // The field is nulled even when it was already null, so afterwards no parameters
                // can be reached through this scope.
                scope.parameterStack = null
                val registry = scope.koin.scopeRegistry as ScopeRegistry
                val holder = registry.owner.instanceRegistry as TaggedHolder
                val factories = (holder.instances as ConcurrentHashMap<*, *>).values.toArray(arrayOf<InstanceFactory>())
                val closing = ArrayList<Any>()
                // Nothing is collected here, so the list below stays empty.
                for (factory in factories) {
                }
                val closingIterator = closing.iterator()
                if (closingIterator.hasNext()) {
                    closingIterator.next().javaClass
                    throw ClassCastException()
                }
                // Removing by the literal "_root_" key matches the id written in the debug message
                // above.
                registry.scopes.remove("_root_")
                Unit
            }
            1 -> {
                (payload as Ref.FloatRef).element = 0.0f
                Unit
            }
            // The cast is nullable, so a null payload still yields the text "media type: null".
            2 -> "media type: ${payload as MediaType?}, try to cast directly"
            3 -> "Banner clicked: ${(payload as Banner).id}"
            4 -> q0_2.f(payload as c1_2)
            5 -> HostCallbacks(payload as Host)
            6 -> (payload as StateOwner).currentState().value
            7 -> {
                val config = payload as OpenHelperConfig
                val name = config.name
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a database name exists and the config
                // asks for it; the absolute path then replaces the bare name.
                if (name != null && config.useNoBackupDirectory) {
                    val noBackupFilesDir = config.context.noBackupFilesDir
                    val file = File(noBackupFilesDir, name)
                    helper = OpenHelper(config.context, file.absolutePath, RefHolder(3), config.callback, config.allowDataLossOnRecovery)
                } else {
                    // Here config.name goes through unchanged, and a null name is what
                    // SQLiteOpenHelper treats as an in-memory database.
                    helper = OpenHelper(config.context, config.name, RefHolder(3), config.callback, config.allowDataLossOnRecovery)
                }
                // The write-ahead logging setting is applied before the helper is returned, so
                // callers get a helper already set up from the config.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                helper
            }
            8 -> {
                val serializer = payload as PolymorphicTypeSerializer
                // Builds an open polymorphic descriptor with no element descriptors, then wraps it
                // together with the serializer's base class.
                val descriptor = h5_2.C("kotlinx.serialization.Polymorphic", PolymorphicKinds.OPEN, emptyArray<Descriptor>(), DescriptorTask(1, serializer))
                ContextualDescriptor(descriptor, serializer.baseClass)
            }
            9 -> {
                // A null close reason is allowed and prints as "code=null message=null".
                val reason = payload as CloseReason?
                val code = reason?.code
                val message = reason?.message
                "Azure Speech realtime: WebSocket CLOSE code=$code message=$message (commit may not complete)"
            }
            10 -> {
                val impl = (payload as NavBackStackEntry).impl
                // Two guards run before any view model lookup: the saved-state registry must be
                // attached, and the entry's lifecycle must not be DESTROYED.
                if (!impl.savedStateRegistryAttached) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (impl.lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                // The provider is built from the entry and its default factory, and the view model
                // is fetched under a key made of the default-key prefix plus the class's qualified
                // name.
                val provider = ProviderFactory.create(impl.entry, impl.defaultFactory.value, 4)
                val modelClass = SavedStateViewModel::class
                val providerHolder = provider.a as ProviderHolder
                // Local and anonymous classes have no qualified name, so the elvis branch rejects
                // them.
                val className = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                (providerHolder.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className) as SavedStateViewModel).handle
            }
            11 -> {
                val descriptor = payload as BuiltDescriptor
                DescriptorHashing.hashCodeImpl(descriptor, descriptor.typeParameterDescriptors)
            }
            // Returns the payload itself, only checked by the cast.
            12 -> payload as GeometryValue
            13 -> "FileLogWriter initFileLog: Log file exists, size: ${(payload as RotatingFileLogger).fileSize} bytes"
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val block = payload as (Any?) -> Unit
                ParserDslKt.a(block)
            }
            15 -> {
                val toggle = payload as ToggleState
                // Passes the inverse of the current checked flag, so a checked toggle requests
                // false and an unchecked one requests true.
                toggle.onToggle(!toggle.checked)
                Unit
            }
            16 -> {
                val provider = payload as SystemServiceProvider
                val tag = LogDefaults.tag
                Platform.fromMessage(provider.invoke() as String)
            }
            17 -> {
                val connection = payload as Connection
                try {
                    // Sends a ping with the two payload values 2 and 0, with the ack flag false.
                    connection.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    // A failed write closes the connection, using PROTOCOL_ERROR for both
                    // error-code arguments and attaching the IOException as the cause.
                    val code = Http2ErrorCode.PROTOCOL_ERROR
                    connection.close(code, code, e)
                }
                Unit
            }
            18 -> payload as CachedValue
            19 -> (payload as ValueSource).current()
            20 -> DrivenValue(payload as AnimationDriver, 0.0f)
            21 -> {
                val size = (payload as SizeSource).size()
                SizeValue(size)
            }
            22 -> Converters.convert(payload as l_2)
            23 -> {
                val context = (payload as ProviderHolder).value as Context
                // The cache gets 20% of the app's memory class by default, and 15% on a low-RAM
                // device; if the service lookup throws, the default stays.
                var percent = 0.2
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    if (manager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                    // Keep the default percentage.
                }
                // Rejects a percentage outside [0.0, 1.0]; NaN also fails, because both
                // comparisons are false for it.
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val store = SharedStore(9, 0.toByte())
                // 256 MB is the fallback when the memory class cannot be read.
                var memoryClass = 256
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    // When that flag bit is set in applicationInfo.flags, largeMemoryClass is used
                    // instead of memoryClass.
                    memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) manager.largeMemoryClass else manager.memoryClass
                } catch (e: Exception) {
                    // Keep the default memory class.
                }
                // The memory class is in megabytes, so it is multiplied by 1048576 to get bytes,
                // then scaled; for example 256 MB at 0.2 gives 53687091.2, truncated to 53687091
                // bytes, and at 0.15 gives 40265318 bytes.
                val cache = StrongCache((percent * (memoryClass * 1048576L)).toLong(), store)
                RealMemoryCache(cache, store)
            }
            24 -> "classifyTvCommand returned result: ${(payload as CommandResult).value}"
            25 -> {
                val host = payload as SizeHost
                val sizeState = host.sizeState
                // The resolver is called only when the packed size differs from that fixed value
                // and is not empty; otherwise the branch returns null.
                if ((sizeState.value as PackedSize).packedValue != 9205357640488583168L &&
                    !PackedSize.isEmpty((sizeState.value as PackedSize).packedValue)
                ) {
                    host.resolver.resolve((sizeState.value as PackedSize).packedValue)
                } else {
                    null
                }
            }
            26 -> {
                val chain = payload as WorkChain
                val tag = EnqueueRunner.TAG
                val manager = chain.manager
                // Starts with this chain's own ids; the loop below looks for one of them among the
                // chain's prerequisites.
                val visited = HashSet<String>()
                visited.addAll(chain.ids)
                val prerequisites = WorkChain.prerequisitesFor(chain)
                // Stays true if the loop exits through the while condition, that is when an id is
                // also a prerequisite; for example ids {a} with prerequisites {a} throws, while
                // ids {a} with prerequisites {b} runs out of ids and clears the flag.
                var hasCycle = true
                val iterator = visited.iterator()
                // Stops at the first id that is also a prerequisite of this chain.
                do {
                    if (!iterator.hasNext()) {
                        visited.removeAll(chain.ids)
                        hasCycle = false
                        break
                    }
                } while (!prerequisites.contains(iterator.next() as String))
                if (hasCycle) {
                    val message = "WorkContinuation has cycles ($chain)"
                    throw IllegalStateException(message)
                }
                val database = manager.database
                val configuration = manager.configuration
                // The check and the insert share one transaction, so a failure in either leaves
                // nothing written.
                database.beginTransaction()
                val needsScheduling = try {
                    EnqueueChecks.check(database, configuration, chain)
                    val added = EnqueueRunner.addToDatabase(chain)
                    // The transaction is marked successful only after both steps return;
                    // endTransaction in the finally block then commits it, or rolls it back if an
                    // exception escaped.
                    database.setTransactionSuccessful()
                    added
                } finally {
                    database.endTransaction()
                }
                // Scheduling runs after the transaction has ended, and only when addToDatabase
                // reported that work was added.
                if (needsScheduling) {
                    Scheduling.schedule(configuration, manager.database, manager.schedulers)
                }
                Unit
            }
            27 -> {
                val manager = payload as WorkManagerCore
                val database = manager.database
                val context = manager.context
                val tag = JobCleanup.TAG
                // From API level 34, every job is first cancelled through the context's
                // schedulers, before the pending jobs listed by the platform scheduler are
                // cancelled one by one by id.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulers.forContext(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = JobCleanup.pendingJobs(context, jobScheduler)
                // A null or empty job list skips the cancel loop, and the blocking database task
                // and rescheduling still run.
                if (jobs != null && !jobs.isEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    for (info in jobs as ArrayList<JobInfo>) {
                        JobCleanup.cancelJob(jobScheduler, info.id)
                    }
                }
                (DatabaseCalls.performBlocking(database.v().a, false, true, DatabaseTask(15)) as Number).toInt()
                // After cleanup the remaining work is scheduled again, using the same
                // configuration, database and schedulers.
                Scheduling.schedule(manager.configuration, database, manager.schedulers)
                Unit
            }
            28 -> {
                // The returned message starts with a space, so the caller can put it directly
                // after its own prefix.
                val event = payload as TimeoutEvent
                " timeout triggered by " + event.source + " after " + event.timeoutMs + " ms"
            }
            else -> "Failed to ensure parent folders: ${(payload as FileTarget).path}"
        }
    }
}
