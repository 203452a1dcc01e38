/*
 * Holds one AdBlockSubscription constant built from a name, the list's address and a .txt file
 * name.
 */
package unnamed;

/** The Fanboy annoyance subscription. */
public final class FanboyCrumbsSource {
    public static final AdBlockSubscription SUBSCRIPTION_FANBOY_CRUMBS = new AdBlockSubscription("fanboy-annoyance", "https://secure.fanboy.co.nz/fanboy-annoyance.txt", "fanboy-annoyance.txt");
}
