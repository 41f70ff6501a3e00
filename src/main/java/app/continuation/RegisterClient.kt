package app.continuation

import app.model3.Envelope
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable

/** The shop API's sign-up: the account's e-mail, password and name; the answer's data is its token. */
class RegisterClient(private val client: HttpClient) {
    suspend fun submitRegistration(email: String, password: String, name: String): Envelope<String> = client.post {
        url("https://api.vendor.example/register")
        contentType(ContentType.Application.Json)
        setBody(RegisterRequest(email, password, name))
    }.body()
}

@Serializable
class RegisterRequest(val email: String, val password: String, val name: String)

/** The sign-up client, under the names that BearerAuthProvider2 and app/di2 give it. */
typealias RegistrationSource = RegisterClient
typealias ContinuationProvider = RegisterClient
