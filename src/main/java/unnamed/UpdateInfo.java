/*
 * Immutable value holder for one release offered by the update feed: every field is final and set
 * once by the constructor, which does no checks, so null strings are kept as given and versionCode
 * is a plain int.
 */
package unnamed;

/** An app release offered by the update feed. */
public final class UpdateInfo {
    public final int versionCode;
    public final String versionName;
    public final String apkUrl;
    public final String size;
    public final String description;
    public final String md5;
    public final boolean forceUpdate;
    public final String applicationId;

    public UpdateInfo(int versionCode, String versionName, String apkUrl, String size, String description, String md5,
            boolean forceUpdate, String applicationId) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkUrl = apkUrl;
        this.size = size;
        this.description = description;
        this.md5 = md5;
        this.forceUpdate = forceUpdate;
        this.applicationId = applicationId;
    }
}
