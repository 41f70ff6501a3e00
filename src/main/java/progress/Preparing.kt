/*
 * Progress status for preparing, giving the current file and its position among the total.
 */
package progress

import app.platformfile.PlatformFile

data class Preparing(val currentFile: PlatformFile, val total: Int, val current: Int): Status()
