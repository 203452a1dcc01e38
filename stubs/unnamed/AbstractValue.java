// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** A value of an expression; each kind overrides what it supports. */
public abstract class AbstractValue {
    public Class value(ExpressionContext context) {
        throw new UnsupportedOperationException();
    }

    public Class getType(ExpressionContext context) {
        throw new UnsupportedOperationException();
    }

    public Class getValueClass(ExpressionContext context) {
        throw new UnsupportedOperationException();
    }

    public AbstractValue normalize() {
        return this;
    }

    public AbstractValue snapshot() {
        return this;
    }

    public StringLiteral asString() {
        throw new UnsupportedOperationException();
    }

    public Object toNumber() {
        throw new UnsupportedOperationException();
    }
}
