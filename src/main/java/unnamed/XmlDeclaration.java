/*
 * XML declaration or doctype node that prints itself as "<?name attrs?>" or "<!name attrs>".
 * Ending or finishing the node sets isDoctype, which switches it to the doctype form.
 */
package unnamed;

public final class XmlDeclaration extends XmlNode {

    public boolean isDoctype;

    @Override
    public final void finishNode() {
        markDoctype();
    }

    @Override
    public final XmlNode end() {
        markDoctype();
        return this;
    }

    /**
     * Runs the base end logic first, then marks the node as a doctype. Both end() and finishNode()
     * go through here.
     */
    public final void markDoctype() {
        super.end();
        this.isDoctype = true;
    }

    @Override
    public final String toString() {
        boolean isDoctype = this.isDoctype;
        String openBracket = isDoctype ? "<!" : "<?";
        String closeBracket = isDoctype ? ">" : "?>";

        Attributes attrs = this.attributes;
        // Attributes and their leading space are added only when at least one exists. For a node
        // named xml with no attributes, and not yet ended, the output is "<?xml?>".
        if (attrs != null && attrs.size() > 0) {
            return openBracket + nodeName() + " " + this.attributes.toString() + closeBracket;
        }
        return openBracket + nodeName() + closeBracket;
    }

    public XmlDeclaration(int id, ParseSettings settings) {
        super(id, settings);
    }
}
