/*
 * Accepts only names that start with "audio_" and end with ".wav". The directory is ignored, and a
 * null name throws NullPointerException.
 */
package app.audio

import java.io.File
import java.io.FilenameFilter

class WavFileFilter : FilenameFilter {
    override fun accept(
        dir: File?,
        name: String?
    ): Boolean {
        // オーディオファイルの命名規則: audio_*.wav
        // "audio_" で始まり ".wav" で終わるファイルにマッチ
        return name!!.startsWith("audio_") && name.endsWith(".wav")
    }
}
