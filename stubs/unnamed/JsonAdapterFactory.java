// Stand-in for Gson's TypeAdapterFactory as the library's SQL-date adapter copy names it (library code,
// not rebuilt): only the member it implements.
package unnamed;

public interface JsonAdapterFactory {
    JsonTypeAdapter create(JsonEngine gson, TypeReference type);
}
