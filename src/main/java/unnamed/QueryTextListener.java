package unnamed;

/** Filters a list screen by the search box text. */
public interface QueryTextListener {
    void filterHistory(String query);

    void filterList(String query);
}
