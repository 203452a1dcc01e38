// Stand-in for the library key type CacheHelper's shouldSkip/onStateChanged take: no member is called.
package unnamed;

public interface CacheKeyType {
}
