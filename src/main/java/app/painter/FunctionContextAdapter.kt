/*
 * Wraps a (Context) -> Painter lambda as a PainterFactory whose create forwards to it. Equality
 * and hashing go by the wrapped function.
 */
package app.painter

import android.content.Context
import app.images.Painter
import app.images.PainterFactory
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionContextAdapter(private val function: (Context) -> Painter) :
    PainterFactory,
    FunctionAdapter {
  override fun create(context: Context): Painter = function(context)

  override fun equals(other: Any?): Boolean {
    // Any PainterFactory that is also a FunctionAdapter with an equal delegate compares equal, not
    // only this class.
    return other is PainterFactory && other is FunctionAdapter &&
        function == other.getFunctionDelegate()
  }

  override fun getFunctionDelegate(): Function<*> = function

  override fun hashCode(): Int = function.hashCode()
}
