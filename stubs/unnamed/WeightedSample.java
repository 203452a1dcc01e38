// Stand-in for media3's SlidingPercentile.Sample (a weighted sample): only the members this code uses.
package unnamed;

public final class WeightedSample {
    public int index;
    public int weight;
    public float value;
}
