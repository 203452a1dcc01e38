// Stand-in for androidx.core's WindowInsetsCompat as the library copies name it (library code,
// not rebuilt): insets held by their implementation (impl), which hands these insets back.
package unnamed;

public class WindowInsetsData {
    public final WindowInsetsHolder impl;

    public WindowInsetsData() {
        this.impl = new WindowInsetsHolder(this);
    }
}
