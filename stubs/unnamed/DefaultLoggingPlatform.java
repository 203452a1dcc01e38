// Stand-in for the default logging platform of the library's logger copies in pending/ (library code, not rebuilt).
package unnamed;

public class DefaultLoggingPlatform extends LoggingPlatform {
}
