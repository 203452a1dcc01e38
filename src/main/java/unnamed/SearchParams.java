package unnamed;

/** The music services a search can ask, in the order CacheSingleton.search switches on: kw, kg, tx, wy, mg. */
public enum SearchParams {
    KW,
    KG,
    TX,
    WY,
    MG
}
