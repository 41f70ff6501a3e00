/*
 * Maps an integer index chosen at construction to one of several behaviours behind a single
 * four-argument function type. Indices 0 to 4 expect a setting item, its component, a property map
 * and an action, and return a composable lambda to be drawn later. Indices 5 to 7 expect
 * navigation-destination arguments, draw a screen straight into the supplied Composer and return
 * Unit. Any other index forwards to s0.n_2. The instance holds no state besides the index, so one
 * instance always takes the same branch.
 */
package app.settings.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.compose.ComposeLambda
import app.compose2.ComposeLambda2
import app.remote.RemoteControlUi
import app.screens.DestinationScreen
import app.settings.SettingEntry
import app.settings.model2.SettingComponent
import app.settings.model2.SettingItemJson
import app.device2.RemoteViewModel
import org.koin.compose.koinInject

class ComposableFactory(
    private val caseIndex: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
    ): Any? {
        // Every argument is cast even when its value is unused, so a caller passing the wrong type
        // fails with ClassCastException before anything is built.
        when (caseIndex) {
            // Indices 0 and 1 differ only in the index passed to SettingContent: 0 draws a switch
            // and 1 draws a dropdown, both reading their inputs from the property map.
            0 -> {
                    val settingItem = first as SettingItemJson;
                    second as SettingComponent;
                    val properties = third as Map<String?, Any?>;
                    fourth as () -> Unit;
                    val content = SettingContent(settingItem, properties, 0);
                    // Wrapping defers the drawing, so content runs only when the returned lambda
                    // is composed, not when the factory is invoked.
                    val lambda: @Composable () -> Unit = { content() };
                    return lambda;
            }

            1 -> {
                    val settingItem = first as SettingItemJson;
                    second as SettingComponent;
                    val properties = third as Map<String?, Any?>;
                    fourth as () -> Unit;
                    val content = SettingContent(settingItem, properties, 1);
                    val lambda: @Composable () -> Unit = { content() };
                    return lambda;
            }

            2 -> {
                    val settingItem = first as SettingItemJson;
                    second as SettingComponent;
                    third as Map<String?, Any?>;
                    // Here the property map is ignored and the action is handed on instead.
                    val onAction = fourth as () -> Unit;
                    val content = ComposeLambda(7, settingItem, onAction);
                    val lambda: @Composable () -> Unit = { content() };
                    return lambda;
            }

            3 -> {
                    val settingItem = first as SettingItemJson;
                    val component = second as SettingComponent;
                    third as Map<String?, Any?>;
                    val onAction = fourth as () -> Unit;
                    // Unlike index 2, the component is passed through as well.
                    val content = ComposeLambda2(settingItem, component, onAction, 4);
                    val lambda: @Composable () -> Unit = { content() };
                    return lambda;
            }

            4 -> {
                    first as SettingItemJson;
                    second as SettingComponent;
                    third as Map<String?, Any?>;
                    fourth as () -> Unit;
                    // Returns the shared empty composable, so this index renders nothing.
                    return SettingComponents.itemLambda;
            }

            5 -> {
                    first as AnimatedContentScope;
                    second as NavBackStackEntry;
                    val composer = third as Composer;
                    // The incoming Int is discarded; the content below is called with 0 instead.
                    fourth as Int;
                    // The view model is resolved from Koin through koinInject inside the
                    // composition.
                    val content: @Composable () -> Unit = {
                        RemoteControlUi.RemoteControlContent(koinInject<RemoteViewModel>());
                    };
                    // Runs the content with the composer handed in by the navigation host.
                    (content as (Composer, Int) -> Unit)(composer, 0);
                    return Unit;
            }

            6 -> {
                    first as AnimatedContentScope;
                    second as NavBackStackEntry;
                    val composer = third as Composer;
                    fourth as Int;
                    val content: @Composable () -> Unit = {
                        SettingEntry(null);
                    };
                    (content as (Composer, Int) -> Unit)(composer, 0);
                    return Unit;
            }

            7 -> {
                    first as AnimatedContentScope;
                    second as NavBackStackEntry;
                    val composer = third as Composer;
                    fourth as Int;
                    val content: @Composable () -> Unit = {
                        DestinationScreen();
                    };
                    (content as (Composer, Int) -> Unit)(composer, 0);
                    return Unit;
            }

            else -> {
                    // Any other index, including negative ones, forwards all four arguments to
                    // s0.n_2 and returns its result unchanged.
                    return s0.n_2(
                        first as me.h_2,
                        second as Context,
                        third as s0.p_2,
                        fourth as f3.b_2,
                    );
            }

        }
    }
}
