// Stand-in for jsoup's internal Evaluator base (library code, not rebuilt): only the members the
// library copies in unnamed call or override; a base that is not overridden matches nothing.
package unnamed;

public abstract class Measurable {
    public int getCost() {
        return 5;
    }

    public int getSize() {
        return getCost();
    }

    public boolean matches(DomElement root, DomElement element) {
        return false;
    }

    public boolean acceptChild(ElementNode parent, ElementNode child) {
        return false;
    }

    public boolean acceptLeaf(ElementNode parent, LeafNode leaf) {
        return false;
    }

    public boolean isSimple() {
        return false;
    }

    public boolean anyMatchesPair(ElementNode first, ElementNode last) {
        return false;
    }

    public boolean anyMatchesWith(ElementNode entry, MatchTarget target) {
        return false;
    }
}
