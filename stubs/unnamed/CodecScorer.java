// Stand-in for media3's MediaCodecUtil.ScoreProvider (package-private there): only the member this code implements.
package unnamed;

public interface CodecScorer {
    int getScore(Object obj);
}
