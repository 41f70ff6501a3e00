package app.device2

import app.work.WorkInfoState
import com.google.android.gms.internal.measurement.d4_2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Pushes the received value into one of the holder's state flows.
 */
private class StatusUpdateAction(
    private val state: d4_2,
    private val actionType: (Int),
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Type 0 expects a WorkInfoState for n; any other type expects a String for p. A value of
        // the wrong type throws ClassCastException.
        when (actionType) {
            0 -> {
                (state.n as MutableStateFlow<WorkInfoState>).value = p1 as WorkInfoState
            }
            else -> { //p1= String
                (state.p as MutableStateFlow<String>).value = p1 as String
            }
        }
    }
}
