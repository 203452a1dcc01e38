/*
 * Holds four reward-centre views that are set once in the constructor and read through public
 * final fields: the content container, the address input, and the withdraw and action buttons.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import com.google.android.material.textfield.TextInputEditText;

/** Views of the reward centre that its click handlers and loaders reach. */
public final class RewardBinding {
    public final LinearLayout contentLayout;
    public final TextInputEditText addressInput;
    public final Button withdrawButton;
    public final Button actionButton;

    public RewardBinding(LinearLayout contentLayout, TextInputEditText addressInput, Button withdrawButton, Button actionButton) {
        this.contentLayout = contentLayout;
        this.addressInput = addressInput;
        this.withdrawButton = withdrawButton;
        this.actionButton = actionButton;
    }
}
