/*
 * Lazily builds one of two focus log lines from a section id, a default item and requester info.
 * Kind 0 describes a default-requester update, and any other kind describes a moveFocusTo call
 * with the requester's sectionInitialized flag.
 */
package app.focus2;

public final class FocusLogMessage implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final String sectionId;
    public final String defaultItem;
    public final FocusRequesterInfo requestor;

    public FocusLogMessage(String sectionId, String defaultItem, FocusRequesterInfo requestor, int kind) {
        this.kind = kind;
        this.sectionId = sectionId;
        this.defaultItem = defaultItem;
        this.requestor = requestor;
    }

    @Override
    public final Object invoke() {
        switch (kind){
            case 0:
                return " updateAliasDefaultRequestor is called" + " to set " + sectionId + " with " + defaultItem + ", " + requestor;
            default:
                // This branch reads requestor's field directly, so it needs a non-null requestor.
                return " moveFocusTo " + sectionId +
                        " is set with " + defaultItem +
                        ", init: " + requestor.sectionInitialized;
        }
    }
}
