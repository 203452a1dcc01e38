// Stand-in for media3's DrmSession as the library copies name it (library code, not rebuilt): no
// members are called.
package unnamed;

public interface DrmSessionHandle {
}
