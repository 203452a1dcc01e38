/*
 * Defines two boolean flags, both defaulting to false, created once from the shared FlagFactory
 * when the class loads.
 */
package unnamed;

public final class GbraidFlags {
    public static final FlagValue campaignFlag;
    public static final FlagValue stopLgclidFlag;

    static {
        FlagFactory taggedWrapper = FlagFactory.instance;
        campaignFlag = taggedWrapper.create("45753512", false);
        stopLgclidFlag = taggedWrapper.create("measurement.gbraid_campaign.stop_lgclid", false);
    }
}
