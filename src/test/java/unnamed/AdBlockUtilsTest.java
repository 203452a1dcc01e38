/*
 * Tests AdBlockUtils.getJson and SecureDnsPresets against a local StubServer: the base list comes
 * from the zones endpoint, getJson returns the data object of the reply, a client error stops at
 * the first base, and an unreachable base falls through to the next. Setup points the
 * dev.qki.browser.hosts property at the server and clears SecureDnsPresets.zones so each test sets
 * its own bases; teardown undoes both.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import dev.qki.browser.stub.StubServer;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backend client against the stand-in server: zone list, envelope, base fallback. */
@RunWith(RobolectricTestRunner.class)
public class AdBlockUtilsTest {
    /**
     * The device id is appended per test; a malformed one gets a 400 reply.
     */
    private static final String SUMMARY = "/api/v1/rewards/summary?device_id=";
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/data"));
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
    public void fetchesTheZoneListThenUnwrapsTheEnvelope() {
        // The zones endpoint lists a single base, the server's own origin.
        List<String> zones = SecureDnsPresets.INSTANCE.fetchZones(SecureDnsPresets.apiBase() + "/api/v1/zones");
        assertEquals(Arrays.asList(server.origin()), zones);
        SecureDnsPresets.zones.set(zones);

        // The reply's envelope is unwrapped, so daily_limit and remaining are read directly from
        // the returned object.
        JSONObject data = AdBlockUtils.getJson(28, SUMMARY + "a1b2c3d4e5f60718", null);
        assertEquals(20, data.optInt("daily_limit"));
        assertEquals(20, data.optInt("remaining"));
    }

    /** The next base is a server of its own: the app's start-up list fetches reach only the first. */
    @Test
    public void aClientErrorStopsBeforeTheNextBase() throws Exception {
        StubServer next = StubServer.start(0, Paths.get("stubs/data"));
        // Two bases: the first answers the bad device id with 400.
        SecureDnsPresets.zones.set(Arrays.asList(server.origin(), next.origin()));
        try {
            AdBlockUtils.getJson(28, SUMMARY + "x", null);
            fail();
        } catch (Exception e) {
            assertEquals(400, ((ApiException) e).statusCode);
            assertEquals("device_id 无效", e.getMessage());
        } finally {
            next.stop();
        }
        // The second server's request counter stays at 0, showing a 400 is not retried on the next
        // base.
        assertEquals(0, next.requests.get());
    }

    @Test
    public void aBaseThatCannotBeReachedFallsThroughToTheNext() throws Exception {
        // Binds a free port and closes it at once, so connections to it are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SecureDnsPresets.zones.set(Arrays.asList("http://127.0.0.1:" + closedPort, server.origin()));

        // The refused first base is skipped and the server's answer comes back.
        assertEquals(20, AdBlockUtils.getJson(28, SUMMARY + "a1b2c3d4e5f60718", null).optInt("daily_limit"));
    }
}
