/*
 * Renders one settings navigation destination for each case index on a composer pass. A case reads
 * any route data from the back stack entry, gets a view model from the current scope when its
 * screen needs one, and gives the screen a back callback built as a NavAction over the shared
 * navigation host. Both the view model and the callback are cached in the composer's remembered
 * values. They are rebuilt only when their inputs change or when nothing has been stored yet.
 */
package app.settings

import app.album.AlbumViewModel
import app.album.ScreenContent
import app.animation.NavScope
import app.dicompose.currentScope
import zm.ManualScreen
import app.manual.ManualViewModel
import app.navigation.NavAction
import app.navigation.NavBackStackEntry
import app.navigation.NavigationHost
import app.pages.ConfirmDialogs
import app.pages.PageRoute
import app.pages.PromptDialogs
import app.runtime.Composer
import app.runtime.ComposerCompanion
import com.google.android.gms.internal.measurement.h5_2

// Content of the settings navigation destinations; each destination remembers its
// navigation action keyed on the controller.
class NavDestinationContent(
    private val navController: NavigationHost,
    private val caseIndex: Int,
) : (NavScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        destScope: NavScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        flags: Int
    ) {
        when (caseIndex) {
            0 -> {
                // The entry's route object is cast to ConfigEntry, so this case expects the back
                // stack entry to carry that route type; any other type fails the cast.
                val agreementEntry = h5_2.h0(backStackEntry, ConfigEntry::class) as ConfigEntry
                val agreementId = agreementEntry.agreementId
                val title = agreementEntry.title
                // changedInstance compares the controller instance, so a new NavAction is built
                // only when another navigation host arrives or the slot still holds
                // ComposerCompanion.Empty; otherwise the stored callback is reused across passes.
                val changed = composer.changedInstance(navController)
                var onBack = composer.rememberedValue()
                if (changed || onBack === ComposerCompanion.Empty) {
                    onBack = NavAction(navController, 4)
                    composer.updateRememberedValue(onBack)
                }
                AgreementDialog(0, agreementId, title, null, onBack as () -> Unit, composer)
            }
            1 -> {
                val scope = currentScope(composer)
                // Using or rather than || evaluates both changed checks on every pass, so the
                // second check is not skipped when the first already reports a change.
                val changed = composer.changed(null) or composer.changed(scope)
                var config = composer.rememberedValue()
                val empty = ComposerCompanion.Empty
                if (changed || config === empty) {
                    // The view model is resolved from the scope only when the scope changes or
                    // nothing is stored yet, so repeated passes keep the same ManualViewModel
                    // instance.
                    config = scope.get(ManualViewModel::class)
                    composer.updateRememberedValue(config)
                }
                val changedNav = composer.changedInstance(navController)
                // This second rememberedValue read must yield the callback, not the view model
                // read above, so the order of the two reads has to match the order of the two
                // updateRememberedValue writes.
                var onBack = composer.rememberedValue()
                if (changedNav || onBack === empty) {
                    onBack = NavAction(navController, 2)
                    composer.updateRememberedValue(onBack)
                }
                // Cases 1 and 4 render the same ManualScreen with a scope-resolved view model and
                // differ only in the NavAction index given to the back callback.
                ManualScreen(config as ManualViewModel, onBack as () -> Unit, composer, 0)
            }
            2 -> {
                val changed = composer.changedInstance(navController)
                var onBack = composer.rememberedValue()
                if (changed || onBack === ComposerCompanion.Empty) {
                    onBack = NavAction(navController, 6)
                    composer.updateRememberedValue(onBack)
                }
                // Cases 2 and 3 need no view model and remember only the back callback before
                // showing their dialogs.
                ConfirmDialogs(onBack as () -> Unit, composer, 0)
            }
            3 -> {
                val changed = composer.changedInstance(navController)
                var onBack = composer.rememberedValue()
                if (changed || onBack === ComposerCompanion.Empty) {
                    onBack = NavAction(navController, 5)
                    composer.updateRememberedValue(onBack)
                }
                PromptDialogs(onBack as () -> Unit, composer, 0)
            }
            4 -> {
                val scope = currentScope(composer)
                val changed = composer.changed(null) or composer.changed(scope)
                var manualViewModel = composer.rememberedValue()
                val empty = ComposerCompanion.Empty
                if (changed || manualViewModel === empty) {
                    manualViewModel = scope.get(ManualViewModel::class)
                    composer.updateRememberedValue(manualViewModel)
                }
                val changedNav = composer.changedInstance(navController)
                var onBack = composer.rememberedValue()
                if (changedNav || onBack === empty) {
                    onBack = NavAction(navController, 10)
                    composer.updateRememberedValue(onBack)
                }
                ManualScreen(manualViewModel as ManualViewModel, onBack as () -> Unit, composer, 0)
            }

            5 -> {
                val scope = currentScope(composer)
                val changed = composer.changed(null) or composer.changed(scope)
                var viewModel = composer.rememberedValue()
                val empty = ComposerCompanion.Empty
                if (changed || viewModel === empty) {
                    // This uses the same caching as the manual cases, but the scope supplies an
                    // AlbumViewModel for the album ScreenContent.
                    viewModel = scope.get(AlbumViewModel::class)
                    composer.updateRememberedValue(viewModel)
                }
                val changedNav = composer.changedInstance(navController)
                var onBack = composer.rememberedValue()
                if (changedNav || onBack === empty) {
                    onBack = NavAction(navController, 13)
                    composer.updateRememberedValue(onBack)
                }
                ScreenContent(viewModel as AlbumViewModel, onBack as () -> Unit, composer, 0)
            }

            else -> {
                // Any index above 5 lands here and reads the page from a PageRoute on the entry; a
                // route of another type fails the cast.
                val page = (h5_2.h0(backStackEntry, PageRoute::class) as PageRoute).page
                val changed = composer.changedInstance(navController)
                var onBack = composer.rememberedValue()
                if (changed || onBack === ComposerCompanion.Empty) {
                    onBack = NavAction(navController, 9)
                    composer.updateRememberedValue(onBack)
                }
                SettingsEntry(page, onBack as () -> Unit, composer, 48, 0)
            }
        }
    }
}
