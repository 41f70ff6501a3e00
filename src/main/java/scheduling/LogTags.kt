package scheduling

import androidx.work.Logger

/** WorkManager's log tags, in the package that R8 moved them to. */
object LogTags {
    @JvmStatic
    fun tag(name: String): String = Logger.tagWithPrefix(name)
}
