// Stand-in for media3's ExtractorUtil.checkContainerInput (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public final class ParserChecks {
    private ParserChecks() {
    }

    public static void require(String message, boolean expression) throws MediaParseException {
        if (!expression) {
            throw new MediaParseException(message);
        }
    }
}
