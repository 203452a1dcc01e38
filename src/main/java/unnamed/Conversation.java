/*
 * Immutable record of one track: identifying strings, optional hash and id fields, and a list of
 * TrackType entries. bestQuality checks a fixed preference order against the type strings present.
 * toKeyMap flattens the record into a map that omits null optional fields and adds per-type
 * entries. equals, hashCode and toString each cover all twelve fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.builders.MapBuilder;

public final class Conversation {
    public final String name;
    public final String singer;
    public final String source;
    public final String songmid;
    public final String albumName;
    public final String albumId;
    public final String interval;
    public final String picUrl;
    public final String hash;
    public final String strMediaMid;
    public final String copyrightId;
    public final List types;

    public Conversation(String name, String singer, String source, String songmid, String albumName, String albumId, String interval, String picUrl, String hash, String strMediaMid, String copyrightId, List types) {
        name.getClass();
        singer.getClass();
        source.getClass();
        songmid.getClass();
        albumName.getClass();
        albumId.getClass();
        types.getClass();
        this.name = name;
        this.singer = singer;
        this.source = source;
        this.songmid = songmid;
        this.albumName = albumName;
        this.albumId = albumId;
        this.interval = interval;
        this.picUrl = picUrl;
        this.hash = hash;
        this.strMediaMid = strMediaMid;
        this.copyrightId = copyrightId;
        this.types = types;
    }

    // Each set bit of defaults replaces the matching argument with its default value.
    public Conversation(String name, String singer, String source, String songmid, String albumName, String albumId, String interval, String picUrl, String hash, String strMediaMid, String copyrightId, List types, int defaults) {
        this(name, singer, source, songmid, albumName, (defaults & 32) != 0 ? "" : albumId, interval, picUrl, (defaults & 256) != 0 ? null : hash, (defaults & 512) != 0 ? null : strMediaMid, (defaults & 1024) != 0 ? null : copyrightId, (defaults & 2048) != 0 ? Collections.emptyList() : types);
    }

    // Returns the best quality among the available types, falling back to "128k".
    public final String bestQuality() {
        Object candidate;
        // Each TrackType is projected to its type string, then collected into a set so the lookup
        // below ignores order and duplicates.
        int capacity = CollectionSizes.sizeOrDefault(this.types, 10);
        ArrayList arrayList = new ArrayList(capacity);
        Iterator it = this.types.iterator();
        while (it.hasNext()) {
            arrayList.add(((TrackType) it.next()).type);
        }
        Set available = CollectionUtils.toSet(arrayList);
        // Candidates are tried from best to worst and the first one present wins. Types {320k,
        // flac} yield flac; with no match, or an empty list, candidate stays null and the fallback
        // applies.
        Iterator it2 = SingletonList.listOf(new String[]{"flac24bit", "flac", "320k", "128k"}).iterator();
        while (true) {
            if (!it2.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it2.next();
            if (available.contains((String) candidate)) {
                break;
            }
        }
        String best = (String) candidate;
        return best == null ? "128k" : best;
    }

    public final Map toKeyMap() {
        // Required fields are always written; optional ones go in only when non-null, so a missing
        // key means the field was null.
        MapBuilder keyMap = new MapBuilder();
        keyMap.put("name", this.name);
        keyMap.put("singer", this.singer);
        keyMap.put("source", this.source);
        keyMap.put("songmid", this.songmid);
        String hash = this.hash;
        if (hash != null) {
            keyMap.put("hash", hash);
        }
        String strMediaMid = this.strMediaMid;
        if (strMediaMid != null) {
            keyMap.put("strMediaMid", strMediaMid);
        }
        String copyrightId = this.copyrightId;
        if (copyrightId != null) {
            keyMap.put("copyrightId", copyrightId);
        }
        keyMap.put("albumName", this.albumName);
        keyMap.put("albumId", this.albumId);
        String interval = this.interval;
        if (interval != null) {
            keyMap.put("interval", interval);
        }
        String picUrl = this.picUrl;
        if (picUrl != null) {
            keyMap.put("picUrl", picUrl);
        }
        List<TrackType> list = this.types;
        // With an empty list, neither "types" nor "_types" is written.
        if (!list.isEmpty()) {
            List<TrackType> list2 = list;
            int capacity = CollectionSizes.sizeOrDefault(list2, 10);
            ArrayList arrayList = new ArrayList(capacity);
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                TrackType trackType = (TrackType) it.next();
                // Each type becomes its own map holding type, plus size and hash only when they
                // are set.
                MapBuilder keyMap2 = new MapBuilder();
                keyMap2.put("type", trackType.type);
                String size = trackType.size;
                if (size != null) {
                    keyMap2.put("size", size);
                }
                String typeHash = trackType.hash;
                if (typeHash != null) {
                    keyMap2.put("hash", typeHash);
                }
                arrayList.add(keyMap2.build());
            }
            keyMap.put("types", arrayList);
            List<TrackType> list3 = list;
            // "_types" keeps only the types that have a hash, mapping the type string to a
            // one-entry map {hash: value}; a type without a hash is left out here but still
            // appears under "types".
            Collection arrayList2 = new ArrayList();
            for (TrackType trackType : list3) {
                String typeHash = trackType.hash;
                Pair2 pair = typeHash == null ? null : new Pair2(trackType.type, Collections.singletonMap("hash", typeHash));
                if (pair != null) {
                    arrayList2.add(pair);
                }
            }
            keyMap.put("_types", MapUtils2.toMap(arrayList2));
        }
        return keyMap.build();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the class is final, this instanceof check accepts only Conversation itself.
        if (!(obj instanceof Conversation)) {
            return false;
        }
        Conversation musicInfo = (Conversation) obj;
        return j22.a(this.name, musicInfo.name) && j22.a(this.singer, musicInfo.singer) && j22.a(this.source, musicInfo.source) && j22.a(this.songmid, musicInfo.songmid) && j22.a(this.albumName, musicInfo.albumName) && j22.a(this.albumId, musicInfo.albumId) && j22.a(this.interval, musicInfo.interval) && j22.a(this.picUrl, musicInfo.picUrl) && j22.a(this.hash, musicInfo.hash) && j22.a(this.strMediaMid, musicInfo.strMediaMid) && j22.a(this.copyrightId, musicInfo.copyrightId) && j22.a(this.types, musicInfo.types);
    }

    public final int hashCode() {
        int base = Checks.hashStep(Checks.hashStep(Checks.hashStep(Checks.hashStep(Checks.hashStep(this.name.hashCode() * 31, 31, this.singer), 31, this.source), 31, this.songmid), 31, this.albumName), 31, this.albumId);
        String interval = this.interval;
        // Each nullable field adds 0 when null, and the running total is multiplied by 31 before
        // the next field; types is added last without a further multiply.
        int hashCode = (base + (interval == null ? 0 : interval.hashCode())) * 31;
        String picUrl = this.picUrl;
        int hashCode2 = (hashCode + (picUrl == null ? 0 : picUrl.hashCode())) * 31;
        String hash = this.hash;
        int hashCode3 = (hashCode2 + (hash == null ? 0 : hash.hashCode())) * 31;
        String strMediaMid = this.strMediaMid;
        int hashCode4 = (hashCode3 + (strMediaMid == null ? 0 : strMediaMid.hashCode())) * 31;
        String copyrightId = this.copyrightId;
        return this.types.hashCode() + ((hashCode4 + (copyrightId != null ? copyrightId.hashCode() : 0)) * 31);
    }

    public final String toString() {
        String name = this.name;
        String singer = this.singer;
        String source = this.source;
        String songmid = this.songmid;
        String albumName = this.albumName;
        String albumId = this.albumId;
        String interval = this.interval;
        String picUrl = this.picUrl;
        String hash = this.hash;
        String strMediaMid = this.strMediaMid;
        String copyrightId = this.copyrightId;
        List types = this.types;
        // The printed labels are MusicInfo for the class and img for picUrl, so they do not all
        // match the field names.
        StringBuilder builder = HashSequence.startBuilder("MusicInfo(name=", name, ", singer=", singer, ", source=");
        CodeUtils.appendFields(builder, source, ", songmid=", songmid, ", albumName=");
        CodeUtils.appendFields(builder, albumName, ", albumId=", albumId, ", interval=");
        CodeUtils.appendFields(builder, interval, ", img=", picUrl, ", hash=");
        CodeUtils.appendFields(builder, hash, ", strMediaMid=", strMediaMid, ", copyrightId=");
        builder.append(copyrightId);
        builder.append(", types=");
        builder.append(types);
        builder.append(")");
        return builder.toString();
    }
}
