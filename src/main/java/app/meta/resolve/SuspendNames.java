package app.meta.resolve;

public abstract class SuspendNames {
    /**
     * Built once at class initialization and shared by every reader.
     */
    public static final sg.c_2 SUSPEND_NAME = new sg.c_2("kotlin.suspend");

    static {
        new sg.a_2(lf.p_2.k, sg.e.e("suspend"));
    }
}
