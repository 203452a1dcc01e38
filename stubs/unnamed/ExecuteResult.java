// Stand-in for coil's internal EngineInterceptor.ExecuteResult: only the members this code calls.
package unnamed;

import android.graphics.drawable.Drawable;

import coil.decode.DataSource;

/**
 * Holds a drawable with its sampling flag, data source and disk cache key.
 */
public final class ExecuteResult {
    public final Drawable drawable;
    public final boolean isSampled;
    public final DataSource dataSource;
    public final String diskCacheKey;

    public ExecuteResult(Drawable drawable, boolean isSampled, DataSource dataSource, String diskCacheKey) {
        this.drawable = drawable;
        this.isSampled = isSampled;
        this.dataSource = dataSource;
        this.diskCacheKey = diskCacheKey;
    }
}
