package app.speech

import android.content.Context
import kotlin.jvm.internal.Ref
import app.log.Logger2

/**
 * Completion handler: marks the receiver as unregistered, unregisters it
 * and logs a failure to do so.
 */
internal class ReceiverUnregister(
    @JvmField val unregisteredFlag: Ref.BooleanRef,
    @JvmField val job: ei.c0_2,
    @JvmField val context: Context,
    @JvmField val receiver: SupportedLanguagesReceiver,
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        Logger2.info(SupportedLanguages.logger, SpeechLogKey.COROUTINE_CANCELLED)
        // The flag is set before unregistering, so it reads true even when unregisterReceiver
        // throws.
        unregisteredFlag.element = true
        // Android throws IllegalArgumentException for a receiver that is not registered; here that
        // exception is only logged.
        Unit.runCatching {
            context
                .unregisterReceiver(receiver)
        }.onFailure {
            Logger2.logThrowable(SupportedLanguages.logger, it, 3, SpeechLogKey.UNREGISTER_CANCEL_FAILED)
        }
    }
}
