// Stand-in for jsoup's Node in the decompiled text-extraction code: a node with a parent and children.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DomNode {
    public DomNode parentNode;
    public final List<DomNode> childNodes = new ArrayList<>();

    public int childCount() {
        return childNodes.size();
    }

    public DomNode child(int index) {
        return childNodes.get(index);
    }

    public DomNode nextSibling() {
        if (parentNode == null) {
            return null;
        }
        List<DomNode> siblings = parentNode.childNodes;
        // Finds its place by scanning the parent's list, unlike jsoup, whose nodes keep a stored
        // sibling index.
        int index = siblings.indexOf(this);
        return index >= 0 && index + 1 < siblings.size() ? siblings.get(index + 1) : null;
    }

    public void remove() {
        if (parentNode != null) {
            parentNode.childNodes.remove(this);
            parentNode = null;
        }
    }

    public void appendChild(DomNode child) {
        child.remove();
        child.parentNode = this;
        childNodes.add(child);
    }
}
