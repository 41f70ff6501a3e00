/*
 * Holds a state value seeded from ViewState.initial, an optional job, and a scope built from the
 * given dispatcher.
 */
package app.state

import app.bootstrap.a2_2
import app.bootstrap.f0_2
import app.bootstrap.y_2
import hi.w0_2

class ViewStateHolder(ioDispatcher: y_2) {
    val state = w0_2.b(ViewState.initial)
    var job: a2_2? = null
    val scope = f0_2.c(ioDispatcher)
}
