/*
 * Turns the result of the recogniser's ordered language-details broadcast into language options
 * and hands them to the coroutine waiting in SupportedLanguages.fetchSupportedLanguages. A shared
 * flag lets only the first delivery resume that coroutine. A missing or empty language list falls
 * back to SupportedLanguages.defaultLanguages. Otherwise each tag is parsed into a locale, repeats
 * are dropped, and options are built with native display names and sorted. Both branches try to
 * unregister the receiver and only log a failure, so the continuation is still resumed.
 */
package app.speech

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.util.Log
import app.settings.model2.SelectorOption
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import java.text.Collator
import java.util.Locale

/**
 * Receives the supported languages broadcast and resumes the continuation.
 *
 * @Param settled A flag indicating whether this continuation has already been
 * resumed.
 * @Param continuation Continuation waiting for the languages.
 * @Param context Context used to unregister the receiver.
 */
internal class SupportedLanguagesReceiver(
    private val settled: Ref.BooleanRef,
    private val continuation: Continuation<List<SelectorOption>>,
    private val context: Context,
) :
    BroadcastReceiver() {
    /**
     * Handles the broadcast whose result extras hold the supported languages.
     *
     * @Param ctx The context supplied by Android.
     * @Param intent The broadcast intent.
     */
    override fun onReceive(
        ctx: Context,
        intent: Intent?,
    ) {
        SupportedLanguages.logger.verbose { "onReceive intent: $intent" }
        // A Continuation may be resumed only once, and a second resume throws
        // IllegalStateException, so any later delivery returns here before doing work.
        if (settled.element) {
            SupportedLanguages.logger.warn(null) {
                "onReceive: continuation already resumed"
            }
            return
        }
        settled.element = true
        // Passing true makes getResultExtras create an empty Bundle when none was set, so results
        // is never null and a missing extra reads as null.
        val results = getResultExtras(true)
        SupportedLanguages.logger.verbose { "onReceive resultExtras: $results" }
        val languageCodes = results.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)
        SupportedLanguages.logger.verbose { "Available languages: $languageCodes" }
        // A null list and an empty list both take the default-language path.
        val options = if (languageCodes.isNullOrEmpty()) {
            SupportedLanguages.logger.warn(null) {
                "Language broadcast missing EXTRA_SUPPORTED_LANGUAGES: $results"
            }
            SupportedLanguages.logger.warn(null) {
                "Language broadcast returned empty list; falling back to default languages"
            }
            val defaultLanguages = SupportedLanguages.defaultLanguages()
            runCatching {
                context.unregisterReceiver(this)
            }.exceptionOrNull()?.let {
                SupportedLanguages.logger.logThrowable(
                    it,
                    Log.DEBUG,
                ) { "Failed to unregister language details receiver after empty broadcast" }
            }
            defaultLanguages
        } else {
            val uniqueLocales = mutableListOf<Locale>()
            languageCodes.forEach { languageTag ->
                SupportedLanguages.logger.verbose { "Raw supported language tag: $languageTag" }
                // A tag that parses to a locale with an empty language is dropped here and logged
                // below rather than shown as a blank option.
                val locale = runCatching { Locale.forLanguageTag(languageTag) }.getOrNull()?.takeIf {
                    it.language.isNotBlank()
                }
                if (locale != null) {
                    SupportedLanguages.logger.verbose { "Resolved locale for tag $languageTag: $locale" }
                    // The containment check keeps the first occurrence and its order, so "en-US"
                    // listed twice yields one option.
                    if (locale !in uniqueLocales) uniqueLocales += locale
                } else {
                    SupportedLanguages.logger.warn(null) {
                        "Skipping unrecognised language tag: $languageTag"
                    }
                }
            }
            // Each locale names itself in its own language, for example "français (France)" for
            // fr-FR, and the options are then sorted with the default locale's Collator so that
            // accented names follow that locale's rules rather than code points.
            val languageOptions = uniqueLocales.map { locale ->
                val tag = locale.toLanguageTag()
                val displayName = try {
                    locale.getDisplayName(locale)
                        ?: locale.displayLanguage
                        ?: tag
                } catch (danceApksException: Exception) {
                    SupportedLanguages.logger.logThrowable(
                        danceApksException,
                        Log.DEBUG,
                    ) { "Failed to resolve display name for $tag" }
                    tag
                }
                SelectorOption(value = tag, displayName = displayName)
            }.sortedWith(
                compareBy(
                    Collator.getInstance(Locale.getDefault())::compare
                ) { it.displayName },
            )
            SupportedLanguages.logger.verbose { "Resolved language options: $languageOptions" }
            runCatching {
                context.unregisterReceiver(this)
            }.exceptionOrNull()?.let {
                SupportedLanguages.logger.logThrowable(
                    it,
                    Log.DEBUG,
                ) { "Failed to unregister language details receiver" }
            }
            languageOptions
        }
        // If the 5-second timeout has already cancelled the waiting coroutine, the cancellable
        // continuation ignores this resume.
        continuation.resume(options)
    }
}
