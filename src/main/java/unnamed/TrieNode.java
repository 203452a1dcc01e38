/*
 * Trie node keyed by codepoint in a SparseArray; the node reached by a full insert path holds the
 * inserted sequence in value.
 */
package unnamed;

import android.util.SparseArray;

public final class TrieNode {
   public CodepointSequence value;
   public final SparseArray children;

   public TrieNode(int capacity) {
      this.children = new SparseArray(capacity);
   }

   public final void insert(CodepointSequence sequence, int start, int end) {
      int key = sequence.codepointAt(start);
      SparseArray children = this.children;
      TrieNode child = (TrieNode)children.get(key);
      if (child == null) {
         child = new TrieNode(1);
         children.put(sequence.codepointAt(start), child);
      }

      // Recurses one codepoint deeper while end > start, so end is an inclusive index. With start
      // 0 and end 1, two levels are created, and the second child stores the sequence.
      if (end > start) {
         child.insert(sequence, start + 1, end);
      } else {
         child.value = sequence;
      }
   }
}
