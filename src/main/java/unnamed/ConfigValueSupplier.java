/*
 * Produces one of several configuration values, chosen by the caseIndex fixed at construction.
 * Cases 2 and 3 build OkHttp clients that follow redirects, with a 15 second connect timeout. Case
 * 6 turns a stored encoded string into a list of entries, case 7 yields true, and case 18 turns a
 * system property into a set of bit indices. A listed group of cases throws
 * UnsupportedOperationException, and any index not handled falls through to Boolean.TRUE.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import dev.qki.browser.ui.PullToSearchScrollView;
import dev.qki.browser.ui.music.MusicPlaybackService;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.Base64;
import java.util.BitSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class ConfigValueSupplier implements Function0 {
    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: case 1: case 4: case 5: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17:
                // Left out (left-out/unnamed/ConfigValueSupplier.java): they call compiler-made lambda bodies no jar has.
                throw new UnsupportedOperationException("ConfigValueSupplier case " + caseIndex + " is left out");
            case 2: {
                var builder = new OkHttpClient.Builder();
                builder.followRedirects(true);
                builder.followSslRedirects(true);
                builder.connectTimeout(15L, TimeUnit.SECONDS);
                // The read timeout here is 60 seconds, against 45 in case 3.
                builder.readTimeout(60L, TimeUnit.SECONDS);
                return builder.build();
            }
            case 3: {
                Set set = MusicPlaybackService.retryableHttpCodes;
                var builder = new OkHttpClient.Builder();
                builder.followRedirects(true);
                builder.followSslRedirects(true);
                builder.connectTimeout(15L, TimeUnit.SECONDS);
                builder.readTimeout(45L, TimeUnit.SECONDS);
                return builder.build();
            }
            case 6: {
                // XOR-decode the Base64 payload and split it on record separators.
                String lEncoded = BlockList.encodedEntries;
                byte[] lDecoded = Base64.getDecoder().decode(lEncoded);

                byte[] lResult = new byte[lDecoded.length];
                // Each decoded byte is XORed with the key byte at its index modulo the key length,
                // so the key repeats across the payload.
                for (int i = 0; i < lDecoded.length; i++) {
                    lResult[i] = (byte) (lDecoded[i] ^ BlockList.xorKey[i % BlockList.xorKey.length]);
                }

                String lDecrypted = new String(lResult, TextCharsets.UTF_8);
                // Splits on the record separator U+001E; empty pieces are dropped below, so
                // leading, trailing or doubled separators add nothing.
                Iterable lParts = StringSplitter.split(lDecrypted, new char[]{'\u001e'});
                ArrayList lResult2 = new ArrayList<>();
                for (Object item : lParts) {
                    String it = (String) item;
                    if (it.length() > 0) {
                        lResult2.add(item);
                    }
                }
                return lResult2;
            }
            case 7: {
                int i = PullToSearchScrollView.pullThreshold;
                return Boolean.TRUE;
            }
            case 18: {
                // Parses the backported-fixes bit set published as a list of longs in a system property.
                Object result;
                String propertyValue = "";
                // Reflection calls SystemProperties.get with an empty default. Any exception,
                // including a null result failing requireNonNull, leaves propertyValue empty.
                try {
                    Class<?> cls = Class.forName("android.os.SystemProperties");
                    result = cls.getMethod("get", String.class, String.class)
                            .invoke(cls, "ro.build.backported_fixes.alias_bitset.long_list", "");
                    Objects.requireNonNull(result);
                    propertyValue = (String) result;
                } catch (Exception exception) {
                    // Property unavailable; fall back to an empty value.
                }
                List parsed = CollectionsKt.createListBuilder();
                // Parsing stops at the first part that is not a valid long and keeps only the
                // values before it, so "5,x,7" yields [5].
                for (String part : (List<String>) StringSplitter.split(propertyValue, new char[]{','})) {
                    try {
                        parsed.add(Long.valueOf(Long.parseLong(part)));
                        continue;
                    } catch (NumberFormatException numberFormatException) {
                    }
                    break;
                }
                List built = CollectionsKt.build(parsed);
                long[] lArray = new long[built.size()];
                ListIterator iterator = built.listIterator(0);
                int n = 0;
                while (iterator.hasNext()) {
                    lArray[n] = ((Number) iterator.next()).longValue();
                    ++n;
                }
                // BitSet.valueOf reads the longs little-endian, so bit k of long j becomes index
                // 64*j+k. For example, [5] gives {0, 2} and [0, 1] gives {64}.
                BitSet bitSet = BitSet.valueOf(lArray);
                n = bitSet.size();
                // valueOf drops trailing zero words, so size is zero exactly when no bit is set.
                // Otherwise it serves as the capacity hint for the set builder.
                if (n == 0) {
                    return SetsKt.emptySet();
                }
                Set keySetView = SetsKt.createSetBuilder(n);
                int offset = 0;
                // Offset 0 is tested directly, and later offsets come from nextSetBit, which
                // returns -1 to end the loop. The MAX_VALUE check keeps offset + 1 from
                // overflowing.
                while (offset >= 0) {
                    if (bitSet.get(offset)) {
                        keySetView.add(offset);
                    }
                    if (offset == Integer.MAX_VALUE) {
                        offset = -1;
                        continue;
                    }
                    offset = bitSet.nextSetBit(offset + 1);
                }
                return SetsKt.build(keySetView);
            }
        }
        return Boolean.TRUE;
    }

    public final int caseIndex;

    public ConfigValueSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * This constructor always selects case 18.
     */
    public ConfigValueSupplier(InitParams initParams) {
        this.caseIndex = 18;
    }

}
