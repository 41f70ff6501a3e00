/*
 * Hosts the app's Compose screen while driving a fragment controller and its own lifecycle
 * registry by hand, the way a fragment-hosting activity would. Most platform callbacks pass each
 * step to both the controller and the registry, with onCreate, onResume, onPause and onDestroy
 * routed through the dispatch helpers. Before anything else, onCreate runs initializeSdks, which
 * fills global holders with loggers, preferences and SDK setup; each configuration change runs it
 * again. restartCallback is handed to the locale-change receiver and relaunches this activity in a
 * fresh task before ending the process.
 */
package com.calrelix.viyo

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentController
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.loader.app.LoaderManager
import app.analytics.AppLoggerHolder
import app.core.Sdk
import app.locale.LocaleChangeReceiver
import app.log.Logger2
import app.log.createLogger
import app.log.fileOption
import app.log.getLogger
import app.log.LogFileOption
import app.log.logFilePath
import app.logging2.LoggerHolder
import app.prefs2.AppPrefs
import app.provider.CoroutineHelpers
import app.sdk.SdkLoggerHolder
import appstate.AppState
import com.google.android.gms.internal.measurement.KmpLog
import fragment.FragmentHost
import java.io.File
import java.io.FileDescriptor
import java.io.PrintWriter
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toPath
import results.RegistryHolder
import setup.SdkSetup
import systembridge.SystemBridge
import termination.TerminationLog
import termination.TerminationService

class MainActivity : ComponentActivity() {

    val fragmentController: FragmentController = FragmentController.createController(FragmentHost(this))
    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    /**
     * Set once by the first onStart, so dispatchActivityCreated reaches the fragments a single
     * time for this instance.
     */
    var created = false
    var resumed = false
    /**
     * Set by onPause and cleared by the next onResume, which then runs the termination service's
     * callback once.
     */
    var pendingResume = false
    /**
     * Starts true because the activity is not started until onStart clears it.
     */
    var stopped = true

    init {
        // Runs when state is saved: fragments at STARTED or above drop to CREATED and the registry
        // gets ON_STOP before the empty Bundle is returned.
        savedStateRegistry.registerSavedStateProvider("android:support:lifecycle") {
            do {
            } while (moveFragmentsToCreated(fragmentController.supportFragmentManager))
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            Bundle()
        }
        addOnConfigurationChangedListener { fragmentController.noteStateNotSaved() }
        addOnNewIntentListener { fragmentController.noteStateNotSaved() }
        addOnContextAvailableListener { fragmentController.attachHost(null) }
    }

    val restartCallback: () -> Any? = {
        val intent = Intent().apply {
            setClassName("com.calrelix.viyo", "com.calrelix.viyo.MainActivity")
            // NEW_TASK with CLEAR_TASK removes the current task's activities, so the relaunched
            // activity starts alone in a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Posted to the main looper, so the restart runs after this call returns: the new task
        // starts, this one finishes and the process ends.
        Handler(Looper.getMainLooper()).post {
            startActivity(intent)
            finish()
            Runtime.getRuntime().exit(0)
        }
    }

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        if (super.onMenuItemSelected(featureId, item)) {
            return true
        }

        // Only context-menu selections that the superclass did not handle are offered to the
        // fragments; every other feature id returns false.
        return when (featureId) {
            Window.FEATURE_CONTEXT_MENU -> {
                fragmentController.dispatchContextItemSelected(item)
            }

            else -> false
        }
    }

    override fun dump(
        prefix: String,
        fd: FileDescriptor?,
        writer: PrintWriter,
        args: Array<out String>?,
    ) {
        super.dump(prefix, fd, writer, args)

        // Some arguments are dumped elsewhere on newer API levels, so the local state is skipped for them.
        val shouldDump = when {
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

        // For example, args of ["--autofill"] always skip the local state, and ["--translation"]
        // skips it only on API S and above.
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
            // The loader dump is skipped while the activity has no application attached.
            if (application != null) {
                LoaderManager.getInstance(this).dump(innerPrefix, fd, writer, args)
            }
            fragmentController.supportFragmentManager.dump(prefix, fd, writer, args)
        }
    }

    /**
     * Called from onCreate and again from every onConfigurationChanged. The preferences store and
     * SdkSetup are guarded so they are built only once, but the logger holders are reassigned and
     * Sdk.initialize runs on each call. runBlocking holds the calling thread until Sdk.initialize
     * finishes.
     */
    fun initializeSdks() {
        val application = applicationContext as Application
        val callback = restartCallback
        val logConfig = LogFileOption()
        AppState.application = application
        // The file option and log path are set here, before getLogger is first called in this
        // method.
        fileOption = logConfig
        logFilePath = CoroutineHelpers.defaultPath("app.log")
        println("LoggerManager.initialize: sharedLogFilePath is set to " + logFilePath)
        try {
            // If logFilePath were null, the resulting NullPointerException is caught below, so a
            // log-directory problem only prints and never stops startup.
            val logPath = logFilePath!!
            val parent = logPath.toPath().parent
            if (parent != null) {
                val file = File(parent.toString())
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
            val logger = getLogger()
            println("LoggerManager.initialize: SDK logger initialized, FileLogWriter should be created")
            Logger2.verbose(logger) { "Logger initialized" }
            println("LoggerManager.initialize: Initial log entry written")
        } catch (e: Exception) {
            println("LoggerManager.initialize: Failed to initialize logger: ${e.message}")
            e.printStackTrace()
        }
        // DataStore allows one active instance per file, so a store is created only when none has
        // been stored yet.
        if (AppPrefs.store == null) {
            val filesDir = application.filesDir
            val absolutePath = filesDir.resolve("prefs.preferences_pb").absolutePath
            Logger2.info(getLogger()) { "Preferences file: $absolutePath" }
            // IO dispatcher for file work; with SupervisorJob, a failing child coroutine does not
            // cancel the store's scope.
            val scope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))
            val dataStore = PreferenceDataStoreFactory.create(scope = scope) { filesDir.resolve("prefs.preferences_pb") }
            AppPrefs.store = AppPrefs(dataStore)
        }
        if (!SdkSetup.started) {
            LocaleChangeReceiver.application = application
            // The lambda wraps restartCallback, so a locale change restarts the activity and ends
            // the process.
            LocaleChangeReceiver.localeChangeCallback = { callback() }
            SdkSetup.initialize()
            SdkSetup.start()
            // Marked only after start returns, so an exception from initialize or start leaves the
            // flag false and the next call tries again.
            SdkSetup.started = true
        }
        KmpLog.appId = "Viyo"
        KmpLog.logger = createLogger("Viyo" + "Restful")
        SdkLoggerHolder.logger = createLogger("Viyo" + "SystemSdk")
        SystemBridge.logger = SdkLoggerHolder.logger
        AppLoggerHolder.appId = "Viyo"
        AppLoggerHolder.logger = createLogger("Viyo" + "AiSdk")
        LoggerHolder.tag = "Viyo"
        LoggerHolder.logger = createLogger("Viyo" + "VoiceSdk")
        runBlocking { Sdk.initialize(application) }
    }

    fun dispatchOnCreate(savedInstanceState: Bundle?) {
        // Because onCreate calls this after initializeSdks, the platform onCreate runs only once
        // the SDKs are set up.
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fragmentController.dispatchCreate()
    }

    fun dispatchResume() {
        // Marks state as not saved before the platform resume, so pending fragment transactions
        // can run in execPendingActions.
        fragmentController.noteStateNotSaved()
        super.onResume()
        // The registry gets ON_RESUME later, in onPostResume, not here.
        resumed = true
        fragmentController.execPendingActions()
    }

    fun dispatchPause() {
        // The platform pause runs first; fragments pause next, then the registry gets ON_PAUSE.
        super.onPause()
        resumed = false
        fragmentController.dispatchPause()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    fun dispatchDestroy() {
        super.onDestroy()
        fragmentController.dispatchDestroy()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * Order: mark unsaved, start the platform activity, deliver activity-created once, flush
     * pending fragment work, then ON_START to the registry before the fragments are started.
     */
    override fun onStart() {
        fragmentController.noteStateNotSaved()
        super.onStart()
        stopped = false
        if (!created) {
            created = true
            fragmentController.dispatchActivityCreated()
        }

        fragmentController.execPendingActions()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)

        fragmentController.dispatchStart()
    }

    override fun onPostResume() {
        super.onPostResume()
        // The registry reaches RESUMED before the fragments are resumed.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

        fragmentController.dispatchResume()
    }

    @Deprecated("This method has been deprecated official docs")
    override fun onStateNotSaved() {
        fragmentController.noteStateNotSaved()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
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
        setIntent(intent)
    }

    override fun onStop() {
        super.onStop()
        // Set before the fragments are stopped, so a dump taken during the stop already shows
        // mStopped=true.
        stopped = true
        // Repeat until no fragment is moved down to CREATED
        do {
        } while (moveFragmentsToCreated(fragmentController.supportFragmentManager))
        // Fragments are stopped only after all of them, children included, sit at CREATED.
        fragmentController.dispatchStop()

        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet,
    ): View? {
        // Fragment-declared views are tried first; only when the controller returns null does the
        // platform inflation path run.
        return fragmentController.onCreateView(parent, name, context, attrs) ?: super.onCreateView(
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
        return fragmentController.onCreateView(null, name, context, attrs) ?: super.onCreateView(
            name,
            context,
            attrs
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Repeats the full SDK setup on each configuration change; see initializeSdks for what
        // runs once and what runs every time.
        initializeSdks()
    }

    override fun onCreate(bundle: Bundle?) {
        initializeSdks()
        dispatchOnCreate(bundle)

        setupEdgeToEdge(window)
        // Held weakly so the registry does not keep a finished activity alive.
        RegistryHolder.registryRef = WeakReference(activityResultRegistry)
        setupComposeContent()
    }

    private fun setupEdgeToEdge(window: Window) {
        // Reading decorView makes sure the decor exists before the window flags and attributes are
        // changed.
        window.decorView
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // ALWAYS on API R and above; older versions fall back to SHORT_EDGES.
        val cutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.apply {
            val attributes = this.attributes
            // Attributes are reassigned only when the mode differs, since setting them triggers a
            // window layout update.
            if (attributes.layoutInDisplayCutoutMode != cutoutMode) {
                attributes.layoutInDisplayCutoutMode = cutoutMode
                this.attributes = attributes
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Turns off the system scrim so the transparent bars set above stay transparent on
                // API Q and above.
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }
        }
    }

    private fun setupComposeContent() {
        // setContent reuses a compose view already attached to the content frame, and sets the
        // view tree owners on the decor view before setContentView.
        setContent { AppContent(this@MainActivity) }
    }

    override fun onDestroy() {
        dispatchDestroy()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; both paths clear the flag and instance so the next setup starts clean.
        if (LocaleChangeReceiver.registered && LocaleChangeReceiver.instance != null) {
            try {
                LocaleChangeReceiver.application!!.unregisterReceiver(LocaleChangeReceiver.instance)
                LocaleChangeReceiver.registered = false
                LocaleChangeReceiver.instance = null
                Logger2.info(LocaleChangeReceiver.logger) { "Receiver unregistered" }
            } catch (e: IllegalArgumentException) {
                LocaleChangeReceiver.registered = false
                LocaleChangeReceiver.instance = null
                LocaleChangeReceiver.logger.warn(null) { "Receiver was not registered: ${e.message}" }
            }
        }
        System.gc()
    }

    override fun onResume() {
        dispatchResume()
        // Runs only when a pause came before this resume, so the first resume after creation skips
        // the callback.
        if (pendingResume) {
            pendingResume = false
            // A failing callback is logged and not rethrown, so resume always completes.
            runCatching {
                Logger2.info(TerminationLog.logger) { "onResume explicitly updated notification" }
                (TerminationService.current.callback as (() -> Any?)?)?.invoke()
            }.onFailure { throwable ->
                Logger2.logThrowable(TerminationLog.logger, throwable, 3) {
                    "onResume update notification failed"
                }
            }
        }
    }

    override fun onPause() {
        dispatchPause()
        Logger2.info(TerminationLog.logger) { "onPause pending resume" }
        // Flags the next onResume to refresh the notification through the termination service
        // callback.
        pendingResume = true
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        @JvmStatic
        fun moveFragmentsToCreated(h0: FragmentManager): Boolean {
            val nextState = Lifecycle.State.CREATED
            var hasAdded = false
            for (f in h0.fragments) {
                if (f == null) {
                    continue
                }
                if (f.host != null) {
                    hasAdded = hasAdded or moveFragmentsToCreated(f.childFragmentManager)
                }
                // Fragments already at CREATED or below are left alone; they do not change the
                // result.
                if (f.lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
                    (f.lifecycle as LifecycleRegistry).currentState = nextState
                    hasAdded = true
                }
            }
            return hasAdded
        }
    }
}
