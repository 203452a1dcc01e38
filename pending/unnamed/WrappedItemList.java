package unnamed;

public final class WrappedItemList extends AbstractItemList {
    public final CollectionView source;

    public WrappedItemList(CollectionView collectionView) {
        super();
        this.source = collectionView;
    }

    @Override
    public final boolean isPartial() {
        return this.source.isPartial();
    }

    @Override
    public final Object get(int index) {
        Object result;
        CollectionView collectionView = this.source;
        switch (collectionView.kind) {
            case 0:
                ArrayWrapper array = ((ArrayHolder) collectionView.source).array;
                CheckUtils.checkIndex(index, array.size);
                result = new IndexedView(array, index);
                break;
            default:
                ArrayWrapper array2 = ((ArrayHolder) collectionView.source).array;
                CheckUtils.checkIndex(index, array2.size);
                result = array2.items[index];
                break;
        }
        return result;
    }

    @Override
    public final int size() {
        return this.source.size();
    }
}
