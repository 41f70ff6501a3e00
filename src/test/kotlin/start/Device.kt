@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package start

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowSpeechRecognizer
import android.content.ClipData
import android.content.Intent
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.state.ToggleableState
import org.robolectric.Shadows
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.platform.app.InstrumentationRegistry
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.awaitCancellation
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import java.time.Duration
import app.config2.AppConfigurator
import com.calrelix.viyo.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import tv.Tv

/**
 * Plays the device's part for an activity under Robolectric: keys, clicks on shown texts, typing, picked files,
 * screenshots, and the texts the screen shows.
 */
class Device(val activity: Activity) {
    /** The network that the device is on, which answers the app's service discoveries. */
    val network = Network()

    companion object {
        const val FRAME_MILLIS = 16L

        /**
         * Starts the app as a device does: its manifest's content providers at process start, then MainActivity.
         * The device is a TV: no touch mode, keys move the focus. It has its Android ID, as every device does.
         * [settings] are the app's preferences (strings or booleans) set before the start (e.g. Backend.settings). The
         * device's network is this machine: the renderer search (SSDP) goes to 127.0.0.1, not to SSDP's group, and the
         * app's media server gives the TV 127.0.0.1.
         */
        fun launch(appSettings: Map<String, Any> = emptyMap()): Device {
            val settings = mapOf("ssdpAddress" to "127.0.0.1") + appSettings
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
            // A device's runtime sets up its JNI constants (the NIO buffer classes, ...) once as it starts, before any
            // app thread runs. Robolectric's native graphics set them up at their first use, which races when several
            // threads decode at once (the previews of an album folder): their first use is here, on the main thread.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
            val application = RuntimeEnvironment.getApplication()
            application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
            Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e31")
            // The device has a speech recognizer, and the user has let the app use the microphone.
            val recognizer = ComponentName("com.android.speech", "com.android.speech.RecognitionService")
            shadowOf(application.packageManager).addServiceIfNotPresent(recognizer)
            shadowOf(application.packageManager).addIntentFilterForService(recognizer, IntentFilter(RecognitionService.SERVICE_INTERFACE))
            shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO)
            if (settings.isNotEmpty()) {
                val scope = CoroutineScope(Dispatchers.IO + Job())
                val store = PreferenceDataStoreFactory.create(scope = scope) { File(application.filesDir, "prefs.preferences_pb") }
                runBlocking {
                    store.edit { prefs ->
                        settings.forEach { (key, value) ->
                            when (value) {
                                is Boolean -> prefs[booleanPreferencesKey(key)] = value
                                is Long -> prefs[longPreferencesKey(key)] = value
                                else -> prefs[stringPreferencesKey(key)] = value.toString()
                            }
                        }
                    }
                    scope.coroutineContext.job.cancelAndJoin()
                }
            }
            // Frames wait until the first screen has been read, then run freely (see settle). With frames that run
            // freely, what asks for a frame forever (a popup that follows its anchor) would never let the device idle:
            // such work waits, as Compose's own test clock has it.
            ShadowChoreographer.setPaused(true)
            WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
            Robolectric.setupContentProvider(Files::class.java, Files.AUTHORITY)
            return Device(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also {
                it.idle(FRAME_MILLIS * 4)
                // The app's media server gives the TV this machine's loopback address.
                AppConfigurator.getRepository().customHost = "127.0.0.1"
            }
        }
    }

    /** Lets the frames run freely from now on, and the app settle. */
    fun settle() {
        ShadowChoreographer.setPaused(false)
        idle(FRAME_MILLIS)
    }

    /** Lets the main looper run what is due, then [millis] more of the clock; the network answers what has come up. */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        network.answer()
        // The window lays out what has changed, as a device's next frame does.
        composeRoots().forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets time pass until [condition] holds, for at most ten seconds. */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; the screen shows ${texts()}" }
            wait(0.1)
        }
    }

    /** Lets [seconds] pass, on the device's clock and on the real one that its background work runs by. */
    fun wait(seconds: Double) {
        repeat((seconds * 10).toInt()) {
            Thread.sleep(100)
            idle(100)
        }
    }

    /** The windows on the screen: the activity's, and the dialogs' above it. */
    @Suppress("UNCHECKED_CAST")
    private fun windows() = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        .get(WindowManagerGlobal.getInstance()) as List<View>

    private fun composeRoots(): List<ViewRootForTest> = windows().flatMap { composeRoots(it) }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        return composeRoots().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
            .map(AnnotatedString::text) +
            listOfNotNull(config.getOrNull(SemanticsProperties.ToggleableState)?.let { if (it == ToggleableState.On) "[on]" else "[off]" })

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

    /** The texts the screen shows, the focused one marked with `>`, a switch's state, and the URL of each web page. */
    fun texts(): List<String> = nodes().flatMap { node ->
        val focused = node.config.getOrNull(SemanticsProperties.Focused) == true ||
            generateSequence(node.parent) { it.parent }.any { it.config.getOrNull(SemanticsProperties.Focused) == true }
        node.texts().map { if (focused) "> $it" else it }
    } + windows().flatMap(::views).filterIsInstance<WebView>().map { "web: " + Shadows.shadowOf(it).lastLoadedUrl }

    fun key(name: String) {
        val code = KeyEvent.keyCodeFromString(if (name.startsWith("KEYCODE_")) name else "KEYCODE_$name")
        require(code != KeyEvent.KEYCODE_UNKNOWN) { "unknown key $name" }
        val now = SystemClock.uptimeMillis()
        activity.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        activity.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
        idle()
    }

    /** Clicks the node that shows [text] (or that an icon or image names so), or the nearest clickable node around it. */
    fun click(text: String) {
        val node = nodes().firstOrNull { text in it.texts() || text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            ?: error("no \"$text\" on the screen")
        val target = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
            ?: error("\"$text\" is not clickable")
        target.config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /** Types [text] into the focused field, or into the screen's only text field, as a person touching it first does. */
    /** The microphone hears [wav] (its bytes as they are) at each recording from now on. */
    fun mic(wav: File) {
        val bytes = wav.readBytes()
        ShadowAudioRecord.setSourceProvider {
            var at = 0
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(buffer: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                    val count = minOf(size, bytes.size - at)
                    bytes.copyInto(buffer, offset, at, at + count)
                    at += count
                    return count
                }
            }
        }
    }

    /** The device's speech recognizer hears [text]: its last listener gets it as the result. */
    fun say(text: String) {
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        idle(FRAME_MILLIS)
    }

    fun type(text: String) {
        val fields = nodes().filter { SemanticsActions.SetText in it.config }
        val field = fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.singleOrNull()
            ?: error("no focused text field")
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        idle()
    }

    /** Touches the screen at the first of [points] (in pixels of its shots) and moves the finger through the others, then lifts it. */
    fun touch(points: List<Pair<Float, Float>>) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, point: Pair<Float, Float>) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, point.first, point.second, 0))
            idle(FRAME_MILLIS)
        }
        send(MotionEvent.ACTION_DOWN, points.first())
        points.zipWithNext { from, to -> (1..8).forEach { step -> send(MotionEvent.ACTION_MOVE, from.first + (to.first - from.first) * step / 8 to from.second + (to.second - from.second) * step / 8) } }
        send(MotionEvent.ACTION_UP, points.last())
    }

    /** Connects the app to [tv] as a person does: the TV on the network, its pick in the device list, back home. */
    fun connect(tv: Tv) {
        network.announce(tv.name, tv.services)
        settle()
        click("No TV connected")
        click("127.0.0.1")
        key("BACK")
        await { "Viyo TV" in texts() }
    }

    /** Answers the file picker that the app has opened with [files], as a person picking them there does. */
    fun pick(files: List<File>) {
        val picker = shadowOf(activity).nextStartedActivityForResult ?: error("no file picker is open")
        val uris = files.map { Files.uriOf(it.absoluteFile) }
        // The device's media framework reads each video's size from the file (here FFmpeg's ffprobe).
        files.zip(uris).filter { (_, uri) -> activity.contentResolver.getType(uri)?.startsWith("video/") == true }.forEach { (file, uri) ->
            val size = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height", "-of", "csv=p=0", file.path)
                .start().inputStream.bufferedReader().readText().trim().split(',')
            if (size.size == 2) listOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).zip(size).forEach { (key, value) ->
                ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, uri), key, value)
            }
        }
        val picked = Intent().apply {
            clipData = ClipData.newRawUri(null, uris.first()).also { clip -> uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) } }
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        idle()
    }

    /** The window as it is drawn now. */
    fun bitmap(): Bitmap {
        val root = activity.window.decorView
        return Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    }

    fun shot(file: String) {
        File(file).absoluteFile.parentFile?.mkdirs()
        File(file).outputStream().use { bitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Infinite animations wait on the device, so that it can idle. */
private object NoInfiniteAnimations : InfiniteAnimationPolicy {
    override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
}
