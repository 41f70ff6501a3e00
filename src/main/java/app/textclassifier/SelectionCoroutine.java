/*
 * One suspend lambda class runs four small selection actions, chosen by state: 0 sets showToolbar
 * to false, 1 clears the selection, 2 calls applyState with the current showToolbar, and 3
 * refreshes. create copies the selection and state into a new instance bound to the given
 * completion. invoke runs that copy, and invokeSuspend does the work without suspending.
 */
package app.textclassifier;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import results.Results;

public final class SelectionCoroutine extends SuspendLambda implements Function1 {
    /**
     * Any value outside 0 to 2 behaves as 3, both in create and in invokeSuspend.
     */
    public final int state;
    public final ValueHolder selection;

    public SelectionCoroutine(ValueHolder selection, Continuation completion, int state) {
        // Arity 1, because the lambda's only parameter is its continuation.
        super(1, completion);
        this.state = state;
        this.selection = selection;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Every case passes on the state this instance holds, so the copy runs the same action as
        // the original.
        switch (this.state) {
            case 0:
                return new SelectionCoroutine(this.selection, completion, 0);
            case 1:
                return new SelectionCoroutine(this.selection, completion, 1);
            case 2:
                return new SelectionCoroutine(this.selection, completion, 2);
            default:
                return new SelectionCoroutine(this.selection, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object completion) {
        int state = this.state;
        Continuation continuation = (Continuation) completion;
        kotlin.Unit unit;
        switch (state) {
            case 0:
                // Each invoke builds a fresh instance and runs its body directly with kotlin.Unit,
                // returning kotlin.Unit. All branches are identical apart from state.
                SelectionCoroutine first = (SelectionCoroutine) this.create(continuation);
                unit = kotlin.Unit.INSTANCE;
                first.invokeSuspend(unit);
                return unit;
            case 1:
                SelectionCoroutine second = (SelectionCoroutine) this.create(continuation);
                unit = kotlin.Unit.INSTANCE;
                second.invokeSuspend(unit);
                return unit;
            case 2:
                SelectionCoroutine third = (SelectionCoroutine) this.create(continuation);
                unit = kotlin.Unit.INSTANCE;
                third.invokeSuspend(unit);
                return unit;
            default:
                SelectionCoroutine other = (SelectionCoroutine) this.create(continuation);
                unit = kotlin.Unit.INSTANCE;
                other.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int state = this.state;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // None of the bodies has a suspension point, so each finishes on its first run and returns
        // Unit.
        ValueHolder selection = this.selection;
        switch (state) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure, before any selection state
                // is touched.
                Results.throwOnFailure(result);
                selection.showToolbar = false;
                return unit;
            case 1:
                Results.throwOnFailure(result);
                selection.clear();
                return unit;
            case 2:
                Results.throwOnFailure(result);
                selection.applyState(selection.showToolbar);
                return unit;
            default:
                Results.throwOnFailure(result);
                selection.refresh();
                return unit;
        }
    }
}
