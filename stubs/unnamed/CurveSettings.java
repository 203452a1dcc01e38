// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public class CurveSettings {
    public int contrast;
    public int exposureTarget;
    public int exposure;
    public int saturation;
    public int sharpness;
    public int mode;
    public float[] gainCurve;
}
