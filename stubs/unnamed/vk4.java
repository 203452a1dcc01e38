// Stand-in for Gson's TypeAdapterFactory as the library copies name it (library code, not rebuilt):
// only the members they implement.
package unnamed;

public interface vk4 {
    uk4 a(bq1 gson, dm4 typeToken);
}
