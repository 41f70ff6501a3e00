/*
 * Deferred log text about a Notice. Kind 0 gives the plain "process notice" line, and any other
 * kind gives the installation-status variant. The notice is rendered by string concatenation, so a
 * null notice prints as null.
 */
package app.devicecontrol;

import kotlin.jvm.functions.Function0;
import app.remote2.Notice;

public final class NoticeMessage implements Function0 {

   public final Notice status;
    public final int kind;

    public NoticeMessage(Notice notice, int kind) {
        this.kind = kind;
        this.status = notice;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return "process notice: " + status;
            }
            default: {
                return "updateInstallationStatus process notice: " + status;
            }
        }
    }
}
