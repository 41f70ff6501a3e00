/*
 * Defines six shared node element types, built from a name alone, covering strikethrough, tables
 * with headers and rows, and inline and block math.
 */
package app.text2;

import elements.ElementType;

public abstract class GfmNodeTypes {
    public static final ElementType strikethrough = new ElementType("STRIKETHROUGH");
    public static final ElementType table = new ElementType("TABLE");
    public static final ElementType header = new ElementType("HEADER");
    public static final ElementType row = new ElementType("ROW");
    public static final ElementType inlineMath = new ElementType("INLINE_MATH");
    public static final ElementType blockMath = new ElementType("BLOCK_MATH");
}
