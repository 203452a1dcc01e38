package unnamed;

/** The EasyPrivacy subscription. */
public final class EasyPrivacySource {
    public static final AdBlockSubscription SUBSCRIPTION_EASYPRIVACY = new AdBlockSubscription("easyprivacy", "https://easylist.to/easylist/easyprivacy.txt", "easyprivacy.txt");
}
