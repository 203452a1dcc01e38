// Stand-in for a play-services internal request parcel (library code, not rebuilt): the library copies
// only name it.
package unnamed;

public abstract class ServiceRequest {
}
