/*
 * Wraps a SelectionSource as a no-argument callback that reports whether the source currently has
 * a specified position. The position is read afresh on every call, not captured once.
 */
package app.textclassifier;

import kotlin.jvm.functions.Function0;

public final class BooleanSupplierLambda implements Function0 {
    public final int kind;
    public final SelectionSource positionProvider;

    public BooleanSupplierLambda(SelectionSource positionProvider, int kind) {
        this.kind = kind;
        this.positionProvider = positionProvider;
    }

    // True when the position is not the unspecified (NaN) packed value.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The mask clears the sign bit of each 32-bit half, so a NaN half still matches
                // whichever sign bit it carries.
                return (this.positionProvider.position() & 0x7fffffff7fffffffL) != 9205357640488583168L;
            default:
                return (this.positionProvider.position() & 0x7fffffff7fffffffL) != 9205357640488583168L;
        }
    }
}
