// Stand-in for media3's TimestampAdjuster as the library copies name it (library code, not rebuilt):
// handed on only; no member is called on it.
package unnamed;

public class TimeOffsetAdjuster {
}
