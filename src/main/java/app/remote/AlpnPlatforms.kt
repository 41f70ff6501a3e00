package app.remote

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

/** An ALPN platform that hands each call to one of OkHttp's socket adapters. */
open class AdapterPlatform(private val adapter: SocketAdapter) : AlpnPlatform {
    override fun isAlpnAvailable(): Boolean = adapter.isSupported()

    override fun selectProtocol(socket: SSLSocket): String? = adapter.getSelectedProtocol(socket)

    override fun isAlpnEnabled(socket: SSLSocket): Boolean = adapter.matchesSocket(socket)

    @Suppress("UNCHECKED_CAST")
    override fun configureAlpn(socket: SSLSocket, host: String?, protocols: List<*>) =
        adapter.configureTlsExtensions(socket, host, protocols as List<Protocol>)
}

/** The platform's own socket class, reached by reflection; throws NoSuchMethodException when it lacks the TLS methods. */
open class BasePlatform(clazz: Class<*>) : AdapterPlatform(
    @Suppress("UNCHECKED_CAST") AndroidSocketAdapter(clazz as Class<in SSLSocket>)
)

/** Conscrypt's sockets. */
class ConscryptAlpnPlatform : AdapterPlatform(ConscryptSocketAdapter()) {
    companion object {
        /** Whether Conscrypt is on the class path. */
        @JvmField
        val available: Boolean = ConscryptSocketAdapter.isSupported
    }
}

/** Bouncy Castle's sockets. */
class FallbackAlpnPlatform : AdapterPlatform(BouncyCastleSocketAdapter()) {
    companion object {
        /** Whether Bouncy Castle's TLS is on the class path. */
        @JvmField
        val available: Boolean = BouncyCastleSocketAdapter.isSupported
    }
}
