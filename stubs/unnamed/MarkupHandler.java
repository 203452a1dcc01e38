// Stand-in for a Markwon HTML tag handler as the library copies in unnamed name it (library code, not rebuilt):
// only the constructor they call.
package unnamed;

public class MarkupHandler {
}
