/*
 * Gathers the four filter-list subscriptions from their source classes into one fixed, read-only
 * list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** All filter-list subscriptions, in the order their rules are merged. */
public final class SubscriptionList {
    /**
     * The unmodifiable wrapper blocks set as well as add and remove, so no caller can reorder the
     * entries.
     */
    public static final List<AdBlockSubscription> SUBSCRIPTIONS = Collections.unmodifiableList(Arrays.asList(
            EasyListSource.SUBSCRIPTION_EASYLIST,
            AntiAdblockKillerSource.SUBSCRIPTION_ANTI_ADBLOCK_KILLER,
            FanboyCrumbsSource.SUBSCRIPTION_FANBOY_CRUMBS,
            EasyPrivacySource.SUBSCRIPTION_EASYPRIVACY));
}
