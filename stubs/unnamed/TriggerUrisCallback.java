// Stand-in for play-services' internal ITriggerUrisCallback (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

import android.os.IInterface;
import java.util.List;

public interface TriggerUrisCallback extends IInterface {
    void onTriggerUris(List uris);
}
