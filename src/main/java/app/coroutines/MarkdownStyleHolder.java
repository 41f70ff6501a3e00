/*
 * Value wrapper around one NoOpState whose equality follows that state's.
 */
package app.coroutines;

public final class MarkdownStyleHolder {

    public final NoOpState state;

    public MarkdownStyleHolder(NoOpState noOpState) {
        this.state = noOpState;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                Class<?> cls = obj.getClass();
                // Requires the exact runtime class, then defers to NoOpState.equals; a null state
                // field throws NullPointerException here.
                if (MarkdownStyleHolder.class == cls) {
                    MarkdownStyleHolder markdownStyleHolder = (MarkdownStyleHolder) obj;
                    if (this.state.equals(markdownStyleHolder.state)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Every instance hashes to the constant Boolean.hashCode(false), which stays consistent
        // with equals whatever the state.
        return Boolean.hashCode(false);
    }
}
