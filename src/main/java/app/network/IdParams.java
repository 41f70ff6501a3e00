/*
 * Value type wrapping a long id; equals and hashCode use only that id.
 */
package app.network;

import app.format.Closeables;

public final class IdParams {
    public final long id;

    public IdParams(long id) {
        super();
        this.id = id;
    }

    @Override
    public String toString() {
        return Closeables.buildParams(id, "Params(id=", ")");
    }

    /**
     * True for the same object or an IdParams with the same id; anything else, null included,
     * gives false.
     */
    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(!(other instanceof IdParams)) {
                return false;
            } else {
                IdParams params = (IdParams) other;
                if(this.id != params.id) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Long.hashCode folds the high and low 32 bits by XOR, so for id 5 the hash is 5.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(this.id);
    }
}
