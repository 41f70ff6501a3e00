package xg;

public final class l_2 implements xe.a_2 {
    @Override
    public final Object invoke() {
        // Throwing null raises a NullPointerException, so every call fails.
        throw null;
    }
}
