/*
 * Builds a log message from a list of arguments, with the text chosen by an integer mode. Modes 1
 * to 4 read the first element and mode 5 reads the third, so shorter lists throw. Modes 3 and 4
 * need a ListItem there, and mode 5 needs an Int. Unknown modes return the list itself.
 */
package app.cast

import app.models.ListItem
import io.ktor.http.Url

class FileListLogger(
    private val files: List<Any>,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        0 -> "start playing photo list: " + files.size
        1 -> "start playing audio: " + files[0]
        2 -> "start playing video: " + files[0]
        3 -> (files[0] as ListItem).describe()
        4 -> (files[0] as ListItem).describe()
        5 -> files[2] as Int
        6 -> "updateRecognitionLocales: $files"
        7 -> Url.d(files)
        8 -> " newly discovered devices includes: $files"
        9 -> "getFallbackLocales: Returning " + files.size + " fallback options"
        10 -> "getSupportedSpeechLocales: Completed successfully, returning " + files.size + " options"
        11 -> " empty attributeMap for attributes: $files, tracker init skipped."
        else -> files
    }
}
