// Stand-in for Hutool's compiled method reference CopyOptions::create (kind 0): supplies default copy options.
package unnamed;

import java.util.function.Supplier;

public final class FallbackOption implements Supplier {

    public final int kind;

    public FallbackOption(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return MapOptions.create();
    }
}
