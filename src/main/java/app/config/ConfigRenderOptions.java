/*
 * Holds render options as an int of flags. toString builds a named listing only when flags is
 * exactly 1 and otherwise uses Object's default form.
 */
package app.config;

import builders.Closeables;

public final class ConfigRenderOptions {

    public final int flags;

    public ConfigRenderOptions(int flags) {
        this.flags = flags;
    }

    @Override
    public String toString() {
        // only mode 1 has its own description
        switch (flags) {
            case 1:
                {
                    StringBuilder sb = Closeables.builderOf("ConfigRenderOptions(", "json,", "showEnvVariableValues,");
                    // remove last `,`
                    if (sb.charAt(sb.length() - 1) == ',') sb.setLength(sb.length() - 1);
                    sb.append(")");
                    return sb.toString();
                }
            default:
                return super.toString();
        }
    }
}
