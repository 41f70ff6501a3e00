/*
 * Lazily builds focus log lines for a section id and a requester. Kind 0 reports requester
 * cleanup, kind 1 a move to the section with its default item, and any other kind a skipped
 * re-initialization.
 */
package app.focus2;

public final class SectionLogMessage implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final String sectionId;
    public final FocusRequesterInfo requestor;
    public SectionLogMessage(String sectionId, FocusRequesterInfo requestor, int kind) {
        this.kind = kind;
        this.sectionId = sectionId;
        this.requestor = requestor;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return " cleanRequestersBySection " + sectionId + " is removed: " + requestor.name;
            // Only this branch tolerates a null requestor, printing null for both its name and its
            // init flag.
            case 1:
                return "moveFocusToSectionId " + sectionId +
                        " with default item: " + (requestor != null ? requestor.name : null) +
                        ", init: " + (requestor != null ? Boolean.valueOf(requestor.sectionInitialized) : null);
            default:
                return "initializeSectionDefault " + sectionId + " already initialized with " + requestor.name + ", skipped";
        }
    }
}
