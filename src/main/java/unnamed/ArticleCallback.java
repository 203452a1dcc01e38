package unnamed;

/** Called with the discover article the user tapped. */
public interface ArticleCallback {
    void invoke(DiscoverArticle article);
}
