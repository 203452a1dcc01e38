// Stand-in for media3's ExoMediaDrm.OnEventListener as CacheHelper names it: no member is called.
package unnamed;

public interface DrmListener {
}
