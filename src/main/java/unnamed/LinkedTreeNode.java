/*
 * Map entry that is at once a node in a height-tracked binary tree (parent, left, right, height)
 * and in a circular doubly linked list (next, prev). The one-argument constructor builds a list
 * head linked only to itself, while the five-argument one makes a leaf of height 1 inside the
 * list.
 */
package unnamed;

import java.util.Map;

public final class LinkedTreeNode implements Map.Entry {
    public LinkedTreeNode left;
    public int height;
    public LinkedTreeNode next;
    public LinkedTreeNode right;
    public LinkedTreeNode prev;
    public LinkedTreeNode parent;
    public final Object key;
    public Object value;
    public final boolean allowNull;

    public LinkedTreeNode(boolean allow) {
        this.key = null;
        this.allowNull = allow;
        this.next = this;
        this.prev = this;
    }

    public LinkedTreeNode(boolean allow, LinkedTreeNode p, Object key, LinkedTreeNode next, LinkedTreeNode prev) {
        this.parent = p;
        this.key = key;
        this.allowNull = allow;
        this.height = 1;
        // The argument named next becomes this node's predecessor and the one named prev becomes
        // its successor; both are pointed back here, so the node sits between them.
        this.prev = next;
        this.next = prev;
        prev.prev = this;
        next.next = this;
    }

    /**
     * Equal to any Map.Entry with an equal key and value, with null matching only null; hashCode
     * combines the same two parts, so equal entries hash alike.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) obj;
        Object key = this.key;
        if (key == null ? other.getKey() == null : key.equals(other.getKey())) {
            Object value = this.value;
            if (value != null) {
                if (value.equals(other.getValue())) {
                    return true;
                }
            } else if (other.getValue() == null) {
                return true;
            }
        }
        return false;
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    public final int hashCode() {
        Object obj = this.key;
        int value = obj == null ? 0 : obj.hashCode();
        Object value2 = this.value;
        return (value2 != null ? value2.hashCode() : 0) ^ value;
    }

    public final Object setValue(Object value) {
        // When allowNull is false, a null value is not stored: a warning is logged and null is
        // returned instead of the old value.
        if (value == null && !this.allowNull) {
            LogUtils2.warn("value == null");
            return null;
        }
        Object obj1 = this.value;
        this.value = value;
        return obj1;
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
