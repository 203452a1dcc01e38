// Stand-in for Hutool's internal date-format base interface (library code, not rebuilt):
// only what the library copies in unnamed need (nothing is called on it).
package unnamed;

public interface DateFormatter {
}
