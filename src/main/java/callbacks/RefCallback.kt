package callbacks

import engine.AsrEngine
import kotlin.jvm.internal.Ref

/** The voice setup's callbacks over a shared reference: 2 stops the engine that it holds, 3 logs the default speech service. */
class RefCallback(private val ref: Ref.ObjectRef<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 2) (ref.element as AsrEngine?)?.stop() else "speech service ms-speech: ${ref.element}"
}
