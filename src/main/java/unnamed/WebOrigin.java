/*
 * Immutable value of id, name and search URL, with equality and hashing over all three fields.
 */
package unnamed;

public final class WebOrigin {
    public final String id;
    public final String name;
    public final String searchUrl;

    public WebOrigin(String id, String name, String searchUrl) {
        this.id = id;
        this.name = name;
        this.searchUrl = searchUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WebOrigin)) return false;
        WebOrigin o = (WebOrigin) other;
        // All three fields are dereferenced, so none may be null.
        return id.equals(o.id) && name.equals(o.name) && searchUrl.equals(o.searchUrl);
    }

    @Override
    public final int hashCode() {
        // Combines the hashes of id, name and searchUrl so that equal origins hash equally.
        return searchUrl.hashCode() + Checks.hashStep(id.hashCode() * 31, 31, name);
    }

    @Override
    public final String toString() {
        // Produces text such as "WebOrigin(id=a, name=b, searchUrl=c)".
        return StringBuilderHelper.appendAndBuild(HashSequence.builderOf("WebOrigin(id=", id, ", name=", name, ", searchUrl="), searchUrl, ")");
    }
}
