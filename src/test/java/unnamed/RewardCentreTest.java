/*
 * Exercises RewardActivity's invite panel and withdraw flow against a StubServer. Before each
 * test, a user is registered through InviteResults.detailed and the returned code is stored as
 * ACCESS_TOKEN in the settings DataStore, so the activity starts signed in. await idles the main
 * looper every 25 ms until its condition holds or 60 s pass, then asserts the condition, so a
 * timeout fails the test. The hosts property and DNS zones are set before each test and reset
 * after.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKt;
import dev.qki.browser.R;
import dev.qki.browser.stub.StubServer;
import dev.qki.browser.ui.RewardActivity;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardCentreTest {
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/data"));
        // Holds the server origin for the app's requests; stop() clears it.
        System.setProperty("dev.qki.browser.hosts", server.origin());
        SecureDnsPresets.zones.set(null);
        InviteResult alice = InviteResults.detailed("alice@example.org", "password1", "install-alice", "", "device-alice");
        SettingsRepository settings = new SettingsRepository(org.robolectric.RuntimeEnvironment.getApplication());
        // The suspend DataStore edit is run from Java with runBlocking; the inner lambda sets the
        // token and returns Unit.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> PreferencesKt.edit(settings.getDataStore(), (prefs, c2) -> {
            ((MutablePreferences) prefs).set(PreferenceKeys.INSTANCE.getACCESS_TOKEN(), alice.getCode());
            return Unit.INSTANCE;
        }, (kotlin.coroutines.Continuation) c));
    }

    @After
    public void stop() {
        System.clearProperty("dev.qki.browser.hosts");
        SecureDnsPresets.zones.set(null);
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void signedInUserSeesInviteSummaryWithInvitedFriend() throws Exception {
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class).setup().get();
        InviteViews views = activity.inviteController.getViews();
        // The content panel becomes visible once the invite data has loaded, and only then is the
        // code label read.
        await(() -> views.getContentPanel().getVisibility() == View.VISIBLE);
        String code = views.getInviteCodeText().getText().toString();
        // The user's own code is the text after the last space of the label, so "Code ABC123"
        // gives "ABC123".
        String own = code.substring(code.lastIndexOf(' ') + 1);
        // A second user registers with that code as the inviter, giving the signed-in user one
        // invited friend.
        InviteResults.detailed("bob@example.org", "password2", "install-bob", own, "device-bob");

        // Reloads so the new friend appears.
        activity.inviteController.loadInviteData();
        // Passes only when the single friend entry shows the masked address and the daily rank
        // card is visible with at least one entry.
        await(() -> views.getFriendsList().getChildCount() == 1 && views.getFriendsList().getChildAt(0) instanceof android.widget.TextView
                && ((android.widget.TextView) views.getFriendsList().getChildAt(0)).getText().toString().startsWith("b***@example.org")
                && views.getDailyRankCard().getVisibility() == View.VISIBLE && views.getDailyRankList().getChildCount() >= 1);
    }

    @Test
    public void withdrawChecksTheAddressThenTheBalance() throws Exception {
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class).setup().get();
        // Waits for the token and for boundKeys to be no longer empty before withdrawing.
        await(() -> activity.userToken != null && !"".equals(activity.inviteController.boundKeys));
        activity.binding.addressInput.setText("TRX-not-hex");
        activity.binding.withdrawButton.performClick();
        // The invalid address is rejected at once, without waiting for a request.
        assertEquals(activity.getString(R.string.reward_withdraw_invalid), ShadowToast.getTextOfLatestToast());

        // "0x" followed by 40 hex characters passes the address check, so this click goes on to
        // the server.
        activity.binding.addressInput.setText("0x" + "ab".repeat(20));
        activity.withdrawDialog.getBinding().getAmountInput().setText("5");
        activity.binding.withdrawButton.performClick();
        // The button is disabled while the request runs and is enabled again when the reply
        // arrives with the insufficient-balance message.
        assertTrue(!activity.binding.withdrawButton.isEnabled());
        await(() -> activity.binding.withdrawButton.isEnabled());
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }
}
