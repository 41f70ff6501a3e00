/*
 * Function object that returns the DpadCodeDefinitions companion from global Koin and throws
 * IllegalStateException if Koin has not been started.
 */
package app.gemini.textgeneration

import app.devicecontrol.DpadCodeDefinitions
import org.koin.core.context.GlobalContext

object KoinResolver : () -> Any {
    override fun invoke(): Any {
        val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
        return koin.get<DpadCodeDefinitions.Companion>()
    }
}
