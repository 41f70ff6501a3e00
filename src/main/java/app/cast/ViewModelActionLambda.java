/*
 * Function0 whose caseIndex picks one action on the captured CastViewModel: cases 0 to 2 each
 * launch a new job object through launch, and any other value acts only when the state is a
 * kd.b_2.
 */
package app.cast;

public final class ViewModelActionLambda implements xe.a_2 {
    public final int caseIndex;
    public final CastViewModel viewModel;

    public ViewModelActionLambda(CastViewModel castViewModel, int i) {
        this.caseIndex = i;
        this.viewModel = castViewModel;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                CastViewModel castViewModel = viewModel;
                // getClass() throws NullPointerException before launch if the captured view model
                // is null.
                castViewModel.getClass();
                castViewModel.launch(new ViewModelJob(castViewModel, null, 0));
                return kotlin.Unit.INSTANCE;
            case 1:
                CastViewModel castViewModel2 = viewModel;
                castViewModel2.getClass();
                // Cases 1 and 2 both build a ViewModelTask and differ only in its last argument, 1
                // versus 0; case 0 builds a ViewModelJob with 0.
                castViewModel2.launch(new ViewModelTask(castViewModel2, null, 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                CastViewModel castViewModel3 = viewModel;
                castViewModel3.getClass();
                castViewModel3.launch(new ViewModelTask(castViewModel3, null, 0));
                return kotlin.Unit.INSTANCE;
            default:
                CastViewModel castViewModel4 = viewModel;
                // Retry only from the error state
                if (castViewModel4.uiState.getValue() instanceof kd.b_2) {
                    // uiState.i with kd.c_2.a is called before reload(), and neither call happens
                    // for any other state, so this case is then a no-op.
                    castViewModel4.uiState.i(null, kd.c_2.a);
                    castViewModel4.reload();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
