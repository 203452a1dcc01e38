/*
 * Calls the Kugou search, the Kuwo play-URL resolver and the lyrics fetchers against a StubServer
 * serving stubs/data. Before each test, the system property dev.qki.browser.hosts is set to the
 * server's origin; it is cleared after. SecureDnsPresets.zones is reset to null on both sides, so
 * no test inherits another's settings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dev.qki.browser.stub.StubServer;
import java.nio.file.Paths;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The music services' clients against the stand-in server: search, play URL, lyrics. */
@RunWith(RobolectricTestRunner.class)
public class MusicServicesTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/data"));
        // Holds the origin for the clients under test; stopServer clears it again.
        System.setProperty("dev.qki.browser.hosts", server.origin());
        SecureDnsPresets.zones.set(null);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("dev.qki.browser.hosts");
        SecureDnsPresets.zones.set(null);
    }

    @Test
    public void kugouSearchReturnsTheTracksOfTheQuery() throws Exception {
        SearchPage page = KugouSearchApi.searchSongs(1, 30, "night owls");
        // Two tracks fit in one page of 30, giving a page count of 1.
        assertEquals(2, page.total);
        assertEquals(1, page.pageCount);
        Conversation first = page.songs.get(0);
        assertEquals("Moonlight Road", first.name);
        assertEquals("kg", first.source);
        assertEquals("01:02", first.interval);
        // For source kg, the dedup key of the first track is kg_344021.
        assertEquals("kg_344021", SongUtils.dedupKey(first));
    }

    @Test
    public void kuwoPlayUrlResolvesAndAnUnknownIdGivesNull() throws Exception {
        // A known id resolves to an audio path on the server's own origin, while an unknown id
        // gives null rather than an exception.
        assertEquals(server.origin() + "/music/audio/344021.wav", KuwoUrlResolver.resolveKuwoUrl("MUSIC_344021", "320k"));
        assertNull(KuwoUrlResolver.resolveKuwoUrl("999", "128k"));
    }

    @Test
    public void kuwoLyricsParseIntoTimedLines() {
        List<LyricLine> lines = LyricsFetcher.fetchKuwoLyricLines("344021");
        assertEquals(4, lines.size());
        assertEquals(7250L, lines.get(2).timeMs);
        assertEquals("Headlights low and radio slow", lines.get(2).text);
    }

    @Test
    public void neteaseLyricsKeepTheLrcOffsetAndSeveralTagsPerLine() {
        // Appends an offset tag and one line carrying two time tags to the fetched lyric text
        // before parsing.
        List<LyricLine> lines = LyricsFetcher.parseLrc(LyricsFetcher.fetchNeteaseLyrics("228908").lyric
            + "\n[offset:-500]\n[00:20.00][00:30.5]副歌");
        // The two-tag line yields two entries, at indexes 5 and 6, so the fetched text contributes
        // 5 lines.
        assertEquals(7, lines.size());
        assertEquals(5000L, lines.get(1).timeMs);
        // The offset of -500 moves [00:20.00] from 20000 ms to 19500 ms.
        assertEquals(19500L, lines.get(5).timeMs);
        // [00:30.5] reads as 30500 ms, and with the -500 offset it becomes 30000 ms.
        assertEquals(30000L, lines.get(6).timeMs);
        assertTrue(lines.get(6).text.equals("副歌"));
    }
}
