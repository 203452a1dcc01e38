/*
 * A node holding a string, with length kept equal to the text's length, type code 44 set by every
 * constructor, and an optional scope.
 */
package unnamed;

public final class TextNode extends ContainerBase {
    public String text;
    public ScopeNode scope;

    public TextNode() {
        this.type = 44;
    }

    public TextNode(int pos, int len, String str) {
        super(pos, len);
        this.type = 44;
        setText(str);
    }

    public TextNode(int pos, String str) {
        super(pos);
        this.type = 44;
        setText(str);
        this.length = str.length();
    }

    @Override
    public final ScopeNode getScope() {
        return this.scope;
    }

    @Override
    public final void accept(LruMemoryCache v) {
        // Double dispatch: the visitor's visit overload for TextNode handles it.
        v.visit(this);
    }

    @Override
    public final void setScope(ScopeNode scope) {
        this.scope = scope;
    }

    public final void setText(String text) {
        // The text is checked with assertNotNull before being stored, so length is only derived
        // from checked text.
        ContainerBase.assertNotNull(text);
        this.text = text;
        this.length = text.length();
    }
}
