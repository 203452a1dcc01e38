// Stand-in for Gson's Gson class as the library copies name it (library code, not rebuilt):
// no members are called.
package unnamed;

public class bq1 {
}
