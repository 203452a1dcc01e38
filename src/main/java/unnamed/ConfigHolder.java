/*
 * Wraps a Holder and reads a Config from it on demand.
 */
package unnamed;

public final class ConfigHolder {
    public final Holder holder;

    public final ConfigHolder self;

    public ConfigHolder(Holder holder) {
        this.holder = holder;
        this.self = this;
    }

    /**
     * Casts holder.value to ConfigValue and null-checks both it and the Config it yields, so a
     * missing value fails here.
     */
    public final Config getValue() {
        ConfigValue configValue = (ConfigValue) this.holder.value;
        NullChecks.checkNotNull(configValue);
        Config config = configValue.get();
        NullChecks.checkNotNull(config);
        return config;
    }
}
