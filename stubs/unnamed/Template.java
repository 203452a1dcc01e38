// Stand-in for a library template object made by create(): no members are called.
package unnamed;

public class Template {
    public static Template create() {
        return new Template();
    }
}
