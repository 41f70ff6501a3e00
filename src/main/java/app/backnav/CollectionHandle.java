/*
 * Handle for an owner that disables back handling on its controller when detached; the source
 * argument is not kept.
 */
package app.backnav;

public final class CollectionHandle {
    public final BackNavController owner;

    public CollectionHandle(x4.e source, BackNavController backNavController) {
        this.owner = backNavController;
    }

    public final void detach() {
        this.owner.setBackEnabled(false);
    }
}
