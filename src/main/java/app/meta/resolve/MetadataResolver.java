package app.meta.resolve;

import java.util.ArrayList;
import java.util.List;

import ng.c1_2;
import ng.j0_2;
import ng.u0;
import ng.z0_2;

public abstract interface MetadataResolver {

    /**
     * Some lookups return ArrayList and others List; LazyMembers and LazyClassifiers pass List
     * results through je.q_2.h1.
     */
    public abstract ArrayList getPackageNames(ClassContext p0);

    /**
     * The two int arguments arrive unchanged from LazyClassifiers.from and to.
     */
    public abstract List getFunctions(ContextBase p0, tg.b_2 p1,
        int p2, int p3, c1_2 p4);

    public abstract List getProperties(ContextBase p0, tg.b_2 p1, int p2, int p3, c1_2 p4);

    public abstract List getNestedClassNames(ContextBase p0, ng.w_2 p1);

    public abstract List getConstructors(ContextBase p0, j0_2 p1);

    public abstract List getNestedClasses(ContextBase p0, j0_2 p1);

    public abstract ArrayList getEnumEntries(z0_2 p0, pg.f_2 p1);

    /**
     * The int argument arrives from LazyAnnotations.index.
     */
    public abstract List getTypeAliases(ContextBase p0, tg.b_2 p1,
        int p2);

    public abstract ArrayList getAnnotations(u0 p0, pg.f_2 p1);

    public abstract List getValueParameters(ContextBase p0, tg.b_2 p1,
        int p2);

}
