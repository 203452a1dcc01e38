// Stand-in for jsoup's NodeVisitor over the decompiled node types: called on entering and leaving each node.
package unnamed;

public interface NodeVisitorCallback {
    void head(DomNode node, int depth);

    void tail(DomNode node, int depth);
}
