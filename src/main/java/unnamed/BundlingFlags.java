package unnamed;

public final class BundlingFlags {
   public static final FlagValue fixStopBundlingBug = FlagFactory.source.flag("measurement.service.fix_stop_bundling_bug", true);
}
