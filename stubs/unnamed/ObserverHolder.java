// Stand-in for the owner of a library observer registration: only the member this code reads and clears.
package unnamed;

public class ObserverHolder {
    public ObserverRegistration registration;
}
