// Stand-in for CameraX's SessionConfig.ValidatingBuilder result (camera-pipe SessionConfigAdapter): whether the session config is valid.
package unnamed;

public enum SessionValidation {
    VALID,
    INVALID;

    public boolean isValid() {
        return this == VALID;
    }
}
