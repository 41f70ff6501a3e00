/*
 * Sends one local audio file to the regional Fast Transcription endpoint as a multipart request
 * and returns the recognized text. transcribe takes the region, subscription key, token and HTTP
 * client from the owning MicrosoftSpeechClient and builds a JSON definition from the parsed
 * languages. It posts that definition with the audio bytes using the key and api-version, and if
 * that post throws, it posts again with a bearer token and no version. A 404 status hands the work
 * to owner.recognizeAudio, other error statuses become exceptions, and a success joins the phrase
 * texts.
 */
package com.calrelix.sdk.asr.client

import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import java.io.File
import kotlinx.serialization.json.Json

internal class FastTranscriber(
    private val owner: MicrosoftSpeechClient,
    private val filePath: String,
    private val languages: String,
) {

    /**
     * Fast Transcription API: recognize audio using Microsoft Speech Service Fast Transcription API
     * POST https://{region}.api.cognitive.microsoft.com/speechtotext/transcriptions:transcribe?api-version=2025-10-15
     */
    suspend fun transcribe(): String {
        // Read before the try so every catch handler below can name the region in its message.
        val region = owner.speechRegion

        try {
            // Validate region
            if (region.isBlank()) {
                // Thrown inside the try, so the final catch rewraps it with the "Failed to
                // recognize audio" prefix.
                throw Exception("Microsoft Speech API region is empty or invalid. Please provide a valid region (e.g., 'eastus', 'westus2').")
            }

            val audioFileObj = File(filePath)
            // Only existence is checked here; errors from reading the file surface from readBytes
            // below and are wrapped by the final catch.
            if (!audioFileObj.exists()) {
                throw Exception("Audio file does not exist: $filePath")
            }

            val fastTranscriptionUrl = "https://$region.api.cognitive.microsoft.com/speechtotext/transcriptions:transcribe"
            val apiVersion = "2025-10-15"

            // Get access token
            val token = owner.fetchAccessToken()

            // Parse locales from languages string
            val locales = if (languages.isNotEmpty()) {
                MicrosoftSpeechClient.parseLanguages(languages)
            } else {
                // With no languages, no locales are sent and language identification stays null.
                listOf()
            }

            // Read audio file
            val audioFile = audioFileObj.readBytes()

            println("Fast Transcription API with $fastTranscriptionUrl with locales: $locales")

            // Build request definition JSON
            val json = Json { ignoreUnknownKeys = true }
            val requestDefinition = TranscriptionRequest(
                locales = locales,
                languageIdentification = if (locales.size > 1) {
                    // Candidate locales are set only when parsing yields two or more locales; with
                    // one or none the field is null.
                    LanguageIdentificationConfig(candidateLocales = locales)
                } else {
                    null
                }
            )
            val definitionJson = json.encodeToString(TranscriptionRequest.serializer(), requestDefinition)

            // Create multipart form data
            val localClient = owner.httpClient
            // Only an exception from the first post starts the second request; a returned error
            // status does not. If the retry also throws, that exception goes to the outer catches.
            val response = try {
                localClient.post(fastTranscriptionUrl) {
                    headers { append("Ocp-Apim-Subscription-Key", owner.subscriptionKey) }
                    parameter("api-version", apiVersion)
                    setBody(
                        MultiPartFormDataContent(
                            formData {
                                // Add audio file part
                                append(
                                    "audio",
                                    audioFile,
                                    Headers.build {
                                        // The audio part is always labelled audio/wav, whatever
                                        // the file's actual format or extension.
                                        append(HttpHeaders.ContentType, "audio/wav")
                                        append(HttpHeaders.ContentDisposition, "form-data; name=\"audio\"; filename=\"${audioFileObj.name}\"")
                                    }
                                )
                                // Add definition part
                                append(
                                    "definition",
                                    definitionJson.toByteArray(),
                                    Headers.build {
                                        append(HttpHeaders.ContentType, "application/json")
                                        append(HttpHeaders.ContentDisposition, "form-data; name=\"definition\"")
                                    }
                                )
                            }
                        )
                    )
                }
            } catch (e: Exception) {
                // Retry with the access token and without the api-version parameter
                localClient.post(fastTranscriptionUrl) {
                    // The retry authenticates with the token fetched earlier instead of the
                    // subscription key, and it sends no api-version parameter.
                    headers { append(HttpHeaders.Authorization, "Bearer $token") }
                    setBody(
                        MultiPartFormDataContent(
                            formData {
                                // Add audio file part
                                append(
                                    "audio",
                                    audioFile,
                                    Headers.build {
                                        append(HttpHeaders.ContentType, "audio/wav")
                                        append(HttpHeaders.ContentDisposition, "form-data; name=\"audio\"; filename=\"${audioFileObj.name}\"")
                                    }
                                )
                                // Add definition part
                                append(
                                    "definition",
                                    definitionJson.toByteArray(),
                                    Headers.build {
                                        append(HttpHeaders.ContentType, "application/json")
                                        append(HttpHeaders.ContentDisposition, "form-data; name=\"definition\"")
                                    }
                                )
                            }
                        )
                    )
                }
            }

            val responseStatusCode = response.status.value
            // The body is read as text before the status check so the error path and the success
            // path can both use it.
            val responseBody = response.body<String>()

            if (responseStatusCode >= 400) {
                // If Fast Transcription API is not available (404), try fallback to classic real-time API
                if (responseStatusCode == 404) {
                    println("Fast Transcription API not available (404), falling back to classic real-time API")
                    // The fallback reuses the file, the parsed locales, the token and the Json
                    // instance, and its result is returned as this method's result.
                    return owner.recognizeAudio(audioFileObj, locales, token, json)
                }

                try {
                    // For example, a 401 whose body has an error with code "X" and no message
                    // yields "...error: X"; with neither field, or no error object at all, the raw
                    // status and body are used.
                    val errorJson = json.decodeFromString<ErrorResponse>(responseBody)
                    val errorMessage = errorJson.error?.let { error ->
                        error.message ?: error.code ?: "HTTP $responseStatusCode: $responseBody"
                    } ?: "HTTP $responseStatusCode: $responseBody"
                    throw Exception("Microsoft Speech Fast Transcription API error: $errorMessage")
                } catch (e: Exception) {
                    // The exception thrown just above is caught by this same handler, so the
                    // message check lets it pass unchanged; any decode failure instead produces
                    // the raw "HTTP status - body" message.
                    if (e.message?.contains("Microsoft Speech Fast Transcription API error") == true) {
                        throw e
                    }
                    throw Exception("Microsoft Speech Fast Transcription API error: HTTP $responseStatusCode - $responseBody")
                }
            }

            // Parse response
            val transcriptionResponse = json.decodeFromString<TranscriptionResponse>(responseBody)

            // Extract text from combinedPhrases or phrases
            val text = transcriptionResponse.combinedPhrases?.let { phrases ->
                if (phrases.isNotEmpty()) {
                    // combinedPhrases is preferred; entries with null text are dropped and the
                    // rest are joined with spaces, so ["Hello", null, "world"] gives "Hello
                    // world". An empty or missing list falls through to phrases.
                    phrases.mapNotNull { it.text }.joinToString(" ")
                } else null
            } ?: transcriptionResponse.phrases?.let { phrases ->
                if (phrases.isNotEmpty()) {
                    phrases.mapNotNull { it.text }.joinToString(" ")
                } else null
            } ?: ""

            // An empty string comes back when neither list has entries, not an exception.
            return text

        } catch (e: java.nio.channels.UnresolvedAddressException) {
            // Connection errors - provide specific guidance
            throw Exception(
                "Failed to resolve Microsoft Speech API hostname. Region: '$region'. " +
                        "Please verify: 1) The region is valid (e.g., 'eastus', 'westus2', 'southeastasia'). " +
                        "2) Network connectivity is available. " +
                        "3) The region matches your Azure subscription.", e
            )
        } catch (e: java.net.UnknownHostException) {
            // Only exceptions raised outside the first post reach these network handlers, such as
            // from the retry, the token fetch or the fallback.
            throw Exception(
                "Cannot resolve Microsoft Speech API hostname for region '$region'. " +
                        "Please verify the region is correct and network connectivity is available.", e
            )
        } catch (e: java.net.ConnectException) {
            throw Exception(
                "Cannot connect to Microsoft Speech API at region '$region'. " +
                        "Please check network connectivity and firewall settings.", e
            )
        } catch (e: Exception) {
            // Catches everything else, including the validation and API errors thrown inside the
            // try, so callers see this prefix in front of those messages; the class's simple name
            // stands in when there is no message.
            throw Exception("Failed to recognize audio with Microsoft Speech Fast Transcription API: ${e.message ?: e::class.java.simpleName}", e)
        }
    }
}
