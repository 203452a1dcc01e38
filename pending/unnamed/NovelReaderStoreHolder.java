package unnamed;

public abstract class NovelReaderStoreHolder {
    public static final KDelegateProperty[] delegates = {new NoReceiverPropertyReference(NovelReaderStoreHolder.class, "novelReaderStore", "getNovelReaderStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    public static final DataStoreDelegate novelReaderDataStore = PreferencesDataStores.create("novel_reader", null, null, 14);
}
