/*
 * A flow collector that writes each emitted item into a Compose MutableState, so the state always
 * holds the latest value collected.
 */
package app.lifecycle2;


import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import androidx.compose.runtime.MutableState;

public final class ValueEmitter implements FlowCollector {
    /**
     * emit treats every value of this selector the same way, so it does not change the outcome.
     */
    public final int kind;
    public final MutableState state;

    /**
     * Arguments come as state then kind, the reverse of the field order.
     */
    public ValueEmitter(MutableState mutableValue, int i10) {
        this.kind = i10;
        this.state = mutableValue;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Every kind, including unknown values, stores the emitted value in the state and returns
        // kotlin.Unit without suspending.
        switch (this.kind) {
            case 0:
                // Writing the state lets Compose readers of it observe the new value.
                this.state.setValue(obj);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.state.setValue(obj);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.state.setValue(obj);
                return kotlin.Unit.INSTANCE;
            default:
                this.state.setValue(obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
