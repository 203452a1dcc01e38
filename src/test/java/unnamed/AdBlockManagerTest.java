/*
 * Exercises the ad blocker's static API: AdBlockManager loads rule text under a list name,
 * RequestBlocker judges each request against the page it comes from, CosmeticInjector and
 * ScriptletInjector give per-page CSS and scripts, and AdBlockCache fetches subscriptions with
 * ETag revalidation. Because the state is static and shared across tests, reset waits for the
 * manager's executor to finish pending work, then sets an enabled filter with no exempt hosts and
 * clears custom rules.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad blocker: rules parsed from list text, requests blocked or let through, CSS, scriptlets, list updates. */
@RunWith(RobolectricTestRunner.class)
public class AdBlockManagerTest {
    /**
     * Passed as the requesting page; its host example.org is the one exempted later.
     */
    private static final String PAGE = "https://news.example.org/today";

    @Before
    public void reset() throws Exception {
        // get() blocks until the empty task has run on the manager's executor.
        AdBlockManager.executor.submit(() -> { }).get(); // the app's own rule load at start is done first
        // Enabled filtering with no exempt hosts; the set's role shows where example.org is added
        // later.
        AdBlockManager.setFilter(new FilterConfig(true, Collections.emptySet()));
        // null clears any custom rules a previous test set.
        AdBlockManager.setCustomRules(null);
    }

    @Test
    public void listRuleBlocksAMatchingRequestAndCountsIt() {
        Application app = RuntimeEnvironment.getApplication();
        SpeedBlockStats.init(app);
        // The header line is not a rule; ||ads.example.com^ matches that domain and its
        // subdomains, and the slash-delimited line is a regular expression.
        AdBlockManager.loadRules("[Adblock Plus 2.0]\n||ads.example.com^\n/banner\\d+\\.gif$/\n", "test");
        // blockedResponse gives a response for a blocked request and null for one let through.
        assertNotNull(RequestBlocker.blockedResponse("https://cdn.ads.example.com/a.js", PAGE, 1));
        assertNull(RequestBlocker.blockedResponse("https://example.com/a.js", PAGE, 1));
        // Flushing and reading the stats back counts 1: only the cdn.ads.example.com request was
        // blocked.
        SpeedBlockStats.flush();
        SpeedBlockStats.init(app);
        assertEquals(1, SpeedBlockStats.getBlockedCount());
        // A regex rule keeps its end anchor: its '$' does not start options.
        assertTrue(RequestBlocker.shouldBlockRequest("https://img.example.net/banner12.gif", PAGE, 1));
        assertFalse(RequestBlocker.shouldBlockRequest("https://img.example.net/banner12.gif.html", PAGE, 1));
        // Adding the page's host example.org exempts that page, so even a matching ad request
        // passes.
        AdBlockManager.setFilter(new FilterConfig(true, Collections.singleton("example.org")));
        assertFalse(RequestBlocker.shouldBlockRequest("https://ads.example.com/a.js", PAGE, 1));
    }

    @Test
    public void exceptionRuleUnblocks() {
        // List rules and custom rules are combined; the @@ exception frees only the /ok/ path.
        AdBlockManager.loadRules("||ads.example.com^\n", "test");
        AdBlockManager.setCustomRules("@@||ads.example.com/ok/");
        assertFalse(RequestBlocker.shouldBlockRequest("https://ads.example.com/ok/a.js", PAGE, 1));
        assertTrue(RequestBlocker.shouldBlockRequest("https://ads.example.com/other.js", PAGE, 1));
    }

    @Test
    public void cosmeticRulesGiveCssForTheirDomain() {
        // example.com##.promo hides .promo only on example.com and its subdomains; ##.sponsor
        // applies everywhere except where example.com#@#.sponsor lifts it.
        AdBlockManager.loadRules("example.com##.promo\n##.sponsor\nexample.com#@#.sponsor\n", "test");
        String css = CosmeticInjector.cssFor("https://www.example.com/");
        // The CSS is passed as the assertion message so a failure shows what was produced.
        assertTrue(css, css.contains(".promo{display:none!important}"));
        assertFalse(css, css.contains(".sponsor"));
        String other = CosmeticInjector.cssFor("https://other.org/");
        assertTrue(other, other.contains(".sponsor{display:none!important}"));
        assertFalse(other, other.contains(".promo"));
    }

    @Test
    public void scriptletRuleGivesItsScript() {
        // A +js rule names a scriptlet and its arguments; the script carries them as a JSON list
        // under the name set.
        AdBlockManager.loadRules("example.com##+js(set-constant, adsEnabled, false)\n", "test");
        String script = ScriptletInjector.scriptFor("https://m.example.com/");
        assertTrue(script, script.contains("[[\"set\",[\"adsEnabled\",\"false\"]]]"));
        // A host with no scriptlet rule gets null rather than an empty script.
        assertNull(ScriptletInjector.scriptFor("https://other.org/"));
    }

    @Test
    public void normalizeDomainKeepsEveryLabel() {
        // Trims and lower-cases, keeping the subdomain label ads.
        assertEquals("ads.example.com", FilterListParser.normalizeDomain(" Ads.Example.COM "));
    }

    @Test
    public void notModifiedUpdateKeepsTheCachedList() throws Exception {
        StringBuilder list = new StringBuilder("[Adblock Plus 2.0]\n");
        // Each line ||adN.example.com^ adds about 19 characters, so the list reaches 9000
        // characters after several hundred rules.
        for (int i = 0; list.length() < 9000; i++) {
            list.append("||ad").append(i).append(".example.com^\n");
        }
        byte[] body = list.toString().getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/list.txt", exchange -> {
            // A request carrying the ETag v1 gets 304 with no body (length -1); any other gets
            // 200, the ETag and the full list.
            if ("\"v1\"".equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                exchange.sendResponseHeaders(304, -1);
            } else {
                exchange.getResponseHeaders().add("ETag", "\"v1\"");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        try {
            InetSocketAddress address = server.getAddress();
            AdBlockSubscription subscription = new AdBlockSubscription("test",
                    "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/list.txt", "test.txt");
            Application app = RuntimeEnvironment.getApplication();
            // The first fetch has no stored ETag and gets the content; the second sends v1 and
            // gets the RuleNotModified singleton, while the cache still holds the list as served.
            assertTrue(AdBlockCache.fetchRules(app, subscription) instanceof RuleContent);
            assertSame(RuleNotModified.INSTANCE, AdBlockCache.fetchRules(app, subscription));
            assertEquals(list.toString(), AdBlockCache.loadCachedRules(app, subscription));
        } finally {
            server.stop(0);
        }
    }
}
