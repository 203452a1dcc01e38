/*
 * Holds a snapshot of site entries and four key sets, and looks up an entry by name, id or URL.
 * findItem makes up to four passes over items, returning the first hit of the first pass that
 * matches: canonical name, positive id, normalized URL, then URL with the scheme removed. The sets
 * are used here only in equality, hashing and toString.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class SnapshotIndex {
    public final Set ids;
    public final List items;
    public final Set looseKeys;
    public final Set serverIds;
    public final Set urlKeys;

    public SnapshotIndex(List list, Set set, Set set2, Set set3, Set set4) {
        this.items = list;
        this.ids = set;
        this.serverIds = set2;
        this.urlKeys = set3;
        this.looseKeys = set4;
    }

    public final SiteEntry2 findItem(Long l, String str, String str2) {
        Object obj;
        SiteEntry2 siteEntry2;
        // The URL argument must be non-null; the name and id may be null.
        str2.getClass();
        String normalizedName = IconResolver.canonicalId(str);
        List list = this.items;
        obj = null;
        // A null canonical name skips the name pass.
        if (normalizedName != null) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    siteEntry2 = null;
                    break;
                }
                Object next = it.next();
                SecureRandom secureRandom = IconResolver.random;
                if (Intrinsics.areEqual(IconResolver.canonicalId(((SiteEntry2) next).name), normalizedName)) {
                    siteEntry2 = (SiteEntry2) next;
                    break;
                }
            }
            SiteEntry2 siteEntry22 = siteEntry2;
            if (siteEntry22 != null) {
                return siteEntry22;
            }
        }
        // Ids of zero or below are treated as absent, so the id pass is skipped.
        if (l != null && l.longValue() <= 0) {
            l = null;
        }
        if (l != null) {
            Iterator it2 = list.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    obj = null;
                    break;
                }
                Object next2 = it2.next();
                if (Intrinsics.areEqual(((SiteEntry2) next2).id, l)) {
                    obj = next2;
                    break;
                }
            }
            SiteEntry2 siteEntry23 = (SiteEntry2) obj;
            if (siteEntry23 != null) {
                return siteEntry23;
            }
        }
        String lowerCase = StringUtils.trimEnd(StringUtils.trim(str2).toString(), '/').toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        Iterator it3 = list.iterator();
        while (true) {
            if (!it3.hasNext()) {
                siteEntry2 = null;
                break;
            }
            Object next3 = it3.next();
            // Each entry URL goes through Checks.normalize, with the URL as both arguments, before
            // the same trimming and lowercasing. The query URL is not normalized this way.
            String normalizedUrl = Checks.normalize(((SiteEntry2) next3).url, ((SiteEntry2) next3).url);
            String lowerCase2 = StringUtils.trimEnd(normalizedUrl, '/').toLowerCase(Locale.ROOT);
            lowerCase2.getClass();
            if (lowerCase2.equals(lowerCase)) {
                siteEntry2 = (SiteEntry2) next3;
                break;
            }
        }
        SiteEntry2 siteEntry24 = siteEntry2;
        if (siteEntry24 != null) {
            return siteEntry24;
        }
        String lowerCase3 = StringUtils.trimEnd(StringUtils.trim(str2).toString(), '/').toLowerCase(Locale.ROOT);
        lowerCase3.getClass();
        String strippedUrl = StringUtils.removePrefix(StringUtils.removePrefix(lowerCase3, "https://"), "http://");
        Iterator it4 = list.iterator();
        while (true) {
            if (!it4.hasNext()) {
                break;
            }
            Object next4 = it4.next();
            SiteEntry2 siteEntry25 = (SiteEntry2) next4;
            String normalizedUrl2 = Checks.normalize(siteEntry25.url, siteEntry25.url);
            String lowerCase4 = StringUtils.trimEnd(normalizedUrl2, '/').toLowerCase(Locale.ROOT);
            lowerCase4.getClass();
            String strippedUrl2 = StringUtils.removePrefix(StringUtils.removePrefix(lowerCase4, "https://"), "http://");
            if (strippedUrl2.equals(strippedUrl)) {
                obj = next4;
                break;
            }
        }
        // obj is still null when no pass matched, so null is returned.
        return (SiteEntry2) obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two snapshots are equal only when all five collections are equal.
            return (obj instanceof SnapshotIndex) && this.items.equals(((SnapshotIndex) obj).items) && this.ids.equals(((SnapshotIndex) obj).ids) && this.serverIds.equals(((SnapshotIndex) obj).serverIds) && this.urlKeys.equals(((SnapshotIndex) obj).urlKeys) && this.looseKeys.equals(((SnapshotIndex) obj).looseKeys);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the five hashes in field order with a 31 multiplier, in step with equals.
        return this.looseKeys.hashCode() + ((this.urlKeys.hashCode() + ((this.serverIds.hashCode() + ((this.ids.hashCode() + (this.items.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Snapshot(items=" + this.items + "" + this.ids + ", serverIds=" + this.serverIds + ", urlKeys=" + this.urlKeys + ", looseKeys=" + this.looseKeys + ")";
    }
}
