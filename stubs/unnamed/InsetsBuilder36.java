// Stand-in for androidx.core's WindowInsetsCompat builder for API 36 (library code, not rebuilt): builds
// insets with nothing set, like InsetsBuilder.
package unnamed;

public class InsetsBuilder36 extends InsetsBuilder {
}
