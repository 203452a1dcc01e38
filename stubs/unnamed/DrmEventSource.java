// Stand-in for media3's ExoMediaDrm (event listener part), as the copied DummyExoMediaDrm in CacheHelper
// implements it: only the members it overrides.
package unnamed;

public interface DrmEventSource {
    void setListener(DrmListener listener);
}
