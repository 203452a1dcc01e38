// Stand-in for a Play services client (GmsClient): only getService(), named t() here.
package unnamed;

public abstract class y15 {
    public abstract Object t();
}
