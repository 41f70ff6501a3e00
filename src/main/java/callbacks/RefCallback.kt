package callbacks

import engine.AsrEngine
import kotlin.jvm.internal.Ref

/** The voice setup's callbacks over a shared reference: 2 stops the engine that it holds, 3 logs the default speech service (the line of DeferredAction's kind 3). */
class RefCallback(private val ref: Ref.ObjectRef<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 2) (ref.element as AsrEngine?)?.stop() else "getApiNodeByRegionOrTimezone return ${ref.element} based on type: ms-speech"
}
