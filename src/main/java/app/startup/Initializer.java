package app.startup;

import android.content.Context;

import java.util.List;

/**
 * Creates a single component and lists the [Initializer] classes it depends on.
 *
 * Implementations are instantiated through their no-arg constructor.
 */
public interface Initializer {
    Object create(Context context);

    /**
     * Every class listed here is initialized before create is called.
     */
    List dependencies();
}
