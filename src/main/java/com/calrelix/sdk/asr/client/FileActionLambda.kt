package com.calrelix.sdk.asr.client

import album.AlbumFile
import ia.ReadableBuilder
import z0.t0

/**
 * Actions on an album file that R8 merged into one class, selected by [kind]: (5) ask to delete [file] alone: it
 * becomes the pending file, the confirmation's stage 3 (LambdaAction case 5 deletes the pending file), the dialog shows.
 */
class FileActionLambda(
    private val file: AlbumFile,
    private val dialog: ReadableBuilder,
    private val pendingFile: t0,
    private val stage: t0,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = when (kind) {
        5 -> {
            pendingFile.value = file
            stage.value = 3
            dialog.show()
        }
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
