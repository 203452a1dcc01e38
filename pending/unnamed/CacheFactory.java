/*
 * Builds image cache objects on demand from a Context taken from the holder. Kind 0 sizes a memory
 * cache from the app's memory class and returns a new CacheHolder on every call. Every other kind
 * returns one DiskCacheHolder kept in a static field of CacheSingleton, created at most once per
 * process under a lock.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;

import java.io.File;
import coil.memory.MemoryCache;

/**
 * kind picks the branch of invoke and holder supplies the Context; both are fixed at construction.
 */
public final class CacheFactory implements Function0 {
    public final int kind;
    public final ActivityBinding2 holder;

    public CacheFactory(final ActivityBinding2 b, final int kind) {
        this.kind = kind;
        this.holder = b;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final ActivityBinding2 holder = this.holder;
        switch (kind) {
            case 0: {
                // holder.value must be a Context, or the cast throws ClassCastException.
                final Context context = (Context)holder.value;
                final Bitmap.Config[] configs = BitmapConfigs.ALL;
                double memoryCacheSizePercent = 0.2;
                // If the ActivityManager lookup fails, the exception is swallowed and the 20%
                // share stays.
                try {
                    final ActivityManager activityManager = context.getSystemService(ActivityManager.class);
                    if (activityManager.isLowRamDevice()) {
                        memoryCacheSizePercent = 0.15;
                    }
                }
                catch (Exception ex) {
                }
                int n = 0;
                final CacheKeyHelper cacheKeyHelper = new CacheKeyHelper('\0', 12);
                // The share is always 0.2 or 0.15 at this point, so this branch always runs.
                if (memoryCacheSizePercent > 0.0) {
                    final Bitmap.Config[] memoryConfigs = BitmapConfigs.ALL;
                    int memoryClass = 256;
                    // 256 MB stays as the memory class when the lookup throws.
                    try {
                        final ActivityManager manager = context.getSystemService(ActivityManager.class);
                        // 0x100000 is the large heap application flag
                        memoryClass = (context.getApplicationInfo().flags & 0x100000) != 0 ? manager.getLargeMemoryClass()
                                : manager.getMemoryClass();
                    }
                    catch (Exception ex) {
                    }
                    // Converts the share of the memory class, given in megabytes, to bytes: 0.2 ×
                    // 256 × 1024 × 1024 = 53,687,091.2, truncated to 53,687,091.
                    n = (int)(memoryCacheSizePercent * memoryClass * 1024.0 * 1024.0);
                }
                MemoryCache accept;
                // A non-positive size, as a zero memory class would give, falls back to
                // LruMemoryCache; whichever cache is built shares the one CacheKeyHelper with the
                // returned holder.
                if (n > 0) {
                    accept = new SizedMemoryCache(n, cacheKeyHelper);
                }
                else {
                    accept = new LruMemoryCache(cacheKeyHelper, 29);
                }
                return new CacheHolder(accept, cacheKeyHelper);
            }
            default: {
                final CacheSingleton lock = CacheSingleton.INSTANCE;
                final Context context2 = (Context)holder.value;
                DiskCacheHolder diskCacheHolder;
                // The lock makes the null check and the assignment to CacheSingleton.diskCache one
                // step, so concurrent callers get a single instance.
                synchronized (lock) {
                    diskCacheHolder = CacheSingleton.diskCache;
                    if (diskCacheHolder == null) {
                        final StorageSystem fileSystem = StorageSystems.DEFAULT;
                        final Object defaultDispatcher = CacheDefaults.DISPATCHER;
                        final BackgroundDispatcher dispatcher = BackgroundDispatcher.INSTANCE;
                        final Bitmap.Config[] configs = BitmapConfigs.ALL;
                        final File cacheDir = context2.getCacheDir();
                        // Without a cache directory no disk cache can be placed, so this fails
                        // with IllegalStateException.
                        if (cacheDir == null) {
                            throw new IllegalStateException("cacheDir == null");
                        }
                        cacheDir.mkdirs();
                        final File directory = CacheDirUtil.imageCacheDir(cacheDir);
                        final String separator = StoragePath.SEPARATOR;
                        final StoragePath path = DirectoryFactory.of(directory);
                        long maxSize = 10485760L;
                        try {
                            final File dir = path.toFile();
                            dir.mkdir();
                            final String absolutePath = dir.getAbsolutePath();
                            final StatFs stats = new StatFs(absolutePath);
                            // The limit is 2% of the volume's total bytes, clamped to
                            // 10,485,760–262,144,000. A 1,073,741,824-byte volume gives
                            // 21,474,836, which is kept, while a volume past the cap gets
                            // 262,144,000. Any StatFs failure keeps 10,485,760.
                            maxSize = RangeUtils.clamp((long)(0.02 * stats.getBlockCountLong() * stats.getBlockSizeLong()), 10485760L,
                                    262144000L);
                        }
                        catch (Exception ex) {
                        }
                        diskCacheHolder = CacheSingleton.diskCache = new DiskCacheHolder(maxSize, dispatcher, fileSystem, path);
                    }
                }
                return diskCacheHolder;
            }
        }
    }
}
