package unnamed;

/** The language and country sent with catalog requests ("" when unknown). */
public final class LocaleParams {
    public final String language;
    public final String country;

    public LocaleParams(String language, String country) {
        this.language = language;
        this.country = country;
    }
}
