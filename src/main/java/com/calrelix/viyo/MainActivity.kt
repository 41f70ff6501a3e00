package com.calrelix.viyo

import activity.BaseActivity
import activity.ContextListener
import activity.LifecycleStateProvider
import activity.RestartCallback
import adapter.ProducerAdapter
import aisdk.AiSdk
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import appstate.AppState
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.h5_2
import content.ActivityContentDefaults
import app.provider.CoroutineHelpers
import corruption.CorruptionHandler
import dispatch.IoDispatcher
import fragment.FragmentActivityListener
import fragment.FragmentContainer
import fragment.FragmentHost
import fragment.FragmentManagerCore
import insets.WindowLayoutCompat
import io.ktor.client.engine.okhttp.b_2
import java.io.File
import java.io.FileDescriptor
import java.io.PrintWriter
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import loader.LoaderSupport
import logging.LogConfig
import app.log.Logger
import logging.LoggerManager
import migration.MigrationTask
import paths.PathFactory
import preferences.AppPreferences
import prefsfile.PreferencesFileProducer
import prefstore.PreferencesHolder
import receiver.ReceiverManager
import results.RegistryHolder
import savedstate.SavedStateStore
import setup.SdkSetup
import source.StorageSource
import store.StoreCore
import store.StoreStorage
import storewrap.StoreWrapper
import systembars.SystemBarStyler
import systembridge.SystemBridge
import systemsdk.SystemSdk
import termination.TerminationLog
import termination.TerminationService
import ui.ComposeHostView
import ui.HostController
import util.AppUtils
import voicesdk.VoiceSdk
import work.StartupTask

/**
 * Drives its own fragment manager and lifecycle registry. Fragment states passed on: 1 in create,
 * 4 in first start and stop, 5 after start and in pause, 7 after resume.
 */
class MainActivity : BaseActivity() {

    val fragmentController: HostController = HostController(FragmentHost(this))
    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    var created = false
    var resumed = false
    var pendingResume = false
    var stopped = true

    /**
     * Initializers run in order, so restartCallback is still unset while this block runs.
     */
    init {
        @Suppress("DEPRECATION")
        val s = savedStateController.registry as SavedStateStore
        s.registerProvider("android:support:lifecycle", LifecycleStateProvider(this, 1))
        addConfigurationListener(FragmentActivityListener(this, 0))
        newIntentListeners.add(FragmentActivityListener(this, 1))
        // The listener fires at once if a context is already there, and is also kept for later
        // deliveries.
        val listener = ContextListener(this, 1)
        val any = contextHelper
        (any.context as BaseActivity?)?.let { listener.onAvailable(it) }
        @Suppress("UNCHECKED_CAST")
        (any.listeners as CopyOnWriteArraySet<Any>).add(listener)
    }

    val restartCallback: RestartCallback = RestartCallback(this, 5)

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        if (super.onMenuItemSelected(featureId, item)) {
            return true
        }

        return when (featureId) {
            Window.FEATURE_CONTEXT_MENU -> {
                (fragmentController.host as FragmentHost).fragmentManager.dispatchContextItemSelected()
            }

            else -> false
        }
    }

    override fun dump(
        prefix: String?,
        fd: FileDescriptor?,
        writer: PrintWriter,
        args: Array<out String?>?,
    ) {
        super.dump(prefix, fd, writer, args)

        // Some arguments are dumped elsewhere on newer API levels, so the local state is skipped for them.
        val shouldDump = when {
            // With no arguments the local state is always dumped.
            args == null || args.isEmpty() -> true
            else -> when (args[0]) {
                "--translation" ->
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                "--list-dumpables", "--dump-dumpable" ->
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                "--autofill" -> false
                "--contentcapture" ->
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                else -> true
            }
        }

        if (shouldDump) {
            writer.print(prefix)
            writer.print("Local FragmentActivity ")
            writer.print(Integer.toHexString(System.identityHashCode(this)))
            writer.println(" State:")
            val innerPrefix = "$prefix  "
            writer.print(innerPrefix)
            writer.print("mCreated=")
            writer.print(created)
            writer.print(" mResumed=")
            writer.print(resumed)
            writer.print(" mStopped=")
            writer.print(stopped)
            // Loader state is dumped only once the activity has an application.
            if (application != null) {
                LoaderSupport.getInstance(this).dump(innerPrefix, writer)
            }
            (fragmentController.host as FragmentHost).fragmentManager.dump(prefix, fd, writer, args)
        }
    }

    /**
     * This runs from onCreate and from every configuration change, so each step must tolerate
     * repeats. The preferences store and SdkSetup are guarded; logger fields are simply
     * reassigned.
     */
    fun initializeSdks() {
        val application = applicationContext as Application
        val callback = restartCallback
        val logConfig = LogConfig()
        AppState.application = application
        LoggerManager.config = logConfig
        LoggerManager.sharedLogFilePath = AppUtils.filePath("app.log")
        println("LoggerManager.initialize: sharedLogFilePath is set to " + LoggerManager.sharedLogFilePath)
        try {
            // If filePath returned null, this throws and the catch below logs it; startup
            // continues without a log directory.
            val logPath = LoggerManager.sharedLogFilePath!!
            val parent = PathFactory.toPath(logPath).parent()
            // A path with no directory part has no parent, so nothing is created.
            if (parent != null) {
                val file = File(parent.bytes.utf8())
                if (!file.exists()) {
                    file.mkdirs()
                }
                println("LoggerManager.initialize: Ensured log directory exists at: $parent")
            }
        } catch (e: Exception) {
            println("LoggerManager.initialize: Could not create log directory: ${e.message}")
            e.printStackTrace()
        }
        try {
            val logger = LoggerManager.sdkLogger()
            println("LoggerManager.initialize: SDK logger initialized, FileLogWriter should be created")
            Logger.log(logger) { "Logger initialized" }
            println("LoggerManager.initialize: Initial log entry written")
        } catch (e: Exception) {
            println("LoggerManager.initialize: Failed to initialize logger: ${e.message}")
            e.printStackTrace()
        }
        // The store is built once per process; later calls keep the existing instance.
        if (PreferencesHolder.store == null) {
            val filesDir = application.filesDir
            val absolutePath = filesDir.resolve("prefs.preferences_pb").absolutePath
            Logger.i(LoggerManager.sdkLogger()) { "Preferences file: $absolutePath" }
            val fileProducer = PreferencesFileProducer(application, 0)
            val producerAdapter = ProducerAdapter(16, fileProducer)
            val scope = CoroutineHelpers.createScope(IoDispatcher.INSTANCE.plus(CoroutineHelpers.supervisorJob()))
            val pathProducer = b_2(22, producerAdapter)
            val storage = StoreStorage(StorageSource(14, pathProducer))
            val corruptionHandler = CorruptionHandler(13)
            val migrations = listOf(MigrationTask(emptyList<Any>(), null, 17))
            val dataStore = StoreCore(storage, migrations, corruptionHandler, scope)
            val preferencesStore = StoreWrapper(29, dataStore)
            PreferencesHolder.store = AppPreferences(StoreWrapper(29, preferencesStore))
        }
        // The flag is set only after setup returns, so if SdkSetup throws, the next call runs it
        // again.
        if (!h5_2.n) {
            ReceiverManager.appContext = application
            ReceiverManager.restartCallback = callback
            SdkSetup.initialize()
            SdkSetup.start()
            SdkSetup.initialize()
            SdkSetup.start()
            h5_2.n = true
        }
        a4_2.b = "Viyo"
        // Logger names join the app name with a suffix, for example "ViyoRestful".
        a4_2.c = LoggerManager.createLogger("Viyo" + "Restful")
        SystemSdk.sdkLogger = LoggerManager.createLogger("Viyo" + "SystemSdk")
        SystemBridge.logger = SystemSdk.provideLogger()
        AiSdk.appName = "Viyo"
        AiSdk.logger = LoggerManager.createLogger("Viyo" + "AiSdk")
        VoiceSdk.handler = io.ktor.websocket.b_2(10)
        VoiceSdk.appName = "Viyo"
        VoiceSdk.logger = LoggerManager.createLogger("Viyo" + "VoiceSdk")
        // This blocks the calling thread, the main thread during onCreate, until StartupTask
        // finishes.
        CoroutineHelpers.runBlockingTask(StartupTask(application, null, 13))
    }

    fun dispatchOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        val s = (fragmentController.host as FragmentHost).fragmentManager.apply {
            isStateSaved = false
            isStopped = false
            nonConfig.stateSaved = false
        }
        s.dispatchStateChange(1)
    }

    /**
     * Clearing the saved flag before super.onResume allows fragment transactions made there.
     * Pending ones run after resumed is true.
     */
    fun dispatchResume() {
        fragmentController.noteStateNotSaved()
        super.onResume()
        resumed = true
        (fragmentController.host as FragmentHost).fragmentManager.execPendingActions(true)
    }

    /**
     * The order is the reverse of start: fragments drop below the activity before ON_PAUSE reaches
     * observers.
     */
    fun dispatchPause() {
        super.onPause()
        resumed = false
        val s = (fragmentController.host as FragmentHost).fragmentManager
        s.dispatchStateChange(5)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    fun dispatchDestroy() {
        super.onDestroy()
        val s = (fragmentController.host as FragmentHost).fragmentManager
        s.dispatchDestroy()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * The first start also moves fragments to state 4, because created is set nowhere else.
     * Pending actions run before ON_START.
     */
    override fun onStart() {
        fragmentController.noteStateNotSaved()
        val host = fragmentController.host as FragmentHost
        super.onStart()
        stopped = false
        if (!created) {
            created = true
            val s = host.fragmentManager.apply {
                isStateSaved = false
                isStopped = false
                nonConfig.stateSaved = false
            }
            s.dispatchStateChange(4)
        }

        val s = host.fragmentManager
        s.execPendingActions(true)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)

        s.apply {
            isStateSaved = false
            isStopped = false
            nonConfig.stateSaved = false
        }
        s.dispatchStateChange(5)
    }

    /**
     * ON_RESUME is sent before fragments go to state 7, so fragments stay nested inside the
     * activity's state.
     */
    override fun onPostResume() {
        super.onPostResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

        val s = (fragmentController.host as FragmentHost).fragmentManager
        s.apply {
            isStateSaved = false
            isStopped = false
            nonConfig.stateSaved = false
        }
        s.dispatchStateChange(7)
    }

    @Deprecated("This method has been deprecated official docs")
    override fun onStateNotSaved() {
        fragmentController.noteStateNotSaved()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        // Results may commit fragment transactions, so the saved flag is cleared before super
        // delivers them.
        fragmentController.noteStateNotSaved()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("This method has been deprecated official docs")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fragmentController.noteStateNotSaved()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent returning the newest intent.
        setIntent(intent)
    }

    /**
     * The activity moves down before its fragments: super.onStop first, then fragment state 4,
     * then ON_STOP.
     */
    override fun onStop() {
        super.onStop()
        stopped = true
        // Repeat until no fragment is moved down to CREATED
        do {
        } while (moveFragmentsToCreated((fragmentController.host as FragmentHost).fragmentManager))
        val s = (fragmentController.host as FragmentHost).fragmentManager
        s.isStopped = true
        // Marking state as saved here, after the fragments are lowered, keeps later transactions
        // from running while stopped.
        s.nonConfig.stateSaved = true
        s.dispatchStateChange(4)

        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet,
    ): View? {
        // The fragment layout factory sees each tag first. The platform inflates the view only
        // when the factory returns null.
        return (fragmentController.host as FragmentHost).fragmentManager.layoutFactory.onCreateView(parent, name, context, attrs) as FragmentContainer? ?: super.onCreateView(
            parent,
            name,
            context,
            attrs
        )
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet,
    ): View? {
        return (fragmentController.host as FragmentHost).fragmentManager.layoutFactory.onCreateView(null, name, context, attrs) as FragmentContainer? ?: super.onCreateView(
            name,
            context,
            attrs
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initializeSdks()
    }

    /**
     * SDKs are initialized before super.onCreate, so they are ready when fragments are restored.
     */
    override fun onCreate(bundle: Bundle?) {
        initializeSdks()
        dispatchOnCreate(bundle)

        setupEdgeToEdge(window)
        // The registry is held weakly, so the holder never keeps a destroyed activity alive.
        RegistryHolder.registryRef = WeakReference(resultRegistry)
        setupComposeContent()
    }

    private fun setupEdgeToEdge(window: Window) {
        // Reading decorView installs the decor before its flags and attributes change.
        window.decorView
        WindowLayoutCompat.setDecorFitsSystemWindows(window, false)

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS exists only from API 30, so older versions use
        // SHORT_EDGES.
        val cutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.apply {
            val attributes = this.attributes
            // Attributes are reassigned only when they change, which avoids an extra window layout
            // update.
            if (attributes.layoutInDisplayCutoutMode != cutoutMode) {
                attributes.layoutInDisplayCutoutMode = cutoutMode
                this.attributes = attributes
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SystemBarStyler.applyStatusBar(this)
                SystemBarStyler.applyNavigationBar(this)
            }
        }
    }

    /**
     * An existing compose view is reused, so recreating content does not stack a second view.
     */
    private fun setupComposeContent() {
        val content: @Composable () -> Unit = { AppContent(this@MainActivity) }
        // Reuse a compose view that is already attached to the content frame
        val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ComposeHostView
        if (existingView != null) {
            existingView.setParentCompositionContext(null)
            existingView.setContent(content)
            return
        }
        val composeView = ComposeHostView(this)
        composeView.setParentCompositionContext(null)
        composeView.setContent(content)
        val decorView = window.decorView
        // Owners are set on the decor view only when none is found, and before setContentView, so
        // composition can look them up on attach.
        if (androidx.lifecycle.q0_2.d(decorView) == null) {
            androidx.lifecycle.q0_2.h(decorView, this)
        }
        if (androidx.lifecycle.q0_2.e(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this)
        }
        if (AppUtils.findSavedStateRegistryOwner(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this)
        }
        setContentView(composeView, ActivityContentDefaults.layoutParams)
    }

    override fun onDestroy() {
        dispatchDestroy()
        // An IllegalArgumentException means the receiver was not registered. State is cleared
        // either way so a later registration starts fresh.
        if (ReceiverManager.isRegistered && ReceiverManager.receiver != null) {
            try {
                ReceiverManager.appContext.unregisterReceiver(ReceiverManager.receiver)
                ReceiverManager.isRegistered = false
                ReceiverManager.receiver = null
                Logger.i(ReceiverManager.logger) { "Receiver unregistered" }
            } catch (e: IllegalArgumentException) {
                ReceiverManager.isRegistered = false
                ReceiverManager.receiver = null
                ReceiverManager.logger.w(null) { "Receiver was not registered: ${e.message}" }
            }
        }
        System.gc()
    }

    override fun onResume() {
        dispatchResume()
        // pendingResume is set only by onPause, so the callback never runs on the first resume.
        // Failures are logged, not rethrown.
        if (pendingResume) {
            pendingResume = false
            runCatching {
                Logger.i(TerminationLog.logger) { "onResume explicitly updated notification" }
                (TerminationService.current.callback as (() -> Any?)?)?.invoke()
            }.onFailure { throwable ->
                Logger.e(TerminationLog.logger, throwable, 3) {
                    "onResume update notification failed"
                }
            }
        }
    }

    override fun onPause() {
        dispatchPause()
        Logger.i(TerminationLog.logger) { "onPause pending resume" }
        pendingResume = true
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * Returns true if any fragment at any depth was lowered to CREATED. Null entries are
         * skipped.
         */
        @JvmStatic
        fun moveFragmentsToCreated(h0: FragmentManagerCore): Boolean {
            val nextState = Lifecycle.State.CREATED
            var hasAdded = false
            for (f in h0.fragmentStore.activeFragments()) {
                if (f == null) {
                    continue
                }
                // Child managers are walked only while a fragment still has a host context, and
                // before the fragment itself is lowered.
                if (f.host?.hostContext != null) {
                    hasAdded = hasAdded or moveFragmentsToCreated(f.childManager())
                }
                // A result of zero or more means STARTED or RESUMED.
                if (f.lifecycleRegistry.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
                    f.lifecycleRegistry.currentState = nextState
                    hasAdded = true
                }
            }
            return hasAdded
        }
    }
}
