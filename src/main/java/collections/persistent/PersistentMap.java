/*
 * Immutable hash map made of a root trie node and a cached size. Lookups hash the key, using 0 for
 * null, and ask the root. remove returns this when the root reports no change, and otherwise
 * returns a new map with the returned node and the size adjusted by the reported delta. entries
 * and keys return PersistentEntryCollection views, and values returns a WorkSpec of kind 2.
 */
package collections.persistent;

import app.cache.ConfigEntry;
import app.collections.AiState;

import java.util.Collection;
import java.util.Set;

import mutation.Mutator;

import trie.WorkSpec;

public class PersistentMap extends AiState {

    public final int size;
    public final DpadCodeDefinitionsCompanion root;

    /**
     * Shared empty instance: the empty root with size 0.
     */
    public static final PersistentMap EMPTY = new PersistentMap(DpadCodeDefinitionsCompanion.EMPTY, 0);

    public PersistentMap(DpadCodeDefinitionsCompanion root, int size) {
        this.root = root;
        this.size = size;
    }

    @Override
    public Object get(Object key) {
        int hash = (key != null) ? key.hashCode() : 0;
        return root.get(hash, 0, key);
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public boolean containsKey(Object key) {
        int hash = (key != null) ? key.hashCode() : 0;
        return root.containsKey(hash, 0, key);
    }

    public final PersistentMap remove(Object key, Mutator mutator) {
        int hash = (key != null) ? key.hashCode() : 0;
        ConfigEntry result = root.remove(hash, 0, key, mutator);
        if (result == null) {
            return this;
        }
        // With a reported delta of -1, a map of size 5 yields a new map of size 4 while this one
        // stays unchanged.
        return new PersistentMap((DpadCodeDefinitionsCompanion) result.node, this.size + result.sizeDelta);
    }



    @Override
    public final Collection values() {
        return new WorkSpec(2, this);
    }


    @Override
    public final Set entries() {
        return new PersistentEntryCollection(this, 0);
    }

    @Override
    public final Set keys() {
        return new PersistentEntryCollection(this, 1);
    }

}
