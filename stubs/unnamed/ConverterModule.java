// Stand-in for the service interface through which Hutool loads extra converters (library code, not rebuilt): only its
// type is used there.
package unnamed;

public interface ConverterModule {
}
