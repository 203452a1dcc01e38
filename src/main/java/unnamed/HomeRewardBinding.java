/*
 * Wraps the reward card view and finds its status and value text views once, when bind is called.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import dev.qki.browser.R;

/** View binding of view_home_reward.xml (the reward card of the home page). */
public final class HomeRewardBinding {
    public final View rewardCard;
    public final TextView rewardStatus;
    public final TextView rewardValue;

    private HomeRewardBinding(View rewardCard) {
        this.rewardCard = rewardCard;
        // findViewById searches the card's own subtree; if the layout lacks an id, that field is
        // null.
        this.rewardStatus = rewardCard.findViewById(R.id.reward_status);
        this.rewardValue = rewardCard.findViewById(R.id.reward_value);
    }

    public static HomeRewardBinding bind(View view) {
        return new HomeRewardBinding(view);
    }
}
