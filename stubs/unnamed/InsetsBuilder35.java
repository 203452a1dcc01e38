// Stand-in for androidx.core's WindowInsetsCompat builder for API 35 (library code, not rebuilt): builds
// insets with nothing set, like InsetsBuilder.
package unnamed;

public class InsetsBuilder35 extends InsetsBuilder {
}
