// Stand-in for Gson's Gson as the library's SQL-date adapter copy names it (library code, not rebuilt):
// nothing is called on it.
package unnamed;

public class JsonEngine {
}
