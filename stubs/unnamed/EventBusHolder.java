// Stand-in for camera-pipe's internal interop callback holders (device state callbacks and a nested holder): only the members this code calls.
package unnamed;

public class EventBusHolder {
    public Object deviceCallback;
    public Object nestedBus;
}
