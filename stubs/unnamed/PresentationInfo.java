// Stand-in for media3's internal AC-4 presentation info (library code, not rebuilt): only the fields the
// library copies read and set.
package unnamed;

public final class PresentationInfo {
    public int channelMode = -1;
    public int channelCount;
}
