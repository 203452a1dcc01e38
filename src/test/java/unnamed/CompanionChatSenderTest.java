/*
 * Tests CompanionChatSender on a CompanionSession from Java, driving suspend functions through
 * block, which runs a lambda under runBlocking. The signed-in test stores an access token in the
 * session's settings DataStore, points the API at a local StubServer, sends one message and checks
 * the session state and the memory CompanionDataTask reads back. The signed-out test removes any
 * token first and checks that a send asks for sign-in and adds no rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKt;
import dev.qki.browser.stub.StubServer;
import java.nio.file.Paths;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanionChatSenderTest {
    /**
     * Kotlin sees the lambda as a suspend block taking the scope and a continuation; passing that
     * continuation into a suspend call lets Java run it inside runBlocking.
     */
    private static Object block(Function2 body) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, body);
    }

    /**
     * A new session for each test instance, sharing the process-wide settings store.
     */
    private final CompanionSession session = new CompanionSession(RuntimeEnvironment.getApplication());

    @Test
    public void turnShowsTheConfirmedMessageAndTheBotCardsAndKeepsWhatItLearnt() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("dev.qki.browser.hosts", server.origin());
        SecureDnsPresets.zones.set(null);
        try {
            // edit takes a suspend transform; the preferences are cast to MutablePreferences to
            // store the token t1.
            block((scope, c) -> PreferencesKt.edit(session.getSettingsRepository().getDataStore(), (prefs, c2) -> {
                ((MutablePreferences) prefs).set(PreferenceKeys.INSTANCE.getACCESS_TOKEN(), "t1");
                return Unit.INSTANCE;
            }, (kotlin.coroutines.Continuation) c));
            // send suspends until the reply has been applied to the session state.
            block((scope, c) -> new CompanionChatSender(session, "my name is Ann", null).send((kotlin.coroutines.Continuation) c));

            CompanionUiState state = session.getState().getValue();
            List<ChatItem> rows = state.messages;
            // Three rows: the user's message, confirmed rather than temporary, first, and the
            // bot's reply using the learnt name third.
            assertEquals(3, rows.size());
            assertEquals("user", rows.get(0).role);
            assertFalse(rows.get(0).isTemporary);
            assertEquals("bot", rows.get(2).role);
            assertTrue(rows.get(2).content.contains("Ann"));
            // The single send counts once toward the daily total.
            assertEquals(1, state.dailyCount);
            assertFalse(state.isSending || state.isAiResponding);
            // Memories are fetched with the same token, showing the name was kept.
            List memories = (List) block((scope, c) -> new CompanionDataTask("t1").fetchMemories((kotlin.coroutines.Continuation) c));
            assertEquals("Ann", ((MemoryItem) memories.get(0)).value);
        } finally {
            System.clearProperty("dev.qki.browser.hosts");
            server.stop();
        }
    }

    @Test
    public void signedOutSendAsksForSignInAndAddsNothing() throws Exception {
        // The settings store is one per process: drop a token another test left there.
        block((scope, c) -> PreferencesKt.edit(session.getSettingsRepository().getDataStore(), (prefs, c2) -> {
            ((MutablePreferences) prefs).remove(PreferenceKeys.INSTANCE.getACCESS_TOKEN());
            return Unit.INSTANCE;
        }, (kotlin.coroutines.Continuation) c));
        block((scope, c) -> new CompanionChatSender(session, "hi", null).send((kotlin.coroutines.Continuation) c));
        CompanionUiState state = session.getState().getValue();
        assertTrue(state.isNeedLogin);
        assertTrue(state.messages.isEmpty());
    }
}
