// Stand-in for Flogger's internal log-site key interface (library code, not rebuilt):
// only what the library copies in unnamed need (nothing is called on it).
package unnamed;

public interface SiteInfo {
}
