/*
 * Iterates a NodeList along next links, starting from list.head while atHead is true.
 * onNodeRemoved moves current to the removed node's successor and returns to the head state when
 * that is null. Past the end, next returns null rather than throwing.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends NodeCursorBase implements Iterator {
    public final NodeList list;
    public ListNode current;
    public boolean atHead;

    public NodeIterator(NodeList nodeList) {
        this.list = nodeList;
        this.atHead = true;
    }

    @Override
    public final void onNodeRemoved(ListNode listNode) {
        ListNode listNode2 = this.current;
        if (listNode == listNode2) {
            listNode2 = listNode2.successor;
            this.current = listNode2;
            this.atHead = listNode2 == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.atHead) {
            return this.list.head != null;
        }
        ListNode listNode = this.current;
        return listNode != null && listNode.next != null;
    }

    @Override
    public final Object next() {
        if (this.atHead) {
            this.atHead = false;
            ListNode listNode = this.list.head;
            this.current = listNode;
            return listNode;
        }
        ListNode listNode2 = this.current;
        ListNode nextNode = listNode2 != null ? listNode2.next : null;
        this.current = nextNode;
        return nextNode;
    }
}
