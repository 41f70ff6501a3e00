/*
 * Defines six shared element types, each built with a name, the number 2 and true. The
 * strikethrough one is named by the tilde character, while the others carry upper-case names.
 */
package app.text2;

import elements.ElementType;

public abstract class GfmFlags {
    public static final ElementType strikethroughFlag = new ElementType("~", 2, true);
    public static final ElementType tableSeparatorFlag = new ElementType("TABLE_SEPARATOR", 2, true);
    public static final ElementType gfmAutolinkFlag = new ElementType("GFM_AUTOLINK", 2, true);
    public static final ElementType checkBoxFlag = new ElementType("CHECK_BOX", 2, true);
    public static final ElementType cellFlag = new ElementType("CELL", 2, true);
    public static final ElementType dollarFlag = new ElementType("DOLLAR", 2, true);
}
