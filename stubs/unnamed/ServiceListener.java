// Stand-in for a binder callback of play-services-measurement's IMeasurementService (LyricsService.registerListener); the library is not served under these names: only the members this code calls (none).
package unnamed;

public interface ServiceListener {
}
