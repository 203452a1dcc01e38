// Stand-in for the Measurement SDK's logger: one channel per level (error, warning, info, debug, verbose variants).
package unnamed;

import android.util.Log;

public class ay5 {
    public final qx5 j0 = new qx5(Log.ERROR);
    public final qx5 k0 = new qx5(Log.ERROR);
    public final qx5 l0 = new qx5(Log.ERROR);
    public final qx5 m0 = new qx5(Log.WARN);
    public final qx5 n0 = new qx5(Log.WARN);
    public final qx5 o0 = new qx5(Log.WARN);
    public final qx5 p0 = new qx5(Log.INFO);
    public final qx5 q0 = new qx5(Log.DEBUG);
    public final qx5 r0 = new qx5(Log.VERBOSE);
}
