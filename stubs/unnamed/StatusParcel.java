// Stand-in for the parcel play-services-measurement's IMeasurementService returns from LyricsService.getStatus; the library is not served under these names: only the members this code calls (none).
package unnamed;

public class StatusParcel {
}
