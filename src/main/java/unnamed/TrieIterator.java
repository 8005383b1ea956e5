/*
 * Walks a hash trie depth-first with one NodeCursor per level. Data entries are consumed from the
 * cursor at currentLevel. When that cursor runs out, advance descends into child nodes or climbs
 * back toward the root until it finds data or the trie is exhausted.
 */
package unnamed;

import java.util.Iterator;

public abstract class TrieIterator implements Iterator, ReadOnlyMarker {
    public final NodeCursor[] nodes;
    public boolean hasMore;
    public int currentLevel;

    public TrieIterator(HashTrieNode root, NodeCursor[] path) {
        this.nodes = path;
        this.hasMore = true;
        // Each data entry takes two buffer slots. For example, a root with 3 bits set in dataMap
        // has its first 6 slots as data and the rest as child nodes.
        path[0].reset(root.buffer, Integer.bitCount(root.dataMap) * 2, 0);
        this.currentLevel = 0;
        // The root may hold no data, so the constructor advances once to land on the first entry
        // or to clear hasMore.
        advance();
    }

    public final void advance() {
        int nextPathIndex = this.currentLevel;
        NodeCursor[] path = this.nodes;
        NodeCursor node = path[nextPathIndex];
        if (node.index < node.dataSize) {
            return;
        }
        for (int i = nextPathIndex; -1 < i; i--) {
            int found = seekLevel(i);
            if (found == -1) {
                NodeCursor node2 = path[i];
                int index = node2.index;
                // seekLevel returned -1 from a deeper level, so the child at this slot is used up.
                // Stepping to the next slot lets the search continue at this level.
                if (index < node2.buffer.length) {
                    node2.index = index + 1;
                    found = seekLevel(i);
                }
            }
            if (found != -1) {
                this.currentLevel = found;
                return;
            }
            if (i > 0) {
                NodeCursor node3 = path[i - 1];
                int index = node3.index;
                node3.index = index + 1;
            }
            // An exhausted level is reset to the empty node after the parent's index has been
            // stepped past it.
            path[i].reset(HashTrieNode.EMPTY.buffer, 0, 0);
        }
        this.hasMore = false;
    }

    public final int seekLevel(int level) {
        NodeCursor[] pathArr = this.nodes;
        NodeCursor pathNode = pathArr[level];
        int index = pathNode.index;
        if (index < pathNode.dataSize) {
            return level;
        }
        Object[] buffer = pathNode.buffer;
        if (index < buffer.length) {
            Object obj = buffer[index];
            HashTrieNode node = (HashTrieNode) obj;
            // The deepest level holds collision nodes whose whole buffer is data
            if (level == 6) {
                // Descending from level 6 writes cursor 7, so a trie of full depth needs eight
                // cursors in the path.
                NodeCursor cursor = pathArr[level + 1];
                Object[] objArr = node.buffer;
                cursor.reset(objArr, objArr.length, 0);
            } else {
                pathArr[level + 1].reset(node.buffer, Integer.bitCount(node.dataMap) * 2, 0);
            }
            return seekLevel(level + 1);
        }
        return -1;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public Object next() {
        if (this.hasMore) {
            Object next = this.nodes[this.currentLevel].next();
            advance();
            return next;
        }
        Assertions.noSuchElement();
        return null;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
