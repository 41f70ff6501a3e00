package app.meta.resolve;

public abstract interface TypeMapper {
    /**
     * Single abstract method, so implementations can be lambdas or method references.
     */
    public abstract ResolvedClass mapType(sg.b_2 p0);

}
