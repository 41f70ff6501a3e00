/*
 * Turns result code n into an outcome: translated success toasts for delete (2), create (1) and
 * rename (3), and the disconnected message for any other code.
 */
package app.album

import app.config2.AppConfigurator
import app.config3.ToastState
import common.models.LocalStrings

class ShowResultCoroutine(private val viewModel: AlbumViewModel, private val n: Int) {
    suspend operator fun invoke() = when (n) {
        2 -> viewModel.toasts.send( ToastState(LocalStrings.translate("delete_album_successfully")) )
        1 -> viewModel.toasts.send( ToastState(LocalStrings.translate("create_album_successfully")) )
        0 -> {
            // Code 0 shows no toast. It sends a null config to the repository and then returns to
            // the root directory.
            AppConfigurator.getRepository().sendRidaConfig(null)
            viewModel.navigateTo("")
        }
        3 -> viewModel.toasts.send( ToastState(LocalStrings.translate("rename_album_successfully")) )
        else -> viewModel.toasts.send( ToastState(LocalStrings.translate("networkDisconnected")) )
    }
}
