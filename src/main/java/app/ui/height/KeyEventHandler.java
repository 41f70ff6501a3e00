/*
 * Maps a kind code fixed at construction to one remote-control action on a RemoteViewModel. Most
 * codes send a single ConfigEntry through onButtonPressed, while code 7 chooses between two launch
 * blocks from the current connection state and two app preferences. BACK and EXIT are each
 * reachable from two codes, and every code outside 0 to 12 falls to the default and sends
 * TEXT_ENTER.
 */
package app.ui.height;

import app.device2.ProviderLaunchBlock;
import app.device2.RemoteLaunchBlock;
import app.device2.RemoteViewModel;
import app.devicecontrol.ConfigEntry;
import app.devicecontrol.ConnectionStatus;
import app.devicecontrol.DiscoveredDevice;
import app.prefs2.AppPrefs;
import connection.ConnectionManager;
import provider.ValueProvider;

public final class KeyEventHandler implements kotlin.jvm.functions.Function0 {
    /**
     * Never changes after construction, so each instance always triggers the same action.
     */
    public final int kind;
    public final RemoteViewModel $viewModel;

    public KeyEventHandler(int i, RemoteViewModel remoteViewModel) {
        this.kind = i;
        this.$viewModel = remoteViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.$viewModel.onButtonPressed(ConfigEntry.DPAD_UP);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.$viewModel.onButtonPressed(ConfigEntry.DPAD_LEFT);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.$viewModel.onButtonPressed(ConfigEntry.DPAD_CENTER);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.$viewModel.onButtonPressed(ConfigEntry.DPAD_RIGHT);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.$viewModel.onButtonPressed(ConfigEntry.DPAD_DOWN);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.$viewModel.onButtonPressed(ConfigEntry.BACK);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.$viewModel.onButtonPressed(ConfigEntry.EXIT);
                return kotlin.Unit.INSTANCE;
            // The device is read from the ConnectionManager singleton on every press, so the
            // choice follows the connection state at that moment, not at construction.
            case 7: {
                RemoteViewModel viewModel = this.$viewModel;
                DiscoveredDevice device = (DiscoveredDevice) ConnectionManager.getInstance().session.currentDevice.getValue();
                // without a connected device the provider is only used when both preferences allow it
                useProvider: {
                    // A null device counts as not connected, because its status reads as null
                    // here.
                    if ((device != null ? device.getStatus() : null) != ConnectionStatus.CONNECTED) {
                        AppPrefs prefs = AppPrefs.store;
                        // AppPrefs.store must be initialised before this path runs; otherwise the
                        // press fails with IllegalStateException instead of being ignored.
                        if (prefs == null) {
                            throw new IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().");
                        }
                        if (prefs.isQuickSendEnabled()) {
                            AppPrefs prefs2 = AppPrefs.store;
                            if (prefs2 == null) {
                                throw new IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().");
                            }
                            if (prefs2.isQuickSendAllowed()) {
                                // Both preferences true: leave the block and take the provider
                                // path below, exactly as for a connected device.
                                break useProvider;
                            }
                        }
                        // Reached when either preference is off: a RemoteLaunchBlock built from
                        // the view model goes to ei.f0_2.B and the provider path is skipped.
                        ei.f0_2.B(androidx.lifecycle.q0_2.g(viewModel), null, null, new RemoteLaunchBlock(viewModel, null, 0), 3);
                        return kotlin.Unit.INSTANCE;
                    }
                }
                // Reached when the device is connected or both preferences allow it; the view
                // model's current valueProvider is captured into the ProviderLaunchBlock.
                ValueProvider provider = viewModel.valueProvider;
                ei.f0_2.B(androidx.lifecycle.q0_2.g(viewModel), null, null, new ProviderLaunchBlock(viewModel, provider, null), 3);
                return kotlin.Unit.INSTANCE;
            }
            case 8:
                this.$viewModel.onButtonPressed(ConfigEntry.MENU);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.$viewModel.onButtonPressed(ConfigEntry.BACK);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.$viewModel.onButtonPressed(ConfigEntry.NUM_0);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.$viewModel.onButtonPressed(ConfigEntry.EXIT);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.$viewModel.onButtonPressed(ConfigEntry.TEXT_DELETE);
                return kotlin.Unit.INSTANCE;
            // Covers code 13 and any unexpected value.
            default:
                this.$viewModel.onButtonPressed(ConfigEntry.TEXT_ENTER);
                return kotlin.Unit.INSTANCE;
        }
    }
}
