// Stand-in for the state holder media3's Sonic copy reads (library code, not rebuilt):
// only the fields it reads.
package unnamed;

public class StretchParams {
    public int channels;
    public int sampleCount;
    public int inputIndex;
    public int outputIndex;
    public int rateIndex;
    public int rateScale;
    public int windowSize;
    public int enabled;
}
