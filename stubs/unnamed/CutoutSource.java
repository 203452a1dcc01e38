// Stand-in for the display cutout a WindowInsetsCompat builder copy is handed (library code,
// not rebuilt): no member is called on it.
package unnamed;

public class CutoutSource {
}
