/*
 * Immutable holder of five long color values for markdown text, code, inline code, divider and
 * table backgrounds. equals, hashCode and toString each walk all five fields in declaration order.
 */
package app.coroutines;

import a2.h0_2;

import io.ktor.client.call.a_2;

import u1.q_2;

public final class MarkdownColors {

    public final long text;

    public final long codeBackground;

    public final long inlineCodeBackground;

    public final long dividerColor;

    public final long tableBackground;

    public MarkdownColors(long j, long j2, long j3, long j4, long j5) {
        this.text = j;
        this.codeBackground = j2;
        this.inlineCodeBackground = j3;
        this.dividerColor = j4;
        this.tableBackground = j5;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkdownColors)) {
            return false;
        }
        MarkdownColors markdownColors = (MarkdownColors) obj;
        // Stops at the first color that fails the q_2.c check, so later fields are not compared.
        if (!q_2.c(this.text, markdownColors.text)) {
            return false;
        }
        if (!q_2.c(this.codeBackground, markdownColors.codeBackground)) {
            return false;
        }
        if (!q_2.c(this.inlineCodeBackground, markdownColors.inlineCodeBackground)) {
            return false;
        }
        if (!q_2.c(this.dividerColor, markdownColors.dividerColor)) {
            return false;
        }
        return q_2.c(this.tableBackground, markdownColors.tableBackground);
    }

    public final int hashCode() {
        int i = q_2.j;
        // Starts from Long.hashCode(text) * 31 and threads the running value with 31 through a_2.c
        // for codeBackground, inlineCodeBackground and dividerColor in turn. It then adds
        // Long.hashCode(tableBackground) without a final multiply.
        return Long.hashCode(this.tableBackground) + a_2.c(a_2.c(a_2.c(Long.hashCode(this.text) * 31, 31, this.codeBackground), 31, this.inlineCodeBackground), 31, this.dividerColor);
    }

    public final String toString() {
        String textColor = q_2.i(this.text);
        String codeBackgroundColor = q_2.i(this.codeBackground);
        String inlineCodeBackgroundColor = q_2.i(this.inlineCodeBackground);
        String dividerColorText = q_2.i(this.dividerColor);
        String tableBackgroundColor = q_2.i(this.tableBackground);
        // The text is assembled in three steps: the opening label and first two colors, then the
        // middle pair, then tableBackground and the closing parenthesis. The result is one line
        // listing all five formatted colors.
        StringBuilder builder = h0_2.q("DefaultMarkdownColors(text=", textColor, ", codeBackground=", codeBackgroundColor, ", inlineCodeBackground=");
        a_2.w(builder, inlineCodeBackgroundColor, ", dividerColor=", dividerColorText, ", tableBackground=");
        return h0_2.o(builder, tableBackgroundColor, ")");
    }
}
