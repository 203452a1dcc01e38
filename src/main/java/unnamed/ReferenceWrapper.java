/*
 * getLabel casts the inherited source to LabelSource, throwing ClassCastException if it is not
 * one.
 */
package unnamed;

public final class ReferenceWrapper extends AbstractJobHolder {
    public ReferenceWrapper(final GeneratedMessageBase field) {
        super(field);
    }

    public final String getLabel() {
        return ((LabelSource) this.source).label();
    }
}
