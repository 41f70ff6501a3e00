/*
 * Sends the error's message as a toast, or an empty message if it has none. Every value of n does
 * the same.
 */
package app.album

import app.config3.ToastState

class ShowErrorCoroutine(private val viewModel: AlbumViewModel, private val error: Throwable, private val n: Int) {
    suspend operator fun invoke() = when (n) {
        1 -> viewModel.toasts.send(ToastState(error.message ?: ""))
        else -> viewModel.toasts.send(ToastState(error.message ?: ""))
    }
}
