// Stand-in for androidx.core's WindowInsetsCompat.Builder (library code, not rebuilt): builds insets with
// nothing set.
package unnamed;

public class InsetsBuilder {
    public WindowInsetsData build() {
        return new WindowInsetsData();
    }
}
