/*
 * Wraps a SavedStateHandle in a ViewModel and exposes it as a field.
 */
package app.lambda

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SavedStateViewModel(
    @JvmField val handle: SavedStateHandle
) : ViewModel()
