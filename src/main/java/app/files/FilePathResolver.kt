/*
 * Builds an ordered list of candidate paths for one file from the folder, an optional qualifier,
 * an optional extra qualifier and the filename's stem and extension, then asks the holder for each
 * in turn. With useSubfolder set, the up to four folder-based candidates are tried first under a
 * "filesDir:data/" prefix and then bare; otherwise only the bare ones are tried.
 */
package app.files

import app.tracking.KindedHolder

class FilePathResolver(
    private val holder: KindedHolder,
    private val folder: String,
    private val qualifier: String?,
    private val filename: String,
    private val extraQualifier: String?,
    private val useSubfolder: Boolean
) {
    // Tries candidate paths from most to least specific and returns the first one the holder resolves.
    suspend fun resolve(): String? {
        var text1: String
        // Splits at the last dot, so "a.tar.gz" gives stem "a.tar" and extension ".gz"; a name
        // with no dot keeps an empty extension.
        val split = filename.lastIndexOf('.')
        var text6: String
        if (split != -1) {
            text6 = filename.substring(split)
            text1 = filename.substring(0, split)
        } else {
            text1 = filename
            text6 = ""
        }
        // Only the qualifier is lowercased and prefixed with an underscore, so "EU" turns folder
        // "maps" into "maps_eu"; extraQualifier is inserted as given.
        val q = if (qualifier.isNullOrEmpty()) "" else "_" + qualifier.lowercase()
        val paths = mutableListOf<String>()
        if (useSubfolder) {
            if (!qualifier.isNullOrEmpty() && !extraQualifier.isNullOrEmpty()) paths += "filesDir:data/$folder$q/$text1-$extraQualifier$text6"
            if (!qualifier.isNullOrEmpty()) paths += "filesDir:data/$folder$q/$text1$text6"
            if (!extraQualifier.isNullOrEmpty()) paths += "filesDir:data/$folder/$text1-$extraQualifier$text6"
            paths += "filesDir:data/$folder/$text1$text6"
            if (!qualifier.isNullOrEmpty() && !extraQualifier.isNullOrEmpty()) paths += "$folder$q/$text1-$extraQualifier$text6"
            if (!qualifier.isNullOrEmpty()) paths += "$folder$q/$text1$text6"
            if (!extraQualifier.isNullOrEmpty()) paths += "$folder/$text1-$extraQualifier$text6"
            paths += "$folder/$text1$text6"
        } else {
            if (!qualifier.isNullOrEmpty() && !extraQualifier.isNullOrEmpty()) paths += "$folder$q/$text1-$extraQualifier$text6"
            if (!qualifier.isNullOrEmpty()) paths += "$folder$q/$text1$text6"
            if (!extraQualifier.isNullOrEmpty()) paths += "$folder/$text1-$extraQualifier$text6"
            paths += "$folder/$text1$text6"
        }
        for (p in paths) {
            try {
                // A null result and a thrown exception both move on to the next candidate, so null
                // comes back only when every candidate fails.
                val content = holder.readText(p, useSubfolder) ?: continue
                return content
            } catch (e: Exception) {
                holder.instance.logThrowable(e, 3) { "Failed to resolve $p" }
            }
        }
        return null
    }
}
