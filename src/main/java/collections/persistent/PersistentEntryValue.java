/*
 * Mutable map entry handed out during iteration, holding its own value and the XmlEvent that
 * produced it. setValue replaces the local value and, if the key is still in the map, writes the
 * new value to the map behind the iterator. It then sets the iterator's expected modification
 * count to the map's current one so that iteration can continue after this write.
 */
package collections.persistent;

import app.api.IdValue;

import events.XmlEvent;

import java.util.NoSuchElementException;

import markers.MutableEntry;

import trie.ActionType;
import trie.MapEntry;

public final class PersistentEntryValue extends MapEntry implements MutableEntry {


   public Object value;
   public final XmlEvent owner;

   public PersistentEntryValue(XmlEvent owner, Object key, Object value) {
      super(1, key, value);
      this.owner = owner;
      this.value = value;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   // Writes through to the backing map and keeps the owning iterator in step with it.
   @Override
   public final Object setValue(Object newValue) {
      Object oldValue = this.value;
      this.value = newValue;
      PersistentHashMapIterator iterator = (PersistentHashMapIterator) this.owner.iterator;
      IdValue map = iterator.map;
      Object key = this.key;
      // If the key has been removed from the map in the meantime, only the local value changes and
      // the iterator is left as it was.
      if (!map.containsKey(key)) {
         return oldValue;
      }
      boolean valid = iterator.valid;
      if (valid) {
         if (!valid) {
            throw new NoSuchElementException();
         }
         ActionType slot = ((ActionType[]) iterator.path)[iterator.index];
         Object current = slot.buffer[slot.position];
         map.put(key, newValue);
         // rebuildNode gets the hash of the key under the iterator's cursor (0 for a null key),
         // the map's nodes after the put, and that key.
         iterator.rebuildNode(current != null ? current.hashCode() : 0, map.nodes, current, 0);
      } else {
         map.put(key, newValue);
      }
      // The count is copied after either branch, so the iterator's expected count matches the map
      // once this entry's own write is done.
      iterator.expectedModCount = map.modCount;
      return oldValue;
   }
}
