// Stand-in for Hutool's ConverterRegistry.SingletonHolder (obfuscated ql0): holds the shared registry.
package unnamed;

public final class ql0 {
    public static final rl0 a = new rl0();
}
