/*
 * Holds one fixed filter-list subscription: its id, download address and cache file name.
 */
package unnamed;

/** The Anti-Adblock Killer subscription. */
public final class AntiAdblockKillerSource {
    public static final AdBlockSubscription SUBSCRIPTION_ANTI_ADBLOCK_KILLER = new AdBlockSubscription("anti-adblock-killer", "https://raw.githubusercontent.com/reek/anti-adblock-killer/master/anti-adblock-killer-filters.txt", "anti-adblock-killer.txt");
}
