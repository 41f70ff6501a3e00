package start

import backend.Backend
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (`./start`, see README): starts the backend stand-in, runs MainActivity under Robolectric pointed
 * at it, and plays the device from standard input.
 */
fun main() {
    val result = JUnitCore.runClasses(StartSession::class.java)
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartSession {
    @Test
    fun run() {
        val backend = Backend().start()
        val device = Device.launch(backend.settings)
        show(device)
        device.settle()
        show(device)
        while (true) {
            val line = readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val (command, argument) = line.substringBefore(' ') to line.substringAfter(' ', "")
            runCatching {
                when (command) {
                    "quit" -> return
                    "click" -> device.click(argument)
                    "type" -> device.type(argument)
                    "shot" -> device.shot(argument).also { println("wrote $argument") }
                    else -> device.key(command)
                }
            }.onFailure { println("! ${it.message}") }
            show(device)
        }
    }

    private fun show(device: Device) {
        println("--- screen")
        device.texts().forEach(::println)
        System.out.flush()
    }
}
