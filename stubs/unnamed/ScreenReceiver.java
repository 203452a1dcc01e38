// Stand-in for a library-internal receiver that switches its owner's controller to state 3 while enabled: only the members this code calls.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenReceiver extends BroadcastReceiver {
    public final State state = new State();
    public final Owner owner;

    public ScreenReceiver(Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new DispatchRunnable(this, 6).run();
    }

    public static final class State {
        public boolean enabled = true;
    }

    public static final class Owner {
        public final Controller controller;

        public Owner(Controller controller) {
            this.controller = controller;
        }
    }

    public interface Controller {
        void applyState(int state, boolean animate);
    }
}
