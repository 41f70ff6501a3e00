package app.auth

import app.config3.Data
import app.network.EmailFetcher
import app.network.shopContainer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @Test
    fun aSignUpStoresTheTokenAndTheEmailThatTheUseCasesThenRead() = runTest {
        val requests = mutableListOf<String>()
        // The shop API's sign-up, answered here: the new account's token.
        val client = HttpClient(OkHttp) {
            engine {
                addInterceptor { chain ->
                    val request = chain.request()
                    requests += request.url.toString() + " " + Buffer().also { request.body!!.writeTo(it) }.readUtf8()
                    Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").header("Content-Type", "application/json")
                        .body("""{"data":"t9","status":true}""".toResponseBody("application/json".toMediaType())).build()
                }
            }
            install(ContentNegotiation) { json() }
        }
        val koin = shopContainer(module { single { client } })

        val states = koin.get<AuthSession>().execute(DiscoveredDeviceCompanion("ann@example.com", "pw", "Ann")).toList()
        assertEquals(Data("t9", true), states[1])
        assertEquals(listOf("""https://api.vendor.example/register {"email":"ann@example.com","password":"pw","name":"Ann"}"""), requests)
        assertEquals(Data(true, null), koin.get<TokenConsume>().execute().toList()[1])
        assertEquals(Data("ann@example.com", null), koin.get<EmailFetcher>().execute().toList()[1])
    }
}
