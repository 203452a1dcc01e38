// Stand-in for media3's private MediaCodecUtil.ScoreProvider (scores a codec when sorting decoders): only the member this code implements.
package unnamed;

public interface CodecScoreProvider {
    int getCodecHardwareKind(Object codec);
}
