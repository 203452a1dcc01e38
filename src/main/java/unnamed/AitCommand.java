/*
 * Immutable pair of an integer control code and a URL, printed as "Ait(controlCode=…,url=…)" for
 * logging.
 */
package unnamed;

public final class AitCommand implements MetadataEntry {
    public final int controlCode;
    public final String url;

    public AitCommand(int i, String str) {
        this.controlCode = i;
        this.url = str;
    }

    @Override
    public final String toString() {
        return CommonUtils.concat(new StringBuilder("Ait(controlCode=").append(this.controlCode).append(",url="), this.url, ")");
    }
}
