// Stand-in for a parcel of play-services-measurement's IMeasurementService (LyricsService.fetchChunk/prefetch); the library is not served under these names: only the members this code calls (none).
package unnamed;

public class RangeParcel {
}
