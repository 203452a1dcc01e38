/*
 * Packs many callbacks into one class: each instance holds a tag and a target object, and
 * whichever interface method is invoked casts target to the type it needs, so an instance works
 * only for the methods matching how it was built. The image-loading helpers share an image loader
 * target: computeMemoryKey builds the cache key, toSuccessResult stores a fresh bitmap under it
 * with extras, and findCachedImage and toImageResult read those extras back. head and tail form a
 * tree visitor that writes text and separating spaces into a StringBuilder target; other methods
 * drive a scroll view, fragment results, futures, caption parsing and history filtering.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.core.view.ViewConfigurationCompat;
import androidx.core.widget.NestedScrollView;
import android.view.ViewConfiguration;

import dev.qki.browser.ui.HistoryActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import coil.disk.DiskCache;
import coil.EventListener;
import coil.decode.DataSource;
import coil.decode.DecodeUtils;
import coil.memory.MemoryCache;
import coil.request.ImageRequest;
import coil.request.Options;
import coil.request.SuccessResult;
import coil.size.Dimension;
import coil.size.Scale;
import coil.size.Size;
import coil.transform.Transformation;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;

public final class VideoCallback implements SessionProvider, QueryTextListener, NodeVisitorCallback, ActivityResultHandler, Completer, FutureResultCallback, SuccessCallback, FlingTarget, coil.request.ImageRequest.Listener {
    /**
     * Tag fixed at construction; only deliver, fail and apply read it, and every other method
     * relies on the runtime type of target alone.
     */
    public final int switching_field;
    /**
     * Object the methods act on; its runtime type must match the cast in whichever method is
     * called, or that method throws ClassCastException.
     */
    public Object target;

    /**
     * Tag 24; target is the image loader whose memory cache and keyers toSuccessResult,
     * findCachedImage and computeMemoryKey read.
     */
    public VideoCallback(ImageLoaderImpl imagesettinglistener, ListenerRegistry2 listenerregistry2) {
        this.switching_field = 24;
        this.target = imagesettinglistener;
    }

    /**
     * Sets only the tag and leaves target null.
     */
    public VideoCallback(char c, int i) {
        this.switching_field = i;
    }

    public VideoCallback(EditText edittext) {
        this.switching_field = 5;
        this.target = new InputHelper(edittext);
    }

    /**
     * Tag 26; target comes from StateFlows.create over a zero-filled int array of length i, and a
     * negative i throws NegativeArraySizeException.
     */
    public VideoCallback(int i) {
        this.switching_field = 26;
        this.target = StateFlows.create(new int[i]);
    }

    public VideoCallback(int i, byte b) {
        this.switching_field = i;
        // Tags 3 and 21 take the matching quirk from DeviceQuirkStore and 17 a new Template; any
        // other tag gets an InputHelper built with 18.
        switch (i) {
            case 3:
                this.target = (SmallDisplaySizeQuirk) DeviceQuirkStore.get().find(SmallDisplaySizeQuirk.class);
                break;
            case 17:
                this.target = Template.create();
                break;
            case 21:
                this.target = (ExtraCroppingQuirk) DeviceQuirkStore.get().find(ExtraCroppingQuirk.class);
                break;
            default:
                this.target =  new InputHelper(18);
                break;

        }
    }

    public VideoCallback(TextView textview) {
        this.switching_field = 6;
        this.target = new TextViewHelper(textview);
    }

    public VideoCallback(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    /**
     * Rebuilds a SuccessResult for a bitmap found in the memory cache: it wraps the bitmap in a
     * BitmapDrawable using the request context's resources and recovers the disk key and sampled
     * flag from the extras toSuccessResult stored. An extra of the wrong type reads as null for
     * the key and false for the flag, and a null chain counts as no cached placeholder.
     */
    public static SuccessResult toImageResult(InterceptChain chain, ImageRequest task, MemoryCache.Key memoryKey, BitmapWithExtras bitmapwithextras) {
        Bitmap bitmap = bitmapwithextras.bitmap;
        Resources resources = task.getContext().getResources();
        BitmapDrawable bitmapdrawable = new BitmapDrawable(resources, bitmap);
        Map map = bitmapwithextras.extras;
        Object cacheKeyValue = map.get("coil#disk_cache_key");
        String s;
        if (cacheKeyValue instanceof String) {
            s = (String) cacheKeyValue;
        } else {
            s = null;
        }

        Object sampledValue = map.get("coil#is_sampled");
        Boolean bool;
        if (sampledValue instanceof Boolean) {
            bool = (Boolean) sampledValue;
        } else {
            bool = null;
        }

        boolean isSampled;
        if (bool != null) {
            isSampled = bool;
        } else {
            isSampled = false;
        }

        Bitmap.Config[] configs = BitmapConfigs.VALUES;
        boolean placeholderCached;
        if (chain != null && chain.placeholderCached) {
            placeholderCached = true;
        } else {
            placeholderCached = false;
        }

        // The source is always MEMORY_CACHE here, since this bitmap was taken from the memory
        // cache.
        return new SuccessResult(bitmapdrawable, task, DataSource.MEMORY_CACHE, memoryKey, s, isSampled, placeholderCached);
    }

    /**
     * Stores a freshly loaded bitmap in the memory cache (when the request may write to it and
     * there is a key) and wraps the result; the key is kept only if the bitmap was stored.
     */
    public SuccessResult toSuccessResult(InterceptChain chain, ImageRequest request, MemoryCache.Key memoryKey, ExecuteResult result) {
        boolean cached = false;
        CacheHolder cacheholder = (CacheHolder) ((ImageLoaderImpl) target).getMemoryCacheLazy().getValue();
        // Only a BitmapDrawable can be stored, because the cache entry holds the raw bitmap; any
        // other drawable, a missing key, a missing cache or a write-disabled policy skips storing.
        if (request.getMemoryCachePolicy().getWriteEnabled() && cacheholder != null && memoryKey != null
                && result.drawable instanceof BitmapDrawable) {
            Map extras = new LinkedHashMap();
            // These two extras keys are exactly the ones toImageResult and findCachedImage read
            // back.
            extras.put("coil#is_sampled", result.isSampled);
            if (result.diskCacheKey != null) {
                extras.put("coil#disk_cache_key", result.diskCacheKey);
            }
            cacheholder.set(memoryKey, new BitmapWithExtras(((BitmapDrawable) result.drawable).getBitmap(), extras));
            cached = true;
        }
        // The key is reported only when the bitmap was actually stored, so a result never points
        // at a cache entry that does not exist.
        return new SuccessResult(result.drawable, request, result.dataSource, cached ? memoryKey : null,
                result.diskCacheKey, result.isSampled, chain.placeholderCached);
    }

    /**
     * Pops the oldest pending launch from the registry's queue and hands the result to the
     * fragment recorded with it, looked up by its who id, together with the saved request code.
     * When the queue is empty or no fragment has that id, it logs a warning and drops the result.
     */
    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityresultdata = (ActivityResult) obj;
        FragmentRegistry registry = (FragmentRegistry) target;
        LaunchedFragment launched = (LaunchedFragment) registry.launchedFragments.pollFirst();
        if (launched == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String s = launched.who;
        int i = launched.requestCode;
        Fragment fragment = registry.store.findByWho(s);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + s);
            return;
        } else {
            fragment.onActivityResult(i, activityresultdata.getResultCode(), activityresultdata.getData());
            return;
        }
    }

    @Override
    public void deliver(Object obj) {
        // Only tag 11 acts: it completes the CompleterHandle target with the value, and anything
        // set throws becomes the handle's failure instead of escaping; every other tag ignores the
        // value.
        switch(this.switching_field) {
            case 11:
            CompleterHandle completerhandle = (CompleterHandle) target;
            try {
                completerhandle.set(obj);
                return;
            } catch (Throwable throwable) {
                completerhandle.setException(throwable);
                return;
            }
        }
    }

    @Override
    public boolean fling(float f) {
        // A zero velocity starts nothing and reports false; otherwise any running fling is halted
        // first, then the velocity is truncated to int, so 1234.9 flings at 1234.
        if (f == 0.0F) {
            return false;
        } else {
            stopFling();
            ((NestedScrollView) target).fling((int) f);
            return true;
        }
    }

    @Override
    public ScrollHelper newScrollHelper() {
        return new InputScrollHelper((InputHelper) target);
    }

    @Override
    public float getScrollFactor() {
        return -ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(((NestedScrollView) target).getContext()), ((NestedScrollView) target).getContext());
    }

    /**
     * Issues a zero-distance smooth scroll on the view; fling calls this before starting a new
     * fling.
     */
    @Override
    public void stopFling() {
        ((NestedScrollView) target).smoothScrollBy(0, 0);
    }

    @Override
    public void fail(Throwable throwable) {
        // Tag 11 passes the throwable to the CompleterHandle target; every other tag treats target
        // as a CloseableResource and closes it without using the throwable.
        switch (this.switching_field) {
            case 11:
                ((CompleterHandle) target).setException(throwable);
                return;
        }

        ((CloseableResource) target).close();
    }

    @Override
    public Object apply(CompleterHandle completerhandle) {
        boolean flag;
        // Attaches the handle to the target future so the future can later be completed through
        // it. Tag 10 expects a ChainedFuture and every other tag a CombinedListFuture; in both
        // cases checkState is given false if a completer is already attached. The returned label
        // names the target for tag 10 and this callback otherwise.
        switch (this.switching_field) {
            case 10:
                ChainedFuture chained = (ChainedFuture) target;
                if (chained.completer == null) {
                    flag = true;
                } else {
                    flag = false;
                }

                Checks.checkState(flag, "The result can only set once!");
                chained.completer = completerhandle;
                return "FutureChain[" + chained + "]";
            default:
                CombinedListFuture listFuture = (CombinedListFuture) target;
                if (listFuture.completer == null) {
                    flag = true;
                } else
                {
                    flag = false;
                }
                Checks.checkState(flag, "The result can only set once!");
                listFuture.completer = completerhandle;
                return "ListFuture[" + this + "]";
        }
    }

    /**
     * Visitor step on entering a node: text nodes are appended to the builder, and before a block
     * element, a br, or a non-empty element whose tag has flag 1024, one space separates it from
     * text already collected, unless the builder is empty or already ends in a space.
     */
    @Override
    public void head(DomNode node, int depth) {
        StringBuilder stringbuilder = (StringBuilder) target;
        if (node instanceof DomText) {
            DomText text = (DomText) node;
            DomElement.appendText(stringbuilder, text);
            return;
        }
        if (node instanceof DomElement) {
            DomElement element = (DomElement) node;
            if (stringbuilder.length() > 0 && (element.isBlock() || element.nameIs("br") || element.tag.hasFlag(1024) && element.childNodes.size() > 0)) {
                // For the flag-1024 case alone, the space is added only if the element's subtree
                // holds text that is not blank.
                if (!element.isBlock() && !element.nameIs("br")) {
                    // Walk the subtree and stop at the first text node that is not blank.
                    AtomicBoolean flag = new AtomicBoolean(false);
                    DomNode current = element;
                    int level = 0;
                    // Depth-first walk confined to element: descend to the first child while there
                    // is one, otherwise climb until a node has a next sibling, then move to that
                    // sibling. The walk ends at the first non-blank text or when it climbs back to
                    // element.
                    while (current != null) {
                        int result = 1;
                        int nextResult = 1;
                        if (current instanceof DomText && !StringChecks.isBlank(((DomText) current).text())) {
                            flag.set(true);
                            result = 5;
                        }
                        if (result == 5) {
                            break;
                        }
                        if (result == 1 && current.childCount() > 0) {
                            current = current.child(0);
                            level++;
                            continue;
                        }
                        // level counts how deep below element the walk is, so climbing never goes
                        // above element.
                        while (current.nextSibling() == null && level > 0) {
                            if (result == 1 || result == 2) {
                                result = 1;
                            }
                            DomNode parent = current.parentNode;
                            level--;
                            if (result == 4) {
                                current.remove();
                            }
                            result = 1;
                            current = parent;
                        }
                        if (result != 1 && result != 2) {
                            nextResult = result;
                        }
                        // Stopping here keeps the walk from moving on to element's own siblings;
                        // an element with no children reaches this at once and leaves flag false.
                        if (current == element) {
                            break;
                        }
                        DomNode sibling = current.nextSibling();
                        if (nextResult == 4) {
                            current.remove();
                        }
                        current = sibling;
                    }
                    if (!flag.get()) {
                        return;
                    }
                }

                if (!DomText.endsWithSpace(stringbuilder)) {
                    stringbuilder.append(' ');
                    return;
                }
            }
        }
    }

    /**
     * Writes the entries as key=value pairs with the PairJoiner's separator between pairs, none
     * before the first or after the last; two entries give key1=value1, separator, key2=value2,
     * and an empty iterator appends nothing.
     */
    public void appendPairs(StringBuilder s, Iterator it) throws IOException {
        PairJoiner joiner = (PairJoiner) target;
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            s.append(PairJoiner.toText(entry.getKey()));
            s.append("=");
            s.append(PairJoiner.toText(entry.getValue()));
            while (it.hasNext()) {
                s.append((CharSequence) joiner.separator);
                Map.Entry entry2 = (Map.Entry) it.next();
                s.append(PairJoiner.toText(entry2.getKey()));
                s.append("=");
                s.append(PairJoiner.toText(entry2.getValue()));
            }
        }
    }

    /**
     * Holding the cache's lock, calls complete(true) on the editor and then takes a snapshot of
     * the same entry's key, so no other code synchronized on the cache runs between the two steps.
     * Returns null when getSnapshot finds none.
     */
    public SnapshotHandle readCacheEntry() {
        CacheEditor editor = (CacheEditor) target;
        DiskLruStore cache = (DiskLruStore) editor.cache;
        synchronized(cache) {
            editor.complete(true);
            CacheSnapshot snapshot = cache.getSnapshot(((DiskCacheEntry) editor.entry).key);
            if (snapshot != null) {
                return new SnapshotHandle(snapshot);
            }
            return null;
        }
    }

    /**
     * Looks the key up in the strong cache, then in the weak cache, and accepts a hit only if its
     * bitmap config passes the request's check and its size suits the requested size and scale;
     * returns null when reading is disabled, nothing is found or any check fails.
     */
    public BitmapWithExtras findCachedImage(ImageRequest task, MemoryCache.Key memoryKey, Size size, Scale scale) {
        if (!task.getMemoryCachePolicy().getReadEnabled()) {
            return null;
        }
        ImageLoaderImpl imageloaderimpl = (ImageLoaderImpl) target;
        CacheHolder cacheholder =  (CacheHolder) imageloaderimpl.getMemoryCacheLazy().getValue();

        BitmapWithExtras bitmapwithextras = null;
        if (cacheholder != null) {
            BitmapWithExtras bitmapwithextras1 = cacheholder.strongCache.get(memoryKey);
            // The weak cache keeps a list of references per key, scanned in order; the first whose
            // bitmap has not been collected is used.
            if (bitmapwithextras1 == null) {
                WeakMemoryCache cachekeyhelper = cacheholder.weakCache;
                synchronized (cachekeyhelper) {
                    ArrayList weakreferences = (ArrayList) ((LinkedHashMap) cachekeyhelper.entries).get(memoryKey);
                    if (weakreferences != null) {
                        int count = weakreferences.size();

                        for (int j = 0; j < count; j++) {
                            WeakEntry weakEntry = (WeakEntry) weakreferences.get(j);
                            Bitmap bitmap = (Bitmap) weakEntry.bitmapRef.get();
                            BitmapWithExtras bitmapwithextras2 = null;
                            if (bitmap != null) {
                                bitmapwithextras2 = new BitmapWithExtras(bitmap, weakEntry.extras);
                            }

                            if (bitmapwithextras2 != null) {
                                bitmapwithextras1 = bitmapwithextras2;
                                break;
                            }
                        }

                        // Each lookup that finds a list counts as one operation, and cleanUp runs
                        // once the count before this lookup is 10 or more; counting from 0, the
                        // eleventh such lookup is the first to trigger it.
                        if (cachekeyhelper.operationCount++ >= 10) {
                            cachekeyhelper.cleanUp();
                        }
                    }
                }
            }
            bitmapwithextras = bitmapwithextras1;
        }

        if (bitmapwithextras == null) {
            return null;
        } else {
            Bitmap bitmap1 = bitmapwithextras.bitmap;
            Bitmap.Config config = bitmap1.getConfig();
            Bitmap.Config config2 = null;
            // Bitmap.getConfig can return null, and such a bitmap is checked as if it were
            // ARGB_8888.
            if (config == null) {
                config2 = Bitmap.Config.ARGB_8888;
            } else {
                config2 = config;
            }

            if (!ListenerRegistry2.isConfigSupported(task, config2)) {
                return null;
            } else {
                Object obj = bitmapwithextras.extras.get("coil#is_sampled");
                Boolean bool;
                if (obj instanceof Boolean) {
                    bool = (Boolean)obj;
                } else {
                    bool = null;
                }

                boolean isSampled;
                if (bool != null) {
                    isSampled = bool;
                } else {
                    isSampled = false;
                }

                // A request for the original size accepts only a bitmap that was never sampled
                // down.
                if (Intrinsics.areEqual(size, Size.ORIGINAL)) {
                    if (!isSampled) {
                        return bitmapwithextras;
                    }
                    return null;
                }
                // When the key records a transformation size, the bitmap was built for that exact
                // size, so the size strings must match and no scaling check applies.
                String s = (String) memoryKey.getExtras().get("coil#transformation_size");
                if (s != null) {
                    if (s.equals(size.toString())) {
                        return bitmapwithextras;
                    }
                    return null;
                }
                int width = bitmap1.getWidth();
                int height = bitmap1.getHeight();
                // A dimension that is not in pixels is treated as unbounded, Integer.MAX_VALUE,
                // for both width and height.
                Object dimension = size.getWidth();
                int targetWidth;
                if (dimension instanceof Dimension.Pixels) {
                    targetWidth = ((Dimension.Pixels) dimension).px;
                } else {
                    targetWidth = Integer.MAX_VALUE;
                }

                dimension = size.getHeight();
                int targetHeight;
                if (dimension instanceof Dimension.Pixels) {
                    targetHeight = ((Dimension.Pixels) dimension).px;
                } else {
                    targetHeight = Integer.MAX_VALUE;
                }
                double multiplier = DecodeUtils.computeSizeMultiplier(width, height, targetWidth, targetHeight, scale);
                boolean inexact = ListenerRegistry2.allowsInexactSize(task);
                // Inexact mode caps the multiplier at 1 and accepts when either scaled side lands
                // within 1 px of its target; with a 200x100 bitmap, a target width of 100 and
                // multiplier 0.5, |100 - 200*0.5| = 0, a hit. Exact mode needs each side within 1
                // px of its target, unless that target is Integer.MIN_VALUE or MAX_VALUE.
                if (inexact) {
                    double d;
                    if (multiplier > 1.0) {
                        d = 1.0;
                    } else {
                        d = multiplier;
                    }
                    if (Math.abs(targetWidth - width * d) <= 1.0 || Math.abs(targetHeight - d * height) <= 1.0) {
                        return bitmapwithextras;
                    }
                } else if ((targetWidth == Integer.MIN_VALUE || targetWidth == Integer.MAX_VALUE || Math.abs(targetWidth - width) <= 1) && (targetHeight == Integer.MIN_VALUE || targetHeight == Integer.MAX_VALUE || Math.abs(targetHeight - height) <= 1)) {
                    return bitmapwithextras;
                }

                // Last chance: accept when no scaling is needed or inexact sizes are allowed, but
                // never a sampled bitmap that would have to be scaled up.
                if ((multiplier == 1.0 || inexact) && (!(multiplier > 1.0) || !isSampled)) {
                    return bitmapwithextras;
                }
            }
        }
        return null;
    }

    /**
     * Scans the section as a run of descriptors, each a tag byte, a length byte and a payload. For
     * tag 134 it builds one caption track per service from the low 5 bits of the count byte: a
     * 3-byte language, a flag byte whose top bit picks CEA-708 on the channel in its low 6 bits or
     * CEA-608 on channel 1, then a byte whose bit 6 becomes one byte of init data for 708 only,
     * and one skipped byte.
     */
    public List parseCaptionTracks(SectionData section) {
        Object obj = target;
        ParsableByteArray reader = new ParsableByteArray((byte[]) section.data);
        while(reader.bytesLeft() > 0) {
            int descriptorTag = reader.readUnsignedByte();
            int descriptorLength = reader.readUnsignedByte();
            int nextPosition = descriptorLength + reader.getPosition();
            // A later tag-134 descriptor replaces the list built by an earlier one; with none,
            // target is returned unchanged.
            if (descriptorTag == 134) {
                obj = new ArrayList();
                int serviceCount = reader.readUnsignedByte() & 31;
                for (int index = 0; index < serviceCount; index++) {
                    String language = reader.readString(3, StandardCharsets.UTF_8);
                    int flags = reader.readUnsignedByte();
                    boolean flag = (flags & 128) != 0;
                    int channel;
                    String mimeType;
                    if (flag) {
                        channel = flags & 0x3f;
                        mimeType = "application/cea-708";
                    } else {
                        channel = 1;
                        mimeType = "application/cea-608";
                    }
                    List list = null;
                    boolean flag2 = false;
                    int flagByte = (byte) reader.readUnsignedByte();
                    reader.skipBytes(1 + 0);
                    if (flag) {
                        flag2 = ((flagByte & 64) != 0);
                        byte[] bytes = Util.EMPTY_BYTE_ARRAY;

                        if (flag2) {
                            list = Collections.singletonList(new byte[]{1});
                        }
                        else {
                            list = Collections.singletonList(new byte[]{0});
                        }
                    }
                    TrackFormatBuilder builder = new TrackFormatBuilder();
                    builder.mimeType = MimeTypeUtils.normalize(mimeType);
                    builder.language = language;
                    builder.channel = channel;
                    builder.initData = list;
                    ((List) obj).add(new Listener3(builder));
                }
            }
            // Jumping to the descriptor's declared end skips unknown tags and any unread bytes of
            // a known one.
            reader.setPosition(nextPosition);
        }
        return (List)obj;
    }

    /**
     * Builds the memory-cache key from the first keyer registered for data's class or a supertype:
     * kind 0 treats data as a File and uses path, ':' and last-modified time, any other kind a Uri
     * and its text. android.resource URIs also get '-' and the night-mode bits of uiMode, so day
     * and night resources get separate keys, e.g. suffix -16 versus -32. Returns null if no keyer
     * matches.
     */
    public MemoryCache.Key computeMemoryKey(ImageRequest task, Object data, Options requestOptions, EventListener shareOptions) {
        task.getClass();
        List transformations = task.getTransformations();
        List keyers = ((ImageLoaderImpl) this.target).getComponents().getKeyers();
        int size = keyers.size();
        String key = null;

        for (int index = 0; index < size; index++) {
            IndexedList pair = (IndexedList) keyers.get(index);
            KeyFactory factory = (KeyFactory) pair.first;
            if (((Class) pair.second).isAssignableFrom(data.getClass())) {
                factory.getClass();
                switch (factory.kind) {
                    case 0: {
                        File file = (File) data;
                        key = file.getPath() + ":" + file.lastModified();
                        break;
                    }
                    default: {
                        Uri uri = (Uri) data;
                        if (Intrinsics.areEqual(uri.getScheme(), "android.resource")) {
                            String uriText = String.valueOf(uri);
                            Configuration configuration = requestOptions.getContext().getResources().getConfiguration();
                            Bitmap.Config[] configs = BitmapConfigs.VALUES;
                            key = uriText + "-" + (configuration.uiMode & 0x30);
                            break;
                        }
                        key = uri.toString();
                        break;
                    }
                }

                // Every matching branch assigns a non-null string, so the first matching keyer
                // decides the key.
                if (key != null) {
                    break;
                }
            }
        }

        if (key == null) {
            return null;
        }
        Map entries = task.getParameters().memoryCacheKeys();
        Map emptyMap = Collections.emptyMap();
        Map extras;
        if (entries.isEmpty()) {
            extras = emptyMap;
        } else {
            extras = new LinkedHashMap();
            Iterator iterator = entries.entrySet().iterator();
            if (iterator.hasNext()) {
                ((Map.Entry) iterator.next()).getValue().getClass();
                LogUtils2.unsupported();
                return null;
            }
        }

        if (transformations.isEmpty() && extras.isEmpty()) {
            return new MemoryCache.Key(key, emptyMap);
        } else {
            LinkedHashMap copy = new LinkedHashMap(extras);
            // Each transformation adds its cache key under its index, e.g. two give
            // coil#transformation_0 and coil#transformation_1, plus the requested size, which
            // findCachedImage later compares exactly.
            if (!transformations.isEmpty()) {
                int count = transformations.size();

                for (int i = 0; i < count; ++i) {
                    Transformation transform = (Transformation) transformations.get(i);
                    copy.put("coil#transformation_" + i, transform.getCacheKey());
                }

                copy.put("coil#transformation_size", requestOptions.getSize().toString());
            }

            return new MemoryCache.Key(key, copy);
        }
    }

    public void refresh() {
        ((RefreshOwner) this.target).controller.reload();
    }

    /**
     * Posts a DelayedRunnable to the owner's handler, so the work runs later on that handler's
     * thread rather than inside this callback.
     */
    @Override
    public void onSuccess() {
        HandlerOwner owner = (HandlerOwner) target;
        owner.handler.post(new DelayedRunnable(owner, 3));
    }

    /**
     * Saves the query, with null taken as empty, even before the adapter exists; once the adapter
     * exists, its items are replaced by the entries SearchFilter keeps for the query and the list
     * is redrawn.
     */
    @Override
    public void filterHistory(String s) {
        HistoryActivity activity = (HistoryActivity) target;
        if (s == null) s = "";
        activity.query = s;
        if (activity.adapter == null) return;
        final String query = activity.query;
        final List all = activity.entries;
        java.util.List filtered = SearchFilter.filter(all, query, new ActionDispatcher(29));
        ArrayList data = (ArrayList) activity.adapter.data;
        data.clear();
        data.addAll(filtered);
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Visitor step on leaving an element: it appends one space when the element's tag has flag
     * 1024 or bit 4 of its flags, or the element has a block child, and the next sibling is text
     * or an element whose tag lacks bit 4. Nothing is added when nothing follows or the builder
     * already ends in a space.
     */
    @Override
    public void tail(DomNode node, int depth) {
        StringBuilder stringbuilder = (StringBuilder) target;
        if (node instanceof DomElement) {
            DomElement element = (DomElement) node;
            ElementTag tag = element.tag;
            boolean flag;
            DomNode next = node.nextSibling();
            if (!tag.hasFlag(1024) && (tag.flags & 4) == 0) {
                int j = 0;

                while(true) {
                    if (j >= element.childNodes.size()) {
                        return;
                    }

                    DomNode child = element.child(j);
                    if (child instanceof DomElement && ((DomElement) child).isBlock()) {
                        flag = true;
                        break;
                    }

                    ++j;
                }
            } else {
                flag = true;
            }

            // Reaching this point means flag is already true; only the kind of next sibling still
            // decides whether a space is written.
            if (next instanceof DomText) {
                flag = true;
            } else if (next instanceof DomElement) {
                DomElement nextElement = (DomElement) next;
                ElementTag nextTag = nextElement.tag;
                boolean flag2 = (nextTag.flags & 4) != 0;

                if (flag2) {
                    return;
                }
            } else {
                return;
            }

            if (flag) {
                if (!DomText.endsWithSpace(stringbuilder)) {
                    stringbuilder.append(' ');
                    return;
                }
            }
        }
    }

    /**
     * Runs the same query-saving and re-filtering steps as filterHistory on the same activity
     * fields.
     */
    @Override
    public void filterList(String s) {
        HistoryActivity activity = (HistoryActivity) target;
        if (s == null) s = "";
        activity.query = s;
        if (activity.adapter == null) return;
        final String query = activity.query;
        final List all = activity.entries;
        java.util.List filtered = SearchFilter.filter(all, query, new ActionDispatcher(29));
        ArrayList data = (ArrayList) activity.adapter.data;
        data.clear();
        data.addAll(filtered);
        activity.adapter.notifyDataSetChanged();
    }
}
