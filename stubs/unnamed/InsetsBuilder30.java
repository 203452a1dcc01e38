// Stand-in for androidx.core's WindowInsetsCompat builder for API 30 (library code, not rebuilt): builds
// insets with nothing set, like InsetsBuilder.
package unnamed;

public class InsetsBuilder30 extends InsetsBuilder {
}
