/*
 * Builds two tables once at class load. Each is indexed by enum ordinal and maps the chosen
 * constants to case numbers; unset slots stay 0, which matches no case.
 */
package app.devicecontrol;


// Ordinal lookup tables used by switches over these enums.
public abstract class ConnectionStateMapping {
    public static final int[] $SwitchMap$app$remote2$RemoteMode;
    public static final int[] $SwitchMap$app$devicecontrol$ConnectionType;

    static {
        int[] remoteModeMap = new int[RemoteMode.values().length];
        try {
            RemoteMode text = RemoteMode.TEXT;
            // Slot 2 gets case 1. The read of RemoteMode.TEXT just above throws NoSuchFieldError
            // if that constant is absent, which skips the store and leaves the table zero.
            remoteModeMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$remote2$RemoteMode = remoteModeMap;
        int[] connectionTypeMap = new int[ConnectionType.values().length];
        try {
            ConnectionType rida = ConnectionType.RIDA;
            // Same guard for ConnectionType.RIDA: slot 1 is set to 1 only if the constant
            // resolves.
            connectionTypeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$devicecontrol$ConnectionType = connectionTypeMap;
    }
}
