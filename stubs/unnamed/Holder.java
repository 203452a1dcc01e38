// Stand-in for several library-internal holders the decompiled code names Holder (camera-pipe config and callbacks,
// media3 codec adapter configuration): a plain bag of the members this code calls.
package unnamed;

import kotlin.collections.ArrayDeque;

public class Holder {
    public Object a;
    public Object callbacks;
    public final ArrayDeque<Object> pending = new ArrayDeque<>();
    public Object codecInfo;
    public Object mediaFormat;
    public Object surface;
    public Object crypto;
    public Object provider;
    public Object context;
    public Object executorConfig;
    public Object cameraPipe;
    public Object eventBus;
    public Object options;
    public Object extras;
    public Object value;
    public Object first;
    public Object second;
    public Object startTime;
    public Object endTime;
    public Object duration;
    public Object lastSeen;
    public Object lastUpdated;
    public Object expiresAt;
    public Object title;
    public Object description;
    public Object weight;
    public Object threshold;
    public Object timestamp;
    public Object mode;

    public Holder() {
    }
}
