// Stand-in for media3's ExoMediaDrm.KeyRequest as the copied DRM code names it: no member is called.
package unnamed;

public final class KeyRequest {
}
