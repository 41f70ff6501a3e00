package state

import app.config3.UiState2
import kotlinx.coroutines.flow.Flow

/** A use case's states, as the auth state's bind takes them. */
class StateProvider(states: Flow<UiState2>) : Flow<UiState2> by states
