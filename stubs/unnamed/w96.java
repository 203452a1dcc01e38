// Stand-in for the Measurement SDK's consent purpose enum.
package unnamed;

public enum w96 {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
