// Stand-in for Gson's JsonReader as the library's SQL-date adapter copy names it (library code, not
// rebuilt): only the members it calls (peekToken gives the token kind as the copy numbers it).
package unnamed;

public interface JsonInput {
    int peekToken();

    void skipNull();

    String readString();

    String path();
}
