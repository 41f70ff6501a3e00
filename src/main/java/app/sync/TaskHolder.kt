/*
 * Wraps one delegate object in target and implements many unrelated interfaces by casting that
 * delegate to whatever each member needs, so the integer type fixed at construction decides which
 * members can be used. Constructors pick both: type 20 gets a one-count latch released by b, c or
 * h, type 24 a Stack used by balance, type 5 an EnumMap of consent statuses printed by toString,
 * type 12 an HttpClient for SOAP calls, and type 16 a nested type-1 holder that transform reaches
 * by recursion. Calling a member whose cast does not fit the stored delegate fails at that cast.
 */
package app.sync

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase
import app.compat.m0_2
import app.network2.c0_2
import hi.i1_2
import hi.w0_2
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import java.util.Arrays
import java.util.EnumMap
import java.util.Stack
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.ReentrantLock
import o4.n_2
import app.model2.ChatCompletionRequest
import app.model2.Transformer
import chat.ChatCompletionClient
import app.core4.c2_2
import app.core4.m4_2
import app.core4.p1_2
import app.core4.q4_2
import app.api2.ApiService
import app.response.Failure
import app.response.Result
import app.response.SuccessResponse
import app.response.UPnPControlError
import app.routing.a0_2
import app.routing.b1_2
import app.routing.p_2
import app.routing.q_2
import app.routing.z_2
import app.upnp.UPnPService
import app.gesture.m1_2
import va.y1_2

/** Holds one delegate in [target]; [type] selects which of the behaviours below applies. */
class TaskHolder(
    @JvmField val type: Int,
    @JvmField var target: Any?
) : Transformer, o5.b_2, q4_2, q_2, ApiService, a6.g_2,
    sb.d_2, sb.c_2, sb.b_2, w.b_2 {

    companion object {
        @JvmStatic
        fun logDebugAll(vararg args: Any?) {
            for (logger in tn.a_2.b) {
                // The spread operator passes each element of args to d as its own argument, rather
                // than the whole array as one value.
                logger.d(*args)
            }
        }

        @JvmStatic
        fun logInfoAll(vararg args: Any?) {
            for (logger in tn.a_2.b) {
                logger.i(*args)
            }
        }

    }

    /**
     * The Char argument is not used; v becomes type and no delegate is stored.
     */
    constructor(category: Char, v: Int) : this(v, null)

    /**
     * The marker byte is ignored and only selects this overload; type picks the delegate. For
     * example, TaskHolder(24, 0) starts balance with an empty Stack, and TaskHolder(5, 0) falls to
     * the else branch, so toString prints the UNSET code for every c2_2 value.
     */
    constructor(type: Int, marker: Byte) : this(type, when (type) {
        20 -> CountDownLatch(1)
        24 -> Stack<tg.e>()
        25 -> ThreadLocal<Any?>()
        28 -> ReentrantLock()
        else -> EnumMap<c2_2, pb.h_2>(c2_2::class.java)
    })

    /**
     * The map is copied, so later putConsent calls never change the caller's map; type 5 turns on
     * the consent encoding in toString.
     */
    constructor(map: EnumMap<c2_2, pb.h_2>) : this(5, run {
        val copy = EnumMap<c2_2, pb.h_2>(c2_2::class.java)
        copy.putAll(map)
        copy
    })

    /**
     * id and name are not used; the OkHttp-backed client is wrapped in a ChatCompletionClient
     * posting to the chat completions path with an empty map, that client sits inside a type-1
     * holder, and this outer holder gets type 16, so transform here forwards one level down.
     */
    constructor(id: String, name: String, layer: r8.ClientSettings) : this(16, run {
        val features = layer.featuresSupplier
        val auth = layer.authSupplier
        val authConfig = app.http.AuthConfig(auth)
        val clientFeatures = app.http.ClientFeatures(features)
        val connectionConfig = app.http.ConnectionConfig(app.http.ConnectionDefaults.DEFAULT, 6)
        val engine = OkHttp.create()
        val httpClient = HttpClient(engine, app.http.ClientConfigurator(connectionConfig, authConfig, clientFeatures))
        val apiClient = app.http.ApiClient(httpClient)
        TaskHolder(1, ChatCompletionClient(apiClient, "/v1/chat/completions", emptyMap<String, String>()))
    })

    constructor(database: j8.b_2) : this(19, database)

    constructor(comp: y1_2) : this(21, HashMap<Any?, Any?>())

    constructor(workDatabase: WorkDatabase) : this(11, workDatabase)

    constructor(httpClient: HttpClient) : this(12, httpClient)

    constructor(source: l.m_2) : this(10, n_2(source))

    /**
     * The IntArray starts as initialCount zeros; collectFlow and incrementTables read this type-4
     * delegate as i1_2<IntArray>.
     */
    constructor(initialCount: Int) : this(4, w0_2.b(IntArray(initialCount)))

    /**
     * One a0_2 is built per index reported by vector.b(), each sharing first and second; get then
     * indexes this array.
     */
    constructor(first: Float, second: Float, vector: p_2) : this(13, run {
        val count = vector.b()
        Array(count) { index -> a0_2(first, second, vector.a(index)) }
    })

    @Suppress("UNCHECKED_CAST")
    override suspend fun A(
        v: m1_2,
        sign: Float,
        velocity: Float,
        layout: xe.k_2
    ): w.a_2 {
        // The second argument below takes the magnitude of sign and the direction of velocity:
        // sign = -5 with velocity = 2 gives 5.0, and velocity = 0 gives 0.0.
        val spec = r.d_2.b(0f, velocity, 28)
        return w.k_2.b(
            v,
            Math.signum(velocity) * kotlin.math.abs(sign),
            sign,
            spec,
            target as b1_2<Float>,
            layout
        ) as w.a_2
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so such events are dropped, with a warning
     * carrying id only when service.y exists; any other name is wrapped in an m0_2 and handed to
     * service.I().p1.
     */
    override fun a(eventName: String?, id: String?, params: Bundle?) {
        val service = target as m4_2
        if (TextUtils.isEmpty(eventName)) {
            val y = service.y
            if (y != null) {
                val log = y.s
                p1_2.g(log)
                log.s.b("AppId not known when logging event", id)
            }
            return
        }
        service.I().p1(m0_2(this, eventName, id, params, 10, false))
    }

    /**
     * args holds a kind code per position. The loop starts at 1, so slot 0 of every array is never
     * read. Kinds 1 to 4 bind the value at i from the matching array, 5 calls h(i) with no value,
     * and any other code leaves i unbound. Kinds 3 and 4 throw NullPointerException if the string
     * or blob at i is null.
     */
    override fun g(statement: a6.f_2) {
        val original = target as s5.e
        val args = original.q
        val types = original.r
        val dos = original.s
        val strings = original.t
        val blobs = original.u

        for (i in 1 until args.size) {
            when (args[i]) {
                1 -> statement.c(types[i], i)
                2 -> statement.e0(dos[i], i)
                3 -> statement.b(i, strings[i]!!)
                4 -> statement.e(blobs[i]!!, i)
                5 -> statement.h(i)
            }
        }
    }

    /**
     * Holders of any type other than 13 return their delegate itself; type 13 indexes its a0_2
     * array, and an index outside it throws ArrayIndexOutOfBoundsException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): z_2 {
        if (type != 13) return target as z_2
        val destination = target as Array<a0_2>
        return destination[index]
    }

    /**
     * A type-16 holder recurses into its nested holder until a type-1 holder calls the client
     * directly.
     */
    override suspend fun transform(request: ChatCompletionRequest): Any? {
        if (type != 1) return (target as TaskHolder).transform(request)
        return (target as ChatCompletionClient).transform(request)
    }

    /**
     * b, c and h all count the same latch down; with the count of 1 set for type 20, the first
     * call releases waiters and later calls change nothing.
     */
    override fun b(t: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun c() {
        (target as CountDownLatch).countDown()
    }

    override fun d() {
        val tag = "ProfileInstaller"
        Log.d(tag, "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 6, 7 and 8 are logged as errors with obj as the cause, which may be null; other known
     * codes are logged at debug level, and any unlisted code logs an empty message. The receiver's
     * result code is set in every case.
     */
    override fun e(code: Int, obj: Any?) {
        val tag = "ProfileInstaller"
        val msg = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d(tag, msg)
        } else {
            Log.e(tag, msg, obj as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun h(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun f(): String {
        return (target as s5.e).o
    }

    /**
     * Declared Nothing, so this call never returns normally and ends only by exception or
     * cancellation.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun collectFlow(flow: c0_2): Nothing {
        (target as i1_2<IntArray>).collect(flow)
    }

    /** Pushes [piece] onto the rope stack, merging shorter trees so the rope stays balanced. */
    @Suppress("UNCHECKED_CAST")
    fun balance(piece: tg.e) {
        // When piece.j() is false the piece must be a tg.z_2, and its p then q halves are balanced
        // in that order, keeping left-to-right order on the stack. The lookup finds the largest
        // entry of u not above size: if size falls between u[3] and u[4], binarySearch returns -5,
        // the index becomes 3, and minLength is u[4].
        if (piece.j()) {
            val size = piece.size()
            val depths = tg.z_2.u
            var index = Arrays.binarySearch(depths, size)
            if (index < 0) {
                index = -(index + 1) - 1
            }
            val minLength = depths[index + 1]
            val stack = target as Stack<tg.e>
            // The stack top is the rightmost piece so far, so every popped tree becomes the left
            // operand and the sequence order is kept. Short trees are first merged below
            // maxLength, then joined with piece, then folded in while the next tree is shorter
            // than the threshold one step above the rope's current length.
            if (!stack.isEmpty() && stack.peek().size() < minLength) {
                val maxLength = depths[index]
                var newTree: tg.e = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < maxLength) {
                    val left = stack.pop()
                    newTree = tg.z_2(left, newTree)
                }
                var rope = tg.z_2(newTree, piece)
                while (!stack.isEmpty()) {
                    val lengths = tg.z_2.u
                    var depth = Arrays.binarySearch(lengths, rope.o)
                    if (depth < 0) {
                        depth = -(depth + 1) - 1
                    }
                    depth++
                    val limit = lengths[depth]
                    if (stack.peek().size() >= limit) {
                        break
                    }
                    val left = stack.pop()
                    rope = tg.z_2(left, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(piece)
            return
        }
        // Any non-j piece that is not a tg.z_2 cannot be split and is rejected.
        if (piece !is tg.z_2) {
            throw IllegalArgumentException("Has a new type of ByteString been created? Found ${piece.javaClass}")
        }
        balance(piece.p)
        balance(piece.q)
    }

    /**
     * Parameter pairs become child elements in map iteration order, and trimIndent strips the
     * shared indentation and the blank first and last lines of the envelope.
     */
    suspend fun postSoapRequest(service: UPnPService, action: String, params: Map<String, String>): Result {
        val urn = service.serviceType
        val paramsXml = params.entries.joinToString("") {
            "<${it.key}>${it.value}</${it.key}>"
        }
        val body = "\n        <?xml version=\"1.0\"?>\n        <s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\n          <s:Body>\n            <u:$action xmlns:u=\"$urn\">\n              $paramsXml\n            </u:$action>\n          </s:Body>\n        </s:Envelope>\n        ".trimIndent()
        return try {
            val resp: HttpResponse = (target as HttpClient).post(service.controlUrl) {
                headers {
                    append("Content-Type", "text/xml")
                    // The SOAPAction header is the quoted pair of service type and action joined
                    // by '#'.
                    append("SOAPAction", "\"${service.serviceType}#$action\"")
                }
                setBody(body)
            }
            parseSoapResponse(resp.bodyAsText())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(UPnPControlError(501, e.message ?: "Network or client error"))
        }
    }

    fun notifyVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        (target as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
    }

    @Suppress("UNCHECKED_CAST")
    fun incrementTables(tableIds: Set<Int>) {
        // An empty set leaves the shared array untouched.
        if (!tableIds.isEmpty()) {
            val atomicLong = target as i1_2<IntArray>

            while (true) {
                val prev = atomicLong.value
                // A fresh array is built so prev is never ch            repr.y
            }
        }

        // One to three elements go to b, c or d with that many values; zero or four or more fall
        // back to a with the event alone.
        if (result.size == 0 || result.size == 4) record.a(event)
        else if (result.size == 1) record.b(event, result[0])
        else if (result.size == 2) record.c(event, result[0], result[1])
        else if (result.size == 3) record.d(event, result[0], result[1], result[2])
        else record.a(event)
    }

    /**
     * Both 0 and -20 map to API; any value not listed, such as 10, stores UNSET.
     */
    @Suppress("UNCHECKED_CAST")
    fun putConsentStatus(consentType: c2_2, value: Int) {
        (target as EnumMap<c2_2, pb.h_2>).put(consentType,
            when (value) {
                0 -> pb.h_2.API
                30 -> pb.h_2.INITIALIZATION
                -10 -> pb.h_2.MANIFEST
                -20 -> pb.h_2.API
                -30 -> pb.h_2.TCF
                else -> pb.h_2.UNSET
            })
    }

    /**
     * EnumMap.put replaces any earlier status for the same consent type.
     */
    @Suppress("UNCHECKED_CAST")
    fun putConsent(consentType: c2_2, status: pb.h_2) {
        (target as EnumMap<c2_2, pb.h_2>).put(consentType, status)
    }

    /**
     * Only type 5 encodes; other types use Object.toString. The string is "1" followed by each
     * status's n in c2_2 declaration order, and an absent type counts as UNSET. With three c2_2
     * values and only the first set, that is "1", its n, and then UNSET's n twice.
     */
    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        if (5 != type) return super.toString()
        val sbSource = target as EnumMap<c2_2, pb.h_2>
        val cs = StringBuilder("1")

        for (consentType in c2_2.values()) {
            val name = sbSource[consentType] ?: pb.h_2.UNSET
            cs.append(name.n)
        }

        return cs.toString()
    }
}
