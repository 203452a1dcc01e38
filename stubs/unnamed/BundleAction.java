// Stand-in for a SafeParcelable of play-services (library code, not rebuilt): the library copies
// only hold and write it.
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class BundleAction extends AbstractSafeParcelable {
}
