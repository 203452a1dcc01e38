// Stand-in for the factories of coil's built-in fetchers (asset, bitmap, byte buffer, content,
// drawable, file and resource), chosen by kind; each hands on to coil's own fetcher.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.nio.ByteBuffer;

import coil.fetch.AssetUriFetcher;
import coil.fetch.BitmapFetcher;
import coil.fetch.ByteBufferFetcher;
import coil.fetch.ContentUriFetcher;
import coil.fetch.DrawableFetcher;
import coil.fetch.Fetcher;
import coil.fetch.FileFetcher;
import coil.fetch.ResourceUriFetcher;
import coil.request.Options;

public class BuiltinFetcherFactory {
    public final int kind;

    public BuiltinFetcherFactory(int kind) {
        this.kind = kind;
    }

    /** Returns null when this factory does not take the data. */
    public Fetcher create(Object data, Options options) {
        switch (kind) {
            case 0: {
                Uri uri = (Uri) data;
                if (!"file".equals(uri.getScheme()) || uri.getPathSegments().isEmpty()
                        || !"android_asset".equals(uri.getPathSegments().get(0))) {
                    return null;
                }
                return new AssetUriFetcher(uri, options);
            }
            case 1:
                return new BitmapFetcher((Bitmap) data, options);
            case 2:
                return new ByteBufferFetcher((ByteBuffer) data, options);
            case 3: {
                Uri uri = (Uri) data;
                return "content".equals(uri.getScheme()) ? new ContentUriFetcher(uri, options) : null;
            }
            case 4:
                return new DrawableFetcher((Drawable) data, options);
            case 5:
                return new FileFetcher((File) data);
            default: {
                Uri uri = (Uri) data;
                return "android.resource".equals(uri.getScheme()) ? new ResourceUriFetcher(uri, options) : null;
            }
        }
    }
}
