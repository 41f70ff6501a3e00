/*
 * Immutable group of six dp measurements for markdown dividers, code backgrounds, block quotes and
 * tables. equals, hashCode and toString each also include a seventh tableMaxWidth slot that is not
 * a field but the constant Float.NaN. It sits between blockQuoteThickness and tableCellWidth, so
 * it contributes the same term for every instance.
 */
package app.coroutines;

import a2.h0_2;

import app.units.DpValues;

import io.ktor.client.call.a_2;

public final class MarkdownDimens {

    public final float dividerThickness;

    public final float codeBackgroundCornerSize;

    public final float blockQuoteThickness;

    public final float tableCellWidth;

    public final float tableCellPadding;

    public final float tableCornerSize;

    /**
     * Arguments map in order to the six fields; no range or NaN checks are made.
     */
    public MarkdownDimens(float f2, float f3, float f4, float f5, float f6, float f7) {
        this.dividerThickness = f2;
        this.codeBackgroundCornerSize = f3;
        this.blockQuoteThickness = f4;
        this.tableCellWidth = f5;
        this.tableCellPadding = f6;
        this.tableCornerSize = f7;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MarkdownDimens) {
                MarkdownDimens markdownDimens = (MarkdownDimens) obj;
                // Values are compared through DpValues.areEqual, not ==, and the chain stops at
                // the first mismatch. The NaN slot compares the constant with itself and so gives
                // the same outcome for every pair.
                if (DpValues.areEqual(this.dividerThickness, markdownDimens.dividerThickness) && DpValues.areEqual(this.codeBackgroundCornerSize, markdownDimens.codeBackgroundCornerSize) && DpValues.areEqual(this.blockQuoteThickness, markdownDimens.blockQuoteThickness) && DpValues.areEqual(Float.NaN, Float.NaN) && DpValues.areEqual(this.tableCellWidth, markdownDimens.tableCellWidth) && DpValues.areEqual(this.tableCellPadding, markdownDimens.tableCellPadding) && DpValues.areEqual(this.tableCornerSize, markdownDimens.tableCornerSize)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Seeds the hash with Float.hashCode(dividerThickness) * 31 and passes it with 31 through
        // a_2.a for each next value, in the same order as equals and including the NaN slot.
        // Float.hashCode(tableCornerSize) is added last.
        return Float.hashCode(this.tableCornerSize) + a_2.a(this.tableCellPadding, a_2.a(this.tableCellWidth, a_2.a(Float.NaN, a_2.a(this.blockQuoteThickness, a_2.a(this.codeBackgroundCornerSize, Float.hashCode(this.dividerThickness) * 31, 31), 31), 31), 31), 31);
    }

    public final String toString() {
        String dividerThicknessText = DpValues.format(this.dividerThickness);
        String codeBackgroundCornerSizeText = DpValues.format(this.codeBackgroundCornerSize);
        String blockQuoteThicknessText = DpValues.format(this.blockQuoteThickness);
        // The NaN slot is formatted like the real fields, so the printed text always has a
        // tableMaxWidth entry.
        String tableMaxWidthText = DpValues.format(Float.NaN);
        String tableCellWidthText = DpValues.format(this.tableCellWidth);
        String tableCellPaddingText = DpValues.format(this.tableCellPadding);
        String tableCornerSizeText = DpValues.format(this.tableCornerSize);
        StringBuilder builder = h0_2.q("DefaultMarkdownDimens(dividerThickness=", dividerThicknessText, ", codeBackgroundCornerSize=", codeBackgroundCornerSizeText, ", blockQuoteThickness=");
        a_2.w(builder, blockQuoteThicknessText, ", tableMaxWidth=", tableMaxWidthText, ", tableCellWidth=");
        a_2.w(builder, tableCellWidthText, ", tableCellPadding=", tableCellPaddingText, ", tableCornerSize=");
        return h0_2.o(builder, tableCornerSizeText, ")");
    }
}
