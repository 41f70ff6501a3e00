/*
 * Reads a node buffer where keys and values alternate and wraps each pair in a
 * PersistentEntryValue tied to the owning XmlEvent, so that setValue can write back.
 */
package collections.persistent;

import events.XmlEvent;

import trie.ActionType;

public final class PersistentKeyValueIterator extends ActionType {

   public final XmlEvent delegate;

   public PersistentKeyValueIterator(XmlEvent delegate) {
      super(1);
      this.delegate = delegate;
   }

   @Override
   public final Object next() {
      int index = this.position;
      // Each call takes one pair: slots 0 and 1 first, then 2 and 3.
      this.position = index + 2;
      Object[] buffer = this.buffer;
      Object key = buffer[index];
      Object value = buffer[index + 1];
      XmlEvent owner = this.delegate;
      return new PersistentEntryValue(owner, key, value);
   }
}
