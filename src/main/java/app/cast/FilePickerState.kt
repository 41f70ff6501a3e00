package app.cast

import app.platformfile.PlatformFile

/** The files picked for casting so far, and whether a cast task is running on them. */
data class FilePickerState(val files: List<PlatformFile> = emptyList(), val isLoading: Boolean = false)
