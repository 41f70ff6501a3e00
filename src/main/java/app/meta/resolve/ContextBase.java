package app.meta.resolve;

import app.reflect.n0_2;

/**
 * Holds the name resolver, type table and constants shared by lookups in one scope; subclasses
 * supply the qualified name.
 */
public abstract class ContextBase {

    public final pg.f_2 nameResolver;
    public final pg.h_2 typeTable;
    public final n0_2 constants;

    public ContextBase(pg.f_2 nameResolver,
                       pg.h_2 typeTable,
                       n0_2 constants) {
        this.nameResolver = nameResolver;
        this.typeTable = typeTable;
        this.constants = constants;
    }

    public abstract sg.c_2 getFqName();

    @Override
    public final String toString() {
        return getClass().getSimpleName() + ": " + getFqName();
    }
}
