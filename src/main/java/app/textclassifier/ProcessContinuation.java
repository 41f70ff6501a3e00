/*
 * Continuation frame for ValueHolder.process. It stores the resumed result, sets the sign bit of
 * label to mark a resumption, and calls process again with itself so the suspended call can
 * continue.
 */
package app.textclassifier;

import kotlin.coroutines.Continuation;

public final class ProcessContinuation extends Continuation {
    public Object result;
    public int label;
    public ValueHolder selection;
    public final ValueHolder owner;

    public ProcessContinuation(ValueHolder owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
