// Stand-in for the library session request type CacheHelper.createSessionRequest returns: no member is called.
package unnamed;

public interface SessionRequest {
}
