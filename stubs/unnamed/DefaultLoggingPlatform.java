// Stand-in for the default logging platform of the library's logger copies (library code, not rebuilt).
package unnamed;

public class DefaultLoggingPlatform extends LoggingPlatform {
}
