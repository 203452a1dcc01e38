// Stand-in for play-services' internal IObjectWrapper under another name (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

import android.os.IInterface;

public interface IWrappedObject extends IInterface {
}
