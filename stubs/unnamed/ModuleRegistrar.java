// Stand-in for the consumer Hutool hands each loaded converter service to (library code, not rebuilt): only the
// constructor the library copies in unnamed call; the services this stand-in takes add nothing to the registry.
package unnamed;

import java.util.function.Consumer;

public class ModuleRegistrar implements Consumer {
    public final int kind;
    public final ConverterRegistry registry;

    public ModuleRegistrar(int kind, ConverterRegistry registry) {
        this.kind = kind;
        this.registry = registry;
    }

    @Override
    public void accept(Object module) {
    }
}
