package app.speech

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.LocaleList
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import app.log.Logger2
import app.log.createLogger
import app.settings.model2.SelectorOption
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import java.text.Collator
import java.util.Locale

/**
 * Retrieves the set of language options that should be exposed in the settings UI.
 *
 * The languages are requested from the speech recogniser and the
 * `EXTRA_SUPPORTED_LANGUAGES` response is awaited. If no usable response arrives
 * we fall back to a list of common locales.
 */
internal object SupportedLanguages {
    /**
     * Logger dedicated to the supported languages helper.
     */
    val logger: Logger2 =
        createLogger("AcmeSupportedLanguages")

    /**
     * Fallback language options.
     *
     * @return The default sorted list of [SelectorOption] entries based on the device
     * locales and popular languages.
     */
    fun defaultLanguages(): List<SelectorOption> {
        logger.verbose { "Building default language options" }
        // Device locales are collected first so that, during deduplication, they win over equal
        // entries in the popular list.
        val deviceLocales = List(LocaleList.getDefault().size()) { LocaleList.getDefault()[it] }.toSet()
        logger.verbose { "Device locales: $deviceLocales" }
        val popularLocales = listOf(
            Locale.getDefault(),
            Locale.US,
            Locale.UK,
            Locale.CANADA,
            Locale.forLanguageTag("zh-CN"),
            Locale.forLanguageTag("zh-TW"),
            Locale.forLanguageTag("zh-HK"),
            Locale.JAPAN,
            Locale.KOREA,
            Locale.forLanguageTag("es-ES"),
            Locale.forLanguageTag("es-MX"),
            Locale.forLanguageTag("es-US"),
            Locale.FRANCE,
            Locale.CANADA_FRENCH,
            Locale.GERMANY,
            Locale.forLanguageTag("pt-BR"),
            Locale.forLanguageTag("pt-PT"),
            Locale.forLanguageTag("ru-RU"),
            Locale.ITALY,
            Locale.forLanguageTag("ar-SA"),
            Locale.forLanguageTag("hi-IN"),
            Locale.forLanguageTag("th-TH"),
            Locale.forLanguageTag("vi-VN"),
            Locale.forLanguageTag("id-ID"),
            Locale.forLanguageTag("tr-TR"),
            Locale.forLanguageTag("nl-NL"),
            Locale.forLanguageTag("pl-PL"),
            Locale.forLanguageTag("sv-SE"),
            Locale.forLanguageTag("no-NO"),
            Locale.forLanguageTag("da-DK"),
            Locale.forLanguageTag("fi-FI"),
            Locale.forLanguageTag("el-GR"),
            Locale.forLanguageTag("cs-CZ"),
            Locale.forLanguageTag("hu-HU"),
            Locale.forLanguageTag("ro-RO"),
            Locale.forLanguageTag("he-IL"),
            Locale.forLanguageTag("ms-MY"),
            Locale.forLanguageTag("fil-PH"),
        )
        // `distinctBy` keeps the first locale for each tag, so a device en-US and `Locale.US`
        // collapse to one entry. The order here only decides which duplicate survives, because the
        // result is sorted by display name below.
        val orderedLocales = (deviceLocales + popularLocales.distinctBy { it.toLanguageTag() })
            .distinctBy { it.toLanguageTag() }
        return orderedLocales.map { locale ->
            val tag = locale.toLanguageTag()
            val displayName = try {
                locale.getDisplayName(locale)
                    ?: locale.displayLanguage
                    ?: tag
            } catch (throwable: Exception) {
                logger.logThrowable(throwable, Log.DEBUG) { "Failed to resolve display name for $tag" }
                tag
            }
            SelectorOption(value = tag, displayName = displayName)
        }.sortedWith(compareBy(Collator.getInstance(Locale.getDefault())::compare) { it.displayName }).also {
            logger.verbose { "Default language options: $it" }
        }
    }

    /**
     * Fetches the languages supported on the current device by querying the system
     * speech recogniser.
     *
     * @Param application Application instance used to access system services.
     * @return The list of [SelectorOption] entries representing each supported language.
     */
    suspend fun fetchSupportedLanguages(application: Application): List<SelectorOption> {
        logger.verbose { "Fetching supported languages" }
        val appContext = application.applicationContext
        // Any exception from the availability check counts as "no recogniser", and the defaults
        // are returned.
        val hasRecognizer = try {
            SpeechRecognizer.isRecognitionAvailable(appContext)
        } catch (throwable: Exception) {
            logger.logThrowable(throwable, Log.DEBUG) { "Failed to check recognition availability" }
            false
        }
        logger.verbose { "Recognition availability: $hasRecognizer" }
        if (!hasRecognizer) {
            logger.warn(null) { "Recognition unavailable; falling back to default languages" }
            return defaultLanguages()
        }
        // When the 5-second limit passes, the wait is cancelled and null is returned. A resume
        // that arrives after cancellation is ignored by the cancellable continuation.
        val languages = withTimeoutOrNull(timeout = 5.seconds) {
            // Ask the recogniser for its language details; the receiver resumes with the result.
            suspendCancellableCoroutine<List<SelectorOption>> { continuation ->
                application.sendOrderedBroadcast(
                    RecognizerIntent.getVoiceDetailsIntent(appContext)
                        ?: Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS),
                    null,
                    SupportedLanguagesReceiver(Ref.BooleanRef(), continuation, application),
                    null,
                    Activity.RESULT_OK,
                    null,
                    null,
                )
            }
        }
        if (languages == null) {
            logger.warn(null) { "No language response in time; falling back to default languages" }
            return defaultLanguages()
        }
        // The receiver can still produce an empty list when every reported tag was skipped, so
        // emptiness is checked separately from the timeout.
        if (languages.isEmpty()) {
            logger.warn(null) { "Empty language response; falling back to default languages" }
            return defaultLanguages()
        }
        logger.verbose { "Supported languages: $languages" }
        return languages
    }
}
