// Stand-in for androidx.webkit's UserAgentMetadata.BrandVersion: brand a, major version b, full version c.
package unnamed;

public final class bq4 {
    public final String a;
    public final String b;
    public final String c;

    public bq4(String brand, String majorVersion, String fullVersion) {
        this.a = brand;
        this.b = majorVersion;
        this.c = fullVersion;
    }
}
