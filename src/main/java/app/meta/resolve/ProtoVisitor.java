package app.meta.resolve;

import java.util.ArrayList;

public abstract interface ProtoVisitor {
    /**
     * Interface fields are implicitly static and final, so this instance is created once and
     * shared.
     */
    public final static IdValue ID = new IdValue(7);

    public abstract void visitClass(of.e descriptor, ArrayList arrayList);

    public abstract void visitProperty(of.c_2 descriptor);
}
