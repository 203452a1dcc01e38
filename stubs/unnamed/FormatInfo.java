// Stand-in for the media3 audio track configuration reported by the audio sink: no members are called.
package unnamed;

public class FormatInfo {
}
