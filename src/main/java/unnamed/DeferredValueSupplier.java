/*
 * Produces a value on demand from a SupplierHost's state. The index given at construction decides
 * which value it builds.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DeferredValueSupplier implements Function0 {
    public final int index;
    public final SupplierHost source;

    public DeferredValueSupplier(SupplierHost source, int index) {
        this.index = index;
        this.source = source;
    }

    // The index picks which value this supplier produces.
    @Override
    public final Object invoke() {
        int i = this.index;
        SupplierHost host = this.source;
        // Index 0 builds settings from host.state.settings. Any other index, including negatives,
        // returns a new DefaultValue on each call.
        switch (i) {
            case 0:
                return HostSettingsFactory.create(host.state.settings);
            default:
                HostState state = host.state;
                DefaultValue value = new DefaultValue();
                String name = state.descriptor.name;
                return value;
        }
    }
}
