// Stand-in for a protobuf-lite enum's forNumber under another name (library code, not rebuilt): only the
// member the library copies in unnamed call; wire value n gives code n + 1, a negative value 0 (unknown).
package unnamed;

public final class EnumCodes {
    public static int forValue(int value) {
        return value >= 0 ? value + 1 : 0;
    }
}
