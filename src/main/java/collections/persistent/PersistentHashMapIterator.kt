/*
 * Iterates a PersistentHashMap's trie through one slot per level and supports remove(), which
 * deletes the last returned key and, while entries remain, rebuilds the slot path to the next key.
 * expectedModCount detects changes made outside this iterator.
 */
package collections.persistent

import app.api.PersistentHashMap
import iterators.PersistentHashMapBaseIterator
import iterators.PersistentHashMapSlot
import util.DataConverter
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class PersistentHashMapIterator(
  val map: PersistentHashMap, slots: Array<PersistentHashMapSlot>
) : PersistentHashMapBaseIterator(map.root, slots) {
  private var lastKey: Any? = null
  private var canRemove = false
  @JvmField var expectedModCount = map.modCount

  // Walks down from the given node and points the slots at the entry holding the key.
  fun resetPath(hash: Int, node: DpadCodeDefinitionsCompanion, key: Any?, level: Int) {
    val slots = slots
    // Five hash bits per level; at level 7 (shift 35) the node's keys are scanned two cells apart.
    val shift = level * 5
    if (shift > 30) {
      slots[level].reset(node.buffer, node.buffer.size, 0)
      while (slots[level].let { it.buffer[it.index] } != key) slots[level].index += 2
      pathIndex = level
      return
    }

    val bit = 1 shl DataConverter.indexFromHash(hash, shift)
    // If the key sits in this node, the slot points at its entry; otherwise the child index is
    // recorded and the walk descends.
    if (node.hasBit(bit)) {
      val valueIndex = node.entryIndex(bit)
      val buffer = node.buffer
      val size = node.bitmap.countOneBits() * 2
      slots[level].reset(buffer, size, valueIndex)
      pathIndex = level
      return
    }

    val nodeIndex = node.nodeIndex(bit)
    val childNode = node.nodeAt(nodeIndex)
    slots[level].reset(node.buffer, node.bitmap.countOneBits() * 2, nodeIndex)
    resetPath(hash, childNode, key, level + 1)
  }

  override fun next(): Any? {
    if (map.modCount != expectedModCount) throw ConcurrentModificationException()
    if (!hasMore) throw NoSuchElementException()
    slots[pathIndex].let { lastKey = it.buffer[it.index] }
    canRemove = true
    return super.next()
  }

  override fun remove() {
    if (!canRemove) throw IllegalStateException()
    if (hasMore) {
      if (!hasMore) throw NoSuchElementException()
      val k = slots[pathIndex].let { it.buffer[it.index] }
      val key = lastKey
      map.remove(key)
      // Removal can reshape the trie, so the path to k is rebuilt from the new root.
      resetPath(k.hashCode(), map.root, k, 0)
    } else {
      map.remove(lastKey)
    }
    lastKey = null
    canRemove = false
    // Syncs the count so this iterator's own removal does not trip next().
    expectedModCount = map.modCount
  }
}
