/*
 * Builds RequestWrapper2 calls from a SiteInfo, sharing one converter, one single-entry cache and
 * one helper across every call this factory makes.
 */
package unnamed;

public final class RequestWrapperFactory implements RequestFactory {

    public final SessionProvider sessionProvider;
    public final ResponseConverter converter;
    public final FixedBuffer cache;
    public final CacheHelper resultFactory;
    public Listener3 listener;

    public RequestWrapperFactory(SessionProvider sessionProvider, ClientProvider clientProvider) {
        var converter = new ResponseConverter(clientProvider, 20);
        var cache = new FixedBuffer(15);
        var resultFactory = new CacheHelper(21);
        this.sessionProvider = sessionProvider;
        this.converter = converter;
        this.cache = cache;
        this.resultFactory = resultFactory;
    }

    @Override
    public final RequestWrapper2 buildCall(SiteInfo request) {
        // Both getClass calls only force a NullPointerException when the inner request is null.
        request.request.getClass();

        var lSessionProvider = this.sessionProvider;
        var lConverter = this.converter;
        var lCache = this.cache;
        request.request.getClass();

        // A null cache key yields EmptyResult.EMPTY. Otherwise the one-slot cache is read under
        // its lock and rebuilt only when the key differs from the last, so keys A, B, A create
        // three entries.
        EmptyResult lCacheResult;
        var lCacheKey = request.request.cacheKey;
        if (lCacheKey == null) {
            lCacheResult = EmptyResult.EMPTY;
        } else {
            synchronized (lCache.lock) {
                if (!lCacheKey.equals(lCache.key)) {
                    lCache.key = lCacheKey;
                    lCache.value = FixedBuffer.createEntry(lCacheKey);
                }
                lCacheResult = (CacheEntry) lCache.value;
                lCacheResult.getClass();
            }
        }

        var lResultFactory = this.resultFactory;
        // The listener is read at call time and may still be null.
        var lListener = this.listener;

        return new RequestWrapper2(request, lSessionProvider, lConverter, lCacheResult, lResultFactory, lListener);
    }
}
