/*
 * Holds one static z_2 instance, built once when the class loads.
 */
package app.backnav;

import z0.z_2;

public abstract class BackNavDefaults {
    public static final z_2 sharedPool = new z_2(new a5.a_2(11));
}
