// Stand-in for a library loader that loads one URL (ImageFileLoader case 5): only the members this code calls.
package unnamed;

public interface UrlLoader {
    Object load(String url);
}
