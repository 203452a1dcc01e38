// Stand-in for datatransport's TransportScheduleCallback.
package unnamed;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
