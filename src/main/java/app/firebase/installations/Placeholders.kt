package app.firebase.installations

/** The empty text, as R8 pooled it. */
object Placeholders {
    const val EMPTY = ""
}
