package unnamed;

/** The EasyList subscription. */
public final class EasyListSource {
    public static final AdBlockSubscription SUBSCRIPTION_EASYLIST = new AdBlockSubscription("easylist", "https://easylist.to/easylist/easylist.txt", "easylist.txt");
}
