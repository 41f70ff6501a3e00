/*
 * An empty androidx ViewModel with no state or behaviour of its own.
 */
package app.focus;

import androidx.lifecycle.ViewModel;

public final class DeviceViewModel extends ViewModel {
}
