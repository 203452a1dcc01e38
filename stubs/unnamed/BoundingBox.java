// Stand-in for ML Kit's internal bounding-box log record (library code, not rebuilt): only the fields the
// library copies in unnamed read.
package unnamed;

public final class BoundingBox {
    public float xMin;
    public float yMin;
    public float xMax;
    public float yMax;
    public float confidenceScore;
}
