package source

import app.config3.UiState2
import com.google.android.gms.internal.measurement.a4_2
import kotlinx.coroutines.flow.Flow

/** The states of the local use case [useCase], which takes no input. */
@Suppress("UNUSED_PARAMETER")
class SourceFlow(useCase: a4_2, input: Any?) : Flow<UiState2> by useCase.execute()
