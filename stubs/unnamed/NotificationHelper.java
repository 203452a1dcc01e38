// Stand-in for a library-internal notification refresher: only the members this code calls.
package unnamed;

public class NotificationHelper {
    public final Runnable update;

    public NotificationHelper(Runnable update) {
        this.update = update;
    }

    public static void refresh(NotificationHelper helper) {
        helper.update.run();
    }
}
