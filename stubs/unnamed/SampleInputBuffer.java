// Stand-in for media3's decoder input buffer type parameter as the library copies name it (library
// code, not rebuilt).
package unnamed;

public class SampleInputBuffer extends InputBuffer {
}
