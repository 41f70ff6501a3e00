package start

import backend.Backend
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import tv.Renderer
import tv.Tv

/** Where the device keeps the app's files and databases between runs of the start. */
val deviceData = File("target/device")

/** The backend stand-in's port, kept from one run of the start to the next, as a backend keeps its address. */
val backendPort = File("target/backend.port")

/**
 * The start command (`./start`, see README): starts the backend and TV stand-ins (the TV's session and its renderer),
 * runs MainActivity under Robolectric pointed at them, and plays the device from standard input. `--clear` starts with no app data from earlier runs.
 */
fun main(args: Array<String>) {
    if ("--clear" in args) deviceData.deleteRecursively()
    // The app's preferences that the arguments set (name=value, e.g. asrType=microsoft), handed to the device's sandbox.
    System.setProperty("start.preferences", args.filter { '=' in it }.joinToString("\n"))
    // The stand-ins outlive the app, as the TV and the backend do: Ktor's exit hook doesn't stop them first.
    System.setProperty("io.ktor.server.engine.ShutdownHook", "false")
    val result = JUnitCore.runClasses(StartSession::class.java)
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartSession {
    @Test
    fun run() {
        val backend = Backend(listenPort = backendPort.takeIf { it.exists() }?.readText()?.toInt() ?: 0).start()
        backendPort.writeText("${backend.port}")
        val tv = Tv(album = File("target/tv-album")).start()
        val renderer = Renderer().start()
        val dataDir = RuntimeEnvironment.getApplication().dataDir
        if (deviceData.exists()) deviceData.copyRecursively(dataDir, overwrite = true)
        // The user's offline-mode setting is off, so that the app connects to the TV.
        val preferences = System.getProperty("start.preferences").orEmpty().lines().filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        val device = Device.launch(backend.settings + ("isOfflineMode" to false) + preferences)
        device.network.announce(tv.name, tv.services)
        show(device)
        device.settle()
        show(device)
        while (true) {
            val line = readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val (command, argument) = line.substringBefore(' ') to line.substringAfter(' ', "")
            if (command == "quit") break
            runCatching {
                when (command) {
                    "wait" -> device.wait(argument.toDouble())
                    "tv" -> if (argument == "stop") tv.stop().also { renderer.stop(); device.network.withdraw(tv.name) }
                        else tv.start().also { renderer.start(); device.network.announce(tv.name, tv.services) }
                    "click" -> device.click(argument)
                    "pick" -> device.pick(argument.split(' ').map(::File))
                    "type" -> device.type(argument)
                    "mic" -> device.mic(File(argument))
                    "say" -> device.say(argument)
                    "tap", "swipe" -> device.touch(argument.split(' ').map(String::toFloat).chunked(2).map { (x, y) -> x to y })
                    "shot" -> device.shot(argument).also { println("wrote $argument") }
                    else -> device.key(command)
                }
            }.onFailure { println("! ${it.message}") }
            show(device)
        }
        dataDir.copyRecursively(deviceData, overwrite = true)
    }

    private fun show(device: Device) {
        println("--- screen")
        device.texts().forEach(::println)
        System.out.flush()
    }
}
