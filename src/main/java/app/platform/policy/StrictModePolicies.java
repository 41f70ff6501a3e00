/*
 * Applies permitUnsafeIntentLaunch to the given builder and returns its result, which exists only
 * from Android API level 31.
 */
package app.platform.policy;

public abstract class StrictModePolicies {
    public static android.os.StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(android.os.StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
