// Stand-in for coil's HttpUriFetcher.Factory: hands http(s) URIs to coil's own HttpUriFetcher.
package unnamed;

import android.net.Uri;

import coil.disk.DiskCache;
import coil.fetch.Fetcher;
import coil.fetch.HttpUriFetcher;
import coil.request.Options;
import kotlin.Lazy;
import okhttp3.Call;

/**
 * Unlike coil's HttpUriFetcher.Factory, which takes the cache-header flag as a constructor
 * argument, this stub always passes true to HttpUriFetcher.
 */
public final class RemoteUriFetcherFactory extends BuiltinFetcherFactory {
    public final Lazy<? extends Call.Factory> callFactory;
    public final Lazy<? extends DiskCache> diskCache;

    @SuppressWarnings("unchecked")
    public RemoteUriFetcherFactory(Lazy<?> callFactory, Lazy<?> diskCache) {
        super(7);
        this.callFactory = (Lazy<? extends Call.Factory>) callFactory;
        this.diskCache = (Lazy<? extends DiskCache>) diskCache;
    }

    @Override
    public Fetcher create(Object data, Options options) {
        Uri uri = (Uri) data;
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            return null;
        }
        return new HttpUriFetcher(uri.toString(), options, callFactory, diskCache, true);
    }
}
