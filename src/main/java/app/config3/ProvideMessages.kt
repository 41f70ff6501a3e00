package app.config3

import common.models.LocalStrings

/** The voice button's message once it may listen: none (kind 7). */
fun HttpInstallBlock(kind: Int): ToastState? = null

/** The voice button's message when the microphone is refused: for good (kind 8) or this time (9). */
fun HttpInstallBlock(failure: Exception, kind: Int) =
    ToastState(LocalStrings.translate(if (kind == 8) "permission_always_denied" else "permission_is_denied"))
