// Stand-in for Hutool's ConverterRegistry as the library copies in unnamed fill it (library code, not rebuilt): only
// the member they use: the default converters by target type.
package unnamed;

public class ConverterRegistry {
    public ConverterMap converters;
}
