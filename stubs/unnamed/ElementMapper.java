// Stand-in for a library's mapper that applies a ListTransformer with a fixed left value to each element.
package unnamed;

public final class ElementMapper implements Mapper {
    private final ListTransformer transformer;
    private final Object left;

    public ElementMapper(ListTransformer transformer, Object left) {
        this.transformer = transformer;
        this.left = left;
    }

    @Override
    public Object apply(Object input) {
        return transformer.transform(left, input);
    }
}
