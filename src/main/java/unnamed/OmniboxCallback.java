package unnamed;

/** Called with the URL or query of the omnibox suggestion the user picked. */
public interface OmniboxCallback {
    void onSuggestionClick(String url);
}
