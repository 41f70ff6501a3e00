/*
 * Immutable padding settings for markdown: five dp float spacings for blocks and lists, plus four
 * PaddingValues for code blocks, block quotes, their text and their bar. equals, hashCode and
 * toString all cover the nine fields in declaration order.
 */
package app.coroutines;

import androidx.compose.foundation.layout.PaddingValues;

import app.units.DpValues;

import io.ktor.client.call.a_2;

public final class MarkdownPadding {

    public final float block;

    public final float list;

    public final float listItemTop;

    public final float listItemBottom;

    public final float listIndent;

    public final PaddingValues codeBlock;

    public final PaddingValues blockQuote;

    public final PaddingValues blockQuoteText;

    public final PaddingValues.Absolute blockQuoteBar;

    /**
     * No argument is checked. A null padding object is stored as is, and equals and hashCode then
     * throw NullPointerException when they dereference it.
     */
    public MarkdownPadding(float f2, float f3, float f4, float f5, float f6, PaddingValues codePaddingValues, PaddingValues blockQuotePadding, PaddingValues blockQuoteTextPadding, PaddingValues.Absolute barPadding) {
        this.block = f2;
        this.list = f3;
        this.listItemTop = f4;
        this.listItemBottom = f5;
        this.listIndent = f6;
        this.codeBlock = codePaddingValues;
        this.blockQuote = blockQuotePadding;
        this.blockQuoteText = blockQuoteTextPadding;
        this.blockQuoteBar = barPadding;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MarkdownPadding) {
                MarkdownPadding markdownPadding = (MarkdownPadding) obj;
                // The five floats go through DpValues.areEqual and the four padding objects
                // through their own equals; evaluation stops at the first mismatch.
                if (DpValues.areEqual(this.block, markdownPadding.block) && DpValues.areEqual(this.list, markdownPadding.list) && DpValues.areEqual(this.listItemTop, markdownPadding.listItemTop) && DpValues.areEqual(this.listItemBottom, markdownPadding.listItemBottom) && DpValues.areEqual(this.listIndent, markdownPadding.listIndent) && this.codeBlock.equals(markdownPadding.codeBlock) && this.blockQuote.equals(markdownPadding.blockQuote) && this.blockQuoteText.equals(markdownPadding.blockQuoteText) && this.blockQuoteBar.equals(markdownPadding.blockQuoteBar)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Floats are combined first via nested a_2.a calls seeded with Float.hashCode(block) * 31.
        // Each padding hash is then added and the running total multiplied by 31, with codeBlock
        // innermost and blockQuoteBar added last without a multiply.
        return this.blockQuoteBar.hashCode() + ((this.blockQuoteText.hashCode() + ((this.blockQuote.hashCode() + ((this.codeBlock.hashCode() + a_2.a(this.listIndent, a_2.a(this.listItemBottom, a_2.a(this.listItemTop, a_2.a(this.list, Float.hashCode(this.block) * 31, 31), 31), 31), 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // Dp fields go through DpValues.format, while the padding objects rely on their own
        // toString.
        return "DefaultMarkdownPadding(block=" + ((Object) DpValues.format(this.block)) + ", list=" + ((Object) DpValues.format(this.list)) + ", listItemTop=" + ((Object) DpValues.format(this.listItemTop)) + ", listItemBottom=" + ((Object) DpValues.format(this.listItemBottom)) + ", listIndent=" + ((Object) DpValues.format(this.listIndent)) + ", codeBlock=" + this.codeBlock + ", blockQuote=" + this.blockQuote + ", blockQuoteText=" + this.blockQuoteText + ", blockQuoteBar=" + this.blockQuoteBar + ')';
    }
}
