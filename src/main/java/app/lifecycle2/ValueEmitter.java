package app.lifecycle2;


import coroutines.Continuation;

import flow.ValueCollector;

import state.MutableValue;

public final class ValueEmitter implements ValueCollector {
    public final int kind;
    public final MutableValue state;

    public ValueEmitter(MutableValue mutableValue, int i10) {
        this.kind = i10;
        this.state = mutableValue;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Every kind, including unknown values, stores the emitted value in the state and returns
        // kotlin.Unit without suspending.
        switch (this.kind) {
            case 0:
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
