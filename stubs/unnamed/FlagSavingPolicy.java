// Stand-in for a Firebase encoder Configurator registered by LruMemoryCache kind 2; the encoders it registers are not in this tree.
package unnamed;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

public class FlagSavingPolicy implements Configurator {
    public final int kind;

    public FlagSavingPolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public void configure(EncoderConfig<?> config) {
    }
}
