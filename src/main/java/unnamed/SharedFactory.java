/*
 * Collects unrelated helpers and callback implementations in one class; an instance's kind code
 * picks the behaviour in currentTime, toString and get. The static helpers create and configure a
 * MediaCodec, check media items, merge LiteMaps and hold one shared Room database. The constant
 * instances with kinds 23 to 29 each read one configuration flag through get.
 */
package unnamed;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Surface;

import dev.qki.browser.data.novel.NovelDatabase;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.extractor.text.SubtitleParser;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.List;

public final class SharedFactory implements TagLoggerFactory, QuotingPolicy, ValuePredicate, CreationExtras.Key, SubtitleParser.Factory, CodecAdapterFactory, TimeSource, ObjectSupplier, kotlin.coroutines.CoroutineContext.Key {
    public final int kind;
    public static final SharedFactory BOOLEAN_FLAG = new SharedFactory(23);
    public static final SharedFactory LONG_CONFIG = new SharedFactory(24);
    public static final SharedFactory STRING_CONFIG = new SharedFactory(25);
    public static final SharedFactory INT_CONFIG_PER_DAY = new SharedFactory(26);
    public static final SharedFactory URL_CONFIG = new SharedFactory(27);
    public static final SharedFactory PERIOD_CONFIG = new SharedFactory(28);
    public static final SharedFactory BATCH_CONFIG = new SharedFactory(29);

    public SharedFactory(int i) {
        this.kind = i;
    }

    /**
     * Wraps codec creation in a trace section named after the codec, so the allocation shows up in
     * system traces.
     */
    public static MediaCodec createCodec(Holder config) throws IOException {
        String name = ((CodecInfo) config.codecInfo).name;
        Trace.beginSection("createCodec:" + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return codec;
    }

    /**
     * Fails with UnsupportedOperationException if any item lacks a local configuration; an empty
     * list succeeds at once and returns the same list.
     */
    public static ListenableFuture allOrFailed(List list) {
        for (MediaItem item : (List<MediaItem>) list) {
            if (item.localConfiguration == null) {
                return Futures.immediateFailedFuture(new UnsupportedOperationException());
            }
        }
        return Futures.immediateFuture(list);
    }

    /**
     * The merged map must be taken from the return value. When other is empty, target is returned
     * unchanged; otherwise an immutable target is first copied, so the caller's original map is
     * not changed.
     */
    public static final LiteMap mergeInto(Object obj, Object obj2) {
        LiteMap target = (LiteMap) obj;
        LiteMap other = (LiteMap) obj2;
        if (!other.isEmpty()) {
            if (!target.mutable) {
                target = target.mutableCopy();
            }
            target.ensureMutable();
            if (!other.isEmpty()) {
                target.putAll(other);
            }
        }
        return target;
    }

    @Override
    public CodecAdapter createAdapter(Holder config) throws IOException {
        // This stays null until the codec exists, so the catch block releases only a codec that
        // was actually created.
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = createCodec(config);
            Trace.beginSection("configureCodec");
            Surface surface = (Surface) config.surface;
            // Flag 8 configures the codec with a detached surface.
            int flags = surface == null && ((CodecInfo) config.codecInfo).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35 ? 8 : 0;
            mediaCodec.configure((MediaFormat) config.mediaFormat, surface, (MediaCrypto) config.crypto, flags);
            Trace.endSection();
            Trace.beginSection("startCodec");
            mediaCodec.start();
            Trace.endSection();
            return new SyncCodecAdapter(mediaCodec, (DefaultProvider) config.provider);
        } catch (IOException | RuntimeException e) {
            // Releasing the codec on a failed configure or start keeps its resources from leaking,
            // and the original exception is then rethrown.
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            throw e;
        }
    }

    @Override
    public Logger3 getLogger(String str) {
        return NoOpLogger.INSTANCE;
    }

    @Override
    public boolean supportsFormat(Format format) {
        // This factory supports no format, so create below must never be called.
        return false;
    }

    @Override
    public SubtitleParser create(Format format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    /**
     * Creates the database at most once using double-checked locking on this object. The second
     * read inside the lock stops two threads from both building it.
     */
    public NovelDatabase getDatabase(Context context) {
        NovelDatabase database = NovelDatabase.instance;
        if (database == null) {
            synchronized (this) {
                database = NovelDatabase.instance;
                if (database == null) {
                    // The application context is used so that the shared database does not keep a
                    // reference to a shorter-lived context.
                    Context applicationContext = context.getApplicationContext();
                    applicationContext.getClass();
                    RoomDatabase.Builder<NovelDatabase> builder = Room.databaseBuilder(applicationContext, NovelDatabase.class, "novel.db");
                    builder.addMigrations(NovelDatabase.migration1To2, NovelDatabase.migration2To3);
                    // If no registered migration applies, or the version goes down, Room rebuilds
                    // the database and its data is lost.
                    builder.fallbackToDestructiveMigration(true);
                    builder.fallbackToDestructiveMigrationOnDowngrade(true);
                    RoomDatabase db = builder.build();
                    NovelDatabase.instance = (NovelDatabase) db;
                    database = (NovelDatabase) db;
                }
            }
        }
        return database;
    }

    @Override
    public boolean needsQuoting(String str) {
        // A null string needs no quotes, and an empty string always needs them.
        if (str == null) {
            return false;
        }
        int length = str.length();
        if (length == 0) {
            return true;
        }
        // String.trim returns the same object when it removes nothing, so a different object means
        // the string has leading or trailing whitespace; for example " a" needs quotes and "a" may
        // not.
        if (str.trim() != str) {
            return true;
        }
        char first = str.charAt(0);
        // A leading digit or minus sign needs quotes; for example "-1" and "7x" both return true.
        if ((first >= '0' && first <= '9') || first == '-') {
            return true;
        }
        for (int i = 0; i < length; i++) {
            char current = str.charAt(i);
            if (current == '\r' || current == '\n' || current == '\t' || current == ' ') {
                return true;
            }
            if (CharClassifier.isSpecial(current)) {
                return true;
            }
            if (current == '\b' || current == '\f' || current == '\n') {
                return true;
            }
            if (CharClassifier.isControl(current)) {
                return true;
            }
        }
        // A string that passes every character test is still quoted if it is a reserved word.
        if (CharClassifier.isReserved(str)) {
            return true;
        }
        return false;
    }

    public long currentTime() {
        // Kind 18 uses the monotonic clock since boot; every other kind uses wall-clock
        // milliseconds.
        switch (this.kind) {
            case 18:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }

    @Override
    public int getCueReplacementBehavior(Format format) {
        return 1;
    }

    @Override
    public boolean test(Object obj) {
        return true;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 11: {
                // The hash is written in base 16 with a sign; for example, hashCode 255 gives "ff"
                // and a negative hash gives a leading minus.
                int hashCode = hashCode();
                RadixUtils.checkRadix(16);
                String hex = Integer.toString(hashCode, 16);
                return "CreationExtras.Key@" + hex + "<" + ClassReferences.getKotlinClass(ViewModel.class).getQualifiedName() + ">";
            }
            default:
                return super.toString();
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 23: {
                BooleanFlags flags = (BooleanFlags) ProviderHolder.INSTANCE.provider.value;
                boolean enabled = (Boolean) BooleanFlags.flag.get();
                return Boolean.valueOf(enabled);
            }
            case 24: {
                // Reading FlagRegistry.entries makes the JVM initialise that class before the flag
                // is read.
                List entries = FlagRegistry.entries;
                ConfigFlagsHolder.INSTANCE.get();
                return (Long) FlagFactory.instance.longFlag(3600000L, "measurement.app_uninstalled_additional_ad_id_cache_time", 1).get();
            }
            case 25: {
                List entries = FlagRegistry.entries;
                StringFlags flags = (StringFlags) StringFlagsHolder.INSTANCE.provider.value;
                return (String) StringFlags.flag.get();
            }
            case 26: {
                List entries = FlagRegistry.entries;
                ConfigFlagsHolder.INSTANCE.get();
                // The long flag is cast to int, so a value outside the int range would wrap
                // around.
                return Integer.valueOf((int) ((Long) FlagFactory.instance.longFlag(10000L, "measurement.upload.max_conversions_per_day", 68).get()).longValue());
            }
            case 27: {
                List entries = FlagRegistry.entries;
                ConfigFlagsHolder.INSTANCE.get();
                return (String) FlagFactory.instance.stringFlag(16, "measurement.sgtm.google_signal.url", "https://app-measurement.com/s/d").get();
            }
            case 28: {
                List entries = FlagRegistry.entries;
                ConfigFlagsHolder.INSTANCE.get();
                return (Long) FlagFactory.instance.longFlag(86400000L, "measurement.monitoring.sample_period_millis", 29).get();
            }
            // Kind 29 and any kind not listed read the batch retry flag, which is also cast from
            // long to int.
            default: {
                List entries = FlagRegistry.entries;
                ConfigFlagsHolder.INSTANCE.get();
                return Integer.valueOf((int) ((Long) FlagFactory.instance.longFlag(10L, "measurement.sgtm.batch.retry_max_count", 42).get()).longValue());
            }
        }
    }
}
