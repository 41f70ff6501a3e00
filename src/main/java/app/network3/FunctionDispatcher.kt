/*
 * A single (Any?) -> Any? function class in which the constant kind picks one of many unrelated
 * bodies, so one class can stand in for many separate lambdas. Each branch casts p1 to the type it
 * expects, and a wrong argument fails with ClassCastException. The branches read columns from a
 * CursorReader, hex-encode or percent-encode a single byte, call a callback with a fixed name
 * string, and configure a Ktor HTTP client. Kinds 14 and 15 work as a pair: 14 installs
 * HttpTimeout and passes a new kind 15 dispatcher as its setup block.
 */
package app.network3

import app.builder.ReadableBuilder
import app.chat.ChatMessage
import app.db2.CursorReader
import app.painter.PainterProvider
import app.resources.ComposeResourceEntry
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientJvmKt
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.cio.ConnectionFactory
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.BodyProgressKt
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.network.sockets.SocketOptions
import java.io.File
import yj.u_2
import yj.v_2

// Shared function object; kind selects which body runs.
class FunctionDispatcher(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Reads column 0 of the current row as a Long; !! turns a SQL NULL into a
            // NullPointerException instead of returning null.
            4 -> {
                val cursor = p1 as CursorReader
                cursor.getLong(0)!!
            }

            6 -> {
                val cursor = p1 as CursorReader
                cursor.getLong(0)!!
            }

            16 -> {
                val buildInstance = p1 as Boolean
                ReadableBuilder(buildInstance)
            }

            // Produces the two-digit lowercase hex of one byte. Masking with 0xFF turns -1 into
            // 255, which gives ff, and 10 gives a, which is padded to 0a.
            12 -> {
                val byteVal = p1 as Byte
                val unsignedInt = byteVal.toInt() and 0xFF
                Integer.toHexString(unsignedInt).let {
                    if (it.length == 1) "0$it" else it.toString()
                }
            }

            // Gives the same output as kind 12. The formatter treats a negative Byte as unsigned
            // for %x, so -1 also yields ff.
            10 -> {
                val byteVal = p1 as Byte
                "%02x".format(byteVal)
            }

            // The canonical path resolves parts such as .. and symbolic links; canonicalFile can
            // throw IOException.
            0 -> FilePath((p1 as File).canonicalFile.absolutePath)

            // The block's return value is discarded, so the dispatcher's result is Unit.
            2, 5 -> {
                val block = p1 as (String) -> Any?
                block.invoke("ChatMessage")
                Unit
            }

            1 -> {
                val provider = p1 as PainterProvider
                provider
            }

            // Percent-encodes one byte. Digits, ASCII letters and - . _ ~ pass through, and space
            // becomes %20. Every other byte becomes % plus two uppercase hex digits: / (47) gives
            // %2F and byte 5 gives %05.
            11 -> {
                val byteVal = p1 as Byte
                val k = byteVal.toInt() and 0xFF

                if (k in 48..<58 || k in 65..<91 || k in 97..<123 || k == 45 || k == 46 || k == 95 || k == 126) {
                    k.toChar().toString()
                } else if (k == 32) {
                    "%20"
                } else {
                    val hex = Integer.toString(k, 16).uppercase()
                    val act: String = if (hex.length == 1) "%0" else "%"
                    act + hex
                }
            }

            // Kinds 7, 8 and 9 behave identically.
            8 -> {
                val p0 = p1 as (String) -> Any?
                p0.invoke("Conversation")
                Unit
            }

            9 -> {
                val p0 = p1 as (String) -> Any?
                p0.invoke("Conversation")
                Unit
            }

            7 -> {
                val p0 = p1 as (String) -> Any?
                p0.invoke("Conversation")
                Unit
            }

            // Works like kind 11 but also leaves / (47) unescaped, so a b/c encodes to a%20b/c.
            13 -> {
                val byteVal = p1 as Byte
                val unsignedInt = byteVal.toInt() and 0xFF
                if (unsignedInt in 48..<58 || unsignedInt in 65..<91 || unsignedInt in 97..<123 || unsignedInt == 45 || unsignedInt == 46 || unsignedInt == 95 || unsignedInt == 126 || unsignedInt == 47) {
                    unsignedInt.toChar().toString()
                } else if (unsignedInt == 32) {
                    "%20"
                } else {
                    val hex = Integer.toString(unsignedInt, 16).uppercase()
                    val act: String = if (hex.length == 1) "%0" else "%"
                    act + hex
                }
            }

            17 -> {
                throw IllegalStateException("Android platform doesn't support SVG format.")
            }

            // Maps one row to a ChatMessage by position, with columns 0 to 14 in constructor
            // order. Column 11 is the only column allowed to be NULL; a NULL in any other column
            // throws.
            3 -> {
                val cursor = p1 as CursorReader
                ChatMessage(
                    cursor.getLong(0)!!,
                    cursor.getLong(1)!!,
                    cursor.getLong(2)!!,
                    cursor.getString(3)!!,
                    cursor.getLong(4)!!,
                    cursor.getString(5)!!,
                    cursor.getLong(6)!!,
                    cursor.getLong(7)!!,
                    cursor.getLong(8)!!,
                    cursor.getString(9)!!,
                    cursor.getString(10)!!,
                    cursor.getString(11),
                    cursor.getLong(12)!!,
                    cursor.getString(13)!!,
                    cursor.getString(14)!!
                )
            }
            18->{
                val it = p1 as ComposeResourceEntry
                it.value
            }
            // Kinds 19 to 28 each cast the argument, pass it to one helper and return whatever
            // that helper returns.
            19 -> {
                val it = p1 as HttpClient
                HttpClient.g(it)
            }
            20->{
               val it  =p1
                HttpClientConfig.h(it)
            }
            21 ->{
                val it =p1 as HttpClientEngineConfig
                HttpClientConfig.c(it)
            }
            22->{
                val it  =p1
                HttpClientConfig.a(it)

            }
            23->{
                val it = p1 as HttpClientConfig<*>
                HttpClientJvmKt.a(it)
            }
            24->{
                val it = p1 as HttpClientConfig<*>
                HttpClientKt.b(it)
            }
            25->{
                val it = p1 as HttpClientEngineConfig
                HttpClientEngineFactory.a(it)
            }
            26->{
                val it = p1 as SocketOptions.TCPClientSocketOptions
                ConnectionFactory.b(it)
            }

            // The kind 15 dispatcher is cast to the receiver-function type that install expects
            // for its configuration block.
            14->{
                val it = p1 as HttpClientConfig<*>
                it.install(HttpTimeout, FunctionDispatcher(15) as HttpTimeoutConfig.() -> Unit)
            }
            15->{
                val it = p1 as HttpTimeoutConfig
                // 300_000 ms is five minutes each for connecting, for the whole request and for
                // socket inactivity.
                it.connectTimeoutMillis = 300_000
                it.requestTimeoutMillis = 300_000
                it.socketTimeoutMillis = 300_000
                Unit
            }
            27->{
                val it = p1 as u_2
                OkHttpConfig.a(it)
            }
            28->{
                val it = p1 as v_2
                OkHttpEngine.w(it)
            }

            else -> {
                // Every kind not listed above lands here, so an unexpected kind fails with
                // ClassCastException unless the argument is a ClientPluginBuilder.
                val it = p1 as ClientPluginBuilder<*>
                BodyProgressKt.a(it)
            }
        }
    }
}
