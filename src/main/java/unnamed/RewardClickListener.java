/*
 * Click handler for RewardActivity buttons, with the job picked by action: 0 closes the activity,
 * 1 switches it into withdraw mode, 2 checks an address and starts a withdrawal coroutine, and any
 * other value starts a different coroutine. Every action except 0 first requires a non-blank user
 * token and shows a login-required toast without it. These actions also read the activity's
 * binding and fail through j22.f when it is unset. The withdraw or action button is disabled
 * before its coroutine launches, which stops further clicks on it meanwhile.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import dev.qki.browser.R;
import dev.qki.browser.ui.RewardActivity;

public final class RewardClickListener implements View.OnClickListener {
    public final int action;
    public final RewardActivity activity;

    public RewardClickListener(RewardActivity rewardActivity, int i) {
        this.action = i;
        this.activity = rewardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = null;
        switch (this.action) {
            case 0:
                int i = RewardActivity.instanceCount;
                this.activity.finish();
                return;
            case 1:
                int i2 = RewardActivity.instanceCount;
                RewardActivity rewardActivity = this.activity;
                String rawToken = rewardActivity.userToken;
                // A null token becomes "" and whitespace is trimmed, so null, empty and blank
                // tokens all take the login-required path.
                if (rawToken != null) {
                    str = StringUtils.trim(rawToken).toString();
                }
                if (((String) str) == null) {
                    str = "";
                }
                if (((String) str).length() == 0) {
                    Toast.makeText(rewardActivity, (int) R.string.reward_withdraw_login_required, 0).show();
                    return;
                }
                // withdrawMode is set before applyState re-renders the current state, so the new
                // mode is reflected. RewardPostRunnable is then posted to the content layout to
                // run later on the UI thread.
                rewardActivity.withdrawMode = true;
                rewardActivity.applyState(rewardActivity.currentState);
                RewardBinding binding = rewardActivity.binding;
                if (binding != null) {
                    ((LinearLayout) binding.contentLayout).post(new RewardPostRunnable(rewardActivity, 1));
                    return;
                }
                // A missing binding ends in j22.f("binding") followed by throw null, so this path
                // never returns normally.
                j22.f("binding");
                throw null;
            case 2:
                int i3 = RewardActivity.instanceCount;
                RewardActivity rewardActivity2 = this.activity;
                String rawToken2 = rewardActivity2.userToken;
                if (rawToken2 != null) {
                    str = StringUtils.trim(rawToken2).toString();
                }
                String token = (String) str;
                if (token == null) {
                    token = "";
                }
                if (token.length() == 0) {
                    Toast.makeText(rewardActivity2, (int) R.string.reward_withdraw_login_required, 0).show();
                    return;
                }
                RewardBinding binding2 = rewardActivity2.binding;
                if (binding2 == null) {
                    j22.f("binding");
                    throw null;
                }
                Editable text = ((TextInputEditText) binding2.addressInput).getText();
                // The address comes from the input with whitespace trimmed; a missing Editable
                // counts as empty.
                String address = StringUtils.trim(text != null ? text.toString() : "").toString();
                boolean valid = false;
                // A valid address is '0x' followed by exactly 40 hex digits of either case, 42
                // characters in all. For example, '0x' plus 40 'a' passes, while 41 digits or any
                // 'g' fails.
                if (TextUtils2.startsWith(address, (String) "0x", (boolean) true) && address.length() == 42) {
                    String substring = address.substring(2);
                    int i4 = 0;
                    while (true) {
                        if (i4 < substring.length()) {
                            char charAt = substring.charAt(i4);
                            if (('0' <= charAt && charAt < ':') || (('a' <= charAt && charAt < 'g') || ('A' <= charAt && charAt < 'G'))) {
                                i4++;
                            } else {
                                break;
                            }
                        } else {
                            // Only reaching the end of the digits without a break sets valid to
                            // true.
                            valid = true;
                            break;
                        }
                    }
                }
                if (!valid) {
                    Toast.makeText(rewardActivity2, (int) R.string.reward_withdraw_invalid, 0).show();
                    return;
                }
                RewardBinding binding3 = rewardActivity2.binding;
                if (binding3 != null) {
                    // SuspendTask receives the activity together with the trimmed token and the
                    // checked address.
                    binding3.withdrawButton.setEnabled(false);
                    Coroutines.launch(ActivityScope.of(rewardActivity2), null, null, new SuspendTask(rewardActivity2, token, address, null), 3);
                    return;
                }
                j22.f("binding");
                throw null;
            default:
                int i5 = RewardActivity.instanceCount;
                RewardActivity rewardActivity3 = this.activity;
                String rawToken3 = rewardActivity3.userToken;
                if (rawToken3 != null) {
                    str = StringUtils.trim(rawToken3).toString();
                }
                if (str == null) {
                    str = "";
                }
                if (str.length() == 0) {
                    Toast.makeText(rewardActivity3, (int) R.string.reward_withdraw_login_required, 0).show();
                    return;
                }
                RewardBinding binding4 = rewardActivity3.binding;
                if (binding4 != null) {
                    binding4.actionButton.setEnabled(false);
                    // AppTaskCoroutine receives the activity and the trimmed token.
                    Coroutines.launch(ActivityScope.of(rewardActivity3), null, null, new AppTaskCoroutine(rewardActivity3, str, null), 3);
                    return;
                }
                j22.f("binding");
                throw null;
        }
    }
}
