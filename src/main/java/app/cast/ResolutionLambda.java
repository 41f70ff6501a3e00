/*
 * Function of a Composer and an Integer whose two constructors fix caseIndex: the n1.r_2 form sets
 * 0 and stores the modifier in name, and the String form sets 1. Case 0 renders
 * CastComposables.ActionItem, and the other case calls hn.d_2.g.
 */
package app.cast;

public final class ResolutionLambda implements xe.n_2
{
    public final int caseIndex;

    public final Object name;

    public final xe.a_2 onAction;

    public final int flags;

    public final int mask;

    public ResolutionLambda(final xe.a_2 onAction,
                            final int flags,
                            final n1.r_2 modifier,
                            final int mask)
    {
        caseIndex = 0;
        this.onAction = onAction;
        this.flags = flags;
        name = modifier;
        this.mask = mask;
    }

    public ResolutionLambda(final String name,
                            final xe.a_2 onAction,
                            final int flags,
                            final int mask)
    {
        caseIndex = 1;
        this.name = name;
        this.onAction = onAction;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2)
    {
        switch(caseIndex)
        {
            case 0:
            {
                final n1.r_2 modifier = (n1.r_2) name;
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Here mask is ORed with 1 and flags goes through raw; the other branch does the
                // reverse, so the two ints swap roles between the constructors.
                final int changedFlags = z0.q_2.J(mask | 1);
                CastComposables.ActionItem(onAction, flags, modifier, composer, changedFlags);
                break;
            }
            default:
            {
                // The cast holds because only the String constructor sets a caseIndex other than
                // 0, and that constructor stores a String in name.
                final String zoneId = (String) name;
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                hn.d_2.g(zoneId, onAction, composer2, z0.q_2.J(flags | 1), mask);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
