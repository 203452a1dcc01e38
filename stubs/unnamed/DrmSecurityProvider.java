// Stand-in for media3's ExoMediaDrm (provisioning and secure-decoder part), as the copied DummyExoMediaDrm in
// CacheHelper implements it: only the members it overrides.
package unnamed;

public interface DrmSecurityProvider {
    boolean requiresSecureDecoder(String mimeType, byte[] sessionId);

    void provideProvisionResponse(byte[] response);
}
