/*
 * Copies a navigation event's touch position, progress, swipe edge and frame time into read-only
 * properties once, at construction, and prints all five in toString.
 */
package app.dispatch2

class BackEventCompat(navigationEvent: i5.b_2) {
    val touchX: Float
    val touchY: Float
    val progress: Float
    val swipeEdge: Int
    val frameTimeMillis: Long

    init {
        touchX = navigationEvent.c
        touchY = navigationEvent.d
        progress = navigationEvent.b
        swipeEdge = navigationEvent.a
        frameTimeMillis = navigationEvent.e
    }

    override fun toString(): String {
        return """BackEventCompat(touchX=$touchX, touchY=$touchY, progress=$progress, swipeEdge=$swipeEdge, frameTimeMillis=$frameTimeMillis)"""
    }
}
