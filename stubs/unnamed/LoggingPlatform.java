// Stand-in for the logging platform of the library's logger copies (library code, not rebuilt): only the
// member they read.
package unnamed;

public class LoggingPlatform {
    public static final LoggingPlatform INSTANCE = new DefaultLoggingPlatform();
}
